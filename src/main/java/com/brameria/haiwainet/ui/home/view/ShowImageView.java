/*
 * MVP view for a screen that shows an item's image list and its detail bean, and receives the
 * item's comment list. It also receives the replies to a comment and a message when a deletion
 * succeeds.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface ShowImageView extends MvpView {
    void showImages(List<BaseSearchBean.ImageListBean> imageUrlList);

    void setData(BaseSearchBean searchBean);

    void setCommentListData(CommentListBean commentListBean);

    /**
     * The replies arrive together with the caller's isLoadMore flag and cindex value.
     */
    void setCommentRepliesData(ReplyCommentBean commentRepliesBean, boolean isLoadMore, int cindex);

    void deleteSucc(String msg);
}
