package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface AtlasCommentModel extends MvpModel {

    Observable getNewsPost(String newsId, String userId, String title, int pageNum, int channelId);

}
