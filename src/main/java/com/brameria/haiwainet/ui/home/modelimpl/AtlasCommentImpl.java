/*
 * Model that forwards atlas detail, post liking and unliking, comment saving and news post paging
 * to static RetrofitUtils request methods. Each method first calls a RetrofitUtils instance
 * getter, discarding its result, and only then issues the request. atlasDetail uses the CMS
 * getter, while the other four use the SNS getter.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.AtlasCommentModel;

import rx.Observable;

public class AtlasCommentImpl implements AtlasCommentModel {

    @Override
    public Observable atlasDetail(String userId, String contentId, String categoryId) {
        RetrofitUtils.getCMSInstance();
        return RetrofitUtils.atlasDetail(userId, contentId, categoryId);
    }

    /**
     * upPost and deleteUpPost take the same member and post identifiers, so a like is undone with
     * the same pair.
     */
    @Override
    public Observable upPost(String memberId, String postId) {
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.upPost(memberId, postId);
    }

    @Override
    public Observable deleteUpPost(String memberId, String postId) {
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.deleteUpPost(memberId, postId);
    }

    @Override
    public Observable save(String memberId, int topicType, String topicId, String parentId, String latitude, String longitude, String address, String content, String anonymous) {
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.save(memberId, topicType, topicId, parentId, latitude, longitude, address, content, anonymous);
    }

    @Override
    public Observable getNewsPost(String userId, String contentId, String categoryId, int pageNo, int pageSize) {
        RetrofitUtils.getSNSInstance();
        return RetrofitUtils.getNewsPost(userId, contentId, categoryId, pageNo);
    }

}
