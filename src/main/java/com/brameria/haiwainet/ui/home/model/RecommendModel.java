/*
 * Ten operations that return raw RxJava Observables; several are paged by int page, size or
 * current arguments, and only recommendList receives an Activity.
 */
package com.brameria.haiwainet.ui.home.model;

import android.app.Activity;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface RecommendModel extends MvpModel {



    Observable recommendTop(int type);

    /**
     * Both coordinates are strings, with longitude before latitude, and they follow the paging,
     * channel and news fields.
     */
    Observable queryOtherNews(int pageNum, String channelId, String title, String keyword, String colourNum, String newsId, String newestSmallImage, String longitude, String latitude, BaseSwitch baseSwitch);

    /**
     * data and action also appear, in a different order, in recommendVideo, so the two calls
     * cannot share an argument list.
     */
    Observable recommendList(Activity mActivity, int size, int current, String data, int action);

    Observable recommendVideo(int followHidden, String data, int action, int current);

    Observable adRecommend();

    Observable ad(int id);

    Observable getRecommendVideoTop();

    Observable getSpecialVideo(int pageSize, int pageNum, String categoryName);

    /**
     * adPaper is the only method that takes a float, ratio, alongside an int templateCode.
     */
    Observable adPaper(int templateCode, float ratio);

    Observable getAdVert(int id);


}
