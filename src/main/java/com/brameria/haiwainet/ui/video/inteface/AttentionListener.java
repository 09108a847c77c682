package com.brameria.haiwainet.ui.video.inteface;

import com.brameria.haiwainet.ui.nearby.listener.ActionListener;

/** Told when a follow state changes: the item's position and the new follow type. */
public interface AttentionListener extends ActionListener {
    void attention(int position, String followType);
}
