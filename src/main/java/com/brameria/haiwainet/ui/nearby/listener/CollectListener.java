/*
 * Callback invoked with a post value once a collect succeeds.
 */
package com.brameria.haiwainet.ui.nearby.listener;

public interface CollectListener {
    void collectSuccess(int post);
}
