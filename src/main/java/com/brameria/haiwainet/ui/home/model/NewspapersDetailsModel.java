/*
 * Two operations with identical timestamp and articleid string parameters, both returning raw
 * RxJava Observables.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewspapersDetailsModel extends MvpModel {

    Observable getdetail(String timestamp, String articleid);
    Observable getHwdetail(String timestamp, String articleid);


}
