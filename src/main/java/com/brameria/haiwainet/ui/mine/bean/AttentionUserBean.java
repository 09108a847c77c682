/*
 * Plain holder with getters only, except concernType, which also has a setter, so it alone can
 * change after the object is built.
 */
package com.brameria.haiwainet.ui.mine.bean;

/**
 * A followed or nearby user.
 */
public class AttentionUserBean {
    private String memberId;
    private String nickName;
    private String avatar;
    private String address;
    /**
     * Latitude and longitude are primitive doubles, so a value that is never set reads 0.0, not
     * null.
     */
    private double latitude;
    private double longitude;
    private String concernType;

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getConcernType() {
        return concernType;
    }

    public void setConcernType(String concernType) {
        this.concernType = concernType;
    }
}
