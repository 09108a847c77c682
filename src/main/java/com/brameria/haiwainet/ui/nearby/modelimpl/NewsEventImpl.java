/*
 * Implements NewsEventModel by forwarding each call unchanged to the base Retrofit service
 * instance.
 */
package com.brameria.haiwainet.ui.nearby.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.nearby.model.NewsEventModel;

import rx.Observable;

public class NewsEventImpl implements NewsEventModel{
    @Override
    public Observable eventContents(String memberId, double topLeftLon, double topLeftLat, double bottomRightLon, double bottomRightLat, int days) {
        // The interface's left, top, right and bottom arrive here as top-left longitude and
        // latitude, then bottom-right longitude and latitude, and are passed on in that order.
        return RetrofitUtils.getBaseAppInstance().eventContents(memberId, topLeftLon, topLeftLat, bottomRightLon, bottomRightLat, days);
    }

    @Override
    public Observable trajectoryContents(String memberid, long eventId, int topicRequired, Integer pageNo, Integer pageSize, double longitude, double latitude) {
        return RetrofitUtils.getBaseAppInstance().trajectoryContents(memberid, eventId, topicRequired, pageNo, pageSize, longitude, latitude);

    }

    @Override
    public Observable eventFollow(String memberId, long eventId, int isCollecting) {
        // Identical to EventListlmpl.eventFollow, so a follow toggle from either screen reaches
        // the same service call.
        return RetrofitUtils.getBaseAppInstance().eventFollow(memberId,eventId,isCollecting);
    }
}
