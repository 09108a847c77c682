/*
 * Model contract for fetching a day's newspaper layout list for a display width and height, in a
 * plain and an HW variant, as Rx Observables.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewspapersLayoutModel extends MvpModel {
        Observable getLayoutlist(String currentDate, String show_width, String show_height);
        Observable getHWLayoutlist(String currentDate, String show_width, String show_height);
}
