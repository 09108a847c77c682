/*
 * One paged operation, recommendVideoList, that takes current and size ints and returns a raw
 * RxJava Observable.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewsDetailModel extends MvpModel {

    Observable recommendVideoList(int current, int size, String contentCode, String contentType);

}
