package com.brameria.haiwainet.ui.home.manager.controller.component;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.SeekBar;

import com.brameria.haiwainet.ui.home.adapter.PagerVideo2Adapter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

/**
 * Control bar of the short-video pager. Its own bar stays hidden; progress and seeking go through
 * the seek bar of the page being played (setSeekBar).
 */
public class VodControlView extends BaseVodControlView {

    public VodControlView(Context context) {
        super(context);
    }

    public void setSeekBar(SeekBar pageSeekBar) {
        seekBar = pageSeekBar;
        seekBar.setOnSeekBarChangeListener(this);
    }

    /** A new video starts: its seek bar begins at zero and the controls time out again. */
    public void startDownTime(BaseSearchBean bean, PagerVideo2Adapter.ViewHolder holder) {
        if (holder != null && holder.seekBar2 != null) holder.seekBar2.setProgress(0);
        if (mControlWrapper != null) mControlWrapper.startFadeOut();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }
}
