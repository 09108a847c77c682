/*
 * Read-only holder for one city: id, name and coordinates, with getters and no setters.
 */
package com.brameria.haiwainet.ui.mine.bean;

/**
 * A city of the address picker.
 */
public class CityBean {
    private String cityId;
    private String cityName;
    /**
     * Latitude and longitude read 0.0 when never set.
     */
    private double latitude;
    private double longitude;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
