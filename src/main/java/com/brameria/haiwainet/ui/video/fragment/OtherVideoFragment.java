/*
 * Turns OtherFragment into a video list. request asks the presenter for the current page with the
 * "CT003" code in the inherited channel. It turns on counts, follow and blacklist state, UP likes
 * and collect data. setVideoBottom hides the adapter's header and footer and shows the video-style
 * bottom.
 */
package com.brameria.haiwainet.ui.video.fragment;

import android.view.View;

import com.brameria.haiwainet.ui.home.fragment.OtherFragment;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

public class OtherVideoFragment extends OtherFragment {

    @Override
    public void initView(View mView) {
        super.initView(mView);
    }

    @Override
    protected void request() {
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.countSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.isBlackSwitch = true;
        baseSwitch.countSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.collectSwitch = true;
        // currentPage, channelId, adapter and the presenter all come from OtherFragment, which
        // decides when these two methods run.
        getPresenter().queryOtherNews(currentPage, "CT003", channelId, baseSwitch);
    }

    @Override
    protected void setVideoBottom() {
        adapter.showTopAndBottom(false, false);//是否显示头部、底部
        adapter.showVideoBottom(true);//视频类型的底部
    }
}
