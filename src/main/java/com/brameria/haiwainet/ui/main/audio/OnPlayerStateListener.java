/*
 * Callbacks for playback resuming or pausing, without track changes.
 */
package com.brameria.haiwainet.ui.main.audio;

public interface OnPlayerStateListener {
    /**
     * 继续播放
     */
    void onPlayerResume();

    /**
     * 暂停播放
     */
    void onPlayerPause();
}
