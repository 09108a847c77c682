/*
 * A row of actions for one list item: a listen toggle, the author's avatar, name and follow
 * button, and like, comment and share. The caller passes the adapter, the business layer and a
 * root view through setBusiness, and the item bean and its position through setData. onClick does
 * nothing until both the business object and the bean are present. Follow, comment and like
 * results change the shared bean in place and then ask the adapter to redraw. A like plays a
 * Lottie animation while the request runs. The like view is redrawn either in the request's
 * callback, if the animation has ended, or when the animation ends.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BehavierView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.tv_listener)
    TextView tvListener;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.iv_like)
    LottieAnimationView iv_like;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.like_up)
    ImageView likeUp;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    /**
     * Used for resources, fonts, dialogs and login navigation, all of which need the hosting
     * context.
     */
    private final Context context;
    /**
     * business, adapter and rootView stay null until setBusiness runs. Each use checks for null or
     * returns early.
     */
    private ContentServiceBusiness business;
    private BaseViewAdapter adapter;
    private BaseSearchBean baseSearchBean;
    private View rootView;
    /**
     * Row index from setData. It is passed to the adapter's checked listener and to the like
     * request.
     */
    private int position;

    public BehavierView(Context context) {
        this(context, null);
    }

    public BehavierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the child views exist and are bound once construction
     * finishes.
     */
    public BehavierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        handleTypedArray(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the layout's children are added to this LinearLayout, and
        // ButterKnife binds the @BindView fields and the @OnClick method against them.
        View view = inflater.inflate(R.layout.behavior_view, this, true);
        ButterKnife.bind(this, view);
        // The listener reads rootView and adapter only when it fires, so setBusiness may run after
        // construction.
        iv_like.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the like animation starts, the root view is handed to the adapter's
                // large-like effect, if both are set.
                if (rootView != null && adapter != null) {
                    adapter.setBigLikeAnimation(rootView);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This is where the like view is redrawn when the request's callback arrived while
                // the animation was still running.
                updateLikeView();
                // Any exception from the adapter redraw is printed and swallowed, so the animation
                // callback cannot crash the view.
                try {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        // With the one-argument constructor attrs is null, so the styled-attribute lookup is
        // skipped.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Behavior);
        typedArray.recycle();
    }

    /**
     * 设置数据
     *
     * @param obj
     * @param position
     */
    public void setData(Object obj, int position) {
        // Any other object is ignored, and the previous bean, position and views stay as they
        // were.
        if (obj instanceof BaseSearchBean) {
            baseSearchBean = (BaseSearchBean) obj;
            this.position = position;
            StringUtil.setTypeFaceBold(tv_name, context);
            setAudioState(baseSearchBean.isPlay);
            StringUtil.setMediaAndVIP(baseSearchBean, iv_avatar, tv_name, iv_vip, iv_attention);
            // Follow types "0" and "3" keep the follow button only when setMediaAndVIP left it
            // visible and StringUtil.isUser is false. Every other follow type hides it.
            if ("0".equals(baseSearchBean.getFollowType()) || "3".equals(baseSearchBean.getFollowType())) {
                if (iv_attention.getVisibility() == VISIBLE) {
                    if (StringUtil.isUser(baseSearchBean)) {
                        iv_attention.setVisibility(GONE);
                    } else {
                        iv_attention.setVisibility(VISIBLE);
                    }
                }
            } else {
                iv_attention.setVisibility(GONE);
            }
            updateLikeView();
            // The count goes through StringUtil.setIntText before parsing. A result of 0 or less
            // shows the text label instead of a number, so "0" shows the label and "12" shows
            // setWString(12).
            int commentCount = Integer.parseInt(StringUtil.setIntText(baseSearchBean.getCommentCount()));
            if (commentCount > 0) {
                tv_comment.setText(StringUtil.setWString(commentCount));
            } else {
                tv_comment.setText("评论");
            }
        }
    }

    /**
     * 刷新点赞布局
     */
    public void updateLikeView() {
        // Returns early when the animation's end listener fires before any setData.
        if (baseSearchBean == null) {
            return;
        }
        // An upSwitch of "0" hides the like area with INVISIBLE, which keeps its space in the row.
        // A null or any other value shows it.
        if (baseSearchBean.getUpSwitch() != null && baseSearchBean.getUpSwitch().equals("0")) {
            ll_like.setVisibility(INVISIBLE);
        } else {
            ll_like.setVisibility(VISIBLE);
        }
        int likeCount = Integer.parseInt(StringUtil.setIntText(baseSearchBean.getUpCount()));
        // A negative count is written back as "0". For example, after an unlike takes "0" to "-1",
        // the next redraw stores "0" and shows the label.
        if (likeCount < 0) {
            baseSearchBean.setUpCount("0");
        }
        if (TextUtils.isEmpty(baseSearchBean.getUpCount())) {
            tv_like.setText("点赞");
        } else {
            if ("0".equals(baseSearchBean.getUpCount())) {
                tv_like.setText("点赞");
            } else {
                tv_like.setText(StringUtil.setWString(baseSearchBean.getUpCount()));
            }
        }
        // isUp is a nullable Boolean, and null is drawn as not liked.
        if (baseSearchBean.isUp != null && baseSearchBean.isUp) {
            iv_like.setImageResource(R.mipmap.zan_like_red);
            tv_like.setTextColor(Color.parseColor("#FF3E35"));
        } else {
            iv_like.setImageResource(R.mipmap.zan_like_gray);
            tv_like.setTextColor(Color.parseColor("#797E8B"));
        }
    }

    @OnClick({R.id.tv_listener, R.id.iv_avatar, R.id.tv_name, R.id.iv_attention, R.id.ll_share, R.id.ll_like, R.id.ll_comment})
    @Override
    public void onClick(View v) {
        // Taps are ignored until both setBusiness and setData have supplied their objects.
        if (business == null || baseSearchBean == null) {
            return;
        }
        // For a blacklisted author every button only shows a toast.
        if (baseSearchBean.isBlack) {
            ToastUtil.showShort("拉黑用户无法操作");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_listener:
                if (adapter != null) {
                    // Asks the adapter's listener to flip the current play state for this
                    // position. The background here changes only when setData or setAudioState
                    // runs again.
                    adapter.getOnCheckedListener().onChecked(!baseSearchBean.isPlay, position);
                }
                break;
            case R.id.iv_avatar:
            case R.id.tv_name:
                // When StringUtil.isOriginUnInderfy is true, tapping the avatar or name does
                // nothing.
                if (StringUtil.isOriginUnInderfy(baseSearchBean)) {
                    return;
                }
                TransitIntent.intentPersonalActivity(baseSearchBean.isBlack, baseSearchBean.getPgcId(), baseSearchBean.getMediaId(), baseSearchBean.getMediaType());
                break;
            case R.id.iv_attention:
                // Without a login token, the user is sent to the login screen and no follow
                // request is made.
                if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(context, null);
                    return;
                }
                // -1 is passed as the position. On success the callback stores the new follow type
                // on the bean, posts event code 2193 on EventBus with the type as a number and the
                // bean, and then redraws the list.
                business.attention(baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getFollowType(), baseSearchBean.getMediaType(), -1, new AttentionListener() {
                    @Override
                    public void attention(int position, String type) {
                        baseSearchBean.setFollowType(type);
                        EventBus.getDefault().post(new MessageEvent<>(2193, Integer.parseInt(StringUtil.setIntText(type)), baseSearchBean));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case R.id.ll_share:
                setShare();
                break;
            case R.id.ll_like:
                setLikeRequest();
                break;
            case R.id.ll_comment:
                if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(context, null);
                    return;
                }
                // On a successful comment the local count goes up by one, for example "5" to "6",
                // and the adapter redraws. No server count is fetched.
                EditTextDialog instance = EditTextDialog.getEditTextDialogInstance();
                EditTextDialog builder = instance.initView(context, ll_comment, business, baseSearchBean);
                builder.setCommentSuccessListener((response, success, msg, flag) -> {
                    baseSearchBean.setCommentCount((Integer.parseInt(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1) + "");
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                });
                builder.showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 设置是否收听状态
     *
     * @param isPlay
     */
    public void setAudioState(Boolean isPlay) {
        // isPlay is unboxed here and picks one of two background drawables for the listen button.
        if (isPlay) {
            tvListener.setBackground(context.getResources().getDrawable(R.drawable.shape2_0096e0_90));
        } else {
            tvListener.setBackground(context.getResources().getDrawable(R.drawable.shape2_d8d8d8_70));
        }
    }

    /**
     * 设置业务层和adapter
     *
     * @param adapter
     * @param business
     * @param rootView
     */
    public void setBusiness(BaseViewAdapter adapter, ContentServiceBusiness business, View rootView) {
        // Stores references only, with no redraw. Call it before setData so that taps and the
        // animation callbacks have what they need.
        this.business = business;
        this.adapter = adapter;
        this.rootView = rootView;
    }

    /**
     * 分享请求
     */
    private void setShare() {
        MoreShareDialog dialog = new MoreShareDialog(context, R.style.dialog_style);
        dialog.setShareContent(baseSearchBean, business);
        dialog.setOnlyTop(true);
        // Only for content type "CT003" is the list of visible share options replaced. It holds
        // "haibao" when isPoster is null or "1", and is empty otherwise.
        if (baseSearchBean != null && "CT003".equals(StringUtil.setStrText(baseSearchBean.getContentType()))) {
            List<String> show = new ArrayList<>();
            if (baseSearchBean.getIsPoster() == null || "1".equals(baseSearchBean.getIsPoster())) {
                show.add("haibao");
            }
            dialog.setShareVisible(show);
        }
        dialog.setShareClickListener(shareWay -> {
            switch (shareWay) {
                case "like":
                    break;
                default:
                    break;
            }
        });
        dialog.show();
    }

    /**
     * 点赞请求
     */
    private void setLikeRequest() {
        // Optimistic display: a count below 1 shows "1" in the liked colour before the server
        // replies. A higher count stays until the callback.
        if (Integer.parseInt(StringUtil.setIntText(baseSearchBean.getUpCount())) < 1) {
            tv_like.setText("1");
            tv_like.setTextColor(Color.parseColor("#FF3E35"));
        }
        // The animation file is loaded synchronously on every tap. Starting playback triggers the
        // start listener and its large-like effect.
        iv_like.setComposition(LottieComposition.Factory.fromFileSync(context, "middle_like.json"));
        iv_like.playAnimation();
        // Every field the request needs is filled from the current bean and position before
        // sending.
        LikeRequestBean likeRequestBean = LikeRequestBean.getInstance();
        likeRequestBean.setType(1);
        likeRequestBean.setContentType(baseSearchBean.getContentType());
        likeRequestBean.setRelationId(baseSearchBean.getId());
        likeRequestBean.setPosition(position);
        likeRequestBean.setChannel_id(baseSearchBean.getChannel());
        likeRequestBean.setChannel_name(baseSearchBean.getChannelTitle());
        likeRequestBean.setCategory(baseSearchBean.getCategory());
        likeRequestBean.setSensorType(baseSearchBean.getSensorType());
        likeRequestBean.setRelatedMediaId(baseSearchBean.getMediaId());
        likeRequestBean.setRelatedMediaType(baseSearchBean.getMediaType());
        likeRequestBean.setRelatedPgcId(baseSearchBean.getPgcId());
        likeRequestBean.setLikeType("icon");
        likeRequestBean.setContentTitle(baseSearchBean.getTitle());
        likeRequestBean.setMediaId(baseSearchBean.getMediaId());
        likeRequestBean.setMediaType(baseSearchBean.getMediaType());
        likeRequestBean.setPgcId(baseSearchBean.getPgcId());
        // A missing create timestamp is sent as 0.
        likeRequestBean.setPublishTime(Long.parseLong(StringUtil.setIntText(baseSearchBean.getCreateTimeStamp())));
        likeRequestBean.setMediaNam(baseSearchBean.getMediaName());
        business.like(likeRequestBean, new LikeListener() {
            @Override
            public void like(int islike, int position) {
                // Any non-zero islike marks the bean as liked. Exactly 1 adds one to the count,
                // and any other value subtracts one, for example "4" becomes "5" or "3".
                baseSearchBean.isUp = (islike != 0);
                if (islike == 1) {
                    baseSearchBean.setUpCount((Integer.parseInt(StringUtil.setIntText(baseSearchBean.getUpCount())) + 1) + "");
                } else {
                    baseSearchBean.setUpCount((Integer.parseInt(StringUtil.setIntText(baseSearchBean.getUpCount())) - 1) + "");
                }
                // While the animation still runs, the redraw waits for onAnimationEnd, which calls
                // updateLikeView and notifies the adapter itself.
                if (!iv_like.isAnimating()) {
                    updateLikeView();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
