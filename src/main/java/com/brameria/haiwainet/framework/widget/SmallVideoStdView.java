/*
 * A short-clip variant of CustomerVideoJzvdStd. It hides the fullscreen button, keeps the top bar
 * hidden in the show and complete states, and forces the bottom control bar invisible whenever
 * control visibility is set. It also taps the start button again when playback reaches the end.
 * Show, clear and dismiss transitions of the controls are forwarded to an optional
 * OnVideoPlayerListener so the hosting screen can show or hide its own overlays.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brameria.haiwainet.framework.widget.jzvd.CustomerVideoJzvdStd;

/**
 * 小视频播放器
 */
public class SmallVideoStdView extends CustomerVideoJzvdStd {
    private final String TAG = "SmallVideoStdView";
    private OnVideoPlayerListener onVideoPlayerListener;

    public SmallVideoStdView(Context context) {
        this(context, null);
    }

    public SmallVideoStdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        fullscreenButton.setVisibility(View.GONE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Simulating a tap after completion runs the start button's own click handling again once
        // playback has reached the end.
        startButton.performClick();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // This runs after super, so it overrides whatever visibility the base state set for the
        // top bar.
        topContainer.setVisibility(View.INVISIBLE);
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.changeUiShow();
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.changeUiClean();
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        topContainer.setVisibility(View.INVISIBLE);
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.changeUiShow();
        }
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.changeUiClean();
        }
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        // Completion hides the top bar but sends no listener callback.
        topContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        if (onVideoPlayerListener != null) {
            onVideoPlayerListener.dissmissControlView();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // This runs after super, so the bottomCon argument is always overridden and the bottom bar
        // never shows through this path.
        bottomContainer.setVisibility(View.INVISIBLE);
    }

    public void setOnVideoPlayerListener(OnVideoPlayerListener onVideoPlayerListener) {
        this.onVideoPlayerListener = onVideoPlayerListener;
    }

    /**
     * changeUiShow follows the playing and paused show states, changeUiClean follows the matching
     * clear states, and dissmissControlView follows the hiding of the controls.
     */
    public interface OnVideoPlayerListener {
        void changeUiShow();

        void changeUiClean();

        void dissmissControlView();
    }
}
