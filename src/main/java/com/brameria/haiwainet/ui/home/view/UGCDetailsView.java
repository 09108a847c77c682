/*
 * MVP detail view built on the comment notice view. It receives the detail response or a failure
 * signal, the related and recommended video responses, and comment pages with their replies.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

public interface UGCDetailsView extends CommentNoticeView {
    void setDetailsData(BaseSearchResponse detailsResponse);

    /**
     * The failure signal carries no data, so the view decides what to show on its own.
     */
    void setDetailsDataFail();

    void setRelateVideo(BaseSearchResponse listBaseAppResponse);

    void setRecommendVideo(BaseSearchResponse baseSearchResponse);

    void setCommentListData(CommentListBean commentListBean);

    void setCommentRepliesData(ReplyCommentBean commentRepliesBean, boolean isLoadMore, int index);

    /**
     * Takes no arguments and only signals that the UGC item was deleted.
     */
    void deleteUgcSucc();
}
