/*
 * Callback receiving an id and post value, typed through the ActionListener marker.
 */
package com.brameria.haiwainet.ui.nearby.listener;

public interface AttentionListener extends ActionListener{
    void attention(int id, int post);
}
