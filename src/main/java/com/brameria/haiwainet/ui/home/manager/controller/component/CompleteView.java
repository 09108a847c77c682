/*
 * Overlay that appears only in the completed state and brings itself to the front over the other
 * components; a tap asks the wrapper to replay.
 */
package com.brameria.haiwainet.ui.home.manager.controller.component;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Shown when playback has finished; a tap replays from the start.
 */
public class CompleteView extends ControlComponentView {

    public CompleteView(Context context) {
        super(context);
        setVisibility(GONE);
        addView(centerText(context, "重新播放"), centered());
        // Passes true where ErrorView passes false, which separates a restart from a retry at the
        // last position.
        setOnClickListener(v -> mControlWrapper.replay(true));
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any other state hides it, so the overlay disappears once the replay moves the player on.
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) bringToFront();
    }
}
