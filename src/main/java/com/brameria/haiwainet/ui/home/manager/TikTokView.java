/*
 * Overlays a short-video player with the item's title, tag, release time, like, collect, comment,
 * vote and circle controls, and keeps those views in step with the player's state. A caller binds
 * a BaseSearchBean and a list position through setMedia, which stores the position and then has
 * setItemMedia fill the text, sizing and counters. The stored bean and position are handed to the
 * IOnClickTikTokCallBack when an action is tapped. The player attaches a ControlWrapper through
 * attach; its state callbacks show or hide the thumbnail and play button, and setProgress reports
 * when the video reaches its end. Taps on empty space are detected in onTouchEvent and turned into
 * a click that toggles playback.
 */
package com.brameria.haiwainet.ui.home.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.mediainfoview.TikTokMediaInfoView;
import com.brameria.haiwainet.ui.home.bean.VideoBean;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Acts as a control component of the player, so the player calls attach, the state callbacks and
 * setProgress; the views below are bound by ButterKnife in each constructor.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.play_btn)
    ImageView mPlayBtn;
    @BindView(R.id.cons_root)
    ConstraintLayout consRoot;

    /**
     * 播放底部相关
     */
    @BindView(2131297015)
    ImageView ivCollect;
    @BindView(2131298163)
    TextView tvCommentNum;
    @BindView(2131297042)
    LottieAnimationView ivFavorite;
    @BindView(2131297067)
    ImageView ivLike;
    @BindView(2131298286)
    TextView tvLikeNum;

    @BindView(2131297760)
    RelativeLayout rlFavorite;

    @BindView(R.id.tiktok_mediainfo_bottom)
    TikTokMediaInfoView tikTokMediaInfoBottom;
    @BindView(R.id.tv_yuanchuang)
    TextView tvYuanchuang;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    public TextView tvTitleBottom;

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @BindView(R.id.lin_video_circle)
    public LinearLayout linVideoCircle;
    //圈子
    @BindView(R.id.iv_icon_circle)
    public ImageView ivIconCircle;
    @BindView(R.id.fl_circle)
    public FrameLayout flCircle;
    @BindView(R.id.tv_circle)
    public TextView tvCircle;
    @BindView(R.id.iv_circle)
    public ImageView ivCircle;

    //投票
    @BindView(R.id.fl_vote)
    public FrameLayout flVote;
    @BindView(R.id.iv_vote)
    public ImageView ivVote;


    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.title_container)
    public LinearLayout mTitleContainer;
    @BindView(R.id.tv_full_screen)
    TextView tvFullScreen;

    @BindView(R.id.iv_thumb)
    ImageView thumb;
    @BindView(R.id.view_top)
    View viewTop;

    @BindView(2131297227)
    LinearLayout linLike;


    /**
     * Set by attach; the full-screen and back taps dereference it, so attach must happen before
     * them, while the root click handler checks it for null.
     */
    private ControlWrapper mControlWrapper;
    /**
     * Current item; replaced by setItemMedia, setLikeState and setCollectState, and read by the
     * click handlers, the Lottie end listener and setProgress.
     */
    private BaseSearchBean baseBean;
    private IOnClickTikTokCallBack iOnClickTikTokCallBack;
    private ContentServiceBusiness business;


    private AttentionListener attentionListener;
    /**
     * List index of the bound item, -1 until setMedia runs; passed with every callback so the
     * receiver can find the row.
     */
    private int position = -1;


    public TikTokView(Context context) {
        super(context);
        // Inflates with attachToRoot true, so the layout's views become children of this frame and
        // ButterKnife can bind them from the returned root.
        View mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        ButterKnife.bind(this, mRootView);
        // Sizes the top spacer to the status bar height plus 5dp so the header sits below the
        // status bar.
        AppUtils.setViewHeight(viewTop, AppUtils.getStatusBarHeight(getContext()) + ScreenUtil.dip2px(getContext(), 5f));
        // Loads the like animation synchronously from the app assets, so the constructor waits
        // until the file is parsed.
        ivFavorite.setComposition(LottieComposition.Factory.fromFileSync(getContext(), "middle_like.json"));
        setLisnter();
        // Touch slop in pixels for this display, used by onTouchEvent to tell a tap from a drag.
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mContext = context;
    }

    /**
     * Same setup as the one-argument constructor, so the inflated layout, bindings and listeners
     * are identical however the view is created.
     */
    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        ButterKnife.bind(this, mRootView);
        AppUtils.setViewHeight(viewTop, AppUtils.getStatusBarHeight(getContext()) + ScreenUtil.dip2px(getContext(), 5f));
        ivFavorite.setComposition(LottieComposition.Factory.fromFileSync(getContext(), "middle_like.json"));
        setLisnter();
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mContext = context;
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        ButterKnife.bind(this, mRootView);
        AppUtils.setViewHeight(viewTop, AppUtils.getStatusBarHeight(getContext()) + ScreenUtil.dip2px(getContext(), 5f));
        ivFavorite.setComposition(LottieComposition.Factory.fromFileSync(getContext(), "middle_like.json"));
        setLisnter();
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mContext = context;
    }

    /**
     * Registers the two listeners that are not bound by annotation: the root click that toggles
     * play and the end hook of the like animation.
     */
    private void setLisnter() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onTouchEvent routes taps here through performClick; before attach there is no
                // wrapper and the tap does nothing.
                if (mControlWrapper != null)
                    mControlWrapper.togglePlay();
            }
        });
        ivFavorite.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the like animation finishes, reapplies the like state from the current bean
                // so the static icon, colour and count replace the animated one; setLikeState
                // skips that reset while the animation is still running.
                setLikeState(baseBean);
            }
        });

    }


    /**
     * Dispatches taps by view id; the action cases forward the current bean and position to the
     * callback and do nothing if either the callback or the bean is unset.
     */
    @OnClick({2131296456, 2131297414, 2131297084, 2131297325, 2131297760, 2131297419, 2131296996, 2131297327, 2131298243, 2131298443, 2131296795, 2131296807})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_full_screen:
                Activity activity = PlayerUtils.scanForActivity(getContext());
                // Full-screen toggling needs the hosting Activity, found by walking the context
                // chain.
                mControlWrapper.toggleFullScreen(activity);


                break;
            case R.id.back:
                Activity a = PlayerUtils.scanForActivity(getContext());
                // Back finishes the screen only in normal mode; in full screen, or with no
                // Activity found, the tap is ignored here.
                if (a != null && !mControlWrapper.isFullScreen()) {
                    a.finish();
                }
                break;

            case R.id.fl_vote:
                // Opens only the first vote, and only when the list exists, is non-empty and its
                // first entry is non-null.
                if (baseBean != null && baseBean.getVotes() != null && baseBean.getVotes().size() > 0
                        && baseBean.getVotes().get(0) != null) {
                    TransitIntent.intentVote(baseBean.getVotes().get(0).getContentUrl());
                }
                break;
            case R.id.fl_circle:
                // Same guard as the vote case, opening the first related circle by its id.
                if (baseBean != null && baseBean.getRelatedCircle() != null && baseBean.getRelatedCircle().size() > 0
                        && baseBean.getRelatedCircle().get(0) != null) {
                    TransitIntent.intentCircleDetailActivtiy(baseBean.getRelatedCircle().get(0).getId());

                }
                break;
            case R.id.ll_comment://评论
                if (iOnClickTikTokCallBack != null && baseBean != null) {
                    iOnClickTikTokCallBack.commentClick(baseBean, position);
                }

                break;
            // The more button and the share row share one handler.
            case R.id.iv_more:
            case R.id.ll_share:
                if (iOnClickTikTokCallBack != null && baseBean != null) {
                    iOnClickTikTokCallBack.shareMoreClick(baseBean, position);
                }
                break;
            case R.id.ll_search:
                Bundle bundle = new Bundle();
                // Opens search with page index 2 preselected.
                bundle.putInt("tabNowCurrentPage", 2);
                TransitIntent.SearchActivity(bundle);

                break;
            case R.id.ll_collect://收藏
                if (iOnClickTikTokCallBack != null && baseBean != null) {
                    iOnClickTikTokCallBack.collectClick(baseBean, position);
                }

                break;
            case R.id.rl_favorite:
                // Shows the Lottie view over the static icon and colours the count before playing,
                // so the user sees feedback before the callback updates the bean; the animation
                // end listener restores the static icon afterwards.
                ivFavorite.setVisibility(View.VISIBLE);
                tvLikeNum.setTextColor(Color.parseColor("#FF3E35"));
                ivLike.setVisibility(View.INVISIBLE);
                ivFavorite.playAnimation();
                if ( iOnClickTikTokCallBack != null && baseBean != null) {
                    iOnClickTikTokCallBack.likeClick(baseBean, position);
                }
                break;
            case com.aliyun.svideo.base.R.id.tv_title:
                //调用item标题点击
                if (iOnClickTikTokCallBack != null && baseBean != null) {
                    iOnClickTikTokCallBack.titleClick(baseBean, position);
                }
                break;
            case R.id.iv_audio:
                if (iOnClickTikTokCallBack != null && baseBean != null) {
                    iOnClickTikTokCallBack.audioClick(baseBean, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the receiver of comment, share, collect, like, title and audio taps.
     */
    public void setOnMoreShareLisnter(IOnClickTikTokCallBack iOnClickTikTokCallBack) {
        this.iOnClickTikTokCallBack = iOnClickTikTokCallBack;
    }


    /**
     * Read at event time by the forwarder set in setItemMedia, so it can be set before or after
     * binding.
     */
    public void setAttentionListner(AttentionListener attentionListner) {
        this.attentionListener = attentionListner;
    }


    /**
     * A null item is ignored and leaves the previous content and position in place; otherwise the
     * position is stored first because setItemMedia hands it to the media info view.
     */
    public void setMedia(BaseSearchBean item, int positionItem) {
        if (item == null) {
            return;
        }
        this.position = positionItem;
        setItemMedia(item);

    }

    /**
     * Fills every view from the item in one pass; the item must be non-null, because its getters
     * are called without a check. Calling this directly keeps the position from the last setMedia.
     */
    public void setItemMedia(BaseSearchBean item) {
        this.baseBean = item;
        setTextFullScreen(item);
        tvTitleBottom.setText(StringUtil.setStrText(item.getTitle()));
        // An isOriginal value of "0" shows the tvYuanchuang label; any other value, including a
        // missing one, hides it.
        if ("0".equals(StringUtil.setStrText(item.getIsOriginal()))) {
            tvYuanchuang.setVisibility(VISIBLE);
        } else {
            tvYuanchuang.setVisibility(GONE);
        }

        // Uses the first tag as the search hint, falling back to "搜索" when there is no usable tag.
        if (item.getTag() != null && item.getTag().size() > 0 && item.getTag().get(0) != null) {
            tvSearch.setText(item.getTag().get(0));

        } else {
            tvSearch.setText("搜索");

        }


        // The builder stays empty when the release time is missing, and an empty result hides the
        // time view instead of showing blank text.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getReleaseTime())) {
            builder.append(DateUtil.getTiktokDate(item.getReleaseTime()));
        }

        if (builder.length() > 0) {
            tvCreateTime.setVisibility(VISIBLE);
            tvCreateTime.setText(builder.toString());
        } else {
            tvCreateTime.setVisibility(GONE);

        }
        if (tikTokMediaInfoBottom != null) {
            // Passes the business set through setBusiness, so that call must come before binding
            // for the media info view to receive it.
            tikTokMediaInfoBottom.setMedia(item, business, position);
            // Forwards attention events through whatever listener is held when the event fires.
            tikTokMediaInfoBottom.setAttentionListner((code, value) -> {
                if (attentionListener != null) {
                    attentionListener.attention(code, value);
                }
            });

        }


        setCollectState(item);
        setLikeState(item);
        setComment(item);

        //投票
        TimeListManager.setVote( item, flVote,ivVote);
        //圈子
        TimeListManager.setCircle( item, flCircle,ivCircle,ivIconCircle,tvCircle);

    }


    /**
     * Picks the layout mode. If the first video entry has both a width and a height, its parsed
     * height and the is16VS9 result decide; otherwise the tall layout is used with no size data.
     */
    private void setTextFullScreen(BaseSearchBean item) {
        if(item!=null&&item.getVideo()!=null&&item.getVideo().size()>0&&item.getVideo().get(0)!=null&&
                item.getVideo().get(0).getWidth()!=null&&item.getVideo().get(0).getHeight()!=null){
            int v = 0;
            try {
                // If the height text fails to parse, v stays 0; it is only used when the screen
                // width is unknown.
                v = Integer.parseInt(StringUtil.setIntText(item.getVideo().get(0).getHeight()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            setIs16V9(v,StringUtil.is16VS9(item),item.getVideo().get(0));
        }else {
            setIs16V9(0,false,null);
        }
    }

    /**
     * Positions the thumbnail, full-screen button and play button. In 16:9 mode the thumbnail is a
     * band 172dp from the top; otherwise it fills the height, or is sized from the video's aspect
     * ratio, and is centred vertically.
     */
    private void setIs16V9(int heightVideo, boolean is16v9, VideoBean videoBean) {
        int thumbTop  = ScreenUtil.dip2px(mContext, 172f);
        int consTop = ScreenUtil.dip2px(mContext, 40f);
        int offsetTop = ScreenUtil.dip2px(mContext, 10f);
        int w;
        RelativeLayout.LayoutParams layoutParamThumb = (RelativeLayout.LayoutParams) thumb.getLayoutParams();
        int screenWidth = AppUtils.getScreenWidth(mContext);
        int screenHeight = AppUtils.getScreenHeight(mContext);
        if (!is16v9) {
            tvFullScreen.setVisibility(GONE);

            layoutParamThumb.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            if (screenWidth > 0 && videoBean != null && videoBean.getWidth() != null && videoBean.getHeight() != null) {
                try {
                    layoutParamThumb.width = screenWidth;
                    int heightRatio = Integer.parseInt(StringUtil.setIntText(videoBean.getHeight()));
                    int widthRatio = Integer.parseInt(StringUtil.setIntText(videoBean.getWidth()));
                    // Scales the video height to the screen width: a 1080x1920 video on a
                    // 1080px-wide screen gives 1920*1080/1080 = 1920. Multiplying before dividing
                    // keeps integer precision. A zero width throws and is caught, which leaves the
                    // width at screen width and the height at MATCH_PARENT.
                    w = heightRatio * screenWidth / widthRatio;//设置图片View的高度
                    layoutParamThumb.height = w;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            layoutParamThumb.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else {
            tvFullScreen.setVisibility(VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvFullScreen.getLayoutParams();

            if (screenWidth > 0) {
                // The 16:9 band height comes from the screen width: a 1080px screen gives
                // 9*1080/16 = 607 after integer division. The full-screen button sits 10dp below
                // the band's bottom edge.
                w = 9 * screenWidth / 16;
                layoutParams.topMargin =
                        offsetTop + thumbTop + w;
                layoutParamThumb.width = screenWidth;
                layoutParamThumb.height = w;
                layoutParamThumb.topMargin = thumbTop;
            } else {
                // Without a screen width, the raw video height is used for the band height and the
                // button offset; it is 0 if parsing failed.
                layoutParams.topMargin =
                        offsetTop + thumbTop + heightVideo;
                layoutParamThumb.height = heightVideo;
                layoutParamThumb.topMargin = thumbTop;
            }
            tvFullScreen.setLayoutParams(layoutParams);

            layoutParamThumb.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        }
        thumb.setLayoutParams(layoutParamThumb);

        RelativeLayout.LayoutParams layoutParamPlay = (RelativeLayout.LayoutParams) mPlayBtn.getLayoutParams();

        if (!is16v9) {

            // Tall mode centres the play button on the screen, shifted up by 40dp.
            layoutParamPlay.topMargin = screenHeight / 2 - consTop;

        } else {
            if (screenWidth > 0) {
                w = 9 * screenWidth / 16;
                // 16:9 mode centres the play button on the band: 172dp plus half of w, minus 40dp.
                // With no screen width the old margin is kept.
                layoutParamPlay.topMargin = thumbTop + w / 2 - consTop;
            }

        }
        mPlayBtn.setLayoutParams(layoutParamPlay);


    }


    /**
     * A comment count of zero or less shows the "评论" label instead of a number.
     */
    private void setComment(BaseSearchBean item) {
        if (item == null) {
            return;
        }
        if (Integer.valueOf(StringUtil.setIntText(item.getCommentCount())) <= 0) {
            tvCommentNum.setText("评论");
        } else {
            tvCommentNum.setText(StringUtil.setDiscussionNum(item.getCommentCount()));
        }
    }

    /**
     * Also stores the item as the current one. An upSwitch of "0" hides the like control but keeps
     * its space (INVISIBLE).
     */
    private void setLikeState(BaseSearchBean item) {
        this.baseBean = item;
        if (item.getUpSwitch() != null && item.getUpSwitch().equals("0")) {
            rlFavorite.setVisibility(INVISIBLE);
        } else {
            rlFavorite.setVisibility(VISIBLE);
        }

        // An empty or "0" count shows the "点赞" label; other counts go through setDiscussionNum.
        if (!TextUtils.isEmpty(item.getUpCount())) {
            if ("0".equals(item.getUpCount())) {
                tvLikeNum.setText("点赞");
            } else {
                tvLikeNum.setText(StringUtil.setDiscussionNum(item.getUpCount()));
            }
        } else {
            tvLikeNum.setText("点赞");
        }

        // While the like animation plays, the icon and colour are left alone so a rebind does not
        // hide the animated view; the animation end listener calls back here to finish the update.
        if (!ivFavorite.isAnimating()) {
            ivLike.setVisibility(VISIBLE);
            ivFavorite.setVisibility(INVISIBLE);
            // isUp is a nullable Boolean; null counts as not liked.
            if (item.isUp != null && item.isUp) {
                ivLike.setSelected(true);
                tvLikeNum.setTextColor(Color.parseColor("#FF3E35"));
            } else {
                ivLike.setSelected(false);
                tvLikeNum.setTextColor(Color.parseColor("#FFFFFF"));
            }

        }

    }

    public void setCollectState(BaseSearchBean item) {
        this.baseBean = item;
        // The selected state drives the icon's on/off look.
        ivCollect.setSelected(item.isCollect);
    }


    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    /**
     * Keeps the overlay visible whenever the player mode changes.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        setVisibility(View.VISIBLE);

    }

    /**
     * Only idle, playing, paused and error change anything; all other states keep the current
     * visibility.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                // The thumbnail covers the video until playback starts.
                thumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_START_ABORT:
                break;
            case VideoView.STATE_PREPARING:
                break;
            case VideoView.STATE_PREPARED:
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                // Pause keeps the video frame visible and shows the play button over it.
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERING:
                break;
            case VideoView.STATE_BUFFERED:
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                break;
            case VideoView.STATE_ERROR:
                Toast.makeText(getContext(), R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void setProgress(int duration, int position) {
        // Treats any position within 200 of the duration as the end. Each call in that window
        // increments the completion counter before reporting it with the bean and the duration.
        if (position >= duration - 200) {
            if (null != baseBean) {
                StringUtil.videoEnd(baseBean, ++playCompletionTimes, duration);

            }

        }
    }


    /**
     * 使用mStartX mStartY记录按下的位置
     */
    private int mStartX, mStartY;
    /**
     * Fixed at construction from the display configuration.
     */
    private final int mScaledTouchSlop;

    /**
     * Running count of end reports across every item bound to this view; setMedia does not reset
     * it.
     */
    private int playCompletionTimes = 0;
    private Context mContext;

    public void setBusiness(ContentServiceBusiness business) {
        this.business = business;
    }

    /**
     * ACTION_DOWN returns true so the view receives the rest of the gesture. ACTION_UP counts as a
     * tap only if the finger moved less than the slop on both axes: with a slop of 24, moves of 10
     * and 5 pixels give a click. All other events return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                if (Math.abs(endX - mStartX) < mScaledTouchSlop && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    performClick();
                }
                break;
            default:
                break;

        }
        return false;
    }

    /**
     * Applies the same alpha to the main layout and the title container, skipping whichever one is
     * unbound.
     */
    public void setAlphaValue(float value) {
        if (consRoot != null) {
            consRoot.setAlpha(value);
        }

        if (mTitleContainer != null) {
            mTitleContainer.setAlpha(value);
        }
    }
}
