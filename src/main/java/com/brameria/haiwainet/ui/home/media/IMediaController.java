package com.brameria.haiwainet.ui.home.media;

import android.view.View;
import android.widget.MediaController;

/**
 * The controller contract a video view drives. Its signatures match
 * android.widget.MediaController, so a subclass of it satisfies most of them by inheritance.
 */
public interface IMediaController {

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    void setAnchorView(View view);

    /**
     * Control the action when the seekbar dragged by user
     *
     * @param enabled whether enable the seekbar
     */
    void setEnabled(boolean enabled);

    /**
     * Show the controller on screen. It will go away
     * automatically after 3 seconds of inactivity.
     */
    void show();

    /**
     * Show the controller on screen for the given timeout.
     */
    void show(int timeout);

    /**
     * Remove the controller from the screen.
     */
    void hide();

    /**
     * The view is made visible along with the controller and is expected to hide again on the next
     * hide.
     */
    void showOnce(View view);

    boolean isShowing();

}
