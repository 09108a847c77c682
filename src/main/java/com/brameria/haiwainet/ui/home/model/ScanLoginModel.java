/*
 * One operation that takes three strings, phoneModel, versionCode and token, and returns a raw
 * RxJava Observable.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ScanLoginModel extends MvpModel {

    Observable scanAuthentication(String phoneModel,String versionCode,String token);

}
