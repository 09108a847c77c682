/*
 * Shows one short video's detail screen: dealLogicAfterInits asks the presenter to load the video
 * identified by mid, and setSmallData takes the first item of the returned list as
 * videoDetailBean, fills the author, caption, counts, follow and circle views, then starts
 * playback. videoDetailBean is the shared state of the screen: like, follow, collect and comment
 * callbacks change its fields and then redraw through setVideoLike, setFollowType, setComment and
 * setCollect. The activity and mid must come from newInstance before the view is built. The
 * EventBus subscription made in initView is ended in onDestroyView, where all players are also
 * released.
 */
package com.brameria.haiwainet.ui.video.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.SmallVideoStdView;
import com.brameria.haiwainet.framework.widget.dialog.SmallVideoCommentPop;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.framework.widget.video.BannerPagerAdapter;
import com.brameria.haiwainet.framework.widget.video.ShareBanner;
import com.brameria.haiwainet.framework.widget.video.ShareBannerAdapter;
import com.brameria.haiwainet.framework.widget.video.SmallJzvdstd;
import com.brameria.haiwainet.framework.widget.video.SmallVideoDetailsPopWindow;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.bean.Tag;
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent;
import com.brameria.haiwainet.ui.home.view.SmallVideoView;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CollectListener;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.XmlParseUtil;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;
import com.brameria.haiwainet.ui.video.model.SmallVideoImpl;
import com.brameria.haiwainet.ui.video.model.SmallVideoModel;
import com.brameria.haiwainet.ui.video.presenter.SmallVideoPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xml.sax.XMLReader;

/**
 * Acts both as the presenter's view (setSmallData, deleteSucc, commentAddOrDelete) and as the
 * player listener whose callbacks are the empty overrides at the end of the class.
 */
public class SmallDetailFragment extends BaseFragment<SmallVideoModel, SmallVideoView, SmallVideoPresenter> implements SmallVideoView, SmallVideoStdView.OnVideoPlayerListener {


