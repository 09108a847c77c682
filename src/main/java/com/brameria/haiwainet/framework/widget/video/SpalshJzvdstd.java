/*
 * Adjusts the small player for splash use. Muting and unmuting take the place of pausing and
 * resuming. reset saves progress only in some states and then tears down timers, dialogs, surface,
 * audio focus and the media interface. The overridden visibility and start-image methods keep
 * loading indicators and the bottom bar hidden, and fix the start button at 70dp. getLayoutId
 * swaps in a dedicated layout.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.jzvd.JZUtils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;

/**
 * 闪屏使用的播放器
 */
public class SpalshJzvdstd extends SmallJzvdstd {

    public SpalshJzvdstd(Context context) {
        super(context);
    }

    public SpalshJzvdstd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Delegates poster taps to the helper when one is attached; otherwise the tap does nothing.
     */
    @Override
    protected void onClickPoster() {
        if (videoFragmentHelper != null) {
            videoFragmentHelper.onClickPoster();
        }
    }




    /**
     * Playback keeps running, and only the volume drops to zero on both channels. onStart puts it
     * back to full.
     */
    public void onPause() {
        if (mediaInterface != null) {
            mediaInterface.setVolume(0f, 0f);
        }
    }

    public void onStart() {
        if (mediaInterface != null) {
            mediaInterface.setVolume(1f, 1f);
        }
    }

    @Override
    public void reset() {
        Log.i("JZVD", "reset  [" + this.hashCode() + "] ");
        // Progress is saved for the current URL only in states 5 and 6; other states skip saving.
        if (state == 5 || state == 6) {
            long position = getCurrentPositionWhenPlaying();
            JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), position);
        }

        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        // Removes the rendering surface before the audio, screen and media resources are released
        // below.
        textureViewContainer.removeAllViews();

        AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        // Clears keep-screen-on on the hosting activity, so the display may sleep again.
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mediaInterface != null) mediaInterface.release();
        cancelDismissControlViewTimer();
        unregisterWifiListener(getApplicationContext());
    }

    /**
     * 设置进度条的显示
     * @param isVisible
     */
    public void setBottomProgressVisible(Boolean isVisible) {
        // INVISIBLE rather than GONE, so the bar keeps its space in the layout.
        bottomProgress.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setAllControlsVisiblity(
            int topCon, int bottomCon, int startBtn, int loadingPro,
            int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        // The loading bar, loading view and bottom progress bar are forced hidden whatever the
        // arguments are, so loadingPro and bottomPro have no effect.
        loadingProgressBar.setVisibility(View.GONE);
        posterImageView.setVisibility(thumbImg);
        loadingView.setVisibility(View.INVISIBLE);
        bottomProgressBar.setVisibility(View.INVISIBLE);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void updateStartImage() {
        LinearLayout.LayoutParams startLayoutParams = (LinearLayout.LayoutParams) startButton.getLayoutParams();
        // Resizes the start button to a 70dp square on every call, converted to pixels for the
        // screen density.
        startLayoutParams.width = DensityUtils.dip2px(getContext(), 70);
        startLayoutParams.height = DensityUtils.dip2px(getContext(), 70);
        startButton.setLayoutParams(startLayoutParams);

        // Each listed state hides the start button and the replay text. States 5 and 7 also set
        // the image it shows when made visible again. Any other state leaves visibility unchanged.
        if (state == 5) {
            startButton.setVisibility(View.INVISIBLE);
            startButton.setImageResource(R.drawable.jz_click_selector);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (state == 8) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
        }  else if (state == 7) {
            startButton.setVisibility(View.INVISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.INVISIBLE);
        }else if (state == 6) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
        }

    }

    public void setAllControlsVisiblity() {
        // Only the start button is requested visible; everything else starts hidden.
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        // Supplies the splash layout in place of the parent's.
        return R.layout.splash_jzvdstd;
    }
}
