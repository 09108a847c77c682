/*
 * Contract for the video page's two data calls, both returning untyped Observables that
 * VideoPresenter subscribes to.
 */
package com.brameria.haiwainet.ui.video.model;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface VideoModel extends MvpModel {
    // 视频频道列表
    Observable columnVideo();
    // 相关视频
    Observable getRelateVideo(int pageNum, String releaseTimeStamp, BaseSwitch baseSwitch);
}
