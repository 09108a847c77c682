/*
 * Implements the topic-details model by forwarding each call unchanged to a static request method
 * on RetrofitUtils. It returns that method's Observable without subscribing, so no request logic
 * lives here. Every method first calls one of RetrofitUtils' instance getters and ignores the
 * result. The two concern methods use getBaseInstance, and the other eight use getSNSInstance.
 */
package com.brameria.haiwainet.ui.attention.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.attention.model.AttentionDeatilsModel;

import rx.Observable;

public class AttentionDetailsImpl implements AttentionDeatilsModel {
    @Override
    public Observable detail(String memberId, String topicId, String longitude, String latitude) {
        // In every method the getter call comes before the static request call and its returned
        // instance is unused, so keep that order when adding methods.
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.detail(memberId, topicId, longitude, latitude);
    }

    @Override
    public Observable upPost(String memberId, String postId) {
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.upPost(memberId, postId);
    }

    @Override
    public Observable save(String memberId, int topicType, String topicId, String parentId, String latitude, String longitude, String address, String content, String anonymou) {
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.save(memberId, topicType, topicId, parentId, latitude, longitude, address, content, anonymou);
    }

    @Override
    public Observable upTopic(String memberId, String topicId) {
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.upTopic(memberId, topicId);
    }

    @Override
    public Observable deleteConcern(String memberId, String tomemberId) {
        // Concern calls go through getBaseInstance rather than getSNSInstance, the same pairing
        // NearbyPersonImpl uses.
        RetrofitUtils.getBaseInstance();
        return RetrofitUtils.deleteConcern(memberId, tomemberId);
    }

    @Override
    public Observable saveConcern(String memberId, String tomemberId) {
        RetrofitUtils.getBaseInstance();
        return RetrofitUtils.saveConcern(memberId, tomemberId);
    }

    @Override
    public Observable deleteUpTopic(String umemberId, String topicId) {
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.deleteUpTopic(umemberId, topicId);
    }

    @Override
    public Observable deleteUpPost(String memberId, String postId) {
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.deleteUpPost(memberId, postId);
    }

    @Override
    public Observable deleteTopic(String topicId, String umemberId) {
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.deleteTopic(topicId, umemberId);
    }

    @Override
    public Observable deleteTopicList(String topicId, String umemberId) {
        RetrofitUtils.getSNSInstance();
        // deleteTopicList is served by RetrofitUtils.deleteTopic2, not deleteTopic, with the
        // arguments in the same order.
        return RetrofitUtils.deleteTopic2(topicId, umemberId);
    }
}
