package com.brameria.haiwainet.ui.nearby.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface TopicsModel extends MvpModel {
    /**
     * 附近话题(新)
     *
     * @param current
     * @param days
     * @param type
     * @param currentLat
     * @param currentLon
     * @return
     */
    Observable nearTopicsNew(int current,
                             int days,
                             int type,
                             String currentLat,
                             String currentLon);

    /**
     * Latitude precedes longitude here and in nearTopicsNew, unlike most calls in this package.
     */
    Observable getTopics(double  latitude, double longitude);


    Observable nearFreshNews(int currentPage);
}
