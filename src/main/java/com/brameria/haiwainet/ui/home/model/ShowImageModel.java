/*
 * Three operations that return raw RxJava Observables; commentSearch and commentReplies have
 * exactly the same signatures as in UGCDetailsModel.
 */
package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ShowImageModel extends MvpModel {

    /**
     * current and size are strings, not ints, so callers must convert page numbers before passing
     * them.
     */
    Observable commentSearch(BaseSwitch baseSwitch,String bizType, String sort, String bizValue, String current,String size, String rootId,String relatedId,String relatedType);

    Observable commentReplies(CommentRequestBean commentRequestBean);

    /**
     * Unlike AtlasCommentModel.atlasDetail, this version takes a BaseSwitch and media and pgc
     * identifiers.
     */
    Observable atlasDetail(String contentType,String mediaType,String mediaId,String pgcId,String ids,BaseSwitch baseSwitch);
}
