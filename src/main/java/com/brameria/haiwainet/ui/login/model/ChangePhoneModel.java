/*
 * Contract for the change-phone data layer. Each method returns a raw rx Observable for the
 * country list, sending or checking a code, changing the phone, or a country lookup by
 * coordinates.
 */
package com.brameria.haiwainet.ui.login.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ChangePhoneModel extends MvpModel {

    Observable getCountry();

    Observable getCode(String ticket, String randstr, String phoneNo, String phoneCode, String verifyType);

    Observable testCode(String phoneNo, String verCode, String countryCode, String phoneType);

    Observable changePhone(String beforePhone, String changePhone, String countryCode, String smsCode);

    Observable getCountryCode(Double Lat, Double lon);

}
