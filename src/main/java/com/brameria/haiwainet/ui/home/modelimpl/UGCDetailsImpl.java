/*
 * Adapts the UGC details model to the Retrofit service. Each method gets
 * RetrofitUtils.getBaseAppInstance(), hands its arguments in the same order to one service call,
 * and returns that Observable without subscribing. Responses and errors are left to whoever
 * subscribes.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.UGCDetailsModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class UGCDetailsImpl implements UGCDetailsModel {

    @Override
    public Observable queryAllType(int pageNum, String mediaType, String mediaId, String pgcId, String contentType, String word, String ids, BaseSwitch baseSwitch) {
        // queryAllType maps to queryUGCDetails. queryImageText below takes the same parameter list
        // but maps to queryImageTextDetails, so the two differ only in which service method they
        // reach.
        return RetrofitUtils.getBaseAppInstance().queryUGCDetails(pageNum, mediaType, mediaId, pgcId, contentType, word, ids, baseSwitch);
    }

    @Override
    public Observable queryImageText(int pageNum, String mediaType, String mediaId, String pgcId, String contentType, String word, String ids, BaseSwitch baseSwitch) {
        return RetrofitUtils.getBaseAppInstance().queryImageTextDetails(pageNum, mediaType, mediaId, pgcId, contentType, word, ids, baseSwitch);

    }


    @Override
    public Observable getRelateVideo(int currentPage, String releaseTimeStamp, BaseSwitch baseSwitch) {
        return RetrofitUtils.getBaseAppInstance().getRelateVideo(currentPage, releaseTimeStamp, baseSwitch);
    }

    @Override
    public Observable commentReplies(CommentRequestBean body) {
        return RetrofitUtils.getBaseAppInstance().commentReplies(body);
    }

    @Override
    public Observable commentSearch(BaseSwitch baseSwitch, String bizType, String sort, String bizValue, String current, String size, String rootId, String relatedId, String relatedType) {
        // All arguments, including current and size as strings, pass through in declaration order,
        // so swapping two adjacent string parameters in a caller still compiles.
        return RetrofitUtils.getBaseAppInstance().commentSearch(baseSwitch, bizType, sort, bizValue, current, size, rootId, relatedId, relatedType);
    }

    @Override
    public Observable deleteUgc(String id) {
        return RetrofitUtils.getBaseAppInstance().deleteUgc(id);
    }

    @Override
    public Observable getRecommend(String contentType, String contentCode, int limit) {
        // getRecommend is forwarded as getRecommendAtlasOrVideoData, with limit passed as given.
        return RetrofitUtils.getBaseAppInstance().getRecommendAtlasOrVideoData(contentType, contentCode, limit);
    }
}
