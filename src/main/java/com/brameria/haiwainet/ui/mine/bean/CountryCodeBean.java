/*
 * Read-only holder of three strings for a country: its name, countryCode2 and phoneCode, each with
 * a getter and no setter.
 */
package com.brameria.haiwainet.ui.mine.bean;

/**
 * Country found for a location (material/location/every/phonecode).
 */
public class CountryCodeBean {
    private String countryName;
    private String countryCode2;
    private String phoneCode;

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode2() {
        return countryCode2;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
