/*
 * Declares the callbacks a screen implementing this MvpView exposes around a NewsBean item and its
 * comments: receiving the item, receiving a CommentBean list, results keyed by an int position,
 * and ending a refresh.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface AtlasCommentView extends MvpView {
    void setData(NewsBean newsInfo);

    void getCommentSucc(final List<CommentBean> list);

    void commentSucc();

    void postSucc(int position);

    void cancelLikeSucc(int position);

    void stopRefresh();
}
