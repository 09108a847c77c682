/*
 * Implements the topics model by forwarding to the base Retrofit service: a paged nearby topic
 * list filtered by days and type, topics for a coordinate pair, and a paged fresh-news list.
 */
package com.brameria.haiwainet.ui.nearby.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.nearby.model.TopicsModel;

import rx.Observable;

public class TopicsImpl implements TopicsModel {
    @Override
    public Observable nearTopicsNew(int current, int days, int type, String currentLat, String currentLon) {
        return RetrofitUtils.getBaseAppInstance().nearTopicsNew(current, days, type, currentLat, currentLon);
    }

    @Override
    public Observable getTopics(double latitude, double longitude) {
        // Latitude is passed before longitude, matching the order of the service call.
        return RetrofitUtils.getBaseAppInstance().getTopics(latitude, longitude);

    }

    @Override
    public Observable nearFreshNews(int currentPage) {
        return RetrofitUtils.getBaseAppInstance().nearFreshNews(currentPage);
    }
}
