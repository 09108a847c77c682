/*
 * Two operations that return raw RxJava Observables: a lookup by one id string and a list paged by
 * code, pageNo and size.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface SpecialModel extends MvpModel {

    Observable categoryDetail(String specialId);

    Observable moreNews(String specialCode, int pageNo, int size);
}
