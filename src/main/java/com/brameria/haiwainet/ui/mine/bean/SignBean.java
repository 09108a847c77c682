/*
 * Read-only holder for one sign-in record, with getters and no setters.
 */
package com.brameria.haiwainet.ui.mine.bean;

/**
 * A sign-in record: place, coordinates and time (milliseconds).
 */
public class SignBean {
    private String address;
    /**
     * Coordinates are strings here, unlike the doubles in the other beans, so they need parsing
     * before any arithmetic and are null when never set.
     */
    private String latitude;
    private String longitude;
    private long createTime;

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public long getCreateTime() {
        return createTime;
    }
}
