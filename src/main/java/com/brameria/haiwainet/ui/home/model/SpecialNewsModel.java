/*
 * One paged operation keyed by a categoryId string that returns a raw RxJava Observable.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface SpecialNewsModel extends MvpModel {

    Observable contentsBycategoryId(String categoryId, int pageNo);

}
