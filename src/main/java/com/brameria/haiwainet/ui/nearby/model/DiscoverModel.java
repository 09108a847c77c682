/*
 * Declares the discover screen's data calls, each returning an untyped RxJava Observable that the
 * caller subscribes to: a filtered, paged content search, and two advert lookups, one by code and
 * one by id.
 */
package com.brameria.haiwainet.ui.nearby.model;

import android.content.Context;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface DiscoverModel extends MvpModel {
    Observable queryAllType(Context context, int pageNum, String contentType, String columnId,
                            String topicId, String circleId, String keyWord,
                            String keyWordArr, String templateType, BaseSwitch baseSwitch);

    Observable ad(int advertCode);

    Observable getAdVert(int advId);
}
