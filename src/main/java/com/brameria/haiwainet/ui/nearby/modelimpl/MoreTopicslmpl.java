/*
 * Implements MoreTopicsModel by passing all nine arguments, in their declared order, to the base
 * Retrofit service's nearByNews and returning its Observable.
 */
package com.brameria.haiwainet.ui.nearby.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.nearby.model.MoreTopicsModel;

import rx.Observable;

public class MoreTopicslmpl implements MoreTopicsModel {
    @Override
    public Observable nearByNews(double longitude, double latitude, String topLeftLon, String topLeftLat, String bottomRightLon, String bottomRightLat, int pageNo, int dayTime, String memberId) {
        // The interface's start, end, start2 and end2 arrive here as the four corner strings.
        return RetrofitUtils.getBaseAppInstance().nearByNews(longitude, latitude, topLeftLon, topLeftLat, bottomRightLon, bottomRightLat,pageNo, dayTime, memberId);

    }
}
