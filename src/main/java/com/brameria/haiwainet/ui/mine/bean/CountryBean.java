/*
 * Read-only holder for one country: id, name, a child flag and coordinates, with no setters.
 */
package com.brameria.haiwainet.ui.mine.bean;

/**
 * A country of the address picker.
 */
public class CountryBean {
    private String countryId;
    private String countryName;
    /**
     * isHaveChild is an int here, while ProvincesBean keeps its flag as a String; it reads 0 when
     * never set.
     */
    private int isHaveChild;
    private double latitude;
    private double longitude;

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getIsHaveChild() {
        return isHaveChild;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
