/*
 * One operation that looks up by a long memberId and returns a raw RxJava Observable.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ScanModel extends MvpModel {
    Observable getMediaMember(long memberId);

}
