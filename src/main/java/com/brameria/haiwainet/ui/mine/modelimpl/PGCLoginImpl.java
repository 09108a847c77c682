/*
 * Forwards PGC login and PGC account info lookups to RetrofitUtils.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.PGCLoginModel;

import rx.Observable;

public class PGCLoginImpl implements PGCLoginModel {
    @Override
    public Observable getPgcLogin(String email, String password, String pgcId) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getPgcLogin(email, password, pgcId);
    }

    @Override
    public Observable getUserInfo(String media_id) {
        // The type is fixed to "pgc", so this asks searchMediainfo for the media id under that
        // type.
        return RetrofitUtils.getBaseAppInstance().searchMediainfo("pgc",media_id);
    }

}