    @BindView(R.id.constraintlayout)
    ConstraintLayout constraintlayout;
    @BindView(R.id.circle_cover)
    RoundAngleImageView circleCover;
    @BindView(R.id.circle_name)
    TextView circleName;
    @BindView(R.id.vp_share)
    ShareBanner vpShare;
    @BindView(R.id.clyout_quanzi)
    ConstraintLayout clyoutCircle;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.bottom_comment_group)
    Group bottomWriteComment;
    @BindView(R.id.coorLyout)
    CoordinatorLayout coorLyout;
    @BindView(R.id.iv_attention_avatar)
    ImageView ivAvatar;
    @BindView(com.aliyun.svideo.record.R.id.tv_name)
    TextView tvName;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.attention_lottie)
    LottieAnimationView attentionLottie;
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.like_lottie)
    LottieAnimationView likeLottie;
    @BindView(R.id.lottie_double)
    LottieAnimationView lottieDouble;
    @BindView(R.id.bottom_comment)
    View bottom_comment;
    @BindView(R.id.jzvdstd)
    SmallJzvdstd jzvdStd;

    @BindView(R.id.tv_zan_num)
    TextView tvLikeNum;

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    @BindView(R.id.iv_vip)
    ImageView ivVip;

    /**
     * Assigned only in newInstance and used for finishing, dialogs, popups and the business
     * object, so every path here depends on the factory having been used.
     */
    private AppCompatActivity activity;

    /**
     * Passed unchanged to queryAllType in dealLogicAfterInits.
     */
    private String mid;

    /**
     * Incremented by the player helper's onComplete each time playback reaches the end.
     */
    private int playCompletionTimes;

    /**
     * Created in initView and handed to every popup and dialog that sends like, follow, collect or
     * comment requests, so they all act on the same object.
     */
    private ContentServiceBusiness business; //点赞、关注、收藏业务类

    private MoreShareDialog moreShareDialog; //分享弹窗

    private SmallVideoCommentPop smallVideoCommentPop;

    private SmallVideoDetailsPopWindow smallVideoDetailsPop;

    /**
     * Stays null until setSmallData gets a non-empty list; most handlers test it first, so taps
     * made before the data arrives do nothing.
     */
    private BaseSearchBean videoDetailBean; //视频信息


    /**
     * The activity and id are assigned straight to fields rather than put in an arguments bundle.
     */
    public static SmallDetailFragment newInstance(AppCompatActivity activity, String mid) {
        SmallDetailFragment smallDetailFragment = new SmallDetailFragment();
        smallDetailFragment.activity = activity;
        smallDetailFragment.mid = mid;
        return smallDetailFragment;
    }

    /**
     * Sends each bound view's tap to its handler; iv_back, tv_name and tv_title use ids from other
     * modules' R classes, and those ids must match the views in fragment_small_video.
     */
    @OnClick({R.id.bottom_comment, R.id.iv_comment, R.id.iv_attention, R.id.tv_name, R.id.iv_back, R.id.iv_more, R.id.like_lottie, R.id.iv_attention_avatar, R.id.tv_title, R.id.clyout_quanzi})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bottom_comment:
                comment();
                break;
            case R.id.clyout_quanzi:
                // Opens the circle page only when the first related circle exists; its id goes
                // through setIntText before the jump.
                if (videoDetailBean != null && videoDetailBean.getRelatedCircle() != null && videoDetailBean.getRelatedCircle().size() > 0 && videoDetailBean.getRelatedCircle().get(0) != null) {
                    TransitIntent.intentCircleDetailActivtiy(StringUtil.setIntText(videoDetailBean.getRelatedCircle().get(0).getId()));
                }

                break;
            case R.id.iv_attention:
                videoAttention();
                break;
            case R.id.iv_attention_avatar:
                // canJumpPersonal decides whether the author has a personal page to open; the
                // black flag and all three ids are forwarded.
                if (StringUtil.canJumpPersonal(videoDetailBean)) {
                    TransitIntent.intentPersonalActivity(videoDetailBean.isBlack, videoDetailBean.getPgcId(), videoDetailBean.getMediaId(), videoDetailBean.getMediaType());
                }
                break;
            case com.aliyun.svideo.record.R.id.iv_back:
                activity.finish();
                break;
            case R.id.iv_comment:
                // A comment switch of "0" blocks the comment list with a toast; comment() makes
                // the same check before opening the editor.
                if (videoDetailBean!= null && StringUtil.setStrText(videoDetailBean.getCommentSwitch()).equals("0")) {
                    ToastUtil.showShort("当前内容不支持评论");
                    return;
                }
                if (videoDetailBean != null && business != null) {
                    // A new popup is built on every tap and replaces the one made in setSmallData;
                    // on dismiss it resets the window alpha and rereads the comment count from
                    // videoDetailBean into tvCommentNum.
                    smallVideoCommentPop = new SmallVideoCommentPop(activity, business, videoDetailBean);
                    smallVideoCommentPop.show(bottom_comment);
                    smallVideoCommentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //设置背景色
                            smallVideoCommentPop.setBackgroundAlpha(1f);
                            setComment();
                        }
                    });
                }

                break;
            case R.id.iv_more:
                shareDialog(false);
                break;
            case R.id.like_lottie:
                videoLike(false);
                break;
            case com.aliyun.svideo.record.R.id.tv_name:
            case com.aliyun.svideo.base.R.id.tv_title:
                //展示视频详情弹窗
                if (view != null) {
                    // Opens the detail popup for both the author name and the caption.
                    showSmallVideoDetails();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // ADJUST_PAN makes the window pan rather than resize when the keyboard opens, so the video
        // layout keeps its size while a comment is typed.
        mView = inflater.inflate(R.layout.fragment_small_video, container, false);
        ButterKnife.bind(this, mView);
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return mView;
    }

    @Override
    public void initView(View view) {
        // This registration is undone in onDestroyView; without it onMessage would never receive
        // follow changes.
        EventBus.getDefault().register(this);//订阅消息
        StringUtil.setTypeFaceBold(tvName, activity);
        initViewpager();
        // Must exist before setSmallData runs, because that method passes it into the comment
        // popup and later into the share dialog.
        business = new ContentServiceBusiness(activity, this);
        jzvdStd.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        jzvdStd.setVisibility(View.VISIBLE);
        backListner();
        // Setting both animations to their last frame shows the finished state while they are
        // idle.
        lottieDouble.setProgress(1f);
        likeLottie.setProgress(1f);
    }

    @Override
    public void dealLogicAfterInits() {
        // Requests the video for mid; the loaded list is consumed by setSmallData.
        getPresenter().queryAllType(mid);

    }

    @Override
    public SmallVideoModel createModel() {
        return new SmallVideoImpl();
    }

    @Override
    public SmallVideoPresenter createPresenter() {
        return new SmallVideoPresenter();
    }

    @Override
    public void setSmallData(List<BaseSearchBean> videoDetail) {
        // Only the first element is used; a null or empty list hides the player and leaves every
        // other view as it was.
        if (videoDetail != null && videoDetail.size() > 0) {
            jzvdStd.setVisibility(View.VISIBLE);
            videoDetailBean = videoDetail.get(0);
            // 神策埋点
              SensorViewWebNewsDetailEvent.getInstance().newsDetailsEvent(videoDetailBean);
            //记录阅读历史
            UserData.putMyHistory(videoDetailBean);
            smallVideoCommentPop = new SmallVideoCommentPop(activity, business, videoDetailBean);
            // Content with an origin shows the origin media's icon and name; other content shows
            // its own media.
            if (StringUtil.isOriginUnInderfy(videoDetailBean)) {
                BaseSearchBean.Origin origin = videoDetailBean.getOrigin();
                GlideUtil.showHkCircleImage(origin.getMediaIcon(), ivAvatar);
                tvName.setText("@" + origin.getMediaName());
            } else {
                GlideUtil.showHkCircleImage(videoDetailBean.getMediaIcon(), ivAvatar);
                tvName.setText("@" + videoDetailBean.getMediaName());
            }

            String summary = videoDetailBean.getSummary();
            if (!TextUtils.isEmpty(summary)) {
                // Raw newlines are collapsed as whitespace by Html.fromHtml, so each is turned
                // into a br tag to keep the caption's line breaks.
                summary = summary.replaceAll("\\n", "<br>");
                // One-element arrays let the anonymous tag handler carry the span start and the
                // parsed tag from the opening callback to the closing one, since captured locals
                // must be effectively final.
                final int[] start = new int[1];
                final Tag[] myTag = new Tag[1];

                SpannableStringBuilder builder = (SpannableStringBuilder) Html.fromHtml("<html>" + summary + "</html>", null, new Html.TagHandler() {
                    @Override
                    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                        // Any tag whose name starts with "tag", in any case, is handled here;
                        // other tags are left to the default handling. One slot holds the last
                        // opening, so these tags are expected not to nest.
                        if (tag.toLowerCase().startsWith("tag")) {
                            if (opening) {//解析开始标签
                                myTag[0] = XmlParseUtil.parseStart(xmlReader);
                                // The span begins at the output length seen at the opening tag;
                                // for example, with "Hi " already written (length 3) and "#trip"
                                // inside the tag, the closing callback spans 3 to 8.
                                start[0] = output.length();
                            } else {
                                //解析结束标签
                                final Tag t = myTag[0];
                                output.setSpan(new ClickableSpan() {

                                    @Override
                                    public void onClick(@NonNull View widget) {//点击事件
                                        // A media tag opens a personal page with its media id in
                                        // both id slots; a topic tag opens the topic page with its
                                        // id under the "topicId" key; any other type does nothing.
                                        if ("media".equals(t.getData_type())) {
                                            TransitIntent.intentPersonalActivity(false,
                                                    t.getData_mediaId(), t.getData_mediaId(),
                                                    t.getData_mediaType());
                                        } else if ("topic".equals(t.getData_type())) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("topicId", t.getData_id());
                                            TransitIntent.intentHuatiDetailActivity(bundle);
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false);//设置文字没有下划线
                                        ds.setColor(Color.parseColor("#4A7EB0"));//设置文字颜色
                                    }
                                }, start[0], output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置标签位置
                            }
                        }
                    }
                });

                tvTitle.setText(builder);

            }
            //添加下划线
            String shownText = tvTitle.getText().toString();
            // A null title becomes empty, so the underline covers zero characters.
            String title = videoDetailBean.getTitle() == null ? "" : videoDetailBean.getTitle();
            SpannableString spanString = new SpannableString(title + shownText);
            spanString.setSpan(new UnderlineSpan(), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spanString);

            tvShareNum.setText(StringUtil.setWString(videoDetailBean.getShareCount()));
            // Each view setter reads only videoDetailBean, which is assigned above; playVideo runs
            // last, once the overlay views are filled.
            setVideoLike();
            setComment();
            setFollowType();
            setCircle();
            playVideo();
        } else {
            jzvdStd.setVisibility(View.GONE);
        }
    }

    /**
     * @param event 用于接收关注/取消关注的状态,更新关注按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event == null) return;
        // Code 2193 carries a follow change; it is applied only when the UserBean matches this
        // video's author per isSame, and param3 becomes the new follow type.
        if (event.getCode() == 2193) {
            // The isSame check runs after the instanceof test, so an event arriving before data
            // loads relies on isSame handling a null videoDetailBean.
            if (event.getObject() != null && event.getObject() instanceof UserBean && StringUtil.isSame((UserBean) event.getObject(), videoDetailBean)) {
                videoDetailBean.setFollowType(event.getParam3() + "");
                setFollowType();
            }
        }

    }

    @Override
    public void deleteSucc(String videoId) {
        // Posts code 10005 with the deleted id before closing the screen, so subscribers elsewhere
        // can react to the removal.
        EventBus.getDefault().post(new MessageEvent(10005, videoId));
        activity.finish();
    }

    /**
     * 展示视频详情弹窗
     */
    private void showSmallVideoDetails() {
        // Only the construction depends on the null check; the setBussniss call shares the line
        // but follows the braceless if, so it runs on every call.
        if (smallVideoDetailsPop == null)
            smallVideoDetailsPop = new SmallVideoDetailsPopWindow(activity);          smallVideoDetailsPop.setBussniss(business);
        // -1 is the position used throughout this screen, where the video is not part of a list.
        smallVideoDetailsPop.setData(videoDetailBean, -1);
        smallVideoDetailsPop.show(bottomWriteComment);
        // After a follow made inside the popup, the follow icon here is redrawn from
        // videoDetailBean.
        smallVideoDetailsPop.setAttentionListner(new AttentionListener() {
            @Override
            public void attention(int position, String type) {
                setFollowType();
            }
        });
    }

    /**
     * 播放视频，设置相关监听
     */
    private void playVideo() {
        // Without a video list nothing is played, and the cover, the player helper and the like
        // listener are not set up either.
        if (videoDetailBean.getVideo() == null) {
            return;
        }
        try {
            // An empty video list throws inside this try; the exception is printed and the cover
            // and listeners below are still set up.
            jzvdStd.setUp(StringUtil.setStrText(videoDetailBean.getVideo().get(0).getUrl()), "", JzvdStd.SCREEN_NORMAL);
            // Off Wi-Fi, the player's wifi dialog is shown unless the static flag, shared by all
            // players, is already set; otherwise playback starts at once.
            if (!JZUtils.isWifiConnected(mActivity) && !JzvdStd.WIFI_TIP_DIALOG_SHOWED) {
                jzvdStd.showWifiDialog();
            } else {
                jzvdStd.startVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Analytics are sent once when playback is set up and again on each completion below.
        StringUtil.sensorUtils(videoDetailBean);
        if (videoDetailBean.getCover() != null && videoDetailBean.getCover().size() > 0) {
            jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The poster uses the last cover in the list, while sendComment sends the first one.
            Glide.with(this).load(videoDetailBean.getCover().get(videoDetailBean.getCover().size() - 1)).into(jzvdStd.posterImageView);
        }

        jzvdStd.setVideoFragmentHelper(new SmallJzvdstd.VideoFragmentHelper() {
            @Override
            public void onComplete() {
                if (videoDetailBean != null) {
                    StringUtil.sensorUtils(videoDetailBean);
                }
                playCompletionTimes++;
            }

            @Override
            public void onClickPoster() {

            }

            @Override
            public void onDoubleClick(int mDownX, int mDownY) {

                // A like switch of "0" turns off double-tap likes entirely, animation included.
                if (videoDetailBean != null && (videoDetailBean.getUpSwitch() == null || !videoDetailBean.getUpSwitch().equals("0"))) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lottieDouble.getLayoutParams();
                    // Offsets the animation 150 dp up and left of the tap; at density 3 a tap at x
                    // 500 px gives a left margin of 500 − 450 = 50 px.
                    layoutParams.leftMargin = mDownX - DensityUtils.dip2px(getContext(), 150);
                    layoutParams.topMargin = mDownY - DensityUtils.dip2px(getContext(), 150);
                    lottieDouble.setLayoutParams(layoutParams);
                    //黑名单
                    if (!videoDetailBean.isBlack) {
                        //避免重复点赞
                        if (!videoDetailBean.isUp) videoLike(true);
                    }
                    lottieDouble.playAnimation();
                }
            }

            @Override
            public void onLongClick() {

            }
        });


        likeLottie.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


            }
        });
    }


    private void videoAttention() {
        // The current follow type is sent with the request; the callback stores the returned type
        // and plays the follow animation.
        if (videoDetailBean == null) {
            return;
        }
        business.attention(videoDetailBean.getMediaId(), videoDetailBean.getPgcId(), videoDetailBean.getFollowType(), videoDetailBean.getMediaType(), -1, new AttentionListener() {
            @Override
            public void attention(int position, String type) {
                videoDetailBean.setFollowType(type);
                setFollowView();
            }
        });
    }

    /**
     * 小视频点赞
     */
    private void videoLike(boolean isDouble) {
        // The static icon is hidden so the lottie animation shows; setVideoLike shows it again
        // after the request returns, but if data is missing it stays hidden.
        likeImg.setVisibility(View.GONE);
        if (videoDetailBean == null) {
            return;
        }

        if (!videoDetailBean.isBlack) {
            likeLottie.playAnimation();
            // The request object comes from getInstance, so every field this screen needs is set
            // again on each call.
            LikeRequestBean request = LikeRequestBean.getInstance();
            request.setType(1);
            // "CT008" is the same content type used by the collect and comment requests on this
            // screen.
            request.setContentType("CT008");
            request.setRelationId(videoDetailBean.getId());
            request.setPosition(-1);
            request.setChannel_id(videoDetailBean.getChannel());
            request.setChannel_name(videoDetailBean.getChannelTitle());
            request.setCategory(videoDetailBean.getCategory());
            request.setSensorType(videoDetailBean.getSensorType());
            request.setRelatedMediaId(videoDetailBean.getMediaId());
            request.setRelatedMediaType(videoDetailBean.getMediaType());
            request.setRelatedPgcId(videoDetailBean.getPgcId());
            request.setContentTitle(videoDetailBean.getTitle());
            // The like type records whether it came from a double tap or from the icon.
            if (isDouble) {
                request.setLikeType("double");
            } else {
                request.setLikeType("icon");
            }

            // A create timestamp that is null or not a number is sent as 0.
            try {
                request.setPublishTime(Long.parseLong(videoDetailBean.getCreateTimeStamp()));
            } catch (NumberFormatException e) {
                request.setPublishTime(0L);
            }
            request.setMediaId(videoDetailBean.getMediaId());
            request.setMediaType(videoDetailBean.getMediaType());
            request.setPgcId(videoDetailBean.getPgcId());
            request.setMediaNam(videoDetailBean.getMediaName());

            business.like(request, new LikeListener() {
                @Override
                public void like(int type, int position) {
                    // A returned type of 1 means liked; the stored count then goes up by one, and
                    // on unlike it goes down by one but never below zero, so "12" becomes "13" or
                    // "11" and "0" stays "0".
                    videoDetailBean.isUp = type == 1 ? true : false;
                    int likeNum = Integer.parseInt(StringUtil.setIntText(videoDetailBean.getUpCount()));
                    if (videoDetailBean.isUp) {
                        likeNum = likeNum + 1;
                    } else {
                        if (likeNum >= 1) {
                            likeNum = likeNum - 1;
                        }
                    }
                    videoDetailBean.setUpCount(String.valueOf(likeNum));
                    setVideoLike();
                }
            });
        } else {
            ToastUtils.showShort("黑名单用户无法操作");
        }
    }


    /**
     * 设置圈子相关数据
     */
    private void setCircle() {
        // With a related circle, the circle block is shown and the caption sits 13 dp above it;
        // otherwise the block is INVISIBLE, still holding its space, and the caption sits 36 dp
        // above the comment bar.
        if (videoDetailBean.getRelatedCircle() != null && videoDetailBean.getRelatedCircle().size() > 0 && videoDetailBean.getRelatedCircle().get(0) != null) {
            BaseSearchBean.RelatedCircleBean circleBean = videoDetailBean.getRelatedCircle().get(0);

            clyoutCircle.setVisibility(View.VISIBLE);
            GlideUtil.showHkImage(StringUtil.setStrText(circleBean.getCover()), circleCover);
            circleName.setText(StringUtil.setStrText(circleBean.getTitle()));

            // Cloning the current layout keeps every other constraint, so only the caption's left
            // and bottom links change.
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintlayout);
            set.connect(tvTitle.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(tvTitle.getId(), ConstraintSet.BOTTOM, R.id.clyout_quanzi, ConstraintSet.TOP, ScreenUtil.dip2px(activity, 13));
            set.applyTo(constraintlayout);

        } else {
            clyoutCircle.setVisibility(View.INVISIBLE);

            ConstraintSet set = new ConstraintSet();
            set.clone(constraintlayout);
            set.connect(tvTitle.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(tvTitle.getId(), ConstraintSet.BOTTOM, R.id.bottom_comment, ConstraintSet.TOP, ScreenUtil.dip2px(activity, 36));
            set.applyTo(constraintlayout);
        }
    }


    /**
     * 评论数量展示
     */
    private void setComment() {
        if (videoDetailBean == null) {
            return;
        }
        tvCommentNum.setText(StringUtil.setWString(videoDetailBean.getCommentCount()));
    }

    /**
     * 设置点赞
     */
    private void setVideoLike() {
        // isUp is a nullable flag; while it is unknown the like views keep their current state.
        if (videoDetailBean == null || videoDetailBean.isUp == null) {
            return;
        }
        tvLikeNum.setText(StringUtil.setWString(videoDetailBean.getUpCount()));
        if (videoDetailBean.isUp) {
            likeImg.setImageResource(R.mipmap.small_like);
        } else {
            likeImg.setImageResource(R.mipmap.small_unlike);
            likeImg.setVisibility(View.VISIBLE);
        }
        // A like switch of "0" hides the animation, count and icon whatever the liked state;
        // otherwise all three are shown.
        if (videoDetailBean.getUpSwitch() != null && videoDetailBean.getUpSwitch().equals("0")) {
            likeLottie.setVisibility(View.INVISIBLE);
            tvLikeNum.setVisibility(View.INVISIBLE);
            likeImg.setVisibility(View.INVISIBLE);
        } else {
            likeLottie.setVisibility(View.VISIBLE);
            tvLikeNum.setVisibility(View.VISIBLE);
            likeImg.setVisibility(View.VISIBLE);
        }

        // Keeps the share dialog's like state in step with the screen when the dialog already
        // exists.
        if (moreShareDialog != null)
            moreShareDialog.setShareContent(videoDetailBean, business);
    }

    /**
     * 收藏小视频
     */
    private void videoCollect() {
        if (business != null) {
            // Sends 0 to remove an existing collect and 1 to add one; the callback treats any
            // nonzero type as collected.
            business.collect(StringUtil.setStrText(videoDetailBean.getId()), "CT008", videoDetailBean.isCollect ? 0 : 1, new CollectListener() {
                @Override
                public void collectSuccess(int type) {
                    videoDetailBean.isCollect = type != 0;
                    setCollect();
                }
            }, videoDetailBean.getMediaId(), videoDetailBean.getMediaType(), videoDetailBean.getPgcId());
        }
    }

    /**
     * 在小视频收藏之后，刷新分享弹窗的状态
     */
    void setCollect() {
        // The collect state appears only in the share dialog, so that is the only view refreshed.
        if (videoDetailBean != null && moreShareDialog != null) {
            moreShareDialog.setShareContent(videoDetailBean, business);
        }
    }

    /**
     * 如果是个人类型，隐藏关注按钮；判断是否关注，显示关注小图标
     */
    void setFollowType() {
        // Content with an origin hides both the follow and VIP icons.
        if (StringUtil.isOriginUnInderfy(videoDetailBean)) {
            ivAttention.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
        } else {
            // For the viewer's own content the follow icon is INVISIBLE, so its space is kept.
            if (StringUtil.isUser(videoDetailBean)) {
                ivAttention.setVisibility(View.INVISIBLE);
            } else {
                if (!TextUtils.isEmpty(videoDetailBean.getFollowType())) {
                    // Follow types "0" and "3" show the follow button; any other non-empty type
                    // hides it, and an empty type counts as followable.
                    ivAttention.setVisibility("0".equals(videoDetailBean.getFollowType()) || "3".equals(videoDetailBean.getFollowType()) ? View.VISIBLE : View.INVISIBLE);
                } else {
                    //可以关注
                    ivAttention.setVisibility(View.VISIBLE);
                }
            }
            if (StringUtil.isPgcAndVip(videoDetailBean)) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 关注成功后播放关注动画
     */
    public void setFollowView() {
        // No toast or animation for the viewer's own content.
        if (StringUtil.isUser(videoDetailBean)) {
            return;
        }
        ToastUtil.showShort("关注成功");
        attentionLottie.setVisibility(View.VISIBLE);
        ivAttention.setVisibility(View.INVISIBLE);
        attentionLottie.playAnimation();
        // The listener hides the animation when it ends; ivAttention stays INVISIBLE until
        // setFollowType runs again.
        attentionLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                attentionLottie.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * 点击 “写评论”  跳转登陆 或者弹出评论框
     */
    private void comment() {

        if (videoDetailBean!= null && StringUtil.setStrText(videoDetailBean.getCommentSwitch()).equals("0")) {
            ToastUtil.showShort("当前内容不支持评论");
            return;
        }

        // Without a login token the login screen opens instead of the editor.
        if (UserData.getNowToken() != null) {
            // The editor is a shared dialog instance anchored on the coordinator layout found
            // through the activity; only the typed text is used from its callback.
            EditTextDialog.getEditTextDialogInstance().initView(activity, activity.findViewById(R.id.coorLyout), null, null).setMyOnClickListener(new EditTextDialog.MyOnClickListener() {
                @Override
                public void onClick(String text, boolean isIndent, Object commentBean, Object commentReplyBean, int position) {
                    sendComment(text);
                }
            }).showDialog();
        } else {
            TransitIntent.intentLoginActivity(activity, null);
        }
    }

    /**
     * 发表评论
     */
    private void sendComment(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Uses the shared request instance; the related fields are filled only when data is
            // loaded, and the first cover goes in as the related cover.
            CommentRequestBean request = CommentRequestBean.getInstance();
            request.setContent(text);
            request.setContentType("CT008");
            if (videoDetailBean != null) {
                request.setRelatedId(videoDetailBean.getId());
                request.setRelatedMediaId(videoDetailBean.getMediaId());
                request.setRelatedMediaType(videoDetailBean.getMediaType());
                request.setRelatedPgcId(videoDetailBean.getPgcId());
                request.setRelatedTitle(videoDetailBean.getTitle());
                if (videoDetailBean.getCover() != null && videoDetailBean.getCover().size() > 0) {
                    request.setRelatedCover(videoDetailBean.getCover().get(0));
                }
            }
            business.sendComment(request, -1, new CommentListener() {
                @Override
                public void comment(PublishCommentBean commentBean, int position) {

                    ToastUtil.showShort("评论成功");
                    // A successful post raises the local comment count by one without reloading.
                    commentAddOrDelete(null, -1, true);
                }

                @Override
                public void deleteComment(int position) {

                }
            });
        } else {
            ToastUtil.showShort("评论内容不能为空");
        }
    }

    @Override
    public void commentAddOrDelete(CommentBean cBean, int position, boolean addOrDelete) {
        // The stored count is raised by one and redrawn, so "5" becomes "6".
        int number = Integer.parseInt(StringUtil.setIntText(videoDetailBean.getCommentCount())) + 1;
        videoDetailBean.setCommentCount(String.valueOf(number));
        setComment();
    }

    /**
     * 初始化分享轮播
     */
    private void initViewpager() {

        ShareBannerAdapter bannerAdapter = new ShareBannerAdapter(getContext());
        // Tapping a banner page opens the share dialog with onlyTop set to true, or toasts when no
        // data has loaded yet.
        bannerAdapter.setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
            @Override
            public void onClick(int position) {

                if (videoDetailBean == null) {
                    ToastUtils.showShort("无数据");
                    return;
                }
                shareDialog(true);
            }
        });
        vpShare.setAdapter(bannerAdapter);
        // The same value, 1200, is used for the page interval and for the scroll animation
        // duration.
        vpShare.setTime(1200);
        vpShare.setScrollDuration(1200);
        vpShare.startAutoPlay();
    }


    /**
     * 获取分享的内容，初始化分享弹窗
     */
    private void shareDialog(Boolean onlyTop) {
        if (videoDetailBean == null) {
            return;
        }
        // The dialog is built once and reconfigured on every call, so later calls see the current
        // like switch and ownership.
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(activity, R.style.dialog_style);
        }
        List<String> shareVisible = new ArrayList<>();

        // Comment and collect are always offered, like only when the like switch isn't "0", and
        // delete for the viewer's own content or report for anyone else's; like switch "0" on
        // another user's video gives comment, collect and report.
        shareVisible.add("comment");
        shareVisible.add("collect");
        if (videoDetailBean.getUpSwitch() == null || !videoDetailBean.getUpSwitch().equals("0")) {
            shareVisible.add("like");
        }
        if (StringUtil.isUser(videoDetailBean)) {
            shareVisible.add("delete");
        } else {
            shareVisible.add("report");
        }

        moreShareDialog.setShareVisible(shareVisible);
        moreShareDialog.setOnlyTop(onlyTop);
        moreShareDialog.setShareContent(videoDetailBean, business);
        moreShareDialog.setShareClickListener(new MoreShareDialog.ShareClickListener() {
            @Override
            public void shareClick(String shareWay) {
                switch (shareWay) {
                    case "comment"://评论
                        // A Handler built without a looper uses the calling thread's, here the UI
                        // thread, and opens the comment editor 100 ms after the click.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                comment();
                            }
                        }, 100);
                        break;
                    case "collect":
                        videoCollect();
                        break;
                    case "like":
                        videoLike(false);
                        break;
                    case "delete":
                        deleteSmallVideo();
                        break;
                }
            }
        });

        moreShareDialog.show();

    }

    /**
     * 删除小视频的弹窗
     */
    private void deleteSmallVideo() {
        // Only the right-hand confirm button starts the deletion.
        new CommonDialog.Builder(mActivity)
                .setTitle("是否删除小视频")
                .setLeftBtnText("我再想想")
                .setRightBtnText("确认")
                .setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoDelete();
                    }
                })
                .builder()
                .show();
    }

    /**
     * 调用删除小视频接口，删除
     */
    private void videoDelete() {
        // Sends the audit status, id and mod flag; a successful delete comes back through
        // deleteSucc.
        getPresenter().deleteVideo(StringUtil.setStrText(videoDetailBean.getAuditStatus()), videoDetailBean.getId(), StringUtil.setStrText(videoDetailBean.getIsMod()));
    }

    private void backListner() {
        // The root must be focusable in touch mode to receive key events; the listener returns
        // false for every key, back included, so none is consumed.
        coorLyout.setFocusable(true);
        coorLyout.setFocusableInTouchMode(true);
        coorLyout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes pause or resume playback through the player library's static calls,
        // which act on its current player rather than on jzvdStd alone; any exception is printed.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (!isVisibleToUser) {//视频不可见停止播放
                JzvdStd.goOnPlayOnPause();
            } else {//重新播放
                JzvdStd.goOnPlayOnResume();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes from EventBus and releases every player, not only this screen's.
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These three callbacks have no behaviour on this screen.
     */
    @Override
    public void changeUiClean() {

    }

    @Override
    public void changeUiShow() {

    }

    @Override
    public void dissmissControlView() {

    }
}
