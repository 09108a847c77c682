package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewspapersModel extends MvpModel {

    Observable getNewsPaper(String date, Boolean isTrue, String lastTime, String newsId);
}
