/*
 * Declares a single call that fetches nearby items for a point, two start/end string pairs, a page
 * number, a dayTime value and a member id, returning an untyped Observable.
 */
package com.brameria.haiwainet.ui.nearby.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface MoreTopicsModel extends MvpModel {
    /**
     * 附近话题(新)
     *
     * @param longitude
     * @param latitude
     * @param pageNo
     * @return
     */
    Observable nearByNews(double longitude,
                          double latitude,
                          String start,
                          String end,
                          String start2,
                          String end2,
                          int pageNo,
                          int dayTime,
                          String memberId);
}
