/*
 * Implements AttentionModel with no state of its own: each method passes its arguments, in the
 * order received, to a RetrofitUtils request and returns that request's Observable unchanged.
 */
package com.brameria.haiwainet.ui.attention.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.attention.model.AttentionModel;

import rx.Observable;

/**
 * Forwards each call to RetrofitUtils, as AttentionDetailsImpl and NearbyPersonImpl do.
 */
public class AttentionImpl implements AttentionModel {
    @Override
    public Observable concernTopics(String memberId, String longitude, String latitude, int pageNo) {
        // Only this call goes through the getBaseAppInstance() accessor; the other four methods
        // call static RetrofitUtils methods directly.
        return RetrofitUtils.getBaseAppInstance().concernTopics(memberId, longitude, latitude, pageNo);
    }

    @Override
    public Observable save(String memberId, int topicType, String topicId, String parentId, String latitude, String longitude, String address, String content, String anonymous) {
        // All nine values pass through in interface order, latitude before longitude, so swapping
        // the two here would compile silently since both are strings.
        return RetrofitUtils.save(memberId, topicType, topicId, parentId, latitude, longitude, address, content, anonymous);
    }

    @Override
    public Observable deleteUpTopic(String umemberId, String topicId) {
        // umemberId is sent as the first argument, the same slot memberId takes in upTopic.
        return RetrofitUtils.deleteUpTopic(umemberId, topicId);
    }

    @Override
    public Observable upTopic(String memberId, String topicId) {
        return RetrofitUtils.upTopic(memberId, topicId);
    }

    @Override
    public Observable nearPeoples(String umemberId, String longitude, String latitude, String address, int pageNo) {
        // The address string travels with the coordinates, and pageNo stays an int here, unlike
        // the string paging of the comment requests.
        return RetrofitUtils.nearPeoples(umemberId, longitude, latitude, address, pageNo);
    }
}
