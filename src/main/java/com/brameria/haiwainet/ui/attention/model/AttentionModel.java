/*
 * Declares the attention screen's requests as methods that return untyped RxJava Observables, so
 * each subscriber picks the result type; AttentionImpl supplies the implementation.
 */
package com.brameria.haiwainet.ui.attention.model;

import mvp.cn.rx.MvpModel;
import rx.Observable;

/**
 * Calls of the attention screen: followed topics, comments, likes and nearby people.
 */
public interface AttentionModel extends MvpModel {

    Observable concernTopics(String memberId, String longitude, String latitude, int pageNo);

    /**
     * Unlike concernTopics and nearPeoples, save takes latitude before longitude, so callers must
     * match positions carefully.
     */
    Observable save(String memberId, int topicType, String topicId, String parentId, String latitude, String longitude, String address, String content, String anonymous);

    Observable deleteUpTopic(String umemberId, String topicId);

    Observable upTopic(String memberId, String topicId);

    Observable nearPeoples(String umemberId, String longitude, String latitude, String address, int pageNo);
}
