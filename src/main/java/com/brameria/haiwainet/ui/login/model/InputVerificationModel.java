/*
 * Contract for the verification-code data layer. It covers sending and checking codes, login, the
 * user info lookup, phone change, third-party binding and withdraw, each returned as a raw
 * Observable.
 */
package com.brameria.haiwainet.ui.login.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface InputVerificationModel extends MvpModel {
    Observable getCode(String ticket, String randstr, String phoneNo, String phoneCode, String verifyType);

    Observable testCode(String phoneNo, String verCode, String countryCode, String phoneType);

    Observable login(String memberName, String password, String countryId, String loginType);

    Observable getUserInfo(String member_id);

    Observable changePhone(String beforePhone, String changePhone, String countryCode, String smsCode);

    /**
     * Implementations pass these nine strings on by position, so swapping two of them still
     * compiles but sends the wrong values.
     */
    Observable bindThirdLogin(String platForm, String sdkOpenid, String sdkUnionid, String name, String portraitPath, String mobile, String countryCode, String smsCode, String thirdUserId);

    Observable withdraw(String phone, String smsCode);

}
