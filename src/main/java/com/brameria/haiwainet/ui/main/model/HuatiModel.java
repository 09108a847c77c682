/*
 * Topic data operations a presenter calls: create with coordinates, fetch detail, refresh, a
 * second fetch by position and state, and paged keyword search. Each returns a raw RxJava
 * Observable, so the emitted item type is not fixed here.
 */
package com.brameria.haiwainet.ui.main.model;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface HuatiModel extends MvpModel {
    Observable createHuati(String title, String description, double latitude, double longitude);
    Observable getHuatiDetail(String contentId);
    Observable huatiRefresh(int freshState, String topicColumnId, String contentId, String description, BaseSwitch baseSwitch);
    Observable huati2(String position, int freshState);
    Observable searchHuati(String key, int pageNum, int pageSize);

}
