/*
 * Callback receiving a like-or-unlike flag together with an id and post value.
 */
package com.brameria.haiwainet.ui.nearby.listener;

public interface AlertsLikeListener extends ActionListener {
    void alertsLike(boolean isLike, int id, int post);
}
