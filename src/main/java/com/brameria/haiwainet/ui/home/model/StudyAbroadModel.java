/*
 * Four operations that return raw RxJava Observables; only queryOtherNews is paged and takes a
 * BaseSwitch, while the other three each take a single key.
 */
package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface StudyAbroadModel extends MvpModel {

    Observable queryOtherNews(int pageNum, String contentType, String channelId, String columnId, BaseSwitch baseSwitch);

    Observable ad(int id);

    Observable childChannel(String channelCode);

    Observable moocs(String userId);
}
