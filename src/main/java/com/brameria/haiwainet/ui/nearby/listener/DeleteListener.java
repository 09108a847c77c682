/*
 * Callback taking a post value that, unlike DeleteContentListener, extends the empty
 * ActionListener marker.
 */
package com.brameria.haiwainet.ui.nearby.listener;

public interface DeleteListener extends ActionListener{
    void deleteTopics(int post);
}
