/*
 * Callback receiving an id and post value, typed through the ActionListener marker.
 */
package com.brameria.haiwainet.ui.nearby.listener;

public interface LikeListener extends ActionListener{
    void like(int id,int post);
}
