/*
 * Backs a user-content detail screen: it loads the item's details, pages its comments, loads the
 * replies to one comment and deletes the item. Each request subscribes an RxSubscriberCallBack
 * built from the current view and delivers results through view setters. The callbacks check the
 * view again, since it can detach before the response arrives. The comment calls match those in
 * ShowImagePresenter, except that requstCommentSearch here shows the progress dialog first.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.model.UGCDetailsModel;
import com.brameria.haiwainet.ui.home.view.UGCDetailsView;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.rx.MvpRxPresenter;

public class UGCDetailsPresenter extends MvpRxPresenter<UGCDetailsModel, UGCDetailsView> {

    public void requstQueryAllType(int pageNum, String mediaType, String mediaId, String pgcId, String contentType, String word, String ids, BaseSwitch baseSwitch) {
        // There is no null check on the view before this call, so a view must be attached when
        // requstQueryAllType runs.
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        getModel().queryAllType(pageNum, mediaType, mediaId, pgcId, contentType, word, ids, baseSwitch)
                .subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseSearchResponse baseSearchResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // The whole response goes to setDetailsData. A failure calls nothing on
                        // the view.
                        getView().setDetailsData(baseSearchResponse);

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    public void requstCommentSearch(BaseSwitch baseSwitch, String contentType, String sort, String ids, String current, String size, String relatedId, String commentId, String relatedType) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        // The progress dialog is shown before the comment list request; the replies request below
        // shows none.
        getView().showProgressDialog();
        getModel().commentSearch(baseSwitch, contentType, sort, ids, current, size, relatedId, commentId, relatedType)
                .subscribe(new RxSubscriberCallBack<CommentListBean>(getView()) {
                    @Override
                    public void onSuccess(CommentListBean commentListBean) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setCommentListData(commentListBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showToast(message);
                    }
                });
    }

    /**
     * isHasChild and position never reach the server. They are carried into the callback and
     * handed back with the replies in setCommentRepliesData.
     */
    public void requstCommentReplies(CommentRequestBean commentRequestBean, final boolean isHasChild, final int position) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().commentReplies(commentRequestBean)
                .subscribe(new RxSubscriberCallBack<ReplyCommentBean>(getView()) {
                    @Override
                    public void onSuccess(ReplyCommentBean replyCommentBean) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setCommentRepliesData(replyCommentBean, isHasChild, position);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showToast(message);
                    }

                });
    }

    /**
     * Sends the delete with no view or nbtstat() check. On success, deleteUgcSucc() is called
     * without the id, unlike deleteSucc in ShowImagePresenter, and failures are ignored.
     */
    public void deleteUgc(String id) {
        getModel().deleteUgc(id)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().deleteUgcSucc();
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }
}
