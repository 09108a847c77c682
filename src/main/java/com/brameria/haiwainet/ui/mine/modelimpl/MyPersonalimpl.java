/*
 * Forwards personal-page requests to RetrofitUtils. Two methods map onto differently named calls:
 * getUserInfo uses searchMediainfo on the instance, and thirdpartlogin uses the static
 * thirdpartlogin2. The rest call same-named static methods after a discarded getBaseAppInstance
 * call.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.MyPersonalModel;

import rx.Observable;

public class MyPersonalimpl implements MyPersonalModel {
    @Override
    public Observable getUserInfo(String type,String media_id) {
        // Same request as ChangeAccountImpl.searchMediainfo, with media_id as the id.
        return RetrofitUtils.getBaseAppInstance().searchMediainfo(type,media_id);
    }

    @Override
    public Observable getAuthorizationBinding(String loginType, String thirdCode, String thirdToken) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getAuthorizationBinding(loginType,thirdCode,thirdToken);
    }

    @Override
    public Observable getAuthorizationRelieve(String loginType) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getAuthorizationRelieve(loginType);
    }

    @Override
    public Observable getAuthorizationList() {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getAuthorizationList();
    }

    @Override
    public Observable thirdpartlogin(String loginType, String thirdCode, String weiboToken) {
        RetrofitUtils.getBaseAppInstance();
        // weiboToken is passed unchanged as the third argument of thirdpartlogin2.
        return RetrofitUtils.thirdpartlogin2(loginType, thirdCode, weiboToken);
    }

    @Override
    public Observable message() {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.message();
    }
}
