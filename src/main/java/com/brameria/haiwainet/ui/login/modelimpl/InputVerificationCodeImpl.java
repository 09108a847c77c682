/*
 * Implements InputVerificationModel as a pass-through to RetrofitUtils and keeps no fields, so any
 * instance behaves the same. Six of the seven methods call getBaseAppInstance(), ignore its result
 * and then call a static helper. getUserInfo instead calls a method on the returned instance.
 * Arguments go through unchanged and in declaration order, and the Observables come back
 * untransformed.
 */
package com.brameria.haiwainet.ui.login.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.login.model.InputVerificationModel;

import rx.Observable;

public class InputVerificationCodeImpl implements InputVerificationModel {
    @Override
    public Observable getCode(String ticket, String randstr, String phoneNo, String phoneCode, String verifyType) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getVerificationCode(ticket, randstr, phoneNo, phoneCode, verifyType);
    }

    @Override
    public Observable testCode(String phoneNo, String verCode, String countryCode, String phoneType) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.testCode(phoneNo, verCode, countryCode, phoneType);
    }

    @Override
    public Observable login(String memberName, String password, String countryId, String loginType) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.login(memberName, password, countryId, loginType);
    }

    /**
     * Unlike the other methods, this uses the instance returned by getBaseAppInstance() and
     * queries it with the fixed type "ugc" together with the member id.
     */
    @Override
    public Observable getUserInfo(String memberId) {
        return RetrofitUtils.getBaseAppInstance().searchMediainfo("ugc",memberId);
    }

    @Override
    public Observable changePhone(String beforePhone, String changePhone, String countryCode, String smsCode) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.changePhone(beforePhone, changePhone, countryCode, smsCode);
    }


    /**
     * These parameter names differ from the interface's, but the nine values travel by position,
     * so callers must follow the interface order.
     */
    @Override
    public Observable bindThirdLogin(String platform, String openId, String unionId, String nickName, String headImg, String mobilePre, String phoneType, String phoneNumber, String veriCode) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.bindThirdLogin(platform, openId, unionId, nickName, headImg, mobilePre, phoneType, phoneNumber,veriCode);
    }

    @Override
    public Observable withdraw(String phone, String veriCode) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.withdraw(phone,veriCode);
    }
}
