/*
 * Callback taking a post value, same signature as DeleteListener but outside ActionListener.
 */
package com.brameria.haiwainet.ui.nearby.listener;

public interface DeleteContentListener {
    void deleteTopics(int post);
}
