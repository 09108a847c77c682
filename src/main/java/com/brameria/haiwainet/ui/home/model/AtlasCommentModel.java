/*
 * Five operations keyed by string ids, each returning a raw RxJava Observable, so callers must
 * cast the emitted items themselves.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface AtlasCommentModel extends MvpModel {

    Observable atlasDetail(String userId, String contentId, String categoryId);

    Observable upPost(String memberId, String postId);

    Observable deleteUpPost(String memberId, String postId);

    /**
     * topicType is the only int parameter and sits second of nine, and anonymous is passed as a
     * String, not a boolean.
     */
    Observable save(String memberId, int topicType, String topicId, String parentId, String latitude, String longitude, String address, String content, String anonymous);

    Observable getNewsPost(String newsId, String userId, String title, int pageNum, int channelId);

}
