/*
 * Declares one MvpView callback that passes a CommentBean, its position and an isCommentEvent flag
 * together.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.attention.bean.CommentBean;

import mvp.cn.common.MvpView;

public interface CommentNoticeView extends MvpView {
    void commentAddOrDelete(final CommentBean commentBean, final int position, final boolean isCommentEvent);
}
