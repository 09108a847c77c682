/*
 * Shows one video item and its actions. initView reads ids from the launching intent and asks the
 * presenter for the item's details. setDetailsData then fills the title, summary, source line,
 * like, collect and comment state, and starts the DetailsVideo player. The loaded item is kept in
 * baseSearchBean, which every user action reads, and most actions return early while it is null.
 * After the details arrive the screen requests recommended videos, shown over the player when
 * playback completes, and related items listed below. EventBus messages and onChanged updates
 * replace or refresh baseSearchBean, and player UI changes arrive through the VideoChangeUiLisnter
 * callbacks.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.aliyun.svideo.common.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.MyRecycleView;
import com.brameria.haiwainet.framework.widget.dialog.SmallVideoCommentPop;
import com.brameria.haiwainet.framework.widget.jzvd.DetailsVideo;
import com.brameria.haiwainet.framework.widget.jzvd.VideoChangeUiLisnter;
import com.brameria.haiwainet.framework.widget.mediainfoview.UgcMediaInfoView;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.framework.widget.video.AudioSpeedPopW;
import com.brameria.haiwainet.framework.widget.video.SmallVideoDetailsPopWindow;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.adapter.DetailRecommendVideoAdapter;
import com.brameria.haiwainet.ui.home.adapter.NewsInfoAdapter;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.bean.VideoBean;
import com.brameria.haiwainet.ui.home.busines.AutoPlayNextVideoListener;
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent;
import com.brameria.haiwainet.ui.home.model.NewsDetailsModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewsDetailsImpl;
import com.brameria.haiwainet.ui.home.presenter.NewsDetailsPresenter;
import com.brameria.haiwainet.ui.home.view.NewsDetailsView;
import com.brameria.haiwainet.ui.home.view.ObservableScrollView;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CollectListener;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情页
 */
public class VideoDetailsActivity extends BaseActivity<NewsDetailsModel, NewsDetailsView, NewsDetailsPresenter> implements NewsDetailsView, VideoChangeUiLisnter {
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Item id from the "id" extra. updateVideo replaces it. It is sent as the relation id of likes
     * and as the key for recommended videos and each details request.
     */
    private String newsId;
    private String summary;

