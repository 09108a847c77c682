/*
 * One operation that fetches by a date string and returns a raw RxJava Observable.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewspapersCoverModel extends MvpModel {

    Observable getNewsPaperCover(String date);
}
