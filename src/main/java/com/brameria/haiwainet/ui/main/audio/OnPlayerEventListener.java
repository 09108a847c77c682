/*
 * Callbacks for a track change, which carries the new item's data, and for playback resuming or
 * pausing.
 */
package com.brameria.haiwainet.ui.main.audio;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

public interface OnPlayerEventListener {
    /**
     * 更换歌曲
     */
    void onChange(BaseSearchBean baseSearchBean);

    /**
     * 继续播放
     */
    void onPlayerResume();

    /**
     * 暂停播放
     */
    void onPlayerPause();

}
