package com.brameria.haiwainet.ui.mine.bean;

/**
 * A province or city of the dictionary (dicCountryDistricts).
 */
public class ProvincesBean {
    private String code;
    private String name;
    private String isHaveChild;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIsHaveChild() {
        return isHaveChild;
    }
}
