/*
 * Performs the network side of content actions. Each method makes one call through RetrofitUtils
 * and subscribes an RxSubscriberCallBack built with the shared view. On success it shows a toast
 * and/or calls back into the listener with the item position, so the UI can update that row. Most
 * methods call view.showProgressDialog() before the request when a view is present. A listener
 * passed as a general ActionListener is matched to its callback by instanceof checks or a cast.
 * Most onFailed bodies are empty.
 */
package com.brameria.haiwainet.ui.nearby.business;

import android.util.Log;

import com.google.gson.Gson;
import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.nearby.listener.ActionListener;
import com.brameria.haiwainet.ui.nearby.listener.AlertsLikeListener;
import com.brameria.haiwainet.ui.nearby.listener.CollectListener;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.nearby.listener.DeleteListener;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;
import com.brameria.haiwainet.ui.video.response.AttentionBean;

import mvp.cn.common.MvpView;

/**
 * 内容处理服务请求
 */

public class ContentServiceRequest {

    /**
     * May be null; methods check it before showing a progress dialog, but pass it to
     * RxSubscriberCallBack either way.
     */
    private MvpView view;
    private Gson gson = new Gson();

    public ContentServiceRequest(MvpView view) {
        this.view = view;
    }

    /**
     * 点赞
     *
     * @param likeOrCommentBean 点赞对象
     * @param actionListener    点赞监听
     */
    public void up(final LikeRequestBean likeOrCommentBean, final ActionListener actionListener) {

        // No progress dialog is shown for likes.
        RetrofitUtils.getBaseAppInstance().up(likeOrCommentBean).subscribe(new RxSubscriberCallBack<BaseResponse>(view) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The two instanceof checks are independent: a listener implementing both
                // interfaces gets both callbacks, and one implementing neither gets none.
                if (actionListener instanceof LikeListener) {
                    ((LikeListener) actionListener).like(likeOrCommentBean.getType(), likeOrCommentBean.getPosition());
                }
                if (actionListener instanceof AlertsLikeListener) {
                    ((AlertsLikeListener) actionListener).alertsLike(true, likeOrCommentBean.getType(), likeOrCommentBean.getPosition());
                }
            }

            @Override
            public void onFailed(String message) {

                // On failure only an AlertsLikeListener hears about it, with false; a plain
                // LikeListener gets no call.
                if (actionListener instanceof AlertsLikeListener) {
                    ((AlertsLikeListener) actionListener).alertsLike(false, likeOrCommentBean.getType(), likeOrCommentBean.getPosition());
                }
            }
        });

    }


    /**
     * 删除动态
     */
    public void deleteContent(BaseSearchBean baseSearchBean, final int position, final ActionListener actionListener) {
        // A null bean ends the call with no request and no callback.
        if (baseSearchBean == null) {
            return;
        }
        // The progress dialog uses the same CT007 test as the request below, so no dialog appears
        // for content that will not be deleted.
        if (view != null && StringUtil.setStrText(baseSearchBean.getContentType()).equals("CT007")) {
            view.showProgressDialog();
        }
        // Only content whose type is CT007 is deleted, via deleteUgc with the id converted by
        // StringUtil.setIntText. Any other type makes this method do nothing at all, and the
        // listener is not called.
        if (StringUtil.setStrText(baseSearchBean.getContentType()).equals("CT007"))
            RetrofitUtils.getBaseAppInstance().deleteUgc(StringUtil.setIntText(baseSearchBean.getId()))
                    .subscribe(new RxSubscriberCallBack<BaseResponse>(view) {

                        // actionListener must be a DeleteListener here, because it is cast without
                        // a check; any other ActionListener makes this cast throw.
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {

                            ((DeleteListener) actionListener).deleteTopics(position);//删除成功
                        }

                        @Override
                        public void onFailed(String message) {

                        }
                    });

    }


    /**
     * 发表评论
     *
     * @param commentRequestBean 评论的对象
     * @param position           当前条目的位置
     * @param commentListener    评论监听
     */
    public void sendComment(CommentRequestBean commentRequestBean, final int position, final CommentListener commentListener) {
        // The dialog is raised before the request; flash comment and comment deletion follow the
        // same order.
        if (view != null) {
            view.showProgressDialog();
        }
        RetrofitUtils.getBaseAppInstance().sendComment(commentRequestBean).subscribe(new RxSubscriberCallBack<BaseDataResponse<PublishCommentBean>>(view) {
            @Override
            public void onSuccess(BaseDataResponse<PublishCommentBean> baseDataResponse) {
                ToastUtil.showShort("评论成功");
                // The success toast shows even when no listener is given. The listener receives
                // the returned PublishCommentBean and the original position.
                if (commentListener != null) {
                    PublishCommentBean data = baseDataResponse.getData();
                    commentListener.comment(data, position);
                }
            }

            @Override
            public void onFailed(String message) {
                // A failed comment is only logged, so the listener is not told and the UI gets no
                // callback.
                Log.d("test", "===评论失败===" + message);
            }
        });
    }


    /**
     * 发表闪评
     *
     * @param commentRequestBean 评论的对象
     * @param position           当前条目的位置
     * @param commentListener    评论监听
     */
    public void sendFlashComment(CommentRequestBean commentRequestBean, final int position, final CommentListener commentListener) {
        if (view != null) {
            view.showProgressDialog();
        }
        RetrofitUtils.getBaseAppInstance().sendFlashComment(commentRequestBean).subscribe(new RxSubscriberCallBack<BaseDataResponse<PublishCommentBean>>(view) {
            @Override
            public void onSuccess(BaseDataResponse<PublishCommentBean> baseDataResponse) {
                // Differs from sendComment only in the endpoint called and the toast text.
                ToastUtil.showShort("闪评提交成功");
                if (commentListener != null) {
                    PublishCommentBean data = baseDataResponse.getData();
                    commentListener.comment(data, position);
                }
            }

            @Override
            public void onFailed(String message) {
                Log.d("test", "===评论失败===" + message);
            }
        });
    }

    /**
     * 删除评论、闪评
     *
     * @param content_id 内容编号
     * @param position   当前条目的位置
     */
    public void deleteComment(String content_id, final int position, final CommentListener commentListener) {
        if (view != null) {
            view.showProgressDialog();
        }
        // Goes through the static RetrofitUtils.deleteComment rather than getBaseAppInstance().
        RetrofitUtils.deleteComment(content_id).subscribe(new RxSubscriberCallBack<BaseResponse>(view) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // On success the listener removes the comment at position; nothing happens on
                // failure.
                if (commentListener != null) {
                    commentListener.deleteComment(position);
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * 关注
     *
     * @param followedMediaId   被关注点赞编号
     * @param followedPgcId     被关注点赞的pgcId
     * @param attentionType     是否取消关注，如果没取消为0，取消关注为1 必传参数
     * @param followedMediaType 被关注点赞的mediaType
     * @param position          当前条目的位置
     */
    public void attention(String followedMediaId, String followedPgcId, String attentionType, String followedMediaType, final int position, final ActionListener actionListener) {
        if (view != null) {
            view.showProgressDialog();
        }
        RetrofitUtils.getBaseAppInstance().saveConcern(followedMediaId, followedPgcId, attentionType, followedMediaType).subscribe(new RxSubscriberCallBack<BaseDataResponse<AttentionBean>>(view) {
            @Override
            public void onSuccess(BaseDataResponse<AttentionBean> baseResponse) {

                // Only an AttentionListener gets a toast or callback. Any other ActionListener, or
                // a null data payload, makes a successful call silent.
                if (actionListener instanceof AttentionListener) {
                    if (baseResponse.getData() != null) {
                        String attentionType = baseResponse.getData().getAttentionType();
                        // A null, "0" or "3" status shows the unfollow toast, and any other value,
                        // such as "1" or "2", shows the follow toast. The listener then gets the
                        // same status converted by StringUtil.setIntText, along with the position.
                        if (attentionType == null || "0".equals(attentionType) || "3".equals(attentionType))//关注状态 0：未关注 1：已关注 2：相互关注3：取消关注成功
                        {
                            ToastUtil.showShort("已取消关注");
                        } else {
                            ToastUtil.showShort("关注成功");
                        }
                        ((AttentionListener) actionListener).attention(position, StringUtil.setIntText(baseResponse.getData().getAttentionType()));

                    }
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * 收藏
     */
    public void collect(String contentCode, String contentType, final int behaviorValue, final CollectListener collectListener, String relatedMediaId, String relatedMediaType, String relatedPgcId) {

        // Collecting shows no progress dialog.
        RetrofitUtils.getBaseAppInstance().newsCollection(contentCode, contentType, behaviorValue, relatedMediaId, relatedMediaType, relatedPgcId).subscribe(new RxSubscriberCallBack<BaseResponse>(view) {
            @Override
            public void onSuccess(BaseResponse s) {
                if (collectListener != null) {
                    // A behaviorValue of 0 shows the cancel toast and any other value shows the
                    // success toast; for example, 1 shows "操作成功". Both toast and callback are
                    // skipped when collectListener is null. The listener gets behaviorValue echoed
                    // back, not a value from the response.
                    if (behaviorValue != 0) {
                        ToastUtil.showShort("操作成功");
                    } else {
                        ToastUtil.showShort("取消成功");
                    }
                    collectListener.collectSuccess(behaviorValue);
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });

    }
}
