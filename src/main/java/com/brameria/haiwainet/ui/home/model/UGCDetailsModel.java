/*
 * Seven operations that return raw RxJava Observables; NewsDetailsModel extends this interface and
 * inherits all of them unchanged.
 */
package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface UGCDetailsModel extends MvpModel {

    Observable getRecommend(String contentType,String contentCode,int limit);

    /**
     * queryImageText and queryAllType take the same eight parameters in the same order, so one
     * argument list works for both.
     */
    Observable queryImageText(int pageNum, String mediaType,String mediaId,String pgcId,String contentType,String word,String ids,BaseSwitch baseSwitch);


    /**
     * Paging values current and size are strings here, unlike the int pageNum used by
     * queryImageText and queryAllType.
     */
    Observable commentSearch(BaseSwitch baseSwitch,String bizType, String sort, String bizValue, String current,String size, String rootId,String relatedId,String relatedType);


    Observable commentReplies(CommentRequestBean commentRequestBean);


    Observable queryAllType(int pageNum, String mediaType,String mediaId,String pgcId,String contentType,String word,String ids,BaseSwitch baseSwitch);


    Observable deleteUgc(String id);

    /**
     * currentPage is an int, while releaseTimeStamp is passed as a string, not a long.
     */
    Observable getRelateVideo(int currentPage, String releaseTimeStamp, BaseSwitch baseSwitch);
}
