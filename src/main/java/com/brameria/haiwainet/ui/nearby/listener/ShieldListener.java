/*
 * Callback receiving only a post value when a shield action fires.
 */
package com.brameria.haiwainet.ui.nearby.listener;

public interface ShieldListener {
    void shield(int post);
}
