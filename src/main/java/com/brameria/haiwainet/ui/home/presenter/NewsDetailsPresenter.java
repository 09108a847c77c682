/*
 * Serves a content detail screen: detail lists, image-text pages, recommended and related videos,
 * comment lists, comment replies and video deletion. Each method forwards its arguments to
 * NewsDetailsModel, or for deletion to the app Retrofit instance. It subscribes with an
 * RxSubscriberCallBack and on success hands the response to a matching NewsDetailsView setter.
 * Most methods first return early when the view is null or nbtstat() is false. Failures either go
 * to showToast or are ignored, and no state is kept between calls.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.model.NewsDetailsModel;
import com.brameria.haiwainet.ui.home.view.NewsDetailsView;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.rx.MvpRxPresenter;

public class NewsDetailsPresenter extends MvpRxPresenter<NewsDetailsModel, NewsDetailsView> {
    public void requstQueryAllType(int pageNum, String mediaType, String mediaId, String pgcId, String contentType, String word, String ids, BaseSwitch baseSwitch) {
        if (getView() == null) return;
        if (!getView().nbtstat()) {
            return;
        }
        getModel().queryAllType(pageNum, mediaType, mediaId, pgcId, contentType, word, ids, baseSwitch).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {


            @Override
            public void onSuccess(BaseSearchResponse baseSearchResponse) {
                if (getView() == null) return;

                // The whole response, not just its data list, is handed to setDetailsData.
                // getImageTextInfo feeds the same setter, so both kinds of result reach the view
                // through one entry point.
                getView().setDetailsData(baseSearchResponse);
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) return;
                getView().setDetailsDataFail();
            }
        });


    }

    /*
     * 获取图文列表数据
     * @param contentType:类型
     * @param ids:id
     * @param baseSwitch:开关
     * */

    public void getImageTextInfo(int pageNum, String mediaType, String mediaId, String pgcId, String contentType, String word, String ids, BaseSwitch baseSwitch) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }

        getModel().queryImageText(pageNum, mediaType, mediaId, pgcId, contentType, word, ids, baseSwitch)
                .subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseSearchResponse baseSearchResponse) {
                        if (getView() == null) return;
                        getView().setDetailsData(baseSearchResponse);

                    }

                    // A failed image-text load leaves the view as it was; no fail callback or
                    // toast is sent.
                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    public void getRecommendVideo(String contentType, String contentCode) {
        if (getView() == null) return;
        if (!getView().nbtstat()) {
            return;
        }
        // The third argument is fixed at 2 for every call from this method.
        getModel().getRecommend(contentType, contentCode, 2).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onSuccess(BaseSearchResponse baseSearchResponse) {
                if (getView() == null) return;
                getView().setRecommendVideo(baseSearchResponse);
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    public void requstCommentSearch(BaseSwitch baseSwitch, String contentType, String sort, String ids, String current, String size, String relatedId, String commentId, String relatedType) {
        if (getView() == null) return;
        if (!getView().nbtstat()) {
            return;
        }
        getModel().commentSearch(baseSwitch, contentType, sort, ids, current, size, relatedId, commentId, relatedType).subscribe(new RxSubscriberCallBack<CommentListBean>(getView()) {
            @Override
            public void onSuccess(CommentListBean commentListBean) {
                if (getView() == null) return;
                getView().setCommentListData(commentListBean);
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) return;
                // The failure message from the callback is shown to the user as it is.
                getView().showToast(message);
            }
        });
    }

    public void requstCommentReplies(CommentRequestBean requestBean, boolean isHasChild, int position
    ) {
        if (getView() == null) return;
        if (!getView().nbtstat()) {
            return;
        }
        getModel().commentReplies(requestBean).subscribe(new RxSubscriberCallBack<ReplyCommentBean>(getView()) {
            @Override
            public void onSuccess(ReplyCommentBean replyCommentBean) {
                if (getView() == null) return;
                // isHasChild and position come from the call and are passed back with the replies
                // unchanged, tying the response to the request that asked for it.
                getView().setCommentRepliesData(replyCommentBean, isHasChild, position);
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) return;
                getView().showToast(message);
            }
        });
    }

    public void deleteVideo(String auditStatus, String newsId, String isMod) {
        if (getView() == null) return;
        // Deletion goes straight to RetrofitUtils.getBaseAppInstance() rather than the model.
        // Unlike the loaders above, it does not check nbtstat() first.
        RetrofitUtils.getBaseAppInstance().deleteVideo(auditStatus, newsId, isMod)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {

                    @Override
                    public void onSuccess(BaseResponse mResponse) {
                        if (getView() == null) return;
                        // newsId is taken from the call, not the response, so the view is told
                        // which item the delete was for.
                        getView().deleteSucc(newsId);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    /*
     * 获取相关视频数据
     * */

    public void getRelateVideo(int current, String releaseTimeStamp, BaseSwitch baseSwitch) {
        // This request starts without the null-view or nbtstat() checks the other loaders use; the
        // view is only checked inside the callbacks.
        getModel().getRelateVideo(current, releaseTimeStamp, baseSwitch).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {

            @Override
            public void onSuccess(BaseSearchResponse baseSearchResponse) {
                if (getView() == null) return;

                getView().setRelateVideo(baseSearchResponse);
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) return;
                getView().showToast(message);
            }
        });


    }

}
