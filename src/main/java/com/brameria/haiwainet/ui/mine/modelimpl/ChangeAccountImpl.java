/*
 * Passes account-switching requests to RetrofitUtils, some through static methods and some through
 * the instance getBaseAppInstance returns; arguments go through unchanged.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.ChangeAccountModel;

import rx.Observable;

public class ChangeAccountImpl implements ChangeAccountModel {
    @Override
    public Observable getPgcList() {
        // Result ignored before the static getPgcList call; only that call's Observable is
        // returned.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getPgcList();
    }

    @Override
    public Observable searchMediainfo(String type, String mediaId) {
        // The interface names this parameter id; it is passed on as the media id.
        return RetrofitUtils.getBaseAppInstance().searchMediainfo(type,mediaId);
    }
    @Override
    public Observable refreshToken(String relateId) {
        return RetrofitUtils.getBaseAppInstance().refreshToken(relateId);
    }
    @Override
    public Observable getPgcLogin(String email, String password,String pgcId) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getPgcLogin(email,password,pgcId);
    }
}
