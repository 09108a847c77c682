package com.brameria.haiwainet.ui.circle.bean;

/**
 * Answer to joining (clocking in to) a circle; status "1" means the user is now in it.
 */
public class AttentionCircleBean {
    private String status;

    public String getStatus() { return status; }
}
