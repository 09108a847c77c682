/*
 * Forwards location lookups to RetrofitUtils: country lists (all, hot and recommended), provinces
 * by code through getProvince and a separate getProvinceUnCN, cities by id, and a country code
 * from latitude and longitude. Each method first calls getBaseAppInstance and drops its result,
 * then returns the Observable from the same-named static call.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.ThreeLevelModel;

import rx.Observable;

public class ThreeLeveImpl implements ThreeLevelModel{
    @Override
    public Observable getCountry() {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getCountry();
    }
    @Override
    public Observable getHotCountry() {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getHotCountry();
    }
    @Override
    public Observable getRecommendCountry() {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getRecommendCountry();
    }

    @Override
    public Observable getProvince(String code) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getProvince(code);
    }
    @Override
    public Observable getProvinceUnCN(String code) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getProvinceUnCN(code);
    }

    @Override
    public Observable getCity(String id) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getCity(id);
    }

    @Override
    public Observable getCountryCode(Double Lat, Double lon) {
        // Lat and lon stay boxed Double objects when passed on; no conversion happens here.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getCountryCode(Lat, lon);
    }
}
