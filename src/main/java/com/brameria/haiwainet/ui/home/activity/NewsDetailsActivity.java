/*
 * Shows one article in a WebView that sits as the first header of an expandable comment list, with
 * like, collect, follow, share, font-size, flash-comment and background-audio controls around it.
 * initView reads the content id from the intent, builds the header views and asks the presenter
 * for the details and the first comment page. The presenter answers through setDetailsData and
 * setCommentListData, which fill baseSearchBean and dataMoreList; most other methods read and
 * change these two. State goes to the page as javascript calls of hk.method('noticeWeb', json),
 * and the page calls back through the MyWebView.OnWebListener methods. EventBus messages handled
 * on the main thread patch dataMoreList for replies, deletions and likes, and PlayService
 * callbacks keep the page's audio state in step.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.aliyun.svideo.base.widget.beauty.seekbar.IndicatorUtils;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.SDcardUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.util.VideoUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.MyRecycleView;
import com.brameria.haiwainet.framework.widget.dialog.FontSizeDialog;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.WebViewH5Utils;
import com.brameria.haiwainet.ui.attention.adapter.VisionCommentExpandAdp;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.comment.CExpandableListView;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.adapter.BrokeNewsAdapter;
import com.brameria.haiwainet.ui.home.adapter.RelatedNewsAdp;
import com.brameria.haiwainet.ui.home.bean.AppAudioBean;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.fragment.DetailFlashDialogFragment;
import com.brameria.haiwainet.ui.home.model.NewsDetailsModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewsDetailsImpl;
import com.brameria.haiwainet.ui.home.presenter.NewsDetailsPresenter;
import com.brameria.haiwainet.ui.home.view.MyWebView;
import com.brameria.haiwainet.ui.home.view.NewsDetailsView;
import com.brameria.haiwainet.ui.home.view.ObservableScrollView;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.main.audio.OnPlayerStateListener;
import com.brameria.haiwainet.ui.main.audio.PlayService;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CollectListener;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.NewsClockInAnimator;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.adapter.IAdapterListener;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own presenter view (NewsDetailsView), click listener for most buttons, listener for
 * calls coming from the article page (MyWebView.OnWebListener), and listener for PlayService pause
 * and state changes; onCreate registers it with the service and onDestroy removes it.
 */
