package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewspapersDirectoryModel extends MvpModel {

    Observable getDirectorylist(String date,String type,String newspapersId);
    Observable getHWDirectorylist(String date,String type,String newspapersId);

}