    @BindView(R.id.img_loading)
    ImageView imgLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;    //发表时间
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;  //标题
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.img_broke)
    ImageView imgBroke;

    /**
     * Created in initView with this activity as both arguments, and handed to the popups and
     * dialogs that like, collect, comment or follow.
     */
    protected ContentServiceBusiness business;

    @BindView(R.id.sv_news_details)
    ObservableScrollView svNewsDetails;
    @BindView(R.id.rel_video)
    RelativeLayout relVideo;

    @BindView(R.id.img_audio)
    ImageView imgAudio;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.lin_title_content)
    LinearLayout linTitleContent;
    @BindView(R.id.recycler_relatenews)
    MyRecycleView recyclerRelatenews;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;   //热点关键词

    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_yuanchuang)
    TextView tvYuanchuang;
    @BindView(com.aliyun.svideo.record.R.id.media_view)
    UgcMediaInfoView mediaView;
    @BindView(R.id.video)
    DetailsVideo detailsVideo;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    private List<CommentListBean.DataBean> dataList;

    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(2131297015)
    ImageView ivCollect;
    @BindView(2131297042)
    LottieAnimationView ivFavorite;
    @BindView(2131297067)
    ImageView ivLike;

    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_recommend_video)
    LinearLayout llRecommendVideo;
    @BindView(R.id.rv_recommend_video)
    RecyclerView rvRecommendVideo;
    @BindView(R.id.ll_video_common)
    LinearLayout llVideoCommon;

    @BindView(R.id.click_comment)
    TextView tvCommentNum;

    /**
     * Created on first use and reused. setData refreshes its content on every open.
     */
    private SmallVideoDetailsPopWindow smallVideoDetailsPop;
    /**
     * The loaded item. It is null until the first setDetailsData call with non-empty data.
     * Collect, like, onChanged and GUANZHU_SUCC events replace or mutate it.
     */
    private BaseSearchBean baseSearchBean;
    /**
     * Filled in initView with every flag set to true, and passed unchanged with each details and
     * related-items request.
     */
    private BaseSwitch baseSwitch;
    //分享
    private MoreShareDialog moreShareDialog;
    /**
     * When true, onKeyDown turns the back key into a switch back to portrait instead of leaving
     * the screen.
     */
    private boolean isfullscreen = false;
    /**
     * Request code checked in onRequestPermissionsResult. A full grant leads to pushBroke.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Request code checked in onActivityResult. A RESULT_OK result leads to pushBroke.
     */
    private static final int ALL_PERMISSION_REQUEST_CODE = 1002;
    /**
     * URL of the first video entry, set in setDetailsData only when that URL is non-empty.
     */
    private String videoUrl;
    /**
     * mediaId, mediaType and pgcId come from the intent extras and are reused unchanged for every
     * details request, including those made by updateVideo.
     */
    private String mediaId;
    private String mediaType;
    private String pgcId;

    /**
     * Set only when the item has both an origin and a pgcId. Otherwise it keeps whatever an
     * earlier load left in it.
     */
    private String originMediaName;
    private List<String> tagList;   //关键词

    public EditTextDialog mEditTextDialog; //底部输入栏

    /**
     * Reset to 1 each time updateVideo loads another item.
     */
    private int pageNum = 1;
    private static final int UPDATE_UI = 1000;
    /**
     * Related items. setRelateVideo replaces the whole list. nextAudio prepends the current item
     * and hands the list to the audio details screen.
     */
    List<BaseSearchBean> mBaseSearchBeanList = new ArrayList<>();

    /**
     * Rebuilt on every non-empty related-items response rather than updated in place.
     */
    private NewsInfoAdapter adapter;
    private AudioSpeedPopW audioSpeedPop;
    /**
     * Receives the UPDATE_UI message that initView posts one second after start.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI:
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private DetailRecommendVideoAdapter recommendVideoAdapter;
    /**
     * Filled by setRecommendVideo through clear and addAll, so the adapter built in complete keeps
     * pointing at the same list object.
     */
    private List<BaseSearchBean> recommendVideos = new ArrayList<>();
    private AutoPlayNextVideoListener autoPlayNextVideoListener;
    /**
     * Incremented on every playback completion.
     */
    private int playCompletionTimes;

    /**
     * Views are bound before anything touches them. The isRegistered check matters because
     * EventBus rejects a second registration of the same subscriber.
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.act_home_video_details);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showMusicControl();

    }

    /**
     * Sets up the layout, reads the intent ids, prepares an empty player and fires the first
     * details request. The request's result arrives in setDetailsData or setDetailsDataFail.
     */
    @Override
    public void initView() {
        // View.setNestedScrollingEnabled exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            svNewsDetails.setNestedScrollingEnabled(false);
        }
        Glide.with(this).asGif().load(R.drawable.loading).into(imgLoading);
        business = new ContentServiceBusiness(this, this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();
        // With no extras, all four ids stay null and are sent as null in the details request.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            newsId = bundle.getString("id");
            mediaId = bundle.getString("mediaId");
            pgcId = bundle.getString("pgcId");
            mediaType = bundle.getString("mediaType");
        }
        imgAudio.setVisibility(View.VISIBLE);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerRelatenews.setLayoutManager(layoutManager);

        //视频的宽
        int width = ScreenUtils.getRealWidth(this);
        //视频的高
        int height = (int) ((width / 375f) * 221);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relVideo.getLayoutParams();
        layoutParams.height = height;
        relVideo.setLayoutParams(layoutParams);
        detailsVideo.setChangeUiListener(this);

        // When the like animation ends, updateLikeView swaps the Lottie view back to the static
        // icon and redraws the count and colour.
        ivFavorite.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                updateLikeView();
            }

        });


        // 0：普通窗口模式
        detailsVideo.setUp(null, "", 0);
        baseSwitch = new BaseSwitch();
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.upSwitch = true; //点赞开关，true为开启
        baseSwitch.breakingSwitch = true; //爆料开关，true为开启
        baseSwitch.isFollowSwitch = true;
        baseSwitch.countSwitch = true;
        // First details request. CT003 is the content type this screen uses in every request, like
        // and collect call.
        getPresenter().requstQueryAllType(1, mediaType, mediaId, pgcId, "CT003", "", newsId, baseSwitch);

        // One-shot delayed message to mHandler, one second after setup.
        mHandler.sendEmptyMessageDelayed(UPDATE_UI, 1000);
        setjzvdLisnter();
    }

    /**
     * Shows the audio and more buttons in the player's own controls. The audio button goes through
     * nextAudio, which first leaves full screen, and the more button opens the share menu.
     */
    private void setjzvdLisnter() {
        detailsVideo.imgAudioScreen.setVisibility(View.VISIBLE);
        detailsVideo.imgMoreScreen.setVisibility(View.VISIBLE);
        detailsVideo.imgAudioScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全屏 下一条
                nextAudio();
            }
        });
        detailsVideo.imgMoreScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog(false);
            }
        });
    }


    /**
     * Loads another item in place. mediaType, mediaId and pgcId are kept from the intent. The call
     * hides the recommendation overlay and resets auto-play for the new item.
     */
    public void updateVideo(String newsId) {//相关视频，推荐视频的传值
        pageNum = 1;
        this.newsId = newsId;
        // Details for the new id come back through setDetailsData, which redraws the whole page.
        presenter.requstQueryAllType(1, mediaType, mediaId, pgcId, "CT003", "", newsId, baseSwitch);
        //获取推荐视频
        presenter.getRecommendVideo("CT003", this.newsId);

        llRecommendVideo.setVisibility(View.GONE);
        llVideoCommon.setBackgroundColor(Color.TRANSPARENT);
        if (autoPlayNextVideoListener != null) {
            autoPlayNextVideoListener.reset();
        }
    }

    /**
     * Single handler for the buttons bound by ButterKnife, dispatched on the view id.
     */
    @OnClick({R.id.img_back, R.id.img_back_loading, R.id.img_broke, R.id.ll_collect, R.id.ll_comment, R.id.ll_replay, R.id.ll_share, R.id.img_more, R.id.img_audio, R.id.lin_title_content, R.id.ll_favorite})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.lin_title_content) {
            showSmallVideoDetails();
        } else if (viewId == R.id.ll_favorite) {
            // getLike runs only when AppUtils.isFastClickNoToast() returns true, so rapid repeated
            // taps do not send repeated likes.
            if (AppUtils.isFastClickNoToast()) {
                getLike();
            }
        } else if (viewId == R.id.ll_collect) {
            collect();
        } else if (viewId == R.id.img_audio) {
            nextAudio();
        } else if (viewId == R.id.img_back) {
            finish();
        } else if (viewId == R.id.img_back_loading) {
            finish();
        } else if (viewId == R.id.img_broke) {
            // Reporting needs a login token. Without one the login screen opens with content type
            // CT003.
            if (UserData.getNowToken() != null) {
                pushBroke();
            } else {
                TransitIntent.intentLoginActivity(this, "CT003");
            }

        } else if (viewId == R.id.ll_comment) {
            sendCommend();
        } else if (viewId == R.id.ll_share || viewId == R.id.img_more) {
            // The share menu needs loaded content, so taps before the details arrive do nothing.
            if (baseSearchBean != null) {
                showMoreDialog(false);
            }
        } else if (viewId == R.id.ll_replay) {
            llRecommendVideo.setVisibility(View.GONE);
            llVideoCommon.setBackgroundColor(Color.TRANSPARENT);
            detailsVideo.startButton.performClick();
            autoPlayNextVideoListener.reset();
        }

    }

    /**
     * Opens the detail popup at 75% of the screen height, e.g. 2400 px gives 1800 px. A follow
     * change inside the popup refreshes the media header.
     */
    private void showSmallVideoDetails() {
        if (smallVideoDetailsPop == null) {
            smallVideoDetailsPop = new SmallVideoDetailsPopWindow(this);
        }
        smallVideoDetailsPop.setHeight((int) (cn.qqtheme.framework.util.ScreenUtils.heightPixels(this) * 0.75f));
        smallVideoDetailsPop.setBussniss(business);
        smallVideoDetailsPop.setData(baseSearchBean, -1);
        smallVideoDetailsPop.show(linTitleContent, Float.valueOf(1f));
        smallVideoDetailsPop.setAttentionListner(new AttentionListener() {
            @Override
            public void attention(int position, String tag) {
                //更新页面
                mediaView.setMedia(baseSearchBean);
            }
        });
    }

    /**
     * Switches the item to audio playback. In full screen (screen 1) it first leaves full screen.
     */
    private void nextAudio() {
        // 1：全屏模式
        if (detailsVideo.screen == 1) {
            //全屏 下一条
            detailsVideo.clickBack();
        }
        if (baseSearchBean != null) {
            // contains uses equals, so the current item is put at index 0 only if it is not
            // already in the related list. The whole list is then passed on.
            if (!mBaseSearchBeanList.contains(baseSearchBean)) {
                mBaseSearchBeanList.add(0, baseSearchBean);
            }
            // The cast needs the list's runtime class to be Serializable, otherwise a
            // ClassCastException is thrown.
            TransitIntent.intentAudioDetailsActivity((Serializable) mBaseSearchBeanList);
        }
    }

    /**
     * Opens the report screen with the item's id, type, title and first cover. It reads
     * baseSearchBean without a null check, so it needs loaded content. Any audio playing in the
     * app-wide play service is paused first.
     */
    private void pushBroke() {
        if (SoftApplication.getPlayService() != null && SoftApplication.getPlayService().isPlaying()) {
            SoftApplication.getPlayService().pause();
        }
        Bundle bundle = new Bundle();
        bundle.putString("newsId", StringUtil.setStrText(baseSearchBean.getId()));
        bundle.putString("type", "1");
        bundle.putString("newsType", StringUtil.setStrText(baseSearchBean.getContentType()));
        bundle.putString("newsTitle", StringUtil.setStrText(baseSearchBean.getTitle()));
        // The cover is only passed when the list is non-empty and its first entry non-null.
        if (baseSearchBean.getCover() != null && !baseSearchBean.getCover().isEmpty() && baseSearchBean.getCover().get(0) != null) {
            bundle.putString("newsImg", StringUtil.setStrText(baseSearchBean.getCover().get(0)));
        }

        TransitIntent.intentRefreshActivity(this, bundle);
    }


    /**
     * In full screen the back key only forces portrait and is consumed. Otherwise the default
     * handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isfullscreen) {
            VideoDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 初始化热点关键词
     *
     * @param wordList
     */
    public void initWord(final List<String> wordList) {
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Bundle bundle = new Bundle();
                // position indexes the same wordList given to the adapter, so each tap maps to the
                // word drawn at that spot.
                bundle.putString("keyword", wordList.get(position));
                TransitIntent.SearchActivity(bundle);
                return false;
            }
        });

        idFlowlayout.setAdapter(new TagAdapter<String>(wordList) {

            @Override
            public View getView(FlowLayout parent, int position, String mTagNew) {
                // attachToRoot is false because the flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(VideoDetailsActivity.this).inflate(
                        R.layout.item_news_keyword, idFlowlayout, false);
                tv.setText(mTagNew);
                return tv;
            }
        });
    }

    /**
     * Hides the audio and more buttons. The work is posted to the UI thread, so this callback may
     * be invoked from any thread.
     */
    @Override
    public void dismiss() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAudio.setVisibility(View.INVISIBLE);
                imgMore.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Shows the audio and more buttons again. Unlike dismiss, it touches the views directly, so it
     * must be called on the main thread.
     */
    @Override
    public void show() {
        imgAudio.setVisibility(View.VISIBLE);
        imgMore.setVisibility(View.VISIBLE);
    }


    /**
     * Reports the play of the current item each time playback starts.
     */
    @Override
    public void startPlay() {
        // 上报播放数据
        StringUtil.sensorUtils(baseSearchBean);
    }

    @Override
    public void onPlayPause() {
        imgAudio.setVisibility(View.VISIBLE);
        imgMore.setVisibility(View.VISIBLE);
    }

    /**
     * On completion, if recommendations are loaded, darkens the player area and shows the
     * horizontal recommendation list with auto-play.
     */
    @Override
    public void complete() {
        playCompletionTimes++;//播放完成次数
        if (recommendVideos.size() > 0) {
            // The adapter and autoPlayNextVideoListener are created lazily, on the first
            // completion that has recommendations. Until then autoPlayNextVideoListener is null,
            // and updateVideo skips its reset().
            if (recommendVideoAdapter == null) {
                rvRecommendVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                recommendVideoAdapter = new DetailRecommendVideoAdapter(this, recommendVideos);
                rvRecommendVideo.setAdapter(recommendVideoAdapter);
                autoPlayNextVideoListener = new AutoPlayNextVideoListener();
                rvRecommendVideo.addOnScrollListener(autoPlayNextVideoListener);
            } else {
                recommendVideoAdapter.notifyDataSetChanged();
            }
            // ARGB colour whose leading E6 is the alpha byte, 230 of 255, so the overlay is mostly
            // opaque.
            llVideoCommon.setBackgroundColor(Color.parseColor("#E619191B"));
            llRecommendVideo.setVisibility(View.VISIBLE);
            // Reset before the delayed idle call, so the countdown starts fresh for this
            // completion.
            autoPlayNextVideoListener.reset();

            // After 500 ms the listener is told the list is idle, so it can act on the visible
            // item without the user scrolling.
            rvRecommendVideo.postDelayed(() -> {
                autoPlayNextVideoListener.onScrollStateChanged(rvRecommendVideo, RecyclerView.SCROLL_STATE_IDLE);
            }, 500);

        }
    }


    @Override
    public NewsDetailsModel createModel() {
        return new NewsDetailsImpl();
    }

    @Override
    public NewsDetailsPresenter createPresenter() {
        return new NewsDetailsPresenter();
    }


    /**
     * Only the loading GIF is hidden. rlLoading stays visible because baseSearchBean was never
     * set.
     */
    @Override
    public void setDetailsDataFail() {
        imgLoading.setVisibility(View.GONE);
    }

    /**
     * Fills the page from the first item of a details response. It also requests recommended and
     * related items, records analytics and history, and starts playback.
     */
    @Override
    public void setDetailsData(BaseSearchResponse newsDetailsResponse) {
        if (newsDetailsResponse.getData() != null && !newsDetailsResponse.getData().isEmpty()) {
            rlLoading.setVisibility(View.GONE);
            // Only the first item of the response is used. When getData() is null or empty, the
            // loading overlay stays up.
            baseSearchBean = newsDetailsResponse.getData().get(0);
            if (baseSearchBean != null) {
                //获取推荐视频
                getPresenter().getRecommendVideo("CT003", this.newsId);
                //相关新闻
                getPresenter().getRelateVideo(1, StringUtil.setIntText(baseSearchBean.getReleaseTimeStamp()), baseSwitch);

                // Records the view for analytics and stores the item in the user's history.
                SensorViewWebNewsDetailEvent.getInstance().newsDetailsEvent(baseSearchBean);
                UserData.putMyHistory(baseSearchBean);

                updateLikeView();   //点赞
                setCollectState(); //收藏
                tagList = baseSearchBean.getTag();
                if (tagList == null || tagList.size() == 0) {
                    idFlowlayout.setVisibility(View.GONE);
                } else {
                    idFlowlayout.setVisibility(View.GONE);
                }

                if (baseSearchBean.getOrigin() != null) {
                    if (baseSearchBean.getPgcId() != null) {
                        originMediaName = StringUtil.setStrText(baseSearchBean.getOrigin().getMediaName());
                    }
                }

                // An isOriginal of "0" shows the 原创 tag. The same check below adds a "·" separator
                // after the source name.
                if ("0".equals(StringUtil.setStrText(baseSearchBean.getIsOriginal()))) {
                    tvYuanchuang.setVisibility(View.VISIBLE);
                    tvYuanchuang.setText("原创");
                } else {
                    tvYuanchuang.setVisibility(View.GONE);
                }

                // Items with an origin and a pgcId show a source name and release date. Other
                // items show the media header with its follow button instead.
                if (baseSearchBean.getOrigin() != null && baseSearchBean.getPgcId() != null) {
                    mediaView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(originMediaName)) {
                        tvSource.setVisibility(View.VISIBLE);
                        if ("0".equals(StringUtil.setStrText(baseSearchBean.getIsOriginal()))) {
                            tvSource.setText(originMediaName + "·");
                        } else {
                            tvSource.setText(originMediaName);
                        }
                    } else {
                        tvSource.setVisibility(View.GONE);
                    }
                    StringBuilder sourceDate = new StringBuilder();
                    if (!TextUtils.isEmpty(baseSearchBean.getReleaseTime())) {
                        // The release time goes through DateUtil.getStandardDetailDate. The date
                        // line is hidden when the release time is empty.
                        String datePre = DateUtil.getStandardDetailDate(baseSearchBean.getReleaseTime());
                        sourceDate.append(datePre);
                    }
                    if (sourceDate.length() > 0) {
                        tvCreateTime.setVisibility(View.VISIBLE);
                        tvCreateTime.setText(sourceDate.toString());
                    } else {
                        tvCreateTime.setVisibility(View.GONE);
                    }
                } else {
                    mediaView.setVisibility(View.VISIBLE);
                    tvCreateTime.setVisibility(View.GONE);
                    mediaView.setMedia(baseSearchBean);
                    mediaView.setBusiness(business, null);
                    tvSource.setVisibility(View.GONE);
                }

                setComment();
                final String articleTitle = baseSearchBean.getTitle();
                summary = baseSearchBean.getSummary();
                if (!TextUtils.isEmpty(summary)) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(summary);
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(articleTitle)) {
                    tvContentTitle.setVisibility(View.VISIBLE);
                    tvContentTitle.setText(articleTitle);
                    StringUtil.setTypeFaceBold(tvContentTitle, this);

                } else {
                    tvContentTitle.setVisibility(View.GONE);
                }
                // Only the first video entry is played. A missing video or an empty URL leaves the
                // null setup made in initView in place.
                VideoBean videoBean = baseSearchBean.getVideo() != null && !baseSearchBean.getVideo().isEmpty() ? baseSearchBean.getVideo().get(0) : null;
                if (videoBean != null && !StringUtil.isNullOrEmpty(videoBean.getUrl())) {
                    videoUrl = videoBean.getUrl();
                    detailsVideo.setUp(videoUrl, baseSearchBean.getTitle(), 0);
                }
                if (baseSearchBean.getCover() != null && !baseSearchBean.getCover().isEmpty()) {
                    // The first cover image becomes the player's poster while the video loads.
                    GlideUtil.showHkImage(baseSearchBean.getCover().get(0), detailsVideo.posterImageView);

                }
                // Starts playback automatically by clicking the player's start button.
                detailsVideo.startButton.performClick();

            }
        }
    }

    /**
     * Runs on the main thread. VIDEO_REFRESH reloads the details for the current newsId.
     * GUANZHU_SUCC updates the follow state, but only while the media header is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            switch (event.getCode()) {
                case MessageEvent.VIDEO_REFRESH:
                    // 重新请求详情数据
                    getPresenter().requstQueryAllType(1, mediaType, mediaId, pgcId, "CT003", "", newsId, baseSwitch);
                    break;
                case MessageEvent.GUANZHU_SUCC:
                    // 同步关注状态
                    if (mediaView != null && mediaView.getVisibility() != View.GONE) {
                        // StringUtil.getMessageEventGuanzhuDetail returns the bean that replaces
                        // the current item before the header is redrawn.
                        baseSearchBean = StringUtil.getMessageEventGuanzhuDetail(event, baseSearchBean);
                        mediaView.setMedia(baseSearchBean);
                    }
                    break;
            }
        }
    }

    @Override
    public void setCommentListData(CommentListBean data) {

    }

    @Override
    public void setCommentRepliesData(ReplyCommentBean data, boolean isClickLoad, int pageNum) {

    }

    @Override
    public void deleteUgcSucc() {

    }

    /**
     * Replaces the recommendations in place. Nothing is redrawn here. complete() notifies the
     * adapter when playback ends.
     */
    @Override
    public void setRecommendVideo(BaseSearchResponse recommendResponse) {

        recommendVideos.clear();
        recommendVideos.addAll(recommendResponse.getData());
    }

    /**
     * A null data list leaves the previous related items untouched. An empty list hides the
     * section.
     */
    @Override
    public void setRelateVideo(BaseSearchResponse relateVideoResponse) {
        if (relateVideoResponse.getData() != null) {
            mBaseSearchBeanList = relateVideoResponse.getData();
            if (mBaseSearchBeanList != null && mBaseSearchBeanList.size() > 0) {
                recyclerRelatenews.setVisibility(View.VISIBLE);
                // A new adapter is built for each response, with the related-item bottom bar on
                // and the other top and bottom bars off.
                adapter = new NewsInfoAdapter(this, mBaseSearchBeanList, this);
                adapter.showTopAndBottom(false, false);
                adapter.showVideoBottom(false);
                adapter.showRelateBottom(true);
                recyclerRelatenews.setAdapter(adapter);
            } else {
                recyclerRelatenews.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void commentAddOrDelete(CommentBean cBean, int position, boolean mIsAdd) {

    }

    @Override
    public void dealLogicAfterInits() {

    }


    /**
     * Toggles the collect state. It sends 1 when the item is not collected and 0 when it is. The
     * callback value sets isCollect (non-zero means collected) and redraws the icon.
     */
    private void collect() {
        if (baseSearchBean == null) {
            return;
        }
        business.collect(StringUtil.setStrText(baseSearchBean.getId()), "CT003", !baseSearchBean.isCollect ? 1 : 0, new CollectListener() {
            @Override
            public void collectSuccess(int collect) {
                baseSearchBean.isCollect = collect != 0;
                setCollectState();
            }
        }, baseSearchBean.getMediaId(), baseSearchBean.getMediaType(), baseSearchBean.getPgcId());
    }

    /**
     * Redraws the collect icon and, if the share dialog exists, refreshes its content so its
     * collect entry matches.
     */
    public void setCollectState() {
        if (baseSearchBean != null) {

            if (baseSearchBean.isCollect) {
                ivCollect.setImageResource(R.mipmap.icon_collected);
            } else {
                ivCollect.setImageResource(R.mipmap.icon_collect);
            }
            if (moreShareDialog != null) {
                moreShareDialog.setShareContent(baseSearchBean, business);
            }
        }
    }

    /**
     * Plays the like animation at once, then sends the like request. The count and icon are
     * redrawn when the animation ends, not when the request returns.
     */
    public void getLike() {
        if (baseSearchBean == null) {
            return;
        }
        ivFavorite.setVisibility(View.VISIBLE);
        ivLike.setVisibility(View.GONE);
        // The animation file is read from assets synchronously on the calling thread each time.
        ivFavorite.setComposition(LottieComposition.Factory.fromFileSync(this, "ui_like.json"));
        ivFavorite.playAnimation();

        // LikeRequestBean is a shared instance. Each call overwrites all of its fields before
        // sending.
        LikeRequestBean instance = LikeRequestBean.getInstance();
        instance.setChannel_id(baseSearchBean.getChannel());
        instance.setChannel_name(baseSearchBean.getChannelTitle());
        instance.setContent(baseSearchBean.getContent());
        instance.setCategory(baseSearchBean.getCategory());
        instance.setContentType("CT003");
        instance.setRelationId(newsId);
        instance.setPosition(-1);
        instance.setType(1);
        instance.setLikeType("icon");
        instance.setRelatedMediaId(baseSearchBean.getMediaId());
        instance.setRelatedMediaType(baseSearchBean.getMediaType());
        instance.setRelatedPgcId(baseSearchBean.getPgcId());
        instance.setContentTitle(baseSearchBean.getTitle());
        // A missing or empty release timestamp is normalised by StringUtil.setIntText before
        // Long.parseLong.
        instance.setPublishTime(Long.parseLong(StringUtil.setIntText(baseSearchBean.getReleaseTimeStamp())));
        instance.setMediaId(baseSearchBean.getMediaId());
        instance.setMediaType(baseSearchBean.getMediaType());
        instance.setPgcId(baseSearchBean.getPgcId());
        instance.setMediaNam(baseSearchBean.getMediaName());

        business.like(instance, new LikeListener() {
            @Override
            public void like(int isLike, int position) {
                // An isLike of 1 adds one to upCount and any other value removes one, e.g. "5"
                // becomes "6" or "4". upCount must parse as an integer here.
                baseSearchBean.isUp = isLike != 0;

                if (isLike == 1) {
                    baseSearchBean.setUpCount("" + (Integer.parseInt(baseSearchBean.getUpCount()) + 1));
                } else {
                    baseSearchBean.setUpCount("" + (Integer.parseInt(baseSearchBean.getUpCount()) - 1));
                }
                // Pushing the changed item to the shared view model lets other screens update. It
                // also comes back to this screen through onChanged.
                if (viewModel != null) {
                    viewModel.addItem(baseSearchBean);
                }
            }
        });
    }

    /**
     * 更多
     */
    protected void showMoreDialog(boolean isPush) {
        if (baseSearchBean == null) {
            return;
        }
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(this);
        }
        final List<String> shareWays = new ArrayList<>();
        // The poster entry is offered when isPoster is null or "1". The like entry is offered
        // unless upSwitch is "0".
        if (baseSearchBean.getIsPoster() == null || "1".equals(baseSearchBean.getIsPoster())) {
            shareWays.add("haibao");
        }
        shareWays.add("audio");
        shareWays.add("collect");
        shareWays.add("comment");
        if (baseSearchBean.getUpSwitch() == null || !baseSearchBean.getUpSwitch().equals("0")) {
            shareWays.add("like");
        }
        shareWays.add("speed");
        shareWays.add("copyUrl");
        // Content owned by the current user gets a delete entry, and all other content gets a
        // report entry.
        if (StringUtil.isUser(baseSearchBean)) {
            shareWays.add("delete");
        } else {
            shareWays.add("report");
        }

        moreShareDialog.setShareVisible(shareWays);
        moreShareDialog.setShareClickListener(new MoreShareDialog.ShareClickListener() {
            @Override
            public void shareClick(String shareWay) {
                switch (shareWay) {
                    case "audio":
                        nextAudio();
                        break;
                    case "collect":
                        collect();
                        break;
                    case "comment":
                        // The comment popup opens after 100 ms, or 500 ms when the player must
                        // leave full screen first.
                        int delay = 100;
                        if (detailsVideo.screen == 1) {
                            detailsVideo.clickBack();
                            delay = 500;
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendCommend();
                            }
                        }, delay);
                        break;
                    case "like":
                        if (AppUtils.isFastClickNoToast()) {
                            getLike();
                        }
                        break;
                    case "speed":
                        audioSpeedPopWind();
                        break;
                    case "delete":
                        deleteVideo();
                        break;
                }
            }
        });
        moreShareDialog.setShareContent(baseSearchBean, business);
        moreShareDialog.show();
    }

    /**
     * Reuses one speed popup anchored to the video area. Each pick is applied through changeSpeed.
     */
    private void audioSpeedPopWind() {
        if (audioSpeedPop == null) {
            audioSpeedPop = new AudioSpeedPopW(this);
        }
        audioSpeedPop.show(relVideo);
        audioSpeedPop.setSpeedChangeListener(new AudioSpeedPopW.SpeedChangeListener() {
            @Override
            public void speedChange(float speedChange) {
                changeSpeed(speedChange);
            }
        });
    }

    /**
     * Sets the playback rate on the player's media interface and confirms it, e.g. 1.5 shows
     * "正在以1.5X倍速播放".
     */
    private void changeSpeed(float speedChange) {
        detailsVideo.mediaInterface.setSpeed(speedChange);
        Toast.makeText(this, "正在以" + speedChange + "X倍速播放", Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for confirmation. Only the right button deletes, sending the audit status, id and isMod
     * flag. Success arrives in deleteSucc.
     */
    private void deleteVideo() {
        new CommonDialog.Builder(this)
                .setTitle("是否删除视频")
                .setLeftBtnText("我再想想")
                .setRightBtnText("确认")
                .setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (baseSearchBean != null && baseSearchBean.getId() != null) {
                            getPresenter().deleteVideo(StringUtil.setStrText(baseSearchBean.getAuditStatus()), baseSearchBean.getId(), StringUtil.setStrText(baseSearchBean.getIsMod()));
                        }
                    }
                }).builder().show();
    }

    /**
     * Redraws the like count, icon and colour from baseSearchBean, and hides the like button when
     * likes are switched off.
     */
    public void updateLikeView() {
        if (baseSearchBean == null) {
            return;
        }
        // A null, empty or below-1 count is stored as "0", e.g. "-1" becomes "0", which is then
        // shown as the 点赞 label.
        if (!StringUtil.isNotNull(baseSearchBean.getUpCount()) || (StringUtil.isNotNull(baseSearchBean.getUpCount()) && Integer.parseInt(baseSearchBean.getUpCount()) < 1)) {
            baseSearchBean.setUpCount("0");
        }
        if (!TextUtils.isEmpty(baseSearchBean.getUpCount())) {

            if ("0".equals(baseSearchBean.getUpCount())) {
                tvPraiseNum.setText("点赞");
            } else {
                tvPraiseNum.setText(baseSearchBean.getUpCount());
            }
        } else {
            tvPraiseNum.setText("点赞");
        }
        ivLike.setVisibility(View.VISIBLE);
        ivFavorite.setVisibility(View.GONE);
        // isUp is a Boolean that may be null. Null counts as not liked.
        if (baseSearchBean.isUp != null && baseSearchBean.isUp) {
            ivLike.setImageResource(R.mipmap.icon_like);
            tvPraiseNum.setTextColor(Color.parseColor("#FF3E35"));
        } else {
            ivLike.setImageResource(R.mipmap.icon_unlike);
            tvPraiseNum.setTextColor(Color.parseColor("#797E8B"));
        }
        if (moreShareDialog != null) {
            moreShareDialog.setShareContent(baseSearchBean, business);
        }
        if (baseSearchBean.getUpSwitch() != null && baseSearchBean.getUpSwitch().equals("0")) {//= 0 不能点赞了
            // INVISIBLE rather than GONE keeps the button's space in the bottom bar.
            llFavorite.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the comment popup at 75% of the screen height, unless commentSwitch is "0". When the
     * popup closes, setComment redraws the count.
     */
    private void sendCommend() {
        if (baseSearchBean != null && StringUtil.setStrText(baseSearchBean.getCommentSwitch()).equals("0")) {
            ToastUtil.showShort("当前内容不支持评论");
            return;
        }
        if (baseSearchBean != null && business != null) {
            SmallVideoCommentPop smallVideoCommentPop = new SmallVideoCommentPop(this, business, baseSearchBean);
            smallVideoCommentPop.setHeight((int) (cn.qqtheme.framework.util.ScreenUtils.heightPixels(this) * 0.75f));
            smallVideoCommentPop.show(llComment);
            smallVideoCommentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setComment();
                }
            });
        }
    }

    /**
     * A count of zero or below, after StringUtil.setIntText normalisation, shows the 评论 label.
     * Otherwise the raw count is formatted by StringUtil.setWString.
     */
    private void setComment() {
        if (baseSearchBean == null) {
            return;
        }
        int commentCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount()));
        if (commentCount <= 0) {
            tvCommentNum.setText("评论");
        } else {
            tvCommentNum.setText(StringUtil.setWString(baseSearchBean.getCommentCount()));
        }
    }

    /**
     * Broadcasts DELETE_SUCC_ALL with the item id so other screens can drop it, then closes this
     * screen.
     */
    @Override
    public void deleteSucc(String dataBean) {
        if (baseSearchBean != null) {
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.DELETE_SUCC_ALL, baseSearchBean.getId()));
        }
        if (baseSearchBean != null && !TextUtils.isEmpty(baseSearchBean.getCreateTimeStamp())) {
            Long createTimeStamp = Long.parseLong(baseSearchBean.getCreateTimeStamp());
        }
        finish();
    }

    /**
     * Receives item updates from the shared view model. The entry whose id matches the current
     * item's id after StringUtil.setIntText normalisation replaces baseSearchBean.
     */
    @Override
    public void onChanged(List<BaseSearchBean> mBaseBean) {
        super.onChanged(mBaseBean);
        if (mBaseBean == null) {
            return;
        }
        if (baseSearchBean == null) {
            return;
        }

        String id = baseSearchBean.getId();
        // The loop variable shadows the field, so this.baseSearchBean is needed for the
        // assignment.
        for (BaseSearchBean baseSearchBean : mBaseBean) {
            String sharedId = baseSearchBean.getId();
            if (StringUtil.setIntText(id).equals(StringUtil.setIntText(sharedId))) {
                this.baseSearchBean = baseSearchBean;
                // While the like animation is running the redraw is skipped, because the
                // animation's end listener calls updateLikeView anyway.
                if (this.ivFavorite != null && !this.ivFavorite.isAnimating()) {
                    updateLikeView();
                }
            }
        }
    }

    /**
     * A RESULT_OK return for ALL_PERMISSION_REQUEST_CODE continues straight to the report screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ALL_PERMISSION_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                pushBroke();
            }
        }
    }

    /**
     * 权限的结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Releases the permission dialog first. For PERMISSION_REQUEST_CODE, pushBroke runs only
        // when no grant is denied. An empty grantResults array also counts as all granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissonDialog.releaseInstance();
        boolean isAllGranted = true;
        // 判断是否所有的权限都已经授予了
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    pushBroke();
                }
                return;
            default:
                break;
        }
    }

    /**
     * Resumes the current Jzvd player before the base class resumes. Any exception is printed and
     * ignored.
     */
    @Override
    protected void onResume() {
        try {
            Jzvd.goOnPlayOnResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }


    /**
     * Pauses the current Jzvd player after the base class pauses. Any exception is printed and
     * ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses playback, closes open dialogs, unregisters from EventBus and resets auto-play. The
     * player calls sit in a try block, so a missing media interface does not stop the rest of the
     * cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("视频声明周期==onDestroy");
        try {
            // 暂停播放
            detailsVideo.mediaInterface.pause();
            detailsVideo.onStatePause();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mEditTextDialog != null) {
            mEditTextDialog.dissmissmAlertDialog();
        }
        if (moreShareDialog != null && moreShareDialog.isShowing()) {
            moreShareDialog.dismiss();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (autoPlayNextVideoListener != null) {
            autoPlayNextVideoListener.reset();
        }
    }

    /**
     * Full screen (1) closes dialogs through dialogDismiss. The window mode (0) shows the play
     * control of mPlayFragment when one exists.
     */
    @Override
    public void screenState(int mScreen) {
        if (detailsVideo != null) {
            // 1：全屏模式，0：普通窗口模式
            if (mScreen == 1) {
                dialogDismiss();
            } else if (mScreen == 0) {
                if (mPlayFragment != null) {
                    mPlayFragment.setShowPlayControl();
                }
            }
        }
    }
}
