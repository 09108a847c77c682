/*
 * Gathers the content actions a screen offers (like, report, open detail, delete, shield, comment,
 * flash comment, follow, collect). Each one goes to a dialog, to a screen change through
 * TransitIntent, or to the ContentServiceRequest built in the constructor. Shield, comment, follow
 * and comment deletion first read UserData.getNowToken() and open the login screen instead when it
 * is null. The other actions go ahead without that check. Results reach the caller only through
 * the listener passed in, after the network call finishes.
 */
package com.brameria.haiwainet.ui.nearby.business;

import android.content.Context;
import android.os.Bundle;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.bean.ReportRequestBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.widget.ReportDialog;
import com.brameria.haiwainet.framework.widget.ShieldDialog;
import com.brameria.haiwainet.ui.nearby.listener.ActionListener;
import com.brameria.haiwainet.ui.nearby.listener.CollectListener;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.nearby.listener.ShieldListener;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import mvp.cn.common.MvpView;

/**
 * 内容服务处理
 */

public class ContentServiceBusiness {


    /**
     * Used to build dialogs and to start the login screen.
     */
    private Context context;

    /**
     * Shares the MvpView given to the constructor, so progress dialogs and request callbacks are
     * tied to that view.
     */
    private ContentServiceRequest request;


    /**
     * Created on the first report and reused afterwards.
     */
    private ReportDialog reportDialog;


    public ContentServiceBusiness(Context context, MvpView mvpView) {
        this.context = context;
        request = new ContentServiceRequest(mvpView);
    }


    /**
     * 点赞
     *
     * @param likeBean
     * @param actionListener
     */
    public void like(LikeRequestBean likeBean, final ActionListener actionListener) {
        // A null bean returns without a request, and the listener is never called.
        if (likeBean == null)
            return;
        request.up(likeBean, actionListener);
    }


    /**
     * 举报
     *
     * @param reportRequestBean 举报对象
     */
    public void report(ReportRequestBean reportRequestBean) {
        // Only the first call builds the dialog; later calls reuse it and just show it with the
        // new bean.
        if (reportDialog == null)
            reportDialog = new ReportDialog(context);
        reportDialog.show(reportRequestBean);
    }

    /**
     * 动态详情
     *
     * @param topicsBean
     */
    public void dynamicDetail(BaseSearchBean topicsBean) {
        // topicsBean must not be null, because its getters are called without a check. Its four
        // ids are copied into the Bundle under fixed string keys, which the opened detail screen
        // must read under the same names.
        Bundle bundle = new Bundle();
        bundle.putString("id", topicsBean.getId());
        bundle.putString("mediaId", topicsBean.getMediaId());
        bundle.putString("pgcId", topicsBean.getPgcId());
        bundle.putString("mediaType", topicsBean.getMediaType());
        TransitIntent.intentUGCDetailsActivity(bundle);
    }

    /**
     * 删除动态
     */
    public void deleteContent(BaseSearchBean baseSearchBean, final int position, ActionListener actionListener) {
        // There is no login check or null check here; the request side returns early on a null
        // bean.
        request.deleteContent(baseSearchBean, position, actionListener);

    }


    /**
     * 屏蔽
     */
    public void shield(String contentId, String type, int position, ShieldListener shieldListener) {
        TokenBean nowToken = UserData.getNowToken();
        if (nowToken != null) {
            // Unlike the report dialog, a new shield dialog is built on every call, so no state
            // carries over between shields.
            ShieldDialog shieldDialog = new ShieldDialog(context);
            shieldDialog.setContentId(contentId, type, position);
            shieldDialog.setShieldListener(shieldListener);
            shieldDialog.show();
        } else {
            TransitIntent.intentLoginActivity(context, null);
        }
    }

    /**
     * 发表评论
     *
     * @param commentRequestBean 评论的对象
     * @param position           当前条目的位置
     * @param commentListener    评论监听
     */
    public void sendComment(CommentRequestBean commentRequestBean, int position, CommentListener commentListener) {
        TokenBean nowToken = UserData.getNowToken();
        if (nowToken != null) {
            // Without a token nothing is sent and commentListener is not called.
            request.sendComment(commentRequestBean, position, commentListener);
        } else {
            TransitIntent.intentLoginActivity(context, null);
        }
    }


    /**
     * 发表闪评
     *
     * @param commentRequestBean 评论的对象
     * @param position           当前条目的位置
     * @param commentListener    评论监听
     */
    public void sendFlashComment(CommentRequestBean commentRequestBean, int position, CommentListener commentListener) {
        // Forwarded without the token check that sendComment makes.
        request.sendFlashComment(commentRequestBean, position, commentListener);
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
    public void attention(String followedMediaId, String followedPgcId, String attentionType, String followedMediaType, int position
            , ActionListener attentionListener) {
        TokenBean nowToken = UserData.getNowToken();
        if (nowToken != null) {
            request.attention(followedMediaId, followedPgcId, attentionType, followedMediaType, position, attentionListener);
        } else {
            TransitIntent.intentLoginActivity(context, null);
        }
    }


    /**
     * 删除评论、闪评
     *
     * @param content_id
     * @param commentPosition
     */
    public void deleteComment(String content_id, int commentPosition, CommentListener commentListener) {
        TokenBean nowToken = UserData.getNowToken();
        if (nowToken != null) {
            request.deleteComment(content_id, commentPosition, commentListener);
        } else {
            TransitIntent.intentLoginActivity(context, null);
        }
    }

    /**
     * 收藏
     *
     * @param contentCode
     * @param contentType
     * @param behaviorValue
     * @param collectListener
     * @param relatedMediaId
     * @param relatedMediaType
     * @param relatedPgcId
     */
    public void collect(String contentCode, String contentType, int behaviorValue, CollectListener collectListener, String relatedMediaId, String relatedMediaType, String relatedPgcId) {
        // Collecting is forwarded with no token check. The listener sits in the middle of the
        // argument list here and is passed on in the same order.
        request.collect(contentCode, contentType, behaviorValue, collectListener, relatedMediaId, relatedMediaType, relatedPgcId);

    }
}