public class NewsDetailsActivity extends BaseActivity<NewsDetailsModel, NewsDetailsView, NewsDetailsPresenter>
        implements PlayService.OnPlayerPauseListener, OnPlayerStateListener, NewsDetailsView, View.OnClickListener, MyWebView.OnWebListener {

    /**
     * ButterKnife binds these fields in onCreate; initView and initCommonView later look several
     * of them up again with findViewById under the same ids.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.sv_news_details)
    ObservableScrollView svNewsDetails;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.lin_loading)
    LinearLayout linLoading;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.ll_comment)
    RelativeLayout llComment;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_input)
    RelativeLayout llInput;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_broke)
    ImageView imgBroke;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.img_attention)
    ImageView imgAttention;
    @BindView(R.id.rel_header)
    RelativeLayout relHeader;
    @BindView(R.id.tv_main_body)
    TextView tvMainBody;
    /**
     * Not bound by ButterKnife: it lives inside headNewsContentView and is assigned only in
     * initCommonView, so it is null until initView has run, which is why onDestroy tests it.
     */
    public MyWebView wvNewsContent;
    @BindView(R.id.ll_bottom_comment_newsdetail)
    LinearLayout llBottomCommentNewsdetail;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.img_loading)
    ImageView imgLoading;
    @BindView(R.id.tv_publish_comment)
    TextView tvPublishComment;
    @BindView(R.id.iv_flash_comment)
    ImageView ivFlashComment;
    @BindView(R.id.ll_no_comment)
    LinearLayout llNoComment;
    @BindView(R.id.cel_comment)
    CExpandableListView celComment;
    @BindView(R.id.bottom_container)
    FrameLayout bottomContainer;
    @BindView(R.id.act_home_news_details)
    RelativeLayout actHomeNewsDetails;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_favorite)
    LottieAnimationView ivFavorite;
    @BindView(R.id.rl_favorite)
    RelativeLayout rlFavorite;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    public static final String TAG = "NewsDetailsActivity";
    /**
     * Holds the most recent slide animation of imgBroke; every show or hide replaces it with a new
     * ObjectAnimator on the translationX property.
     */
    private ObjectAnimator translationX;
    private RelatedNewsAdp relatedNewsAdp;
    private LinearLayout llSina;
    private LinearLayout llPYQ;
    private LinearLayout llWX;
    /**
     * Created in initView and attached to the window there; it plays the animation when the like
     * row in the share header is tapped.
     */
    private NewsClockInAnimator clockInAnimator;
    /**
     * Null until loadNewsFlashList succeeds in setDetailsData; sendFlashComment and the flash
     * toggle in sendCommend both require it to be non-null.
     */
    private List<NewsFlashBean> flashBeans;
    private ImageView imgPraise;
    private TextView tvPraiseNum;
    protected ContentServiceBusiness business;
    /**
     * Taken from the "contentId" extra, or from "id" when that one is empty; it keys the detail
     * request, the comment pages, likes and the flash list.
     */
    protected String newsId;
    /**
     * Starts as "CT001" but jumpPersonalActivity writes here whenever a page link carries a
     * contentType query, and loadNewsFlashList reads this field, not the constant.
     */
    protected String contentType = "CT001";
    /**
     * Set equal to newsId in initView.
     */
    protected String collectId;
    public View headNewsContentView;
    public View headNewsTagShare;
    public TagFlowLayout tagFlowLayout;
    public View headBrokeNewsView;
    public View headNewsCommentTitileTipView;
    /**
     * Built once by initPup and handed to the comment adapter in initExpandableListView, so
     * initPup must run first.
     */
    public EditTextDialog mEditTextDialog;
    /**
     * Set only on ARTICLE_REFRESH so that setDetailsData hides the loading overlay after a
     * refresh; on the first load onPageFinished hides it instead.
     */
    private boolean isHideLoading;
    /**
     * The rows of the last page received; exactly 10 rows means another page may exist and
     * onLoadMore may ask for it.
     */
    private List<CommentListBean.DataBean> dataList;
    /**
     * All comment rows loaded so far in list order; group positions from the adapter and from
     * EventBus messages index into this list.
     */
    private List<CommentListBean.DataBean> dataMoreList;
    /**
     * Set by ARTICLE_REFRESH so that the next setCommentListData clears dataMoreList before
     * appending page 1.
     */
    private boolean isRefresh;
    private VisionCommentExpandAdp visionCommentExpandAdp;
    /**
     * True while the scroll position is above the comment area; the bottom comment button then
     * scrolls down to the comments, and when false it scrolls back to the top.
     */
    private boolean isChangeComment = true;
    /**
     * True means imgBroke is slid off screen and may slide in next; false means it is in view and
     * may slide out. The scroll listener flips it so each animation runs only once per crossing.
     */
    public boolean isShowBaoLiao = true;
    private BaseSearchBean baseSearchBean;
    private String mediaId;
    private String mediaType;
    private String pgcId;
    /**
     * Comment total parsed in setDetailsData; the scroll listener uses it to restore the bottom
     * counter text when scrolling back above the comments.
     */
    private Integer commentCount;
    /**
     * One-based page number for the comment list; onLoadMore increments it and ARTICLE_REFRESH
     * resets it to 1.
     */
    private int pageNum = 1;
    private TextView tvStatement;
    private LinearLayout llStatement;
    private View viewShareTop;
    private ConstraintLayout ll_like;
    private TextView tvComment;
    private MoreShareDialog moreShareDialog;
    /**
     * Scroll offset at which imgBroke slides in: first the WebView bottom after loading, then that
     * bottom minus the visible distance on the first scroll.
     */
    public int llNewsContentHeight;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    private MyRecycleView mrvBrokeNews;
    private MyRecycleView mrvRecommend;
    private View llRecommend;
    private View viewBrokeNewsDivider;
    private BrokeNewsAdapter adapter;
    private View viewRecommendDivider;
    /**
     * Set when the page reports progress 100 and consumed by the first scroll event after that,
     * which then computes llNewsContentHeight.
     */
    public boolean isLoadFinish;
    private View llBreak;
    /**
     * Kept in a field so that onRequestPermissionsResult can still save the chosen image after the
     * storage permission dialog returns.
     */
    private String imageUrl = "";
    private LinearLayout llCommentTitle;
    /**
     * Set when the header block ends above the screen height.
     */
    private boolean isCommentSmallerScreenHigh;
    private boolean isPlay;
    /**
     * Audio id paused from this screen; tapping play on the same id resumes the service instead of
     * restarting it.
     */
    private String pauseAudioId;
    /**
     * Bottom of headBrokeNewsView, measured after layout; the scroll listener switches the comment
     * button once y reaches allHeight minus the visible distance.
     */
    private int allHeight;
    /**
     * Request codes for the refresh-screen permission check, the activity-result check and the
     * image save permission check.
     */
    private final static int PERMISSION_REQUEST_CODE = 1001;
    private final static int ALL_PERMISSION_REQUEST_CODE = 1002;
    private final static int PERMISSION_REQUEST_CODE_SAVE = 1003;
    /**
     * Width of imgBroke measured once in onCreate, used to start or end slides just outside or
     * inside the right edge.
     */
    private int measureWidth;
    private boolean isLoad;
    /**
     * True when the article ends above the screen height; the button is then slid in once at load
     * and the scroll listener leaves it alone.
     */
    private boolean isSmallerScreenHigh;
    /**
     * "1" when the refresh screen is opened from imgBroke and "2" from the more menu; intentFresh
     * passes it as "type".
     */
    private String refreshType;

    @Override
    public void onCreate() {
        // The layout must be inflated and bound before anything else here touches the bound views.
        setContentView(R.layout.act_home_news_details);
        ButterKnife.bind(this);
        // From API 28 a WebView used in a second process needs its own data directory suffix, and
        // it must be set before the process creates its first WebView; the article WebView is
        // inflated later in initCommonView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Plays the loading GIF inside the loading overlay until the first page finish hides it.
        Glide.with(this).asGif().load(R.drawable.loading).into(imgLoading);
        // Lets the comment list handle nested scrolling while the outer scroll view does not, from
        // API 21 where the setter exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            celComment.setNestedScrollingEnabled(true);
            svNewsDetails.setNestedScrollingEnabled(false);
        }
        // Starts the list at the top with pull-to-refresh off and a custom end-of-list text shown
        // after loadNoMore.
        celComment.scrollTo(0, 0);
        celComment.setPullRefreshEnabled(false);
        celComment.setNoMoreText("已加载全部");
        measureWidth = AppUtils.getMeasureWidth(imgBroke);
        new ObjectAnimator();
        // Parks the button off the right edge right away: it animates from 0 to screen width plus
        // its width, e.g. 1080 + 120 = 1200 px, with the default duration.
        translationX = ObjectAnimator.ofFloat(imgBroke, "translationX", 0.0f, AppUtils.getScreenWidth(this) + measureWidth);
        translationX.start();
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The service may not exist yet; when it does, it reports play and pause to this screen
        // until onDestroy clears both listeners.
        if (SoftApplication.getPlayService() != null) {
            SoftApplication.getPlayService().setOnPlayerStateListener(this);
            SoftApplication.getPlayService().setOnPlayPauseListener(this);
        }
    }

    /**
     * Finds this process's name by matching its pid against the running app processes; returns
     * null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Only records the flag; setCommentNum and the ll_comment click read it.
     */
    public void setChangeComment(boolean isChangeComment) {
        this.isChangeComment = isChangeComment;
    }

    @Override
    public NewsDetailsPresenter createPresenter() {
        return new NewsDetailsPresenter();
    }

    @Override
    public NewsDetailsModel createModel() {
        return new NewsDetailsImpl();
    }

    /**
     * Order matters: business and mEditTextDialog (via initPup) must exist before
     * initExpandableListView passes them to the adapter, and baseSwitch must be set before the two
     * requests that carry it.
     */
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Callers pass the article id under "contentId" or "id"; the first non-empty one wins.
            if (!TextUtils.isEmpty(bundle.getString("contentId"))) {
                newsId = bundle.getString("contentId");
            } else {
                newsId = bundle.getString("id");
            }
            collectId = newsId;
            mediaId = bundle.getString("mediaId");
            pgcId = bundle.getString("pgcId");
            mediaType = bundle.getString("mediaType");
        }

        // When the background audio belongs to a different article, the floating music control is
        // shown; onResume dismisses it if the audio matches this article.
        String currNewsId = VideoUtil.getContentId(this);   // 后台音频ID
        if (newsId != null && !newsId.equals(currNewsId)) {
            showMusicControl();
        }
        // Shared helper for like, collect, follow and comment calls; the share dialog receives it
        // too.
        business = new ContentServiceBusiness(this, this);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        imgBroke.setOnClickListener(this);
        dataMoreList = new ArrayList<>();
        StringUtil.setTypeFaceBold(tvPublishComment, this);
        initCommonView();
        initPup();
        initExpandableListView();
        // All switches on, so the detail and comment requests ask for every optional block; the
        // same object is reused by refresh and by each comment page.
        baseSwitch = new BaseSwitch();
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.breakingSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.countSwitch = true;
        // Results arrive asynchronously in setDetailsData; the comment request on the next line
        // answers in setCommentListData, and the two can return in either order.
        getPresenter().getImageTextInfo(1, mediaType, mediaId, pgcId, "CT001", "", newsId, baseSwitch);
        requstCommentPageSearch(pageNum);
        // Needs the window to be attached before it can animate over the like row.
        clockInAnimator = new NewsClockInAnimator(this);
        clockInAnimator.attach2Window();
    }

    /**
     * Inflates the header views and adds them to celComment in the order they appear: WebView,
     * tags and share row, breaking and recommended news, then the comment title.
     */
    protected void initCommonView() {
        llComment = (RelativeLayout) findViewById(R.id.ll_comment);
        llComment.setOnClickListener(this);
        tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);

        // 点赞
        ivFavorite = (LottieAnimationView) findViewById(R.id.iv_favorite);
        rlFavorite = (RelativeLayout) findViewById(R.id.rl_favorite);
        rlFavorite.setOnClickListener(this);

        // llShare, llComment and rlFavorite also route to onClick.
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        llShare.setOnClickListener(this);
        // The content header is inflated only to reach the WebView inside it; the WebView itself,
        // not this container, becomes the first list header.
        headNewsContentView = LayoutInflater.from(this).inflate(R.layout.layout_header_news_comment, null);
        headNewsTagShare = LayoutInflater.from(this).inflate(R.layout.layout_news_tag_share, null);
        tvStatement = headNewsTagShare.findViewById(R.id.tv_statement);
        llStatement = headNewsTagShare.findViewById(R.id.ll_statement);
        viewShareTop = headNewsTagShare.findViewById(R.id.view_share_top);
        llWX = headNewsTagShare.findViewById(R.id.ll_wx);
        llPYQ = headNewsTagShare.findViewById(R.id.ll_pyq);
        llSina = headNewsTagShare.findViewById(R.id.ll_sina);
        ll_like = headNewsTagShare.findViewById(R.id.ll_like);
        imgPraise = headNewsTagShare.findViewById(R.id.img_praise);
        tvPraiseNum = headNewsTagShare.findViewById(R.id.tv_praise_num);
        tagFlowLayout = headNewsTagShare.findViewById(R.id.id_flowlayout);

        // tvComment in this header is the "(n)" count beside the comment title, separate from the
        // bottom-bar counter tvCommentNum.
        headNewsCommentTitileTipView = LayoutInflater.from(this).inflate(R.layout.layout_news_comment_tip_title, null);
        tvComment = headNewsCommentTitileTipView.findViewById(R.id.tv_comment_num);
        llCommentTitle = headNewsCommentTitileTipView.findViewById(R.id.ll_comment_title);
        TextView tvTip = headNewsCommentTitileTipView.findViewById(R.id.tv_news_comment);
        StringUtil.setTypeFaceBold(tvTip, this);

        // Holds the breaking-news and recommended lists, each a MyRecycleView with a vertical
        // LinearLayoutManager; setDetailsData fills and shows them.
        headBrokeNewsView = LayoutInflater.from(this).inflate(R.layout.layout_broke_news, null);
        llBreak = headBrokeNewsView.findViewById(R.id.ll_break);
        viewBrokeNewsDivider = headBrokeNewsView.findViewById(R.id.view_broke_news_divider);
        viewRecommendDivider = headBrokeNewsView.findViewById(R.id.view_recommend_divider);
        llRecommend = headBrokeNewsView.findViewById(R.id.ll_recommend);
        mrvBrokeNews = headBrokeNewsView.findViewById(R.id.mrv_broke_news);
        mrvBrokeNews.setLayoutManager(new LinearLayoutManager(this));
        mrvRecommend = headBrokeNewsView.findViewById(R.id.mrv_recommend);
        mrvRecommend.setLayoutManager(new LinearLayoutManager(this));
        // The WebView reports progress, page links and audio requests back to this activity
        // through the listener set next.
        wvNewsContent = headNewsContentView.findViewById(R.id.wv_news_content);
        wvNewsContent.setOnWebListener(this);
        celComment.setHeaderView(wvNewsContent, true);
        celComment.setHeaderView(headNewsTagShare, true);
        celComment.setHeaderView(headBrokeNewsView, true);
        celComment.setHeaderView(headNewsCommentTitileTipView, true);
        // Height of the scroll viewport below the status bar and the 94 dp bars; e.g. a 2340 px
        // screen at density 3 with a 72 px status bar gives 2340 - 282 - 72 = 1986 px.
        int moveVisableDistance = AppUtils.getScreenHeight(this) - IndicatorUtils.dp2px(this, 94) - AppUtils.getStatusBarHeight(this);
        // Past 150 dp (450 px at density 3) the top bar llTop is shown.
        int topScrollHeigh = IndicatorUtils.dp2px(this, 150);
        // Keeps page links inside this WebView and swaps in font responses once the first page has
        // finished.
        wvNewsContent.setWebViewClient(new WebViewClient() {
            // 返回false，直接由WebView打开网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            // onPageFinished can fire more than once per page, so only the first call hides the
            // loading overlay and pushes the saved font size, which needs the page's script to
            // exist.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!onPageFinishedCalled) {
                    // 执行第一次加载完毕后的逻辑
                    onPageFinishedCalled = true;
                    linLoading.setVisibility(View.GONE);
                    setFontSize();
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Before the first finish every request takes the default path; after it, each
                // response goes through WebViewH5Utils.getWebViewFontsResponse with its URL.
                if (onPageFinishedCalled) {
                    WebResourceResponse response = super.shouldInterceptRequest(view, url);
                     return WebViewH5Utils.getWebViewFontsResponse(NewsDetailsActivity.this,response,url);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }
        });

        // Runs on each scroll step and drives three things from y: the comment-button mode, the
        // top bar, and the slide-in or slide-out of imgBroke.
        svNewsDetails.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The first scroll after a load finishes fixes the slide threshold: e.g. WebView
                // bottom 5000 minus visible distance 1986 gives 3014, so the button slides in once
                // y reaches 3014.
                if (isLoadFinish) {
                    isLoadFinish = false;
                    if (!isSmallerScreenHigh) {
                        imgBroke.setVisibility(View.VISIBLE);
                        llNewsContentHeight = wvNewsContent.getBottom() - moveVisableDistance;
                    }
                }
                // With allHeight 6000 and distance 1986, y >= 4014 means the comment area is in
                // view; the bottom button then scrolls back to the top, and scrolling back above
                // restores the count text.
                if (y >= allHeight - moveVisableDistance) {
                    if (isChangeComment) {
                        setChangeComment(false);
                    }
                } else if (!isChangeComment) {
                    setChangeComment(true);
                    // Zero shows the word label instead of a number; other counts go through
                    // StringUtil.getRoundNumber.
                    if (commentCount == 0) {
                        tvCommentNum.setText(getString(R.string.comment));
                    } else {
                        tvCommentNum.setText(StringUtil.getRoundNumber("" + commentCount));
                    }
                }
                // Shows the top bar only after the scroll passes 150 dp.
                if (y > topScrollHeigh) {
                    llTop.setVisibility(View.VISIBLE);
                } else {
                    llTop.setVisibility(View.GONE);
                }
                // Short articles skip this; for long ones the button slides in from the right over
                // 2 s at the threshold and slides back out over 2 s when the scroll goes back
                // above it.
                if (!isSmallerScreenHigh) {
                    if (y >= llNewsContentHeight) {
                        if (isShowBaoLiao) {
                            isShowBaoLiao = false;
                            new ObjectAnimator();
                            // From screen width minus its own width to 0, so it starts just inside
                            // the right edge and lands at its layout position.
                            translationX = ObjectAnimator.ofFloat(imgBroke, "translationX", AppUtils.getScreenWidth(NewsDetailsActivity.this) - measureWidth, 0f);
                            translationX.setDuration(2000);
                            translationX.start();
                        }
                    } else {
                        if (!isShowBaoLiao) {
                            isShowBaoLiao = true;
                            new ObjectAnimator();
                            // From 0 to screen width plus its own width, ending fully past the
                            // right edge.
                            translationX = ObjectAnimator.ofFloat(imgBroke, "translationX", 0f, AppUtils.getScreenWidth(NewsDetailsActivity.this) + measureWidth);
                            translationX.setDuration(2000);
                            translationX.start();
                        }
                    }
                }
            }
        });
        // Must run after the header views above exist, since it wires listeners on ll_like and the
        // share rows inside headNewsTagShare.
        doOnclick();
    }

    /**
     * No code here sets it back to false, so reloads after ARTICLE_REFRESH skip the first-finish
     * branch.
     */
    private boolean onPageFinishedCalled = false;

    /**
     * Any message opens the login screen; goLogin posts one with a 100 ms delay.
     */
    private Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            TransitIntent.intentLoginActivity(NewsDetailsActivity.this, "CT001");
        }
    };

    /**
     * Called from the page when a link to a personal page is tapped.
     */
    @Override
    public void intentPersonalActivity(String url) {
        jumpPersonalActivity(url);
    }

    /**
     * Reads contentType, id, mediaId, pgcId and mediaType from the link's query; e.g.
     * contentType=CT016&pgcId=p1&mediaId=m1&mediaType=t1 opens the personal page for p1, m1 and
     * t1, while other contentType values do nothing.
     */
    private void jumpPersonalActivity(String url) {
        Uri uri = Uri.parse(url);
        String id = null;
        String mediaId = null;
        String pgcId = null;
        String mediaType = null;
        // 获得Uri的Query部分
        for (String key : uri.getQueryParameterNames()) {
            // contentType is the activity field, so it stays changed after this call; the other
            // values are locals.
            if (key.equals("contentType")) {
                contentType = uri.getQueryParameter(key);
            }
            if (key.equals("id")) {
                id = uri.getQueryParameter(key);
            }
            if (key.equals("mediaId")) {
                mediaId = uri.getQueryParameter(key);
            }
            if (key.equals("pgcId")) {
                pgcId = uri.getQueryParameter(key);
            }
            if (key.equals("mediaType")) {
                mediaType = uri.getQueryParameter(key);
            }
        }
        // isBlack is always passed as false on this path.
        if (contentType.equals("CT016")) {
            boolean isBlack = false;
            TransitIntent.intentPersonalActivity(isBlack, pgcId, mediaId, mediaType);
        }
    }

    /**
     * Progress below 100 is ignored, and isLoadFinish keeps the branch below from running again
     * until the next scroll consumes it.
     */
    @Override
    public void onProgressChanged(int newProgress) {
        if (newProgress >= 100) {
            if (newProgress == 100) {
                if (!isLoadFinish) {
                    // Images are allowed to load only once the page has finished loading.
                    wvNewsContent.getSettings().setBlockNetworkImage(false);
                    if (!wvNewsContent.getSettings().getLoadsImagesAutomatically()) {
                        wvNewsContent.getSettings().setLoadsImagesAutomatically(true);
                    }
                    // Makes the scroll view visible at its top before the delayed measurement.
                    svNewsDetails.setVisibility(View.VISIBLE);
                    svNewsDetails.scrollTo(0, 0);
                    isLoadFinish = true;
                    // Waits one second so the WebView has its final height before measuring it.
                    wvNewsContent.postDelayed(new Runnable() {
                        public void run() {
                            llNewsContentHeight = wvNewsContent.getBottom();
                            // A page ending above the screen height is "short": the button slides
                            // in once right away and isSmallerScreenHigh makes the scroll listener
                            // skip it; otherwise it stays hidden until the first scroll.
                            if (llNewsContentHeight < AppUtils.getScreenHeight(NewsDetailsActivity.this)) {
                                imgBroke.setVisibility(View.VISIBLE);
                                isShowBaoLiao = false;
                                new ObjectAnimator();
                                translationX = ObjectAnimator.ofFloat(imgBroke, "translationX", AppUtils.getScreenWidth(NewsDetailsActivity.this) - measureWidth, 0f);
                                translationX.setDuration(2000);
                                translationX.start();
                                isSmallerScreenHigh = true;
                            } else {
                                imgBroke.setVisibility(View.GONE);
                                isSmallerScreenHigh = false;
                            }
                            // Posted so the header block below the WebView is measured after its
                            // next layout.
                            headBrokeNewsView.post(new Runnable() {
                                public void run() {
                                    allHeight = headBrokeNewsView.getBottom();
                                    Log.d("test", "===allheight===" + allHeight + "===wvbottom===" + wvNewsContent.getBottom());
                                    // When everything down to the comment title fits on screen,
                                    // the comment button stays in scroll-down mode.
                                    if (allHeight < AppUtils.getScreenHeight(NewsDetailsActivity.this)) {
                                        setChangeComment(true);
                                        isCommentSmallerScreenHigh = true;
                                    } else {
                                        isCommentSmallerScreenHigh = false;
                                    }
                                }
                            });
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Only the page's "attentionStatus" event is handled; its value is the follow state to show.
     */
    @Override
    public void noticeApp(String eventType, String isAttention) {
        if (eventType.equals("attentionStatus")) {
            requstAttention(isAttention);   //数据变化
        }
    }

    /**
     * Opens the image viewer at the tapped index of the page's image URLs.
     */
    @Override
    public void scaleImg(ArrayList<String> urls, int position) {
        TransitIntent.intentScaleImageDetailAty(this,urls,position,true);
    }

    /**
     * Asks before saving; on confirm it stores the URL, checks storage permission, and saves as
     * ".gif" when the URL contains ".gif" anywhere, otherwise ".jpg".
     */
    @Override
    public void saveImageFromUrl(String url) {
        AlertDialog.Builder alter = new AlertDialog.Builder(this);
        alter.setTitle("提示");
        alter.setMessage("保存图片到本地");
        alter.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Stored before the permission check so onRequestPermissionsResult can finish the
                // save if the system dialog appears.
                imageUrl = url;
                if (PermissionUtils.checkPermissionImage(NewsDetailsActivity.this, PERMISSION_REQUEST_CODE_SAVE)) {
                    String gifStr = ".jpg";
                    if (imageUrl.contains(".gif")) {
                        gifStr = ".gif";
                    }
                    SDcardUtil.url2bitmap(NewsDetailsActivity.this, imageUrl, gifStr);
                }
            }
        });
        alter.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        alter.create().show();
    }

    /**
     * Posts to mHandle so the login screen opens 100 ms later rather than inside the page
     * callback.
     */
    @Override
    public void goLogin() {
        mHandle.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Handles play and pause taps from the page's audio player: stores the audio as the current
     * item, then decides between switching, resuming and pausing.
     */
    @Override
    public void appAudioPlayer(AppAudioBean appAudioBean) {
        // Runs before the null checks, so it happens even when the bean or the service is missing.
        delayedDismiss();
        if (appAudioBean == null) return;
        if (SoftApplication.getPlayService() == null) return;
        // Wraps the page's audio in a BaseSearchBean so the saved audio, the service and the play
        // call all use the same object.
        BaseSearchBean baseSearchBean = new BaseSearchBean();
        baseSearchBean.setAppAudioBean(appAudioBean);
        SharedPrefHelper.getInstance(this).setAudio(baseSearchBean, null);
        PlayService.updateAppAudioBean(baseSearchBean);
        SharedPrefHelper.getInstance(this).saveIsShowPlayControl(true);
        // "play" with something already playing switches to this audio; with this same audio
        // paused earlier here it resumes; otherwise it starts this audio. Any other status pauses
        // and remembers the id.
        if (appAudioBean.getAudioStatus().equals("play")) {
            // 点击就是播放
            if (SoftApplication.getPlayService() != null && SoftApplication.getPlayService().isPlaying()) {
                // 正在播放,直接切歌
                SoftApplication.getPlayService().play(baseSearchBean);
            } else if (this.pauseAudioId != null && this.pauseAudioId.equals(appAudioBean.getAudioId())) {
                SoftApplication.getPlayService().resume();
            } else {
                SoftApplication.getPlayService().play(baseSearchBean);
            }
        } else {
            // 点击就是暂停
            this.pauseAudioId = appAudioBean.getAudioId();
            SoftApplication.getPlayService().pause();
        }
    }

    /**
     * Follow values "0" and "3" show the follow button; every other value shows the followed icon.
     * It also writes the value into baseSearchBean.
     */
    private void requstAttention(String isAttention) {
        baseSearchBean.setFollowType(isAttention);
        if ("0".equals(isAttention) || "3".equals(isAttention)) {
            imgAttention.setImageResource(R.mipmap.guanzhu_video);
        } else {
            imgAttention.setImageResource(R.mipmap.icon_news_followed);
        }

    }


    /**
     * Pauses the WebView's work while the screen is hidden; onResume restarts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        wvNewsContent.onPause();
    }

    /**
     * Hides the music control if the background audio is this article, then sends the page the
     * player's current state so its audio button matches.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String currNewsId = VideoUtil.getContentId(this);   // 后台音频ID
        if (newsId != null && newsId.equals(currNewsId)) {    // 前台视频id
            dialogDismiss();
        }
        String status = "pause";
        if (SoftApplication.getPlayService() != null && SoftApplication.getPlayService().isPlaying()) {
            status = "play";
        }
        // evaluateJavascript exists from API 19; older versions run the same call as a javascript:
        // URL through loadUrl.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            wvNewsContent.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus(status) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            wvNewsContent.loadUrl("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus(status) + ")");
        }
        wvNewsContent.onResume();
    }

    /**
     * The like animation listener restores the static like icon and counts when the Lottie
     * animation ends; the share rows hand a platform name and label to doShare.
     */
    private void doOnclick() {
        ivFavorite.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                updateLikeView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The like row inside the share header plays the clock-in animation and sends a like
        // without the bottom-bar Lottie animation.
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clockInAnimator.startAnimation(ll_like);
                getLike(true);
            }
        });

        llWX.setOnClickListener(view -> {
            doShare(Wechat.NAME,"微信好友");
        });
        llPYQ.setOnClickListener(view -> {
            doShare(WechatMoments.NAME,"微信朋友圈");
        });
        llSina.setOnClickListener(view -> {
            doShare(SinaWeibo.NAME,"新浪微博");
        });
    }

    /**
     * Creates the share dialog on first use and shares the current article straight to the chosen
     * platform, reusing the dialog that the more menu uses.
     */
    private void doShare(String share_media,String shareName) {
        if(moreShareDialog==null){
            moreShareDialog = new MoreShareDialog(this);
        }
        long publishTime = 0;
        if(!TextUtils.isEmpty(baseSearchBean.getCreateTimeStamp()))
        publishTime =  Long.parseLong(baseSearchBean.getCreateTimeStamp());
        moreShareDialog.setShareContent(baseSearchBean,business);
        moreShareDialog.doshare(baseSearchBean,share_media);
    }

    @Override
    @OnClick({R.id.tv_publish_comment, R.id.img_more, R.id.tv_input, R.id.img_broke, R.id.ll_collect, R.id.ll_comment, R.id.ll_share, R.id.iv_flash_comment, R.id.img_attention, R.id.img_back, R.id.rl_favorite, R.id.civ_header})
    public void onClick(View v) {
        switch (v.getId()) {
            // The input hint and the publish button both open the comment input.
            case R.id.tv_input:
            case R.id.tv_publish_comment:
                sendCommend();
                break;
            case R.id.iv_flash_comment:
                sendFlashComment();
                break;
            case R.id.img_more:
                // Menu and share buttons do nothing until the details have loaded.
                if (baseSearchBean != null)
                    showMoreDialog(false);
                break;
            case R.id.img_attention:
                // Following needs a login token; without one the login screen opens.
                if (UserData.getNowToken() != null) {
                    attention();
                } else {
                    TransitIntent.intentLoginActivity(this, "CT001");
                }
                break;
            case R.id.img_back:
                finish();
                break;
            // Pauses any playing audio without releasing it, then opens the refresh screen with
            // type "1".
            case R.id.img_broke:
                // 暂停正在播放的内容，不销毁资源
                if (SoftApplication.getPlayService() != null && SoftApplication.getPlayService().isPlaying()) {
                    SoftApplication.getPlayService().pause();
                }
                sendFresh("1");
                break;
            case R.id.ll_collect:
                collect();
                break;
            // Scroll-down mode jumps to the comment title and opens the input; if the title has
            // not been laid out (bottom 0) it scrolls to the empty-state view instead. Otherwise
            // it scrolls back to the top.
            case R.id.ll_comment:
                if (isChangeComment) {
                    if (headNewsCommentTitileTipView.getBottom() == 0) {
                        svNewsDetails.scrollTo(0, llNoComment.getTop());
                    } else {
                        svNewsDetails.scrollTo(0, headNewsCommentTitileTipView.getBottom());
                    }
                    sendCommend();
                } else {
                    svNewsDetails.scrollTo(0, 0);
                }
                break;
            case R.id.ll_share:
                if (baseSearchBean != null)
                    showMoreDialog(true);
                break;
            // getLike runs only when AppUtils.isFastClickNoToast returns true, which paces
            // repeated taps.
            case R.id.rl_favorite:
                if (AppUtils.isFastClickNoToast())
                    getLike(false);
                break;
            // Opens the author's personal page only when StringUtil.canJumpPersonal accepts the
            // bean.
            case R.id.civ_header:
                if(StringUtil.canJumpPersonal(baseSearchBean)){
                    TransitIntent.intentPersonalActivity(baseSearchBean.isBlack,baseSearchBean.getPgcId(),baseSearchBean.getMediaId(),baseSearchBean.getMediaType());
                }
                break;
        }
    }
    /**
     * Needs a login token; it stores the type so intentFresh, which may also run later from a
     * permission callback, sends it.
     */
    private void sendFresh(String type) {
        if(baseSearchBean==null){
            ToastUtil.showShort("无数据");
        }
        if (UserData.getNowToken() != null) {
            refreshType = type;
            intentFresh();
        } else {
            TransitIntent.intentLoginActivity(this, "CT001");
        }
    }
    /**
     * Packs id, type, content type, title and the first cover into the bundle; newsImg is added
     * only when a first cover exists and is not null.
     */
    private void intentFresh(){
        if(baseSearchBean==null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("newsId", StringUtil.setStrText(baseSearchBean.getId()));
        bundle.putString("type", refreshType);
        bundle.putString("newsType",StringUtil.setStrText(baseSearchBean.getContentType()));
        bundle.putString("newsTitle",StringUtil.setStrText(baseSearchBean.getTitle()));
        if(baseSearchBean!=null){
            if(baseSearchBean.getCover()!=null&&baseSearchBean.getCover().size()>0){
               String loadUrl = baseSearchBean.getCover().get(0);
               if(loadUrl!=null){
                   bundle.putString("newsImg",StringUtil.setStrText(baseSearchBean.getCover().get(0)));
               }
            }
        }
        TransitIntent.intentRefreshActivity(this,bundle);
    }
    /**
     * Shows a toast and stops when the comment switch is "0"; with a token it opens the input,
     * otherwise the login screen.
     */
    private void sendCommend() {
        if(baseSearchBean==null)
            return;
        if (baseSearchBean != null) {
            if (StringUtil.setStrText(baseSearchBean.getCommentSwitch()).equals("0")) {
                ToastUtil.showShort("当前内容不支持评论");
                return;
            }
        }
        // Clears the child flag so the input sends a top-level comment; the flash toggle shows
        // only when the flash switch is "1" and at least one flash comment has loaded.
        if ((UserData.getNowToken() != null)) {
            if (mEditTextDialog == null) {
                mEditTextDialog = EditTextDialog.getEditTextDialogInstance();
            }
            mEditTextDialog.setIsHasChild(false);
            mEditTextDialog.initView(this, findViewById(R.id.act_home_news_details), null, null);
            //是否展示闪评开关
            mEditTextDialog.isShowFlash(baseSearchBean.getFlashSwitch() != null && baseSearchBean.getFlashSwitch().equals("1") && flashBeans != null && flashBeans.size() > 0);
            // A send from this dialog returns through the listener set in initPup.
            mEditTextDialog.showDialog();
        } else {
            TransitIntent.intentLoginActivity(this, "CT001");
        }

    }

    /**
     * isCenterLike is true for the like row in the share header and false for the bottom bar and
     * the menu; only the false case plays the middle_like.json animation over the bottom icon.
     */
    public void getLike(boolean isCenterLike) {
        if(baseSearchBean==null){
            return;
        }
        if(!isCenterLike){
            ivFavorite.setVisibility(View.VISIBLE);
            ivLike.setVisibility(View.INVISIBLE);
            // Swaps the static icon for the Lottie view for the length of the animation; the
            // listener from doOnclick swaps it back at the end.
            ivFavorite.setComposition(LottieComposition.Factory.fromFileSync(this, "middle_like.json"));
            ivFavorite.playAnimation();
        }
        // The request object comes from getInstance, and every field this call depends on is set
        // here.
        LikeRequestBean likeRequestBean = LikeRequestBean.getInstance();
        likeRequestBean.setChannel_id(baseSearchBean.getChannel());
        likeRequestBean.setChannel_name(baseSearchBean.getChannelTitle());
        likeRequestBean.setContent(baseSearchBean.getContent());
        likeRequestBean.setCategory(baseSearchBean.getCategory());
        likeRequestBean.setContentType("CT001");
        likeRequestBean.setRelationId(newsId);
        likeRequestBean.setPosition(-1);
        likeRequestBean.setType(1);
        likeRequestBean.setLikeType("icon");
        likeRequestBean.setContentTitle(baseSearchBean.getTitle());
        // An empty or missing timestamp sends 0 as the publish time.
        long publishTime = 0;
        if (!TextUtils.isEmpty(baseSearchBean.getCreateTimeStamp()))
            publishTime = Long.parseLong(baseSearchBean.getCreateTimeStamp());
        likeRequestBean.setPublishTime(publishTime);
        likeRequestBean.setRelatedMediaId(baseSearchBean.getMediaId());
        likeRequestBean.setRelatedMediaType(baseSearchBean.getMediaType());
        likeRequestBean.setRelatedPgcId(baseSearchBean.getPgcId());
        likeRequestBean.setMediaId(baseSearchBean.getMediaId());
        likeRequestBean.setMediaType(baseSearchBean.getMediaType());
        likeRequestBean.setPgcId(baseSearchBean.getPgcId());
        likeRequestBean.setMediaNam(baseSearchBean.getMediaName());
        // The callback's type 1 means liked: the count goes up by one, e.g. "12" to "13"; any
        // other type means unliked and it goes down by one.
        business.like(likeRequestBean, new LikeListener() {
            @Override
            public void like(int type, int position) {
                baseSearchBean.isUp = type == 0 ? false : true;
                if (type == 1) {
                    baseSearchBean.setUpCount((Long.parseLong(StringUtil.setIntText(baseSearchBean.getUpCount())) + 1) + "");
                } else {
                    baseSearchBean.setUpCount((Long.parseLong(StringUtil.setIntText(baseSearchBean.getUpCount())) - 1) + "");
                }
                // updateLikeView then sets the selection from isUp, so an unlike clears it again.
                imgPraise.setSelected(true);
                // Posts event code 2193 carrying the updated bean so other screens can update
                // their own copy.
                EventBus.getDefault().post(new MessageEvent<BaseSearchBean>(2193,baseSearchBean));
                // From the header row the view refreshes at once; from the bottom bar it waits for
                // the animation end listener if Lottie is still playing.
                if(isCenterLike){
                    updateLikeView();
                }else{
                    if (!ivFavorite.isAnimating()) {
                        updateLikeView();
                    }
                }
            }
        });
    }

    /**
     * Sends the current follow state; the callback returns the new one, which is stored, broadcast
     * as GUANZHU_SUCC with its integer form, and passed to setData for the icon and the page.
     */
    public void attention() {
        String followType = baseSearchBean.getFollowType();
        business.attention(baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), followType, baseSearchBean.getMediaType(), 0, new AttentionListener() {
            @Override
            public void attention(int position, String followType) {
                baseSearchBean.setFollowType(followType);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GUANZHU_SUCC, Integer.parseInt(StringUtil.setIntText(followType)), baseSearchBean));
                setData(baseSearchBean, followType);
            }
        });
    }

    /**
     * Builds the menu items for the dialog: the poster item when isPoster is null or "1", font,
     * collect, comment, like unless upSwitch is "0", then delete for the author or report for
     * anyone else.
     */
    protected void showMoreDialog(boolean isOnlyShareShow) {
        if (baseSearchBean == null)
            return;
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(this);
        }
        List<String> list = new ArrayList<>();
        if (baseSearchBean.getIsPoster() == null || "1".equals(baseSearchBean.getIsPoster()))
            list.add("haibao");
        list.add("font");
        list.add("collect");
        list.add("comment");
        //"0"代表点赞功能无效
        if (baseSearchBean.getUpSwitch() == null || !baseSearchBean.getUpSwitch().equals("0")) {
            list.add("like");
        }
        list.add("font");
        if (StringUtil.isUser(baseSearchBean)) {
            list.add("delete");
        } else {
            list.add("report");
        }
        // isOnlyShareShow true shows only the share row at the top, as from the bottom share
        // button.
        moreShareDialog.setShareVisible(list);
        moreShareDialog.setOnlyTop(isOnlyShareShow);
        // Dispatches the item keys chosen in the dialog; keys without a case fall through and do
        // nothing here.
        moreShareDialog.setShareClickListener(new MoreShareDialog.ShareClickListener() {
            @Override
            public void shareClick(String share_media) {
                switch (share_media) {
                    // Deletion needs a confirming tap; the presenter's success lands in
                    // deleteSucc, which closes the screen.
                    case "delete":
                        new CommonDialog.Builder(NewsDetailsActivity.this)
                                .setTitle("是否删除文章")
                                .setLeftBtnText("我再想想")
                                .setRightBtnText("确认")
                                .setPositiveClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (baseSearchBean != null && baseSearchBean.getId() != null) {
                                            getPresenter().deleteVideo(StringUtil.setStrText(baseSearchBean.getAuditStatus()), baseSearchBean.getId(), StringUtil.setStrText(baseSearchBean.getIsMod()));
                                        }
                                    }
                                })
                                .builder().show();
                        break;
                    // Pauses audio and opens the refresh screen with type "2".
                    case "refreash":
                        if (SoftApplication.getPlayService() != null && SoftApplication.getPlayService().isPlaying()) {
                            SoftApplication.getPlayService().pause();
                        }
                        sendFresh("2");
                        break;
                    case "like":
                        if (AppUtils.isFastClickNoToast())
                            getLike(false);
                        break;
                    // Opens the input 100 ms after the menu click returns.
                    case "comment":
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                sendCommend();
                            }
                        }, 100);

                        break;
                    case "collect":
                        collect();
                        break;
                    case "font":
                        showSizeChangeDialog();
                        break;
                }
            }
        });
        moreShareDialog.setShareContent(baseSearchBean,business);
        moreShareDialog.show();
    }

    /**
     * Asks for 0 when the item is already collected and 1 when not; the callback's type 0 marks it
     * uncollected and any other value collected, then the icon and share dialog are updated.
     */
    private void collect() {
        if(baseSearchBean==null)
            return;
        business.collect(StringUtil.setStrText(baseSearchBean.getId()), "CT001", baseSearchBean.isCollect == true ? 0 : 1, new CollectListener() {
            @Override
            public void collectSuccess(int type) {
                baseSearchBean.isCollect = type == 0 ? false : true;
                setCollectState();
            }
        }, baseSearchBean.getMediaId(), baseSearchBean.getMediaType(), baseSearchBean.getPgcId());
    }


    /**
     * Menu positions 0 to 3 map to size_small, size_middle, size_large and size_largest; the
     * choice is saved and then pushed to the page through setFontSize.
     */
    private void showSizeChangeDialog() {
        new FontSizeDialog(this, R.style.dialog_style, new FontSizeDialog.MyOnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position) {
                if (position == 0) {
                    SharedPrefHelper.getInstance(NewsDetailsActivity.this).saveFontMode("size_small");
                } else if (position == 1) {
                    SharedPrefHelper.getInstance(NewsDetailsActivity.this).saveFontMode("size_middle");
                } else if (position == 2) {
                    SharedPrefHelper.getInstance(NewsDetailsActivity.this).saveFontMode("size_large");
                } else if (position == 3) {
                    SharedPrefHelper.getInstance(NewsDetailsActivity.this).saveFontMode("size_largest");
                }
                setFontSize();
            }
        }).show();
    }

    /**
     * Fills the tag row; tapping a tag opens search with that tag's text as the keyword.
     */
    public void initWord(final List<String> wordList) {
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Bundle bundle = new Bundle();
                bundle.putString("keyword", wordList.get(position));
                TransitIntent.SearchActivity(bundle);
                return false;
            }
        });
        // Each tag is a TextView inflated from item_news_keyword without attaching it, since the
        // flow layout adds it.
        tagFlowLayout.setAdapter(new TagAdapter<String>(wordList) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tvTag = (TextView) LayoutInflater.from(NewsDetailsActivity.this).inflate(R.layout.item_news_keyword, tagFlowLayout, false);
                tvTag.setText(bean);
                return tvTag;
            }
        });
    }

    /**
     * Maps the saved mode to the page's size names: size_small to small, size_middle to normal,
     * size_large to large, size_largest to larger, and any other value to normal.
     */
    public void setFontSize() {
        String status = SharedPrefHelper.getInstance(this).getFontMode();
        switch (status) {
            case "size_small":
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    wvNewsContent.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebFont("small") + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    wvNewsContent.loadUrl("javascript:hk.method('noticeWeb'," + noticeWebFont("small") + ")");
                }
                break;
            case "size_middle":
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    wvNewsContent.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebFont("normal") + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    wvNewsContent.loadUrl("javascript:hk.method('noticeWeb'," + noticeWebFont("normal") + ")");
                }
                break;
            case "size_large":
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    wvNewsContent.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebFont("large") + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    wvNewsContent.loadUrl("javascript:hk.method('noticeWeb'," + noticeWebFont("large") + ")");
                }
                break;
            case "size_largest":
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    wvNewsContent.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebFont("larger") + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    wvNewsContent.loadUrl("javascript:hk.method('noticeWeb'," + noticeWebFont("larger") + ")");
                }
                break;
            default:
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    wvNewsContent.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebFont("normal") + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    wvNewsContent.loadUrl("javascript:hk.method('noticeWeb'," + noticeWebFont("normal") + ")");
                }
                break;
        }
    }

    /**
     * Detaches the WebView's clients, turns off JavaScript, clears the cache and destroys it; then
     * closes the dialogs and clears the player listeners so the service stops calling this screen.
     */
    @Override
    protected void onDestroy() {
        if (wvNewsContent != null) {
            wvNewsContent.setWebChromeClient(null);
            wvNewsContent.setWebViewClient(null);
            wvNewsContent.getSettings().setJavaScriptEnabled(false);
            wvNewsContent.clearCache(true);
            wvNewsContent.removeAllViews();
            wvNewsContent.destroy();
        }
        if (mEditTextDialog != null) {
            mEditTextDialog.dissmissmAlertDialog();
        }
        if (moreShareDialog != null) {
            moreShareDialog.dismiss();
            moreShareDialog = null;
        }
        if (SoftApplication.getPlayService() != null) {
            SoftApplication.getPlayService().setOnPlayerStateListener(null);
            SoftApplication.getPlayService().setOnPlayPauseListener(null);
        }
        super.onDestroy();
        // Unregisters after super.onDestroy; the guard avoids unregistering a subscriber that is
        // not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for each MessageEvent and changes local state according to the event
     * code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if(event==null)
            return;
        // A refresh shows the loading overlay and reloads both the details and comment page 1;
        // isRefresh makes setCommentListData empty the list first.
        if (event.getCode() == MessageEvent.ARTICLE_REFRESH) {
            // 重新加载详情和评论
            isRefresh = true;
            isHideLoading = true;
            linLoading.setVisibility(View.VISIBLE);
            svNewsDetails.setVisibility(View.VISIBLE);
            getPresenter().getImageTextInfo(1, mediaType, mediaId, pgcId, "CT001", "", newsId,baseSwitch);
            pageNum = 1;
            requstCommentPageSearch(pageNum);
        } else if (event.getCode() == MessageEvent.ARTICLE_REPLY_COMMENT) {
            // Needs user info, since the new reply is built from the current user's name, icon and
            // ids.
            if (UserData.getUserInfo() == null) return;
            ReplyCommentBean replyCommentBean = (ReplyCommentBean) event.getData();
            ReplyCommentBean.DataBean dataBean = replyCommentBean.getData();
            // Adds one to the article's comment total and to the parent comment's count; e.g. an
            // article at 4 becomes 5.
            be_commentCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount()));
            be_commentCount += 1;
            baseSearchBean.setCommentCount("" + be_commentCount);
            setCommentNum(be_commentCount);
            long createTime = dataBean.getCreateTime();
            int position = dataBean.getPosition();
            // The event's position indexes dataMoreList, so it must match the group position the
            // adapter reported.
            int be_commentNum = dataMoreList.get(position).getCommentCount();
            be_commentNum = be_commentNum + 1;
            dataMoreList.get(position).setCommentCount(be_commentNum);
            // Marks the reply as the author's when StringUtil.isUser accepts the article.
            String isAuthor = StringUtil.isUser(baseSearchBean) ? "1" : "0";
            String name = UserData.getUserInfo().getName();
            String mediaType = UserData.getUserInfo().getMediaType();
            String mediaId = UserData.getUserInfo().getMediaId();
            String userIcon = UserData.getUserInfo().getIcon();
            String mIsIdentification = UserData.getUserInfo().getIsIdentification();
            int isIdentification = 0;
            if(!TextUtils.isEmpty(mIsIdentification)){
                isIdentification = Integer.valueOf(StringUtil.setIntText(mIsIdentification));
            }
            // Appends the reply under its parent and re-expands every group so replies stay in
            // view.
            if (replyCommentBean != null) {
                CommentListBean.DataBean.ReplyListBean responBean = new CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(dataBean.getAddress()), createTime, dataBean.getContent(), isAuthor, name, userIcon, mediaId, mediaType, dataBean.getToMediaName(), dataBean.getToMediaIcon(),
                        dataBean.getToMediaId(), dataBean.getToMediaIsAuthor(), dataBean.getToMediaType(), dataBean.getId(), isIdentification, false, dataBean.getParentId());
                visionCommentExpandAdp.addTheReplyData(responBean, position);
            }
            int count = dataMoreList.size();
            for (int i = 0; i < count; i++) {
                celComment.expandGroup(i);
            }
        } else if (event.getCode() == MessageEvent.ARTICLE_DELETE_COMMENT) {
            // The event data is the group index to remove from dataMoreList.
            int position = (int) event.getData();
            dataMoreList.remove(position);
            visionCommentExpandAdp.setDataList(dataMoreList);
            int count = dataMoreList.size();
            for (int i = 0; i < count; i++) {
                celComment.expandGroup(i);
            }
        } else if (event.getCode() == MessageEvent.ARTICLE_DELETE_REPLY) {
            // param3 is the parent comment's index and param2 the reply id; only the first reply
            // with that id is removed.
            int commentPosi = event.getParam3();
            String repId = event.getParam2();
            List<CommentListBean.DataBean.ReplyListBean> replyList = dataMoreList.get(commentPosi).getReplyList();
            //删除本地数据
            int childSize = replyList.size();
            for (int k = 0; k < childSize; k++) {
                if (replyList.get(k).getId().equals(repId)) {
                    dataMoreList.get(commentPosi).getReplyList().remove(k);
                    break;
                }
            }
            // The parent's count goes down by one after the removal loop.
            int be_commentNum = dataMoreList.get(commentPosi).getCommentCount();
            be_commentNum = be_commentNum - 1;
            dataMoreList.get(commentPosi).setCommentCount(be_commentNum);
            visionCommentExpandAdp.setDataList(dataMoreList);
            int count = dataMoreList.size();
            for (int i = 0; i < count; i++) {
                celComment.expandGroup(i);
            }
        } else if (event.getCode() == MessageEvent.ARTICLE_PRAISED_COMMENT) {
            // param3 is the comment index and param4 the new state: 1 adds one like and marks it
            // liked, e.g. 5 to 6; any other value takes one away and clears the mark.
            int commentPosi = event.getParam3();
            int upStatus = event.getParam4();
            int upNum = dataMoreList.get(commentPosi).getUpCount();
            if (upStatus == 1) {
                upNum = upNum + 1;
                dataMoreList.get(commentPosi).setUpCount(upNum);
                dataMoreList.get(commentPosi).setUp(true);
            } else {
                upNum = upNum - 1;
                dataMoreList.get(commentPosi).setUpCount(upNum);
                dataMoreList.get(commentPosi).setUp(false);
            }
            visionCommentExpandAdp.setDataList(dataMoreList);
            int count = dataMoreList.size();
            for (int i = 0; i < count; i++) {
                celComment.expandGroup(i);
            }
        } else if (event.getCode() == MessageEvent.ARTICLE_PRAISED_REPLY) {
            // Same as the comment case but for one reply, found by id (param2) within the parent
            // at param3; only the first match changes.
            int commentPosi = event.getParam3();
            int upStatus = event.getParam4();
            String dataId = event.getParam2();
            List<CommentListBean.DataBean.ReplyListBean> replyList = dataMoreList.get(commentPosi).getReplyList();
            //更新子评论点赞
            int childSize = replyList.size();
            for (int k = 0; k < childSize; k++) {
                if (replyList.get(k).getId().equals(dataId)) {
                    if (upStatus == 1) {
                        int upNum = dataMoreList.get(commentPosi).getReplyList().get(k).getUpCount();
                        dataMoreList.get(commentPosi).getReplyList().get(k).setUpCount(++upNum);
                        dataMoreList.get(commentPosi).getReplyList().get(k).setUp(true);
                    } else {
                        int upNum = dataMoreList.get(commentPosi).getReplyList().get(k).getUpCount();
                        dataMoreList.get(commentPosi).getReplyList().get(k).setUpCount(--upNum);
                        dataMoreList.get(commentPosi).getReplyList().get(k).setUp(false);
                    }
                    break;
                }
            }
            visionCommentExpandAdp.setDataList(dataMoreList);
            int count = dataMoreList.size();
            for (int i = 0; i < count; i++) {
                celComment.expandGroup(i);
            }
        }
    }

    /**
     * Scratch total used by the reply and comment paths; each use re-reads it from baseSearchBean
     * first.
     */
    private int be_commentCount;

    /**
     * The adapter gets the title, empty-state and counter views so it can change them when rows
     * are added or removed.
     */
    private void initExpandableListView() {
        celComment.setGroupIndicator(null);
        visionCommentExpandAdp = new VisionCommentExpandAdp(this, celComment, llCommentTitle, llNoComment, tvComment, tvCommentNum, business, actHomeNewsDetails, mEditTextDialog, "CT001");
        celComment.setAdapter(visionCommentExpandAdp);
        celComment.setmLoadingListener(new CExpandableListView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page only when the last page was full: 10 rows from page 1
                // leads to page 2, while 7 rows stops paging.
                if (dataList != null && dataList.size() == 10) {
                    pageNum++;
                    requstCommentPageSearch(pageNum);
                }
            }
        });
    }

    private BaseSwitch baseSwitch;
    /**
     * Page size is the string "10", matching the full-page checks in onLoadMore and
     * setCommentListData.
     */
    public void requstCommentPageSearch(int pageNum) {
        getPresenter().requstCommentSearch(baseSwitch,"CT010", "", "", pageNum + "", "10", newsId, "", "CT001");   //评论列表请求参数
    }

    /**
     * The dialog's send callback picks one of three paths: a reply to a reply, a reply to a
     * comment, or a new top-level comment.
     */
    public void initPup() {
        mEditTextDialog = EditTextDialog.getEditTextDialogInstance();
        mEditTextDialog.initView(this, findViewById(R.id.act_home_news_details), null, null).setMyOnClickListener(new EditTextDialog.MyOnClickListener() {
            @Override
            public void onClick(String msg, boolean isChild, Object replyObject, Object replyCommentObject , int position) {
                // Replying to a reply: the target is the ReplyListBean, parentId is its id, and
                // the to-fields name that reply's author.
                if (replyObject != null && replyObject instanceof CommentListBean.DataBean.ReplyListBean) {//跟随父类id
                    //回复子评论
                    CommentListBean.DataBean.ReplyListBean bean = (CommentListBean.DataBean.ReplyListBean) replyObject;
                    // position is the parent comment's index in dataMoreList, and its id becomes
                    // the commentId.
                    String commentId = dataMoreList.get(position).getId();
                    CommentRequestBean requestBean = CommentRequestBean.getInstance();
                    requestBean.setContent(msg);
                    requestBean.setContentType("CT001");
                    if(baseSearchBean==null)
                        return;
                    requestBean.setCommentId(commentId);
                    int isAuthor = StringUtil.isUser(baseSearchBean) ? 1 : 0;
                    requestBean.setIsAuthor(isAuthor);
                    requestBean.setRelatedId(baseSearchBean.getId());
                    requestBean.setRelatedTitle(baseSearchBean.getTitle());
                    if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                        requestBean.setRelatedCover(baseSearchBean.getCover().get(0));
                    }
                    // Position and address are added only when a location is available.
                    Location location = UNBDLocationUtil.getInstance().getLocations(NewsDetailsActivity.this);
                    if (location != null) {
                        requestBean.setLongitude(location.getLongitude());
                        requestBean.setLatitude(location.getLatitude());
                        String address = UNBDLocationUtil.getInstance().convertAddress(NewsDetailsActivity.this, location.getLatitude(), location.getLongitude());
                        requestBean.setAddress(address);
                    }
                    requestBean.setRelatedMediaId(baseSearchBean.getMediaId());
                    requestBean.setRelatedMediaType(baseSearchBean.getMediaType());
                    requestBean.setRelatedPgcId(baseSearchBean.getPgcId());
                    requestBean.setParentId(bean.getId());
                    requestBean.setIsAuthor(isAuthor);
                    requestBean.setToMediaId(bean.getMediaId());
                    requestBean.setToMediaIcon(bean.getMediaIcon());
                    requestBean.setToMediaName(bean.getMediaName());
                    requestBean.setToPgcId(bean.getPgcId());
                    requestBean.setToMediaType(bean.getMediaType());
                    requestBean.setToMediaIsAuthor(bean.getIsAuthor());
                    // The result arrives in setCommentRepliesData with the same isChild and position.
                    getPresenter().requstCommentReplies(requestBean, isChild, position);
                } else if (isChild && replyObject == null) {
                    //回复评论
                    String commentId = dataMoreList.get(position).getId();
                    // Replying to a comment: parentId is empty and the to-fields come from the
                    // comment passed as replyCommentObject.
                    CommentRequestBean requestBean = CommentRequestBean.getInstance();
                    requestBean.setContent(msg);
                    requestBean.setContentType("CT001");
                    if(baseSearchBean==null)
                        return;
                    requestBean.setCommentId(commentId);
                    int isAuthor = StringUtil.isUser(baseSearchBean) ? 1 : 0;
                    requestBean.setIsAuthor(isAuthor);
                    requestBean.setParentId("");
                    requestBean.setRelatedId(baseSearchBean.getId());
                    requestBean.setRelatedTitle(baseSearchBean.getTitle());
                    if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                        requestBean.setRelatedCover(baseSearchBean.getCover().get(0));
                    }
                    Location location = UNBDLocationUtil.getInstance().getLocations(NewsDetailsActivity.this);
                    if (location != null) {
                        requestBean.setLongitude(location.getLongitude());
                        requestBean.setLatitude(location.getLatitude());
                        String address = UNBDLocationUtil.getInstance().convertAddress(NewsDetailsActivity.this, location.getLatitude(), location.getLongitude());
                        requestBean.setAddress(address);
                    }
                    requestBean.setRelatedMediaId(baseSearchBean.getMediaId());
                    requestBean.setRelatedMediaType(baseSearchBean.getMediaType());
                    requestBean.setRelatedPgcId(baseSearchBean.getPgcId());
                    if(replyCommentObject!=null&&replyCommentObject instanceof CommentListBean.DataBean){
                        CommentListBean.DataBean dataBean = (CommentListBean.DataBean)replyCommentObject;
                        requestBean.setToMediaName(dataBean.getMediaName());
                        requestBean.setToMediaId(dataBean.getMediaId());
                        requestBean.setToPgcId(dataBean.getPgcId());
                        requestBean.setToMediaType(dataBean.getMediaType());
                        requestBean.setToContent(dataBean.getContent());
                    }
                    // Top-level path: anything else sends a normal comment through addComment.
                    requestBean.setToMediaIsAuthor(null);
                    getPresenter().requstCommentReplies(requestBean, isChild, position);
                } else {
                    //发表评论
                    addComment(msg,"normal");
                }
            }
        });
    }

    /**
     * Takes the first item of the response as the article, fills the header, counters, tags and
     * related lists, then loads the flash comments for this article.
     */
    @Override
    public void setDetailsData(BaseSearchResponse baseSearchResponse) {
        baseSearchBean = baseSearchResponse.getData().get(0);
        visionCommentExpandAdp.setBaseSearchBean(baseSearchBean);
        // Zero shows the word label in the bottom bar; otherwise both the "(n)" title and the
        // bottom counter show the rounded number.
        commentCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount()));
        if (commentCount == 0) {
            tvCommentNum.setText(getString(R.string.comment));
        } else {
            tvComment.setText("(" + StringUtil.getRoundNumber("" + commentCount) + ")");
            tvCommentNum.setText(StringUtil.getRoundNumber("" + commentCount));
            tvCommentNum.setVisibility(View.VISIBLE);
        }
        // The article itself is the share URL loaded into the WebView; progress and finish
        // callbacks follow from this load.
        wvNewsContent.loadUrl(baseSearchBean.getShareUrl());
        // Set only after an ARTICLE_REFRESH; on the first load the overlay is hidden in
        // onPageFinished.
        if (isHideLoading) {
            linLoading.setVisibility(View.GONE);
        }
        setAttention(baseSearchBean);
        StringUtil.setMediaAndVIP(baseSearchBean,civHeader,tvAuthor,ivVip,imgAttention);
        StringUtil.setTypeFaceBold(tvAuthor,this);
        // When StringUtil.isOriginUnInderfy accepts the article, the author header is hidden and
        // the statement shows the disclaimers only when isOriginal is "0"; otherwise the statement
        // block is hidden.
        if (StringUtil.isOriginUnInderfy(baseSearchBean)) {
            relHeader.setVisibility(View.GONE);
            tvAuthor.setVisibility(View.GONE);
            if (StringUtil.setStrText(baseSearchBean.getIsOriginal()).equals("0")) {
                tvStatement.setText(StringUtil.setStrText(baseSearchBean.getDisclaimers()));
            } else {
                llStatement.setVisibility(View.GONE);
            }
        } else {
            tvStatement.setText(StringUtil.setStrText(baseSearchBean.getDisclaimers()));
            tvAuthor.setVisibility(View.VISIBLE);
        }
        // The top spacer of the share row shows only when the statement block is hidden.
        if (llStatement.getVisibility() == View.VISIBLE) {
            viewShareTop.setVisibility(View.GONE);
        } else {
            viewShareTop.setVisibility(View.VISIBLE);
        }
        updateLikeView();
        setCollectState();
        List<String> wordList = baseSearchBean.getTag();
        String id = baseSearchBean.getId();
        // Tells the WebView which id and content type its audio belongs to.
        wvNewsContent.setAudio(id, baseSearchBean.getContentType());
        initWord(wordList);
        if (wordList == null || wordList.size() == 0) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
        }
        // The recommended block and its divider show only when the list has items.
        List<BaseSearchBean.RelatedNewsBean> recommendList = baseSearchBean.getRelatedNews();
        if (recommendList == null || recommendList.size() == 0) {
            llRecommend.setVisibility(View.GONE);
            viewRecommendDivider.setVisibility(View.GONE);
        } else {
            llRecommend.setVisibility(View.VISIBLE);
            viewRecommendDivider.setVisibility(View.VISIBLE);
        }
        if (recommendList != null) {
            relatedNewsAdp = new RelatedNewsAdp(this, recommendList, mrvRecommend, this);
            mrvRecommend.setAdapter(relatedNewsAdp);
        }
        // Divider cases traced: no recommended and no breaking shows only the recommended divider;
        // recommended without breaking shows both; breaking present hides the recommended divider.
        List<BaseSearchBean> brokeList = baseSearchBean.getBreakingList();
        if (brokeList == null || brokeList.size() == 0) {
            llBreak.setVisibility(View.GONE);
            viewBrokeNewsDivider.setVisibility(View.GONE);
        } else {
            llBreak.setVisibility(View.VISIBLE);
            viewRecommendDivider.setVisibility(View.GONE);
        }
        if (recommendList == null || recommendList.size() == 0) {
            if (brokeList == null || brokeList.size() == 0) {
                viewRecommendDivider.setVisibility(View.VISIBLE);
            }
        } else {
            if (brokeList == null || brokeList.size() == 0) {
                viewRecommendDivider.setVisibility(View.VISIBLE);
                viewBrokeNewsDivider.setVisibility(View.VISIBLE);
            }
        }
        if (brokeList != null) {
            adapter = new BrokeNewsAdapter(this, brokeList, this);
            adapter.showOnlyBoldOrThinDivide(true);
            mrvBrokeNews.setAdapter(adapter);
        }
        // Loads the flash list for newsId with the contentType field; on failure the code is shown
        // as a toast and the flash button is hidden.
        RetrofitUtils.getBaseAppInstance().loadNewsFlashList(newsId, contentType)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<NewsFlashBean>>>(null) {

                    @Override
                    public void onFailed(String code) {
                        ToastUtil.showShort(StringUtil.setStrText(code));
                        isVisibleIvFlash(null, null);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<NewsFlashBean>> flashListData) {
                        if (flashListData != null && flashListData.getData() != null) {
                            flashBeans = flashListData.getData();
                            //显示隐藏 闪评
                            isVisibleIvFlash(flashBeans, baseSearchBean);
                            // Picking a flash text in the input dialog posts it as a flash
                            // comment.
                            if (mEditTextDialog != null) {
                                mEditTextDialog.setFlashCommentListener(flashBeans, flashText -> {
                                    addComment(flashText,"human-flash");
                                });
                            }
                        }
                    }
                });

    }

    /**
     * The flash button shows only when the article's flash switch is "1" and at least one flash
     * comment exists.
     */
    void isVisibleIvFlash(List<NewsFlashBean> flashBeans, BaseSearchBean baseSearchBean) {
        if (baseSearchBean != null && baseSearchBean.getFlashSwitch() != null && baseSearchBean.getFlashSwitch().equals("1")) {
            if (flashBeans != null && flashBeans.size() > 0) {
                ivFlashComment.setVisibility(View.VISIBLE);
            } else {
                ivFlashComment.setVisibility(View.GONE);
            }
        } else {
            ivFlashComment.setVisibility(View.GONE);
        }
    }


    /**
     * Icon follows isCollect, and an open share dialog gets the updated article.
     */
    public void setCollectState() {
        if (baseSearchBean != null) {
            if (baseSearchBean.isCollect) {
                ivCollect.setImageResource(R.mipmap.icon_collected);
            } else {
                ivCollect.setImageResource(R.mipmap.icon_collect);
            }
            if(moreShareDialog!=null)
                moreShareDialog.setShareContent(baseSearchBean,business);
        }
    }

    /**
     * Appends one page of comments; on refresh the list is cleared first, before the null-code
     * check.
     */
    @Override
    public void setCommentListData(CommentListBean commentListBean) {
        //下拉刷新构造dataMoreList
        if (isRefresh) {
            isRefresh = false;
            dataMoreList.clear();
        }
        // A response without a code is ignored after that clear.
        if (commentListBean.getCode() == null) {
            return;
        }
        dataList = commentListBean.getData();
        // No rows on page 1 shows the empty state and hides the title; no rows on a later page
        // only ends paging.
        if (dataList == null || dataList.size() == 0) {
            if (pageNum == 1) {
                celComment.setNoreGone();
                llNoComment.setVisibility(View.VISIBLE);
                llCommentTitle.setVisibility(View.GONE);
            } else {
                celComment.loadNoMore();
            }

        } else {
            // Fewer than 10 rows ends paging; a full page below API 21 triggers loadMoreAction
            // directly.
            if(dataList.size()<10){
                celComment.loadNoMore();
            }else{
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                celComment.loadMoreAction();
            }
            dataMoreList.addAll(dataList);
        }
        // Hands over the whole list and re-expands every group so replies show.
        visionCommentExpandAdp.setDataList(dataMoreList);
        int count = dataMoreList.size();
        for (int i = 0; i < count; i++) {
            celComment.expandGroup(i);
        }
    }

    @Override
    public void setDetailsDataFail() {
    }

    /**
     * Answer to requstCommentReplies: raises the article total and the parent's count at position
     * by one, then adds the reply under that parent.
     */
    @Override
    public void setCommentRepliesData(ReplyCommentBean replyCommentBean, boolean flag, int position) {
        ReplyCommentBean.DataBean dataBean = replyCommentBean.getData();
        be_commentCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount()));
        be_commentCount += 1;
        baseSearchBean.setCommentCount("" + be_commentCount);
        setCommentNum(be_commentCount);
        int be_commentNum = dataMoreList.get(position).getCommentCount();
        be_commentNum = be_commentNum + 1;
        dataMoreList.get(position).setCommentCount(be_commentNum);
        long createTime = dataBean.getCreateTime();
        String isAuthor = StringUtil.isUser(baseSearchBean) ? "1" : "0";
        String name = UserData.getUserInfo().getName();
        String mediaType = UserData.getUserInfo().getMediaType();
        String mediaId = UserData.getUserInfo().getMediaId();
        String userIcon = UserData.getUserInfo().getIcon();
        String mIsIdentification = UserData.getUserInfo().getIsIdentification();
        int isIdentification = 0;
        if(!TextUtils.isEmpty(mIsIdentification)){
            isIdentification = Integer.valueOf(StringUtil.setIntText(mIsIdentification));
        }
        if (replyCommentBean != null) {
            CommentListBean.DataBean.ReplyListBean responBean = new CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(dataBean.getAddress()), createTime, dataBean.getContent(), isAuthor, name, userIcon, mediaId, mediaType, dataBean.getToMediaName(), dataBean.getToMediaIcon(),
                    dataBean.getToMediaId(), dataBean.getToMediaIsAuthor(), dataBean.getToMediaType(), dataBean.getId(), isIdentification, false,dataBean.getParentId());
            visionCommentExpandAdp.addTheReplyData(responBean, position);
        }
    }


    /**
     * Clamps the like count: missing or below 1 becomes "0", e.g. "-1" becomes "0"; a count of "0"
     * shows the word label at the bottom and "0" in the header.
     */
    public void updateLikeView() {
        if (!StringUtil.isNotNull(baseSearchBean.getUpCount()) ) {
            baseSearchBean.setUpCount("0");
        } else if((StringUtil.isNotNull(baseSearchBean.getUpCount())&&Long.parseLong(baseSearchBean.getUpCount())<1)){
            baseSearchBean.setUpCount("0");
        }
        // upSwitch "0" hides both like controls.
        if (baseSearchBean.getUpSwitch() != null && baseSearchBean.getUpSwitch().equals("0")) {
            ll_like.setVisibility(View.GONE);
            rlFavorite.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(baseSearchBean.getUpCount())) {
            if ("0".equals(baseSearchBean.getUpCount())) {
                tvPraiseNum.setText("0");
                tvLikeNum.setText("点赞");
            } else {
                tvPraiseNum.setText(StringUtil.getRoundNumber(baseSearchBean.getUpCount()));
                tvLikeNum.setText(StringUtil.getRoundNumber(baseSearchBean.getUpCount()));
            }
        } else {
            tvPraiseNum.setText("0");
            tvLikeNum.setText("点赞");
        }
        // Puts the static icon back in front of the Lottie view; a null isUp counts as not liked.
        ivLike.setVisibility(View.VISIBLE);
        ivFavorite.setVisibility(View.INVISIBLE);
        if (baseSearchBean.isUp != null && baseSearchBean.isUp) {
            imgPraise.setSelected(true);
            ivLike.setImageResource(R.mipmap.icon_like_red);
        } else {
            imgPraise.setSelected(false);
            ivLike.setImageResource(R.mipmap.icon_greate_gray);
        }

        if(moreShareDialog!=null&&moreShareDialog!=null)
        moreShareDialog.setShareContent(baseSearchBean,business);
    }

    /**
     * Stores the bean, sets the follow icon ("0" and "3" show the follow button) and sends
     * isAttention to the page.
     */
    public void setData(Object data, String isAttention) {
        if (null != data && data instanceof BaseSearchBean) {
            baseSearchBean = (BaseSearchBean) data;
            if ("0".equals(baseSearchBean.getFollowType()) || "3".equals(baseSearchBean.getFollowType())) {
                imgAttention.setImageResource(R.mipmap.guanzhu_video);
                requestNoticeWeb(isAttention);
            } else {
                requestNoticeWeb(isAttention);
                imgAttention.setImageResource(R.mipmap.icon_news_followed);
            }
        }
    }

    /**
     * Like setData but without notifying the page, and a null follow value is treated like "0".
     */
    public void setAttention(Object data) {
        if (null != data && data instanceof BaseSearchBean) {
            baseSearchBean = (BaseSearchBean) data;
            if (null == baseSearchBean.getFollowType() || "0".equals(baseSearchBean.getFollowType()) || "3".equals(baseSearchBean.getFollowType())) {
                imgAttention.setImageResource(R.mipmap.guanzhu_video);
            } else {
                imgAttention.setImageResource(R.mipmap.icon_news_followed);
            }
        }
    }

    /**
     * Builds the page message for a follow change, a JSON object with code 200, eventType
     * "attentionStatus" and the isAttention value.
     */
    public String noticeWeb(String isAttention) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", 200);
        map.put("eventType", "attentionStatus");
        map.put("isAttention", isAttention);
        return new Gson().toJson(map);
    }

    /**
     * Same shape with eventType "audioPlayerStatus" and "play" or "pause".
     */
    public String noticeWebAudioPlayerStatus(String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", 200);
        map.put("eventType", "audioPlayerStatus");
        map.put("audioPlayerStatus", status);
        return new Gson().toJson(map);
    }


    /**
     * Same shape with eventType "fontSizeChange" and a size name from setFontSize.
     */
    public String noticeWebFont(String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", 200);
        map.put("eventType", "fontSizeChange");
        map.put("fontSize", status);
        return new Gson().toJson(map);
    }

    /**
     * Runs hk.method('noticeWeb', json) in the page; older systems go through loadUrl with a
     * javascript: URL.
     */
    public void requestNoticeWeb(String isAttention) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            wvNewsContent.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWeb(isAttention) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            wvNewsContent.loadUrl("javascript:hk.method('noticeWeb'," + noticeWeb(isAttention) + ")");
        }
    }

    /**
     * 发表评论
     *
     * @param commentType "normal" 普通评论，"human-flash" 闪评
     */
    private void addComment(String msg,String commentType) {
        // Normal comments are refused when the comment switch is "0"; flash comments when the
        // flash switch is not "1".
        if (baseSearchBean != null) {
            if (commentType.equals("normal") && StringUtil.setStrText(baseSearchBean.getCommentSwitch()).equals("0")) {
                ToastUtil.showShort("当前内容不支持评论");
                return;
            } else if (commentType.equals("human-flash") && !StringUtil.setStrText(baseSearchBean.getFlashSwitch()).equals("1")) {
                ToastUtil.showShort("当前内容不支持发布闪评");
                return;
            }
        }
        // The request object comes from getInstance; relation, author flag and optional location
        // are filled from the article.
        CommentRequestBean requestBean = CommentRequestBean.getInstance();
        requestBean.setContentType("CT001");
        if(baseSearchBean==null)
            return;
        requestBean.setRelatedId(baseSearchBean.getId());
        requestBean.setRelatedType(baseSearchBean.getContentType());
        requestBean.setRelatedTitle(baseSearchBean.getTitle());
        if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
            requestBean.setRelatedCover(baseSearchBean.getCover().get(0));
        }
        requestBean.setRelatedMediaId(baseSearchBean.getMediaId());
        requestBean.setRelatedMediaType(baseSearchBean.getMediaType());
        requestBean.setRelatedPgcId(baseSearchBean.getPgcId());
        requestBean.setIsAuthor(StringUtil.isUser(baseSearchBean) ? 1 : 0);
        Location location = UNBDLocationUtil.getInstance().getLocations(NewsDetailsActivity.this);
        if (location != null) {
            requestBean.setLongitude(location.getLongitude());
            requestBean.setLatitude(location.getLatitude());
            String address = UNBDLocationUtil.getInstance().convertAddress(NewsDetailsActivity.this, location.getLatitude(), location.getLongitude());
            requestBean.setAddress(address);
        }
        // A flash comment sends msg as the flash comment id, and its media ids come from the
        // logged-in user or else from the SGC login info.
        if (commentType.equals("human-flash")) {
            if (UserData.getNowToken() != null) {
                requestBean.setMediaId(UserData.getUserInfo().getMediaId());
                requestBean.setMediaType(UserData.getUserInfo().getMediaType());
            } else {
                LoginBean loginBean = UserData.getSgcLoginInfo();
                if (loginBean != null) {
                    requestBean.setMediaId(loginBean.getMediaId());
                    requestBean.setMediaType(loginBean.getMediaType());
                }
            }
            // Fixed product and source codes sent only with flash comments.
            requestBean.setProductCode("PRD001");
            requestBean.setSourceType("SUT02");
            requestBean.setFlashCommentId(msg);
            // Position -1 marks a top-level comment; success goes to commentSuccess with the same
            // type.
            business.sendFlashComment(requestBean, -1, new CommentListener() {
                @Override
                public void comment(PublishCommentBean commentBean, int position) {
                    commentSuccess(commentBean, commentType);
                }

                @Override
                public void deleteComment(int position) {
                }
            });
        } else {
            requestBean.setContent(msg);
            business.sendComment(requestBean, -1, new CommentListener() {
                @Override
                public void comment(PublishCommentBean commentBean, int position) {
                    commentSuccess(commentBean, commentType);
                }

                @Override
                public void deleteComment(int position) {
                }
            });
        }
    }

    /**
     * Builds a row for the new comment from the response and the current user, puts it first in
     * the list and raises the article total by one.
     */
    private void commentSuccess(PublishCommentBean commentBean, String commentType) {
        String address = commentBean.getAddress();
        int upCount = Integer.valueOf(StringUtil.setIntText(commentBean.getUpNum()));
        String mediaId = commentBean.getMediaId();
        String isAuthor = StringUtil.isUser(baseSearchBean) ? "1" : "0";
        // Without a token the name and icon come from the SGC login info and the verification mark
        // is cleared.
        UserBean userBean = new UserBean();
        if (UserData.getNowToken() != null) {
            userBean = UserData.getUserInfo();
        } else {
            LoginBean loginBean = UserData.getSgcLoginInfo();
            if (loginBean != null) {
                userBean.setName(loginBean.getMediaName());
                userBean.setIcon(loginBean.getIcon());
            }
            userBean.setIsIdentification("");
        }
        String name = userBean.getName();
        String mediaType = commentBean.getMediaType();
        String content = commentBean.getContent();
        String userIcon = userBean.getIcon();
        long createTime = commentBean.getCreateTime();
        String mIsIdentification = userBean.getIsIdentification();
        int isIdentification = 0;
        if(!TextUtils.isEmpty(mIsIdentification)){
            isIdentification = Integer.valueOf(StringUtil.setIntText(mIsIdentification));
        }
        String id = commentBean.getId();
        CommentListBean.DataBean dataBean = new CommentListBean.DataBean(StringUtil.setStrText(address), upCount, createTime, content, isAuthor,
                name, mediaType, mediaId, userIcon, isIdentification, id,commentType);
        // Flash comments start with audit status AUDIT-01.
        if(commentType.equals("human-flash")){
            dataBean.setAuditStatus("AUDIT-01");
        }
        // Inserted at index 0, so all existing row positions move down by one.
        dataMoreList.add(0, dataBean);
        visionCommentExpandAdp.setDataList(dataMoreList);
        int count = dataMoreList.size();
        for (int i = 0; i < count; i++) {
            celComment.expandGroup(i);
        }
        llNoComment.setVisibility(View.GONE);
        llCommentTitle.setVisibility(View.VISIBLE);
        // e.g. a stored count of "4" becomes 5, is written back, and shows in both counters.
        be_commentCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount()));
        be_commentCount += 1;
        baseSearchBean.setCommentCount("" + be_commentCount);
        setCommentNum(be_commentCount);
        baseSearchBean.setCommentCount(be_commentCount + "");
        // Ends paging after a local insert.
        celComment.loadNoMore();
    }

    /**
     * Updates both counters; the bottom counter is made visible only while the button is in
     * scroll-down mode.
     */
    public void setCommentNum(int count) {
        tvCommentNum.setText(StringUtil.getRoundNumber("" + count));
        tvComment.setText("(" + StringUtil.getRoundNumber("" + count) + ")");
        tvComment.setVisibility(View.VISIBLE);
        if (isChangeComment) {
            tvCommentNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Broadcasts the deleted id with DELETE_SUCC_ALL so lists elsewhere can drop it, then closes.
     */
    @Override
    public void deleteSucc(String code) {
        if (baseSearchBean != null) {
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.DELETE_SUCC_ALL, baseSearchBean.getId()));
        }
        finish();
    }

    @Override
    public void deleteUgcSucc() {

    }

    /**
     * Returning OK for ALL_PERMISSION_REQUEST_CODE continues to the refresh screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ALL_PERMISSION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                intentFresh();
            }
        }
    }
    /**
     * Closes the permission dialog, then continues the refresh or the image save when every result
     * is granted; an empty result array leaves success true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissonDialog.releaseInstance();//关闭dialog
        PermissonDialog.releaseInstance();
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean success = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    success = false;
                    break;
                }
            }
            if (success) {
                intentFresh();
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE_SAVE) {
            boolean success = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    success = false;
                    break;
                }
            }
            // Uses the URL stored by saveImageFromUrl, with the same ".gif" or ".jpg" rule.
            if (success) {
                String gifStr = ".jpg";
                if (imageUrl.contains(".gif")) {
                    gifStr = ".gif";
                }
                SDcardUtil.url2bitmap(NewsDetailsActivity.this, imageUrl, gifStr);
            }
        }
    }

    @Override
    public void setRecommendVideo(BaseSearchResponse baseSearchResponse) {

    }

    @Override
    public void setRelateVideo(BaseSearchResponse baseSearchResponse) {

    }


    /**
     * Tells the page the player's state after playback stops, only once the article has loaded and
     * the service exists.
     */
    @Override
    public void onPlayFinishPause() {
        if (baseSearchBean != null) {
            String status = "pause";
            if (SoftApplication.getPlayService() != null) {
                if (SoftApplication.getPlayService().isPlaying()) {
                    status = "play";
                } else {
                    status = "pause";
                }
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    wvNewsContent.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus(status) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    wvNewsContent.loadUrl("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus(status) + ")");
                }
            }
        }
    }

    /**
     * Service callback: the page's audio button is set to "pause".
     */
    @Override
    public void onPlayerPause() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            wvNewsContent.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus("pause") + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            wvNewsContent.loadUrl("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus("pause") + ")");
        }
    }

    /**
     * Service callback: the page's audio button is set to "play".
     */
    @Override
    public void onPlayerResume() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            wvNewsContent.evaluateJavascript("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus("play") + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            wvNewsContent.loadUrl("javascript:hk.method('noticeWeb'," + noticeWebAudioPlayerStatus("play") + ")");
        }
    }

    @Override
    public void commentAddOrDelete(CommentBean cBean, int position, boolean isAdd) {

    }

    @Override
    public void dealLogicAfterInits() {

    }


    /**
     * Needs the article and a loaded flash list; otherwise it returns, with a toast when the list
     * is missing.
     */
    private void sendFlashComment() {
        if(baseSearchBean==null)
            return;
        if (flashBeans == null) {
            ToastUtil.showShort("闪评为空");
            return;
        }
        String url = "";
        if(baseSearchBean.getCover()!=null&&baseSearchBean.getCover().size()>0&&!TextUtils.isEmpty(baseSearchBean.getCover().get(0))){
            url = baseSearchBean.getCover().get(0);
        }
        // Shows the flash picker for this article; a picked NewsFlashBean is posted through
        // addComment with its id as the text.
        DetailFlashDialogFragment.newInstance(this,baseSearchBean.getId(),flashBeans)
                .setOnItemClick(new IAdapterListener() {
                    @Override
                    public void onClick(Object item, int pos) {
                        if(item instanceof NewsFlashBean){
                            NewsFlashBean info = (NewsFlashBean)item;
                            if(info!=null)
                                addComment(info.getId(),"human-flash");
                        }
                    }
                })
                .show(getSupportFragmentManager(),"flash_comment");
    }


}
