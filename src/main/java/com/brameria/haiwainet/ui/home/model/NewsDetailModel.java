package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewsDetailModel extends MvpModel {

    Observable recommendVideoList(int pageNum, int pageSize, String fip, String type);

}
