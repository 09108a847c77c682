/*
 * Contract for binding a third-party account to a phone, fetching user info and looking up a
 * country from coordinates.
 */
package com.brameria.haiwainet.ui.login.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface VerifyPhoneModel extends MvpModel {

    /**
     * VerifyPhoneImpl forwards these nine values by position to the same bind helper the other
     * models use.
     */
    Observable bindThirdLogin(String platForm, String sdkOpenid, String sdkUnionid, String name, String portraitPath, String mobilePre, String countryCode, String mobile, String smsCode);

    Observable getUserInfo(String member_id);

    Observable getCountryCode(Double Lat, Double lon);

}
