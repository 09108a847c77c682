/*
 * Implements the nearby model by passing each call's arguments unchanged to the matching method of
 * RetrofitUtils.getSNSInstance() and returning the resulting Observable.
 */
package com.brameria.haiwainet.ui.nearby.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.nearby.model.NearbyModel;

import rx.Observable;

public class NearbyImpl implements NearbyModel {
    @Override
    public Observable nearPeoples(String memberId, String longitude, String latitude, String location, int pageNo) {
            // The Observable is not subscribed here; the presenter subscribes and handles the
            // results.
            Observable observer = RetrofitUtils.getSNSInstance()
                    .nearPeoples(memberId,longitude,latitude,location,pageNo);
            return observer;
    }

    @Override
    public Observable nearTopics(String memberId, String longitude, String latitude, int pageNo) {
          // Works the same way as nearPeoples, but without the location argument.
          Observable observer = RetrofitUtils.getSNSInstance()
                    .nearTopics(memberId,longitude,latitude,pageNo);
            return observer;
    }
}
