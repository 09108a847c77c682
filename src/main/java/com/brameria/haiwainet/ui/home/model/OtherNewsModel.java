/*
 * Five operations that return raw RxJava Observables, with latitude and longitude passed as
 * doubles in queryHotNews but as strings in queryHotCircle and queryOtherNews.
 */
package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface OtherNewsModel extends MvpModel {

    /**
     * latitude comes before longitude here, while queryHotCircle and queryOtherNews put longitude
     * first.
     */
    Observable queryHotNews(int id, int pageNum, double latitude, double longitude);

    Observable queryHotCircle(int pageSize, String longitude, String latitude, BaseSwitch baseSwitch);

    Observable queryMySmallVideo(int pageSize, String longitude);

    /**
     * Ten parameters, most of them strings, including two category name strings, so arguments are
     * matched only by position.
     */
    Observable queryOtherNews(int id, String categoryName, String channelId, String categoryId, String longitude, String latitude, String categoryName1, String relationSuperiorId, String member1, BaseSwitch baseSwitch);

    Observable advertOut(String id);

}
