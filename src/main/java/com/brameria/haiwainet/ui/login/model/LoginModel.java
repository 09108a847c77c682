/*
 * Contract for the login data layer. It covers password login, third-party login, the user lookup,
 * sending codes, country lookup by coordinates and updating third-party ids, all as raw
 * Observables.
 */
package com.brameria.haiwainet.ui.login.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface LoginModel extends MvpModel {

    Observable login(String memberName, String password, String countryId, String loginType);

    Observable getUserInfo(String media_id);

    /**
     * LoginImpl names these platform, openId and unionId and forwards them in the same order.
     */
    Observable thirdpartlogin(String type, String thirdCode, String weiboToken);

    Observable getCode(String ticket, String randstr, String phoneNo, String phoneCode, String verifyType);

    Observable getCountryCode(Double Lat, Double lon);

    Observable getUserAmend(String memberId, String wechatuuid, String weibouuid, String qquuid);

}
