/*
 * Implements LoginModel by delegating every call to RetrofitUtils and keeps no state between
 * calls. Most methods call getBaseAppInstance(), drop its result and then use a static helper.
 * getUserInfo queries the returned instance directly, and getUserAmend calls its helper without
 * that first step. Results are returned as the helpers produce them.
 */
package com.brameria.haiwainet.ui.login.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.login.model.LoginModel;

import rx.Observable;

public class LoginImpl implements LoginModel {


    @Override
    public Observable login(String memberName, String password, String countryId, String loginType) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.login(memberName, password, countryId, loginType);
    }

    @Override
    public Observable getUserInfo(String memberId) {
        return RetrofitUtils.getBaseAppInstance().searchMediainfo("ugc",memberId);
    }

    /**
     * The interface names the third parameter weiboToken; here it arrives as unionId and becomes
     * the third argument to thirdpartlogin2.
     */
    @Override
    public Observable thirdpartlogin(String platform, String openId, String unionId) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.thirdpartlogin2(platform, openId, unionId);
    }


    @Override
    public Observable getCode(String ticket, String randstr, String phoneNo, String phoneCode, String verifyType) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getVerificationCode(ticket, randstr, phoneNo, phoneCode, verifyType);
    }

    @Override
    public Observable getCountryCode(Double Lat, Double lon) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getCountryCode(Lat, lon);
    }

    /**
     * Goes straight to the static helper with no getBaseAppInstance() call first; the four ids are
     * passed on in order.
     */
    @Override
    public Observable getUserAmend(String memberId, String wechatuuid, String weibouuid, String qquuid) {
        return RetrofitUtils.getUserAmendThirdpart(memberId, wechatuuid, weibouuid, qquuid);
    }
}
