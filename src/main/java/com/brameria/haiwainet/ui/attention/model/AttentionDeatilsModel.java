/*
 * Declares the data operations behind a topic-details screen: loading a topic, marking and
 * unmarking topics and posts, posting a reply, adding and removing a concern between two members,
 * and deleting topics. Each returns a raw RxJava Observable, so callers must know the element
 * type.
 */
package com.brameria.haiwainet.ui.attention.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface AttentionDeatilsModel extends MvpModel {
    Observable detail(String umemberId, String topicId, String longitude, String latitude);

    Observable upPost(String memberId, String postId);

    /**
     * Latitude comes before longitude here, while detail takes longitude first, so callers must
     * follow each signature.
     */
    Observable save(String memberId, int topicType, String topicId, String parentId, String latitude, String longitude, String address, String content, String anonymou);

    Observable upTopic(String memberId, String topicId);

    Observable deleteConcern(String memberId, String tomemberId);

    Observable saveConcern(String memberId, String tomemberId);

    Observable deleteUpTopic(String umemberId, String topicId);

    Observable deleteUpPost(String umemberId, String topicId);

    /**
     * deleteTopic and deleteTopicList take topicId before the member id, the reverse of the other
     * methods.
     */
    Observable deleteTopic(String topicId, String umemberId);

    Observable deleteTopicList(String topicId, String umemberId);
}
