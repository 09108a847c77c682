/*
 * Implements RegisterModel as a stateless bridge to RetrofitUtils. Each static-helper method first
 * calls getBaseAppInstance() and discards the result, then forwards its arguments in the order the
 * interface declares. getUserInfo queries the base instance itself. Nothing is validated or
 * transformed here, so any checks on input or results must happen in callers or in RetrofitUtils.
 */
package com.brameria.haiwainet.ui.login.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.login.model.RegisterModel;

import rx.Observable;

public class RegisterImpl implements RegisterModel {

    @Override
    public Observable login(String memberName, String password, String countryId, String loginType) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.login(memberName, password, countryId, loginType);
    }

    /**
     * The names are reused from login, but the register contract orders these as mobile, password,
     * country code and SMS code, and they reach RetrofitUtils.register in that order.
     */
    @Override
    public Observable register(String memberName, String password, String countryId, String loginType) {

        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.register(memberName, password, countryId, loginType);
    }

    /**
     * Queries the base instance directly with the fixed type "ugc" and the member id, instead of
     * going through a static helper.
     */
    @Override
    public Observable getUserInfo(String memberId) {
        return RetrofitUtils.getBaseAppInstance().searchMediainfo("ugc",memberId);
    }


    @Override
    public Observable getCode(String ticket, String randstr, String phoneNo, String phoneCode, String verifyType) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getVerificationCode(ticket, randstr, phoneNo, phoneCode, verifyType);
    }

    /**
     * phoneNoOrEmail holds a phone number or email. The confirmation is forwarded as given
     * and is not compared here.
     */
    @Override
    public Observable resetPassword(String phoneNoOrEmail, String newPass, String passConfirm, String veriCode) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.resetPassword(phoneNoOrEmail, newPass, passConfirm,veriCode);
    }


    /**
     * Same positional pass-through as the other bind implementations; the nine values reach
     * bindThirdLogin in the order the interface declares.
     */
    @Override
    public Observable bindThirdLogin(String platform, String openId, String unionId, String nickName, String headImg, String mobilePre, String phoneType, String phoneNumber, String veriCode) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.bindThirdLogin(platform, openId, unionId, nickName, headImg, mobilePre, phoneType, phoneNumber,veriCode);
    }
}
