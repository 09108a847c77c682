/*
 * Main-screen model whose methods each return an Observable from RetrofitUtils without
 * subscribing. Visitor login and the product protocol go through static helpers, while the splash
 * ad, advert switch and push-message queries use the shared base API instance.
 */
package com.brameria.haiwainet.ui.main.modelimpl;

import android.content.Context;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.main.model.MainModle;

import rx.Observable;

public class Mainlmpl implements MainModle {

    public Mainlmpl() {
    }

    @Override
    public Observable visitorLogin(Context mContext) {
        return RetrofitUtils.visitorLogin(mContext);
    }

    @Override
    public Observable getProductProtocol() {
        return RetrofitUtils.getProductProtocol();
    }

    @Override
    public Observable getSplashAd(int advertCode, float ratio) {
        return RetrofitUtils.getBaseAppInstance().splash(advertCode, ratio);
    }

    @Override
    public Observable getAdVert(int id) {
        return RetrofitUtils.getBaseAppInstance().getAdVert(id);
    }

    @Override
    public Observable getJPushMessage(Context mContext, long laseTime) {
        // The last-time value is passed through unchanged; MainPresenter reads it from stored
        // preferences before calling.
        return RetrofitUtils.getBaseAppInstance().getJPushMessage(mContext, laseTime);
    }

}
