/*
 * Contract for registration and password reset, plus login, the user lookup, sending codes and
 * third-party binding; each method hands back an untyped Observable.
 */
package com.brameria.haiwainet.ui.login.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface RegisterModel extends MvpModel {

    Observable login(String memberName, String password, String countryId, String loginType);

    /**
     * RegisterImpl renames these memberName, password, countryId and loginType but keeps this
     * order, so position decides their meaning.
     */
    Observable register(String mobile, String pwd, String countryCode, String smsCode);

    Observable getUserInfo(String member_id);

    Observable getCode(String ticket, String randstr, String phoneNo, String phoneCode, String verifyType);

    Observable resetPassword(String phoneNoOrEmail, String newPwd, String confirmPwd, String smsCode);

    Observable bindThirdLogin(String platForm, String sdkOpenid, String sdkUnionid, String name, String portraitPath, String mobile, String countryCode, String smsCode, String thirdUserId);

}
