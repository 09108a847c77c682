/*
 * Declares the two comment requests behind the more-comments screen: replies, whose parameters
 * travel in one CommentRequestBean, and a search whose paging values are passed as strings.
 */
package com.brameria.haiwainet.ui.attention.model;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface MoreCommentModel extends MvpModel {

    Observable commentReplies(CommentRequestBean commentRequestBean);

    Observable commentSearch(BaseSwitch baseSwitch, String type, String order, String pCid, String page, String pageSize, String entityId, String memberId, String objType);


}
