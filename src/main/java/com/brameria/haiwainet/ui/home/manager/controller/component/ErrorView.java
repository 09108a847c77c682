/*
 * Overlay that appears only in the error state and brings itself to the front; a tap hides it and
 * asks the wrapper to play again.
 */
package com.brameria.haiwainet.ui.home.manager.controller.component;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Shown when the video failed to load; a tap retries from the last position.
 */
public class ErrorView extends ControlComponentView {

    public ErrorView(Context context) {
        super(context);
        setVisibility(GONE);
        addView(centerText(context, "视频加载失败，点击重试"), centered());
        setOnClickListener(v -> {
            // Hidden before replay so the overlay is gone before the next state arrives.
            setVisibility(GONE);
            // false, unlike CompleteView's true, is the retry from the last position.
            mControlWrapper.replay(false);
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
        if (playState == VideoView.STATE_ERROR) bringToFront();
    }
}
