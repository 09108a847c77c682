/*
 * Drives the more-comments screen. Each public method first checks that a view is attached and
 * that its nbtstat() returns true, then subscribes to the matching MoreCommentModel request.
 * Failures reach the view as toast text, and successes go to setCommentListData or
 * setCommentRepliesData. No request state is kept between calls; anything the view needs back is
 * captured by the subscriber.
 */
package com.brameria.haiwainet.ui.attention.presenter;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.attention.model.MoreCommentModel;
import com.brameria.haiwainet.ui.attention.view.MoreCommentView;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpRxPresenter;

public class MoreCommentPresenter extends MvpRxPresenter<MoreCommentModel, MoreCommentView> {

    public void requstCommentSearch(BaseSwitch baseSwitch, String type, String order, String pCid, String page,
                                    String pageSize, String entityId, String memberId, String objType) {
        // With no attached view there is nowhere to deliver results, so no request is made.
        if (getView() == null) {
            return;
        }
        // When nbtstat() is false the method returns quietly, with no toast and no callback.
        if (!getView().nbtstat()) {
            return;
        }
        getModel().commentSearch(baseSwitch,type,order,pCid,page,pageSize,entityId,memberId,objType)
                .subscribe(new RxSubscriberCallBack<CommentListBean>(getView()) {

                    @Override
                    public void onFailed(String e) {
                        // The view can detach while the request is in flight, so it is checked
                        // again before use.
                        if (getView() == null) return;
                        getView().showToast(e);
                    }

                    @Override
                    public void onSuccess(CommentListBean data) {
                        if (getView() == null) return;
                        // The memberId argument, not pCid, is what the view receives as its
                        // parentId parameter.
                        getView().setCommentListData(data,memberId);
                    }
                });
    }

    /**
     * isHasChild and position are not sent; they are carried unchanged to setCommentRepliesData.
     */
    public void requstCommentReplies(CommentRequestBean commentRequestBean,boolean isHasChild,int position) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        // The anonymous subscriber captures isHasChild and position, so a reply request made from
        // row 3 reports back with position 3.
        getModel().commentReplies(commentRequestBean)
                .subscribe(new RxSubscriberCallBack<ReplyCommentBean>(getView()) {

                    @Override
                    public void onFailed(String e) {
                        if (getView() == null) return;
                            getView().showToast(e);
                    }

                    @Override
                    public void onSuccess(ReplyCommentBean response) {
                        // The view is checked again here for the same in-flight detach reason as
                        // the search callback.
                        if (getView() == null) return;
                        getView().setCommentRepliesData(response,isHasChild,position);
                    }
                });
    }
}
