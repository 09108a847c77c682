/*
 * Binds one feed item (a BaseSearchBean) to a header view (publisher or circle row, follow button,
 * more button) and a footer view (like, comment, share, delete, author row), and handles taps on
 * both. The constructor looks up views once and picks layout variants from the adapter's type and
 * flags. setData must run before taps do anything, because onClick returns while no item is bound.
 * Likes, collects, follows and comments go through ContentServiceBusiness, which reports back
 * through the LikeListener and AttentionListener methods here; those update the bean's counters
 * and states and redraw. Either view may be null: footer code checks bottomView and header code
 * checks tvTime first.
 */
package com.brameria.haiwainet.ui.home.busines;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.event.LikeCircleEvent;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.ui.circle.adapter.LikeCircleAdapter;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.ActionListener;
import com.brameria.haiwainet.ui.nearby.listener.CollectListener;
import com.brameria.haiwainet.ui.nearby.listener.DeleteListener;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.adapter.RecommendVideoAdapter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves both as the click listener for every wired view and as the like, delete and
 * follow callback target, so the business layer can report results straight back to the row that
 * started them.
 */
public class TopAndBottomFunctionBusiness implements View.OnClickListener, LikeListener, DeleteListener, AttentionListener {

    /**
     * Header views for the circle variant, shown in place of linContent when the item carries a
     * related circle with an id.
     */
    private LinearLayout linCircle;
    private RoundAngleImageView circleCover;
    private TextView tvCircleName;
    private ImageView ivLikeIcon;

    /**
     * Header views for the publisher variant: avatar, VIP badge, name, time/address row, follow
     * button and more button.
     */
    private LinearLayout linContent;
    private ImageView ivMedia;
    private ImageView ivVip;
    private TextView tvAdd;
    private TextView tvMediaName;
    private TextView tvTime;
    private LinearLayout llAttention;
    private ImageView ivAttention;
    private ImageView ivGengduo;

    /**
     * Footer views. linCircleTop and rlCircleBottom are two alternative action bars and only one
     * of them is made visible. ivLike is a Lottie view and ivLikeCircle a plain image, so both
     * must be updated to keep either bar correct.
     */
    private LinearLayout llLike;
    private LinearLayout llComment;
    private LinearLayout llShare;
    private LinearLayout llDelete;
    private TextView tvLike;
    private LottieAnimationView ivLike;
    private TextView tvComment;
    private LinearLayout linCircleTop;
    private RelativeLayout rlCircleBottom;
    private ImageView ivShareCircle;
    private ImageView ivLikeCircle;
    private ImageView ivCommentCircle;
    private LinearLayout linAuthor;
    private ImageView ivAvatar;
    private TextView tvAuthor;


    private Context context;
    /**
     * Performs the network actions (like, collect, follow, comment detail). When the constructor
     * is given none, it is taken from the adapter.
     */
    private ContentServiceBusiness business;
    private BaseViewAdapter adapter;
    private ActionListener actionListener;

    /**
     * Kept so later methods can tell whether the footer fields were looked up at all; when it is
     * null they stay null.
     */
    private View bottomView;

    /**
     * The item currently bound. It is replaced on each setData and changed in place by the like,
     * collect, follow and comment callbacks, so the adapter's list sees the new counts.
     */
    private BaseSearchBean newsInfo;
    /**
     * Adapter position of the bound item. It is passed to like, follow and delete so the adapter
     * updates or removes the right row.
     */
    private int position;

    /**
     * Created on first use and reused for both the share button and the more button. Its content
     * is reset from newsInfo on every open.
     */
    private MoreShareDialog moreShareDialog;
    private LikeAnimationListener likeAnimationListener;

    /**
     * Passes a null business, so the business comes from the adapter when an adapter is given.
     */
    public TopAndBottomFunctionBusiness(Context context, View topView, View bottomView, BaseViewAdapter adapter) {
        this(context, topView, bottomView, adapter, null);
    }

