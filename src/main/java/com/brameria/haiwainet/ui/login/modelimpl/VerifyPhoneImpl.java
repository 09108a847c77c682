/*
 * Implements VerifyPhoneModel as a thin, stateless wrapper over RetrofitUtils. Binding and country
 * lookup call getBaseAppInstance(), discard its result and then call a static helper. The user
 * lookup queries the returned instance with the fixed type "ugc".
 */
package com.brameria.haiwainet.ui.login.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.login.model.VerifyPhoneModel;

import rx.Observable;

public class VerifyPhoneImpl implements VerifyPhoneModel {
    @Override
    public Observable bindThirdLogin(String plat_form, String sdk_openid, String sdk_unionid, String nickname, String avatar_url, String country, String mobile_phone_country, String mobile_phone, String third_user_id) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.bindThirdLogin(plat_form, sdk_openid, sdk_unionid, nickname, avatar_url, country, mobile_phone_country, mobile_phone,third_user_id);
    }

    @Override
    public Observable getUserInfo(String memberId) {
        return RetrofitUtils.getBaseAppInstance().searchMediainfo("ugc",memberId);
    }

    @Override
    public Observable getCountryCode(Double Lat, Double lon) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getCountryCode(Lat, lon);
    }

}
