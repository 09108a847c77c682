/*
 * One operation whose signature matches NewspapersDateModel.getNewsPaper, returning a raw RxJava
 * Observable.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewspapersModel extends MvpModel {

    Observable getNewsPaper(String date, Boolean isHw, String show_width, String show_height);
}
