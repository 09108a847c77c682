package com.brameria.haiwainet.ui.home.myvideo.media;

import android.view.View;
import android.widget.MediaController;

/**
 * Playback controls that drive a MediaController.MediaPlayerControl.
 */
public interface IMediaController {
    /**
     * Set the view that acts as the anchor for the control view.
     * @param view The view to which to anchor the controller when it is visible.
     */
    void setAnchorView(View view);

    /**
     * Enable or disable the controls.
     * @param enabled True to enable controls, false to disable.
     */
    void setEnabled(boolean enabled);

    /**
     * Specify the MediaPlayerControl this controller should be associated with.
     * @param player the media player control object to associate with the controller.
     */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * Show the controller on screen.
     */
    void show();

    /**
     * Show the controller for a given number of milliseconds.
     */
    void show(int timeout);

    /**
     * Checks if the controller is currently visible.
     * @return true if the controller is being displayed, false if not.
     */
    boolean isShowing();

    /**
     * Hide the controller.
     */
    void hide();
    /**
     * 只show一次
     */
    void showOnce(View view);
}
