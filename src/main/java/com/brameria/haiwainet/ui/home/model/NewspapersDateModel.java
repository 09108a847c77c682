package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewspapersDateModel extends MvpModel {

    Observable getDate(Boolean isHistory);
    Observable getNewsPaper(String date, Boolean isHistory, String type, String newestSmallImage);

}
