/*
 * Five operations that return raw RxJava Observables: queryLiveNews passes a BaseSwitch along with
 * its paging values, and getLikes takes all its arguments bundled in one LikeRequestBean.
 */
package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface LiveModel extends MvpModel {

    Observable queryLiveNews(int pageNum, int size, String contentType, String ids, BaseSwitch baseSwitch);

    Observable saveConcern(String followedMediaId, String followedPgcId, String followType, String followedMediaType);

    Observable getLikes(LikeRequestBean likeRequestBean);

    Observable ad(int id);

    /**
     * All five arguments are plain strings, so only their position tells them apart, and callers
     * must keep the declared order exactly.
     */
    Observable getMessageSubrecords(String contentCode, String contentType, String noticeMethod, String reasonCode, String status);
}
