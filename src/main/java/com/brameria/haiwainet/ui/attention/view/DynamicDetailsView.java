/*
 * Receives dynamic-details results on top of CommentNoticeView: the topic itself, a page of
 * comments tagged with its page number, and a signal to end refreshing.
 */
package com.brameria.haiwainet.ui.attention.view;

import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.home.view.CommentNoticeView;
import com.brameria.haiwainet.ui.nearby.bean.TopicsBean;

import java.util.List;

public interface DynamicDetailsView extends CommentNoticeView {
    void setDynamicDetailsData(TopicsBean topicsBean);
    void setCommentData(List<CommentBean> response,int currentPage);
    void stopRefresh();
}
