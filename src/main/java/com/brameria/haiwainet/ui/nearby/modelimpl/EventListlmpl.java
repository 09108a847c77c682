/*
 * Implements EventListModel as a thin pass-through to the base Retrofit service instance, so
 * threading, parsing and errors all come from that service's Observables.
 */
package com.brameria.haiwainet.ui.nearby.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.nearby.model.EventListModel;

import rx.Observable;

public class EventListlmpl implements EventListModel {
    @Override
    public Observable events(String memberId, String longitude, String latitude, int pageNo) {

        // events maps onto the service's concernTopics endpoint rather than an endpoint of the
        // same name.
        return RetrofitUtils.getBaseAppInstance().concernTopics(memberId, longitude, latitude, pageNo);
    }

    @Override
    public Observable detail(String memberId, String topicId, String longitude, String latitude) {
        return RetrofitUtils.getBaseAppInstance().detail(memberId, topicId, longitude, latitude);
    }

    @Override
    public Observable eventFollow(String memberId, long eventId, int isCollecting) {
        return RetrofitUtils.getBaseAppInstance().eventFollow(memberId,eventId,isCollecting);
    }

    @Override
    public Observable trajectoryContents(String userid, long eventId, int topicRequired, Integer pageNo, Integer pageSize, double longitude, double latitude) {
        // This is the same service call NewsEventImpl makes for trajectory content.
        return RetrofitUtils.getBaseAppInstance().trajectoryContents(userid,eventId,topicRequired,pageNo,pageSize,longitude,latitude);
    }
}
