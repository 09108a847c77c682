/*
 * Forwards the video page's column and related-video requests unchanged to the Retrofit service,
 * returning the Observable for the presenter to subscribe to.
 */
package com.brameria.haiwainet.ui.video.model;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class VideoImpl implements VideoModel {

    @Override
    public Observable columnVideo() {
        return RetrofitUtils.getBaseAppInstance().columnVideo();
    }

    @Override
    public Observable getRelateVideo(int pageNum, String releaseTimeStamp, BaseSwitch baseSwitch) {
        return RetrofitUtils.getBaseAppInstance().getRelateVideo(pageNum, releaseTimeStamp, baseSwitch);
    }
}
