/*
 * Same like signature as LikeListener, but not an ActionListener subtype.
 */
package com.brameria.haiwainet.ui.nearby.listener;

public interface LikeServiceListener {
    void like(int id,int post);
}
