/*
 * Receives the results MoreCommentPresenter routes back: the comment list, replies together with
 * the caller's row context, and like results tied to the IconCountView that was tapped.
 */
package com.brameria.haiwainet.ui.attention.view;

import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.view.CommentNoticeView;
import com.brameria.haiwainet.ui.home.view.IconCountView;

public interface MoreCommentView extends CommentNoticeView {
    /**
     * MoreCommentPresenter fills parentId with the memberId it was given, not with the searched
     * comment's pCid.
     */
    void setCommentListData(CommentListBean response,String parentId);
    /**
     * isHasChild and position come back exactly as given to requstCommentReplies.
     */
    void setCommentRepliesData(ReplyCommentBean response,boolean isHasChild,int position);
    void setLikeData(IconCountView iconcountview, LikeRequestBean model, BaseResponse response);
}
