/*
 * Callbacks for a news detail screen, each handing over one result: the item or its failure, the
 * comment list, replies to a comment, recommended and related videos, deletion outcomes, and a
 * comment being added or removed.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.common.MvpView;

public interface NewsDetailsView extends MvpView {
    void setDetailsData(BaseSearchResponse response);
    void setDetailsDataFail();
    void setCommentListData(CommentListBean data);
    void setCommentRepliesData(ReplyCommentBean data, boolean flag, int position);
    void setRecommendVideo(BaseSearchResponse response);
    void setRelateVideo(BaseSearchResponse response);
    void deleteSucc(String code);
    void deleteUgcSucc();
    void commentAddOrDelete(CommentBean cBean, int position, boolean isAdd);
}
