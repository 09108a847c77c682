/*
 * Two operations with identical date, show_width and show_height string parameters, width before
 * height, both returning raw RxJava Observables.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewspapersDirectoryModel extends MvpModel {

    Observable getDirectorylist(String date,String show_width,String show_height);
    Observable getHWDirectorylist(String date,String show_width,String show_height);

}
