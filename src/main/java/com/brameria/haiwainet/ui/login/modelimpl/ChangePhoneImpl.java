/*
 * Implements ChangePhoneModel by handing each call straight to RetrofitUtils. Every returned
 * Observable is exactly what that helper builds, with no mapping, caching or state kept here. Each
 * method first calls RetrofitUtils.getBaseAppInstance() without keeping the result. It then passes
 * its arguments unchanged and in order to the matching static helper.
 */
package com.brameria.haiwainet.ui.login.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.login.model.ChangePhoneModel;

import rx.Observable;

public class ChangePhoneImpl implements ChangePhoneModel {
    @Override
    public Observable getCountry() {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getCountry();
    }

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
    public Observable changePhone(String beforePhone, String changePhone, String countryCode, String smsCode) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.changePhone(beforePhone, changePhone, countryCode, smsCode);
    }

    /**
     * Lat and lon are boxed Doubles passed on as they are; nothing here checks them for null or
     * range.
     */
    @Override
    public Observable getCountryCode(Double Lat, Double lon) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getCountryCode(Lat, lon);
    }
}
