/*
 * Startup data calls: visitor login, splash ad, push message by user id, product protocol, and
 * advert by id. Each returns an untyped Observable.
 */
package com.brameria.haiwainet.ui.main.model;

import android.content.Context;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface MainModle extends MvpModel {
    Observable visitorLogin(Context context);
    Observable getSplashAd(int type, float distancePerScreen);
    Observable getJPushMessage(Context context,long userId);
    Observable getProductProtocol();
    Observable getAdVert(int id);
}
