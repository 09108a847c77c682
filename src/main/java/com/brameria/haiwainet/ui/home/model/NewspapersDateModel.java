/*
 * Two operations that return raw RxJava Observables; getNewsPaper has the same signature as
 * NewspapersModel.getNewsPaper, boxed Boolean isHw included.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewspapersDateModel extends MvpModel {

    Observable getDate(Boolean isHw);
    Observable getNewsPaper(String date, Boolean isHw, String show_width, String show_height);

}
