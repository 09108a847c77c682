package com.brameria.haiwainet.ui.attention.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.attention.model.AttentionDeatilsModel;

import rx.Observable;

/**
 * Each method first calls a RetrofitUtils instance getter and drops its result, then builds the
 * request with a static RetrofitUtils method. The getter differs per call, so keep the pairing
 * when adding methods.
 */
public class AttentionDetailsImpl implements AttentionDeatilsModel {
    @Override
    public Observable detail(String memberId, String topicId, String longitude, String latitude) {
        RetrofitUtils.getSNSInstance();
        Observable ob = RetrofitUtils.detail(memberId, topicId, longitude, latitude);
        return ob;
    }

    @Override
    public Observable upPost(String memberId, String postId) {
        RetrofitUtils.getSNSInstance();
        Observable ob = RetrofitUtils.upPost(memberId, postId);
        return ob;
    }

    @Override
    public Observable save(String memberId, int topicType, String topicId, String parentId, String latitude, String longitude, String address, String content, String anonymou) {
        RetrofitUtils.getSNSInstance();
        Observable ob = RetrofitUtils.save(memberId, topicType, topicId, parentId, latitude, longitude, address, content, anonymou);
        return ob;
    }

    @Override
    public Observable upTopic(String memberId, String topicId) {
        RetrofitUtils.getSNSInstance();
        Observable ob = RetrofitUtils.upTopic(memberId, topicId);
        return ob;
    }

    @Override
    public Observable deleteConcern(String memberId, String tomemberId) {
        // The follow and unfollow calls use getBaseInstance. The topic and post calls in this
        // class use getSNSInstance.
        RetrofitUtils.getBaseInstance();
        Observable ob = RetrofitUtils.deleteConcern(memberId, tomemberId);
        return ob;
    }

    @Override
    public Observable saveConcern(String memberId, String tomemberId) {
        RetrofitUtils.getBaseInstance();
        Observable ob = RetrofitUtils.saveConcern(memberId, tomemberId);
        return ob;
    }

    @Override
    public Observable deleteUpTopic(String umemberId, String topicId) {
        RetrofitUtils.getSNSInstance();
        Observable ob = RetrofitUtils.deleteUpTopic(umemberId, topicId);
        return ob;
    }

    /**
     * The second argument is the post id. It is passed in the same position to
     * RetrofitUtils.deleteUpPost.
     */
    @Override
    public Observable deleteUpPost(String memberId, String postId) {
        RetrofitUtils.getSNSInstance();
        Observable o = RetrofitUtils.deleteUpPost(memberId, postId);
        return o;
    }

    @Override
    public Observable deleteTopic(String topicId, String umemberId) {
        RetrofitUtils.getSNSInstance();
        Observable o = RetrofitUtils.deleteTopic(topicId, umemberId);
        return o;
    }

    @Override
    public Observable deleteTopicList(String topicId, String umemberId) {
        RetrofitUtils.getSNSInstance();
        // deleteTopicList is served by deleteTopic2, not deleteTopic, with the same
        // topic-then-member argument order.
        Observable o = RetrofitUtils.deleteTopic2(topicId, umemberId);
        return o;
    }
}
