/*
 * Backs an image-atlas detail screen: it loads the atlas item, pages through its comments, loads
 * the replies to one comment and deletes the item. Each request is a model or RetrofitUtils
 * observable, subscribed with an RxSubscriberCallBack built from the current view. Each callback
 * checks the view again, because it can run after the view is gone. Results reach the view through
 * setter methods rather than being returned.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.model.ShowImageModel;
import com.brameria.haiwainet.ui.home.view.ShowImageView;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.rx.MvpRxPresenter;

public class ShowImagePresenter extends MvpRxPresenter<ShowImageModel, ShowImageView> {


    public void atlasDetail(String contentType, String mediaType, String mediaId, String pgcId, String newsId, BaseSwitch baseSwitch) {
        // The view is used here with no null check first, so atlasDetail must only be called while
        // a view is attached.
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        // only the content type and news id are sent for the atlas lookup
        getModel().atlasDetail(contentType, null, null, null, newsId, baseSwitch)
                .subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseSearchResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        // Only the first element of the returned list is used. A null or empty
                        // list leaves the view unchanged; for a list [a, b], the view receives a.
                        if (response.getData() != null && response.getData().size() > 0) {
                            getView().setData(response.getData().get(0));

                        }

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    /**
     * Every argument goes unchanged to the model's commentSearch. Results go to
     * setCommentListData, and a failure message is shown through showToast.
     */
    public void requstCommentSearch(BaseSwitch baseSwitch, String contentType, String sort, String ids, String current, String size,String relatedId,String commentId,String relatedType) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().commentSearch(baseSwitch,contentType, sort,ids,current, size, relatedId,commentId,relatedType)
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
     * isHasChild and position are not sent to the server. They are final so that the anonymous
     * callback can capture them, and they come back unchanged beside the replies in
     * setCommentRepliesData.
     */
    public void requstCommentReplies(CommentRequestBean requestBean, final boolean isHasChild,final int position) {
        // The request is logged before the view checks, so it shows in the log even when no
        // request is sent.
        LogUtils.d("requestBean==" + requestBean);
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().commentReplies(requestBean)
                .subscribe(new RxSubscriberCallBack<ReplyCommentBean>(getView()) {
                    @Override
                    public void onSuccess(ReplyCommentBean replyCommentBean) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setCommentRepliesData(replyCommentBean,isHasChild,position);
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
     * Uses the service from RetrofitUtils.getBaseAppInstance() instead of ShowImageModel. newsId
     * is final so that the success callback can report which item was deleted through deleteSucc.
     */
    public void deleteVideo(String auditStatus, final String newsId, String isMod) {
        RetrofitUtils.getBaseAppInstance().deleteVideo(auditStatus , newsId , isMod).subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (getView() == null) {
                    return;
                }
                getView().deleteSucc(newsId);
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }
}
