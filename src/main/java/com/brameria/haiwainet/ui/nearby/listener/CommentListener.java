/*
 * Callback pair: one receives a published comment bean with its post value, the other only a post
 * value.
 */
package com.brameria.haiwainet.ui.nearby.listener;

import com.brameria.haiwainet.framework.bean.PublishCommentBean;

public interface CommentListener {
    void comment(PublishCommentBean publishCommentBean,int post);

    void deleteComment(int post);
}
