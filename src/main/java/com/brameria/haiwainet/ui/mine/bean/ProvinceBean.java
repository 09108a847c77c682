/*
 * Read-only holder for one province: id, name, an int child flag and coordinates, with the same
 * field kinds as CountryBean.
 */
package com.brameria.haiwainet.ui.mine.bean;

/**
 * A province of the address picker.
 */
public class ProvinceBean {
    private String provinceId;
    private String provinceName;
    /**
     * isHaveChild is an int here, while ProvincesBean keeps its flag as a String; it reads 0 when
     * never set.
     */
    private int isHaveChild;
    private double latitude;
    private double longitude;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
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
