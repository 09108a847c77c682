/*
 * Declares every lookup as a raw Observable, so the item type of each stream is not checked here
 * and callers must cast what they receive.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

/**
 * Country, province and city lookups for the address pickers.
 */
public interface ThreeLevelModel extends MvpModel {
    Observable getCountry();

    Observable getHotCountry();

    Observable getRecommendCountry();

    Observable getProvince(String code);

    Observable getProvinceUnCN(String code);

    Observable getCity(String id);

    /**
     * The coordinates are boxed Double values, so a caller can pass null.
     */
    Observable getCountryCode(Double Lat, Double lon);
}