    public TopAndBottomFunctionBusiness(Context context, View topView, View bottomView, BaseViewAdapter adapter, ContentServiceBusiness business) {
        this.context = context;
        this.adapter = adapter;
        // An explicitly passed business always wins. When both business and adapter are null, the
        // field stays null.
        if (business == null && adapter != null) {
            this.business = adapter.getBusiness();
        } else {
            this.business = business;
        }
        this.bottomView = bottomView;
        // With a null topView every header field stays null. setData uses tvTime being non-null as
        // its test that a header exists.
        if (topView != null) {
            linCircle = topView.findViewById(R.id.lin_circle);
            circleCover = topView.findViewById(R.id.circle_cover);
            tvCircleName = topView.findViewById(R.id.tv_circle_name);
            ivLikeIcon = topView.findViewById(R.id.iv_like_icon);

            linContent = topView.findViewById(R.id.lin_content);
            ivMedia = topView.findViewById(R.id.iv_media);
            ivVip = topView.findViewById(R.id.iv_vip);
            tvAdd = topView.findViewById(R.id.tv_add);
            tvMediaName = topView.findViewById(R.id.tv_media_name);
            tvTime = topView.findViewById(R.id.tv_media_position);
            llAttention = topView.findViewById(R.id.lins_attention);
            ivAttention = topView.findViewById(R.id.iv_attention);
            ivGengduo = topView.findViewById(R.id.iv_gengduo);

            // The avatar, name and time row all lead to the same personal-page case in onClick;
            // the circle row and its like icon have their own cases.
            ivMedia.setOnClickListener(this);
            llAttention.setOnClickListener(this);
            tvMediaName.setOnClickListener(this);
            tvTime.setOnClickListener(this);
            ivGengduo.setOnClickListener(this);
            linCircle.setOnClickListener(this);
            ivLikeIcon.setOnClickListener(this);

            StringUtil.setTypeFaceBold(tvMediaName, context);

            // The follow button is hidden only when an adapter exists and turns it off; with no
            // adapter it is shown. setMediaAndVIP applies this rule again on every bind.
            if (null != adapter && !adapter.isShowAttentionButton()) {
                llAttention.setVisibility(View.GONE);
            } else {
                llAttention.setVisibility(View.VISIBLE);
            }

            // In RecommendVideoAdapter lists the time row is hidden, but tvTime is still non-null,
            // so setData keeps writing its text.
            if (adapter instanceof RecommendVideoAdapter) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
            }
        }
        if (bottomView != null) {

            llLike = bottomView.findViewById(R.id.ll_like);
            llComment = bottomView.findViewById(R.id.ll_comment);
            llShare = bottomView.findViewById(R.id.ll_share);
            llDelete = bottomView.findViewById(R.id.ll_delete);
            tvLike = bottomView.findViewById(R.id.tv_like);
            ivLike = bottomView.findViewById(R.id.iv_like);
            tvComment = bottomView.findViewById(R.id.tv_comment);
            linCircleTop = bottomView.findViewById(R.id.lin_circle_top);
            rlCircleBottom = bottomView.findViewById(R.id.rl_circle_bottom);
            ivShareCircle = bottomView.findViewById(R.id.iv_share_circle);
            ivLikeCircle = bottomView.findViewById(R.id.iv_like_circle);
            ivCommentCircle = bottomView.findViewById(R.id.iv_comment_circle);
            linAuthor = bottomView.findViewById(R.id.lin_author);
            ivAvatar = bottomView.findViewById(R.id.iv_avatar);
            tvAuthor = bottomView.findViewById(R.id.tv_author);

            // LikeCircleAdapter lists use the rlCircleBottom action bar; all other lists use
            // linCircleTop.
            if (adapter instanceof LikeCircleAdapter) {
                linCircleTop.setVisibility(View.GONE);
                rlCircleBottom.setVisibility(View.VISIBLE);
            } else {
                linCircleTop.setVisibility(View.VISIBLE);
                rlCircleBottom.setVisibility(View.GONE);
            }

            // Each action is wired on both bar variants, and the paired ids share one case in
            // onClick so both bars behave the same.
            llLike.setOnClickListener(this);
            ivLikeCircle.setOnClickListener(this);
            llComment.setOnClickListener(this);
            ivCommentCircle.setOnClickListener(this);
            llShare.setOnClickListener(this);
            ivShareCircle.setOnClickListener(this);
            linAuthor.setOnClickListener(this);

            // The delete button is wired here, but setData hides it on every bind.
            llDelete.setOnClickListener(this);

            // The start of the like animation notifies likeAnimationListener. Its end calls
            // updateLikeView, which draws the final icon over the last animation frame. like()
            // skips redrawing while the animation runs, so this end callback is what shows the new
            // state in that case.
            ivLike.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (likeAnimationListener != null) {
                        likeAnimationListener.clickLike();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    updateLikeView();
                }
            });
        }
    }

    /**
     * The listener receives the like results that like() forwards, but only when it also
     * implements LikeListener.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns true only when the bound item has a related circle with a non-null id. Before any
     * setData it returns false.
     */
    public Boolean isCircle() {
        if (newsInfo != null && newsInfo.getLikeCircle() != null && newsInfo.getLikeCircle().getId() != null) {
            return true;
        }
        return false;
    }

    /**
     * The fields are assigned first because updateLikeView, updateCommentView and the header
     * helpers all read newsInfo.
     */
    public void setData(BaseSearchBean newsInfo, int position) {
        this.newsInfo = newsInfo;
        this.position = position;
        updateLikeView();
        updateCommentView();

        // Header-only work. tvTime marks whether topView was given.
        if (tvTime != null) {
            showAttentionStatus();
            setCircleData(newsInfo);

            // The six-argument overload fills the header. The three-argument one fills the footer
            // author row and returns at once when there is no footer.
            setMediaAndVIP(newsInfo, ivMedia, tvMediaName, null, ivVip, llAttention);
        }
        setMediaAndVIP(newsInfo, ivAvatar, tvAuthor);

        // For user-posted content the time row shows an audit label instead of the date. Example:
        // auditStatus "AUDIT-00" with a null isMod is read as "0" and shows the pending label;
        // "AUDIT-00" with isMod "1" shows the modified-pending label. "AUDIT-03" shows the draft
        // label whatever isMod is, and any other status falls through to time and address.
        if (tvTime != null && StringUtil.isUser(newsInfo)) {
            String auditStatus = StringUtil.setStrText(newsInfo.getAuditStatus());
            String isMod = newsInfo.getIsMod() == null ? "0" : newsInfo.getIsMod();
            if (auditStatus.equals("AUDIT-00") && "0".equals(isMod)) {
                tvTime.setText("待审核");
            } else if (auditStatus.equals("AUDIT-00") && "1".equals(isMod)) {
                tvTime.setText("修改·待审核");
            } else if (auditStatus.equals("AUDIT-02") && "0".equals(isMod)) {
                tvTime.setText("审核不通过");
            } else if (auditStatus.equals("AUDIT-02") && "1".equals(isMod)) {
                tvTime.setText("修改·审核不通过");
            } else if (auditStatus.equals("AUDIT-03")) {
                tvTime.setText("草稿");//草稿
            } else {
                setTimeAndAddress(newsInfo);
            }
        } else if (tvTime != null) {
            setTimeAndAddress(newsInfo);
        }

        if (bottomView == null) {
            return;
        }

        // Reached only with a footer. The delete button is reset to hidden on every bind so a
        // recycled row never keeps it.
        llDelete.setVisibility(View.GONE);

    }

    /**
     * An isLike of 0 shows the unliked icon and any other value the liked one. The circle row
     * replaces the publisher row, and a plain item restores the publisher row, so recycled rows
     * always switch back.
     */
    private void setCircleData(BaseSearchBean newsInfo) {
        if (isCircle()) {
            GlideUtil.showHkCircleImage(newsInfo.getLikeCircle().getCover(), circleCover);
            tvCircleName.setText(StringUtil.setStrText(newsInfo.getLikeCircle().getTitle()));
            if (newsInfo.isLike == 0) {
                ivLikeIcon.setImageResource(R.mipmap.icon_circle_unlike);
            } else {
                ivLikeIcon.setImageResource(R.mipmap.icon_circle_like);
            }

            linCircle.setVisibility(View.VISIBLE);
            linContent.setVisibility(View.GONE);

        } else {
            linCircle.setVisibility(View.GONE);
            linContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For the "CT017" type (marked live) the row shows the start time from beginTimeStamp and no
     * address. Otherwise the address is the city when countryCode is empty, "CN" or "CHN", else
     * the country name. Example: a release time plus countryCode "US" gives "<formatted
     * date>·<country>". When both are empty the text is cleared so a recycled row loses its old
     * text.
     */
    private void setTimeAndAddress(BaseSearchBean newsInfo) {
        if (newsInfo == null) {
            return;
        }
        if ("CT017".equals(StringUtil.setStrText(newsInfo.getContentType()))) {//直播
            tvTime.setText(String.format("直播时间 %s", DateUtil.getBegin(newsInfo.getBeginTimeStamp())));
            return;
        }

        String time = newsInfo.getReleaseTime();
        String address = "";
        String countryCode = StringUtil.setStrText(newsInfo.getCountryCode());
        if (countryCode.equals("") || countryCode.equals("CN") || countryCode.equals("CHN")) {
            address = StringUtil.setStrText(newsInfo.getCity());
        } else {
            address = StringUtil.setStrText(newsInfo.getCountry());
        }
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(address)) {
            tvTime.setText(DateUtil.getStandardDate(time) + "·" + address);
        } else if (!TextUtils.isEmpty(time)) {
            tvTime.setText(DateUtil.getStandardDate(time));
        } else if (!TextUtils.isEmpty(address)) {
            tvTime.setText(address);
        } else {
            tvTime.setText("");
        }
    }

    /**
     * Picks one of two sources. When StringUtil.isOriginUnInderfy holds, the origin's icon and
     * name are used, with the VIP badge and follow button hidden and a fixed "no bio" placeholder
     * as the description. Otherwise the item's own media fields are used: the badge shows only for
     * mediaType "pgc" with identification "1", follow follows the adapter flag and is then forced
     * hidden for user content. Personal-page adapters finally show the more button and hide
     * follow.
     */
    public void setMediaAndVIP(BaseSearchBean newsInfo, ImageView imageHead, TextView tvMedia, TextView tvDescrible, ImageView ivVip, View lilAttenTion) {
        if (StringUtil.isOriginUnInderfy(newsInfo)) {
            BaseSearchBean.Origin origin = newsInfo.getOrigin();
            ivVip.setVisibility(View.GONE);
            lilAttenTion.setVisibility(View.GONE);
            if (StringUtil.isNotNull(origin.getMediaIcon())) {
                GlideUtil.showHkCircleImage(origin.getMediaIcon(), imageHead);
            } else {
                GlideUtil.showHkCircleImage("", imageHead);
            }
            tvMedia.setText(StringUtil.setStrText(origin.getMediaName()));
            if (tvDescrible != null) {
                tvDescrible.setText(StringUtil.setStrText("暂无简介"));
            }
        } else {
            if ("pgc".equals(StringUtil.setStrText(newsInfo.getMediaType())) && "1".equals(StringUtil.setStrText(newsInfo.getMediaIsIdentification()))) {
                ivVip.setVisibility(View.VISIBLE);
                if (null != adapter && !adapter.isShowAttentionButton()) {
                    lilAttenTion.setVisibility(View.GONE);
                } else {
                    lilAttenTion.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != adapter && !adapter.isShowAttentionButton()) {
                    lilAttenTion.setVisibility(View.GONE);
                } else {
                    lilAttenTion.setVisibility(View.VISIBLE);
                }
                ivVip.setVisibility(View.GONE);
            }
            if (StringUtil.isUser(newsInfo)) {
                lilAttenTion.setVisibility(View.GONE);
            }
            if (StringUtil.isNotNull(newsInfo.getMediaIcon())) {
                GlideUtil.showHkCircleImage(newsInfo.getMediaIcon(), imageHead);
            } else {
                GlideUtil.showHkCircleImage("", imageHead);
            }
            tvMedia.setText(StringUtil.setStrText(newsInfo.getMediaName()));
            if (tvDescrible != null) {
                tvDescrible.setText(StringUtil.setStrText(newsInfo.getMediaSignature()));
            }
        }
        // ivGengduo is a header field, so this overload relies on the header having been looked
        // up.
        if (adapter != null && adapter.getIsPersonal()) {
            ivGengduo.setVisibility(View.VISIBLE);
            lilAttenTion.setVisibility(View.GONE);
        } else {
            ivGengduo.setVisibility(View.GONE);
            if (lilAttenTion.getVisibility() == View.VISIBLE) {
                lilAttenTion.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Author row of the footer. It makes the same origin-or-item choice as the header overload but
     * has no badge, follow button or description.
     */
    public void setMediaAndVIP(BaseSearchBean newsInfo, ImageView imageHead, TextView tvMedia) {
        if (bottomView == null) {
            return;
        }
        if (StringUtil.isOriginUnInderfy(newsInfo)) {
            BaseSearchBean.Origin origin = newsInfo.getOrigin();
            if (StringUtil.isNotNull(origin.getMediaIcon())) {
                GlideUtil.showHkCircleImage(origin.getMediaIcon(), imageHead);
            } else {
                GlideUtil.showHkCircleImage("", imageHead);
            }
            tvMedia.setText(StringUtil.setStrText(origin.getMediaName()));
        } else {
            if (StringUtil.isNotNull(newsInfo.getMediaIcon())) {
                GlideUtil.showHkCircleImage(newsInfo.getMediaIcon(), imageHead);
            } else {
                GlideUtil.showHkCircleImage("", imageHead);
            }
            tvMedia.setText(StringUtil.setStrText(newsInfo.getMediaName()));
        }
    }

    /**
     * An upSwitch of "0" makes the like button INVISIBLE, so it keeps its space in the bar. A
     * count that is empty or "0" shows the plain like label instead of a number. A null isUp
     * counts as not liked. Red and gray icons are set on both bar variants.
     */
    public void updateLikeView() {
        if (bottomView == null) {
            return;
        }
        if (newsInfo.getUpSwitch() != null && newsInfo.getUpSwitch().equals("0")) {
            llLike.setVisibility(View.INVISIBLE);
        } else {
            llLike.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(newsInfo.getUpCount())) {
            if ("0".equals(newsInfo.getUpCount())) {
                tvLike.setText("点赞");
            } else {
                tvLike.setText(newsInfo.getUpCount());
            }
        } else {
            tvLike.setText("点赞");
        }
        if (newsInfo.isUp != null && newsInfo.isUp) {
            ivLike.setImageResource(R.mipmap.zan_like_red);
            ivLikeCircle.setImageResource(R.mipmap.zan_like_red);
            tvLike.setTextColor(Color.parseColor("#FF3E35"));
        } else {
            ivLike.setImageResource(R.mipmap.zan_like_gray);
            ivLikeCircle.setImageResource(R.mipmap.zan_like_gray);
            tvLike.setTextColor(Color.parseColor("#797E8B"));
        }
    }

    /**
     * The follow button's look comes from the item's followType and is drawn by StringUtil.
     */
    private void showAttentionStatus() {
        StringUtil.setAttentionStatus(context, llAttention, ivAttention, tvAdd, newsInfo.followType);
    }

    /**
     * Returns false when the header was never looked up, as well as when the follow button is not
     * visible.
     */
    public Boolean getllAttentionVisible() {
        if (llAttention != null) {
            return llAttention.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * Returns false when the header was never looked up, as well as when the more button is not
     * visible.
     */
    public Boolean getllMoreVisible() {
        if (ivGengduo != null) {
            return ivGengduo.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Taps before the first setData are ignored.
        if (newsInfo == null) {
            return;
        }
        switch (v.getId()) {

            // Toggles the circle like: an isLike of 0 sends action 1, otherwise 0. On success only
            // a LikeCircleEvent is posted on EventBus and the icon is not changed here;
            // setData(List) redraws it from a "like_circle" payload.
            case R.id.iv_like_icon:
                if (isCircle()) {
                    BaseSearchBean.RelatedCircleBean likeCircle = newsInfo.getLikeCircle();
                    business.collect(
                            likeCircle.getId(),
                            "CT015",
                            newsInfo.isLike == 0 ? 1 : 0,
                            new CollectListener() {
                                @Override
                                public void collectSuccess(int action) {
                                    EventBus.getDefault().post(new LikeCircleEvent(likeCircle.getId(), action));
                                }
                            },
                            newsInfo.getMediaId(),
                            newsInfo.getMediaType(),
                            newsInfo.getPgcId()
                    );
                }
                break;
            case R.id.ll_like:
            case R.id.iv_like_circle:
                // sendLike runs only when AppUtils.isFastClickNoToast returns true. For a tap on
                // the circle bar's like icon, likeAnimationListener is notified here before
                // sendLike, and sendLike still plays the Lottie animation on ivLike.
                if (AppUtils.isFastClickNoToast()) {
                    if (v.getId() == R.id.iv_like_circle) {
                        if (likeAnimationListener != null) {
                            likeAnimationListener.clickLike();
                        }
                    }
                    sendLike();
                }
                break;
            case R.id.ll_comment:
            case R.id.iv_comment_circle:
                sendCommend();
                break;
            case R.id.ll_share:
            case R.id.iv_share_circle:
                // Sharing is allowed only when the audit check passes; the blocked cases show
                // their own toast.
                if (judgeAuditStatus("share")) {
                    if (moreShareDialog == null) {
                        moreShareDialog = new MoreShareDialog(context, R.style.dialog_style);
                    }
                    moreShareDialog.setOnlyTop(true);
                    moreShareDialog.setShareContent(newsInfo, business);
                    moreShareDialog.show();
                }
                break;
            case R.id.tv_media_position:
            case R.id.tv_media_name:
            case R.id.iv_media:
            case R.id.lin_author:
                // The publisher's personal page opens only when StringUtil.canJumpPersonal allows
                // it. The item's black flag and media ids are passed along.
                if (StringUtil.canJumpPersonal(newsInfo)) {
                    TransitIntent.intentPersonalActivity(newsInfo.isBlack, newsInfo.getPgcId(), newsInfo.getMediaId(), newsInfo.getMediaType());
                }
                break;
            case R.id.lins_attention:
                // Following needs a login token; without one the login screen opens instead. The
                // result comes back through attention(), with this object as the listener.
                if (UserData.getNowToken() != null) {
                    business.attention(newsInfo.getMediaId(), newsInfo.getPgcId(), newsInfo.followType, newsInfo.getMediaType(), position, this);
                } else {
                    TransitIntent.intentLoginActivity(context, null);
                }
                break;
            case R.id.iv_gengduo:
                shareDialog();
                break;
            case R.id.ll_delete:
                if (UserData.getNowToken() != null) {
                    sendDelete();
                } else {
                    TransitIntent.intentLoginActivity(context, null);
                }
                break;
            // Opens the circle's detail page only when the item really has a circle, matching what
            // setCircleData shows.
            case R.id.lin_circle:
                if (isCircle()) {
                    TransitIntent.intentCircleDetailActivtiy(newsInfo.getLikeCircle().getId());
                }
                break;
        }
    }

    /**
     * Only user-posted content is checked. Pending ("AUDIT-00") and rejected ("AUDIT-02") items
     * with isMod "0" show a toast naming the blocked action and return false. Drafts ("AUDIT-03")
     * return false without a toast. Example: "AUDIT-02" with isMod "1" falls to the last branch
     * and returns true. An action other than the three named ones blocks without a toast.
     */
    private Boolean judgeAuditStatus(String action) {
        if (newsInfo == null) {
            return false;
        }
        if (StringUtil.isUser(newsInfo)) {
            String auditStatus = StringUtil.setStrText(newsInfo.getAuditStatus());
            String isMod = newsInfo.getIsMod() == null ? "0" : newsInfo.getIsMod();
            if (auditStatus.equals("AUDIT-00") && "0".equals(isMod)) {
                switch (action) {
                    case "like":
                        ToastUtil.showShort("信息待审核，无法点赞");
                        break;
                    case "share":
                        ToastUtil.showShort("信息待审核，无法分享");
                        break;
                    case "comment":
                        ToastUtil.showShort("信息待审核，无法评论");
                        break;
                }
                return false;
            } else if (auditStatus.equals("AUDIT-02") && "0".equals(isMod)) {
                switch (action) {
                    case "like":
                        ToastUtil.showShort("信息未通过审核，无法点赞");
                        break;
                    case "share":
                        ToastUtil.showShort("信息未通过审核，无法分享");
                        break;
                    case "comment":
                        ToastUtil.showShort("信息未通过审核，无法评论");
                        break;
                }
                return false;
            } else if (auditStatus.equals("AUDIT-03")) {//草稿
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private void sendLike() {
        if (judgeAuditStatus("like")) {
            // The animation is loaded synchronously from the "middle_like.json" asset and played
            // on every allowed tap, before the request is sent. The liked state itself changes
            // only when like() is called back.
            ivLike.setComposition(LottieComposition.Factory.fromFileSync(context, "middle_like.json"));
            ivLike.playAnimation();

            // The bean comes from LikeRequestBean.getInstance(), and the fields below are set on
            // every call. Type 1 and likeType "icon" are fixed values for this path.
            LikeRequestBean bean = LikeRequestBean.getInstance();
            bean.setType(1);
            bean.setContentType(newsInfo.getContentType());
            bean.setRelationId(newsInfo.getId());
            bean.setPosition(position);
            bean.setChannel_id(newsInfo.getChannel());
            bean.setChannel_name(newsInfo.getChannelTitle());
            bean.setCategory(newsInfo.getCategory());

            bean.setLikeType("icon");
            bean.setSensorType(newsInfo.getSensorType());
            bean.setRelatedMediaId(newsInfo.getMediaId());
            bean.setRelatedMediaType(newsInfo.getMediaType());
            bean.setRelatedPgcId(newsInfo.getPgcId());
            bean.setContentTitle(newsInfo.getTitle());
            // A missing createTimeStamp is sent as 0.
            bean.setPublishTime(Long.parseLong(StringUtil.setIntText(newsInfo.getCreateTimeStamp())));

            bean.setMediaId(newsInfo.getMediaId());
            bean.setMediaType(newsInfo.getMediaType());
            bean.setPgcId(newsInfo.getPgcId());
            bean.setMediaNam(newsInfo.getMediaName());
            business.like(bean, this);
        }
    }

    /**
     * The audit check comes first. Adapters whose isCommentWhere is true open the item's detail
     * through the business instead of the inline dialog. The inline dialog needs a login token.
     */
    private void sendCommend() {
        if (judgeAuditStatus("comment")) {
            if (null != adapter && adapter.isCommentWhere()) {
                business.dynamicDetail(newsInfo);
                return;
            }
            if (UserData.getNowToken() != null) {
                EditTextDialog dialog = EditTextDialog.getEditTextDialogInstance().initView(context, llComment, business, newsInfo);
                // On a successful comment only the local count and label change; the adapter is
                // not notified.
                dialog.setCommentSuccessListener((bean, addImg, id, channel) -> {
                    // A missing or empty commentCount counts as 0. Example: "9" becomes "10", then
                    // the label is redrawn.
                    newsInfo.setCommentCount("" + (Integer.parseInt(StringUtil.setIntText(newsInfo.getCommentCount())) + 1));
                    updateCommentView();
                });
                dialog.showDialog();
            } else {
                TransitIntent.intentLoginActivity(context, null);
            }
        }
    }

    /**
     * Builds the list of actions the more dialog shows. Pending or rejected user items get
     * setOnlyBottom(true) and only "delete". Other user items get collect, comment and like, plus
     * delete. Items from other users get collect, comment and like, plus report. Like is left out
     * when upSwitch is "0". Example: another user's item with upSwitch "0" gives [collect,
     * comment, report].
     */
    private void shareDialog() {
        if (newsInfo == null) {
            return;
        }
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(context, R.style.dialog_style);
        }
        List<String> list = new ArrayList<>();
        String auditStatus = StringUtil.setStrText(newsInfo.getAuditStatus());
        String isMod = newsInfo.getIsMod() == null ? "0" : newsInfo.getIsMod();
        if (StringUtil.isUser(newsInfo)) {
            if (auditStatus.equals("AUDIT-00") && "0".equals(isMod) || auditStatus.equals("AUDIT-02") && "0".equals(isMod)) {
                moreShareDialog.setOnlyBottom(true);
            } else {
                list.add("collect");
                list.add("comment");
                if (newsInfo.getUpSwitch() == null || !newsInfo.getUpSwitch().equals("0")) {
                    list.add("like");
                }
                moreShareDialog.setOnlyTop(false);
            }
            list.add("delete");
        } else {
            list.add("collect");
            list.add("comment");
            if (newsInfo.getUpSwitch() == null || !newsInfo.getUpSwitch().equals("0")) {
                list.add("like");
            }
            moreShareDialog.setOnlyTop(false);
            list.add("report");
        }
        moreShareDialog.setShareVisible(list);
        moreShareDialog.setShareContent(newsInfo, business);
        // The listener is set again on each open. It reads this binder's fields when tapped, so it
        // acts on whichever item is bound at that moment.
        moreShareDialog.setShareClickListener(new MoreShareDialog.ShareClickListener() {
            @Override
            public void shareClick(String way) {
                switch (way) {
                    case "collect":
                        // isCollect true sends 0 (remove) and false sends 1. On success isCollect
                        // is set from the returned action and the dialog content is refreshed so
                        // its collect icon matches.
                        business.collect(
                                StringUtil.setStrText(newsInfo.getId()),
                                newsInfo.getContentType(),
                                newsInfo.isCollect ? 0 : 1,
                                new CollectListener() {
                                    @Override
                                    public void collectSuccess(int action) {
                                        newsInfo.isCollect = !(action == 0);
                                        moreShareDialog.setShareContent(newsInfo, business);
                                    }
                                },
                                newsInfo.getMediaId(),
                                newsInfo.getMediaType(),
                                newsInfo.getPgcId()
                        );
                        break;
                    case "comment":
                        // The comment action runs 100 ms later on a new Handler rather than
                        // inline; sendCommend then applies its own audit and login checks.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendCommend();
                            }
                        }, 100);
                        break;
                    case "like":
                        // Goes through the same audit check, animation and request as the footer
                        // like button.
                        sendLike();
                        break;
                    case "delete":
                        sendDelete();
                        break;
                }
            }
        });
        moreShareDialog.setShareContent(newsInfo, business);
        moreShareDialog.show();
    }

    /**
     * Asks for confirmation first. On confirm, "CT007" items are deleted through deleteUgc with
     * the id passed through setIntText, and all others through deleteVideo with the audit status,
     * id and isMod. On success the row at the stored position is removed from the adapter; a
     * failure changes nothing.
     */
    private void sendDelete() {
        new CommonDialog.Builder(context).setTitle("是否删除内容")
                .setLeftBtnText("我再想想").setRightBtnText("确定")
                .setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StringUtil.setStrText(newsInfo.getContentType()).equals("CT007")) {
                            RetrofitUtils.getBaseAppInstance().deleteUgc(StringUtil.setIntText(newsInfo.getId())).
                                    subscribe(new RxSubscriberCallBack<BaseResponse>(null) {
                                        @Override
                                        public void onSuccess(BaseResponse mResponse) {
                                            adapter.remove(position);
                                        }

                                        @Override
                                        public void onFailed(String msg) {

                                        }
                                    });
                        } else {
                            RetrofitUtils.getBaseAppInstance().deleteVideo(StringUtil.setStrText(newsInfo.getAuditStatus()),
                                    newsInfo.getId(), StringUtil.setStrText(newsInfo.getIsMod())).
                                    subscribe(new RxSubscriberCallBack<BaseResponse>(null) {
                                        @Override
                                        public void onSuccess(BaseResponse mResponse) {
                                            adapter.remove(position);
                                        }

                                        @Override
                                        public void onFailed(String msg) {

                                        }
                                    });
                        }
                    }
                }).builder().show();
    }

    /**
     * Action 1 means liked and anything else unliked; the count goes up or down by one to match.
     */
    @Override
    public void like(int action, int position) {
        if (action == 1) {
            newsInfo.isUp = true;
            // A missing or empty upCount counts as 0; non-digit text makes Integer.parseInt throw
            // NumberFormatException. Example: "5" becomes "6" on like, and "5" becomes "4" on
            // unlike.
            newsInfo.setUpCount("" + (Integer.parseInt(StringUtil.setIntText(newsInfo.getUpCount())) + 1));
        } else {
            newsInfo.isUp = false;
            newsInfo.setUpCount("" + (Integer.parseInt(StringUtil.setIntText(newsInfo.getUpCount())) - 1));
        }
        // While the like animation runs, the redraw is left to its end callback so the icon does
        // not jump mid-animation.
        if (!ivLike.isAnimating()) {
            updateLikeView();
        }

        // Refreshes an already open or reused dialog so its like entry matches the new state.
        if (moreShareDialog != null) {
            moreShareDialog.setShareContent(newsInfo, business);
        }
        if (actionListener instanceof LikeListener) {
            ((LikeListener) actionListener).like(action, position);
        }
    }

    /**
     * Delete callback from the business; it removes the row only when an adapter exists.
     */
    @Override
    public void deleteTopics(int position) {
        if (adapter != null) {
            adapter.remove(position);
        }
    }

    /**
     * Stores the new follow state on the bean and asks the adapter to refresh that position, so
     * the rebind redraws the follow button through showAttentionStatus.
     */
    @Override
    public void attention(int position, String followType) {
        newsInfo.followType = followType;
        adapter.notify(position);
    }

    /**
     * Shows the count, or the plain comment label when the count is empty or "0". Reached from
     * setData and after a successful inline comment.
     */
    public void updateCommentView() {
        if (bottomView == null) {
            return;
        }
        if (!TextUtils.isEmpty(newsInfo.getCommentCount())) {
            if ("0".equals(newsInfo.getCommentCount())) {
                tvComment.setText("评论");
            } else {
                tvComment.setText(newsInfo.getCommentCount());
            }
        } else {
            tvComment.setText("评论");
        }
    }

    /**
     * Partial rebind: only the first payload is read, as a Bundle, and only its "like_circle" key
     * is used. It changes nothing unless an item with a circle is already bound. A value of 0
     * shows the unliked icon and any other the liked one, matching setCircleData.
     */
    public void setData(List<Object> payloads) {
        if (newsInfo != null && newsInfo.getLikeCircle() != null) {
            Bundle bundle = (Bundle) payloads.get(0);
            if (bundle != null && bundle.containsKey("like_circle")) {
                newsInfo.isLike = bundle.getInt("like_circle", 1);
                if (newsInfo.isLike != 0) {
                    ivLikeIcon.setImageResource(R.mipmap.icon_circle_like);
                } else {
                    ivLikeIcon.setImageResource(R.mipmap.icon_circle_unlike);
                }
            }
        }
    }

    /**
     * The listener is called when a like animation starts and, for taps on the circle bar's like
     * icon, also directly from onClick.
     */
    public void setLikeAnimationListener(LikeAnimationListener likeAnimationListener) {
        this.likeAnimationListener = likeAnimationListener;
    }

    /**
     * Callback for like taps that lets the owner react, for example to show its own effect
     * alongside the footer animation.
     */
    public interface LikeAnimationListener {
        void clickLike();
    }
}
