package com.brameria.haiwainet.ui.login.bean;

/**
 * One country of the country list (CountryPop): name, phone code and id.
 */
public class CountryBean {
    private String id;
    private String chineseName;
    private String phoneCode;

    public String getId() {
        return id;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
