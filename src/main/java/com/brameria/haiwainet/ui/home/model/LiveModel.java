package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface LiveModel extends MvpModel {

    Observable queryLiveNews(int pageNum, int pageSize, String data, String title, BaseSwitch baseSwitch);

    Observable saveConcern(String data1, String id, String is, String emptyMark);

    Observable getLikes(LikeRequestBean likeRequestBean);

    Observable ad(int id);

    Observable getMessageSubrecords(String newsId, String userId, String pageNum, String pageSize, String id1);
}
