package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface FirstTimeModel extends MvpModel {


    Observable firstTimeFigure(String channelId);


    Observable alertsList(String userId, long tag, long channelId);

    Observable firstTimeList(String publishStartTime, int pageNum);

}
