/*
 * Hands each short-video request straight to the Retrofit service and returns its Observable
 * unsubscribed, leaving threading and result handling to the caller.
 */
package com.brameria.haiwainet.ui.video.model;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;

import rx.Observable;

public class SmallVideoImpl implements SmallVideoModel {

    /** The short video (content type CT008) with the given id. */
    @Override
    public Observable queryAllType(String mid) {
        // Page 1 is asked for; every other filter is left empty or null.
        return RetrofitUtils.getBaseAppInstance().queryAllType(1, "CT008", "", "", "", "", "", mid, null);
    }

    @Override
    public Observable deleteVideo(String auditStatus, String newsId, String isMod) {
        return RetrofitUtils.getBaseAppInstance().deleteVideo(auditStatus, newsId, isMod);
    }
}
