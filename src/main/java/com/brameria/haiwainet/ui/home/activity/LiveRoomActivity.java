/*
 * Runs the screen for one live broadcast or replay. It reads the content code and type from the
 * launching Intent and asks the presenter for the broadcast. Each result arrives in setData: the
 * first full load picks the horizontal or vertical player, builds the tabs or the single comment
 * panel, and joins the chat room. Every full load then applies the numeric live status through
 * loadLiveState (3 waiting, 4 live, 5 interrupted, 6 ended, 8 replay). Like, follow, appointment,
 * comment, flash comment and share actions go through the presenter or dialogs, and their success
 * callbacks update the views and post a matching message into the chat through
 * LiveRoomCommentFragment. Login and logout events, the activity lifecycle and two player
 * listeners keep the data and the active player in step.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.ChristmasView;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.customlive.Jzvd;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.haike.view.EditTextDialogLive;
import com.brameria.haiwainet.ui.home.bean.AppointmentBean;
import com.brameria.haiwainet.ui.home.bean.FlashBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent;
import com.brameria.haiwainet.ui.home.fragment.FlashDialogFragment;
import com.brameria.haiwainet.ui.home.fragment.LiveRoomCommentFragment;
import com.brameria.haiwainet.ui.home.fragment.LiveRoomIntroductionFragment;
import com.brameria.haiwainet.ui.home.manager.DkVideoView;
import com.brameria.haiwainet.ui.home.manager.controller.StandardVideoController;
import com.brameria.haiwainet.ui.home.manager.controller.component.BaseTitleView;
import com.brameria.haiwainet.ui.home.manager.controller.component.BaseVodControlView;
import com.brameria.haiwainet.ui.home.manager.controller.component.CompleteView;
import com.brameria.haiwainet.ui.home.manager.controller.component.ErrorView;
import com.brameria.haiwainet.ui.home.manager.controller.component.GestureView;
import com.brameria.haiwainet.ui.home.manager.controller.component.PrepareView;
import com.brameria.haiwainet.ui.home.model.LiveModel;
import com.brameria.haiwainet.ui.home.modelimpl.LiveImpl;
import com.brameria.haiwainet.ui.home.presenter.LivePresenter;
import com.brameria.haiwainet.ui.home.view.LiveView;
import com.brameria.haiwainet.ui.main.audio.MarqueeTextview;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.BlurTransformation;
import com.brameria.haiwainet.ui.utils.StatusBarUtil;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.adapter.IAdapterListener;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.AttentionBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Implements LiveView so the presenter can call back into setData, appointmentSuccess,
 * followSuccess and upLiveSuccess. It also listens to both players' play state so replay viewing
 * can be recorded.
 */
public class LiveRoomActivity extends BaseActivity<LiveModel, LiveView, LivePresenter> implements LiveView, BaseVideoView.OnStateChangeListener {


    @BindView(R.id.img_appointment_bg)
    ImageView imgAppointmentBg;

    @BindView(R.id.view_appointment_mask_bg)
    View viewAppointmentMaskBg;

    @BindView(R.id.stl_live)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp_live)
    ViewPager mViewPager;

    @BindView(R.id.fram_video)
    FrameLayout framVideo;
    @BindView(R.id.jz_hor_video)
    DkVideoView jzHorVideo;

    @BindView(R.id.fram_vertica_video)
    FrameLayout framVerticaVideo;
    @BindView(R.id.jz_vertica_video)
    DkVideoView jzVerticaVideo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_attation)
    TextView tvAttation;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_title)
    MarqueeTextview tvTitle;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.iv_live_state_bg)
    ImageView liveStateImg;
    @BindView(R.id.tv_live_state)
    TextView liveStateTv;
    @BindView(R.id.like_lottie)
    LottieAnimationView lottie;
    @BindView(R.id.tv_up_num)
    TextView tvUpNum;
    @BindView(R.id.rl_up_num)
    RelativeLayout rlUpNum;
    @BindView(R.id.tv_visible)
    TextView tvVisible;
    @BindView(R.id.rel_tab_layout)
    RelativeLayout relTabLayout;

    /**
     * Set in initLiveData when the screen type is "2". It decides which player, container and
     * appointment widgets every later method touches. Until the first load it is false, so
     * lifecycle calls before then target the horizontal player.
     */
    public boolean isVerticalVideo;

    /**
     * False only when the live status is "8" (replay). It is passed to the second stage of
     * controller setup, where it chooses the control components.
     */
    public boolean isLive;
    private StandardVideoController mController;
    private BaseVodControlView vodControlView;
    public int startPage = 1;

    /**
     * Parallel lists for the horizontal pager: the title at index i labels the fragment at index
     * i. They are filled only once, in initLiveData, and stay empty for vertical broadcasts.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Created in initData before the first request, so every callback can post chat messages
     * through it. In the vertical layout it is the only panel; in the horizontal layout it is the
     * first tab.
     */
    private LiveRoomCommentFragment liveRoomCommentFragment;
    private LiveRoomIntroductionFragment liveRoomIntroductionFragment;
    private boolean hasGoods = false;
    /**
     * Taken from the Intent extra "contentCode" and sent with every queryLiveNews call. It stays
     * null when the Intent carries no extras.
     */
    private String contentId;
    private String contentType;
    private MoreShareDialog moreShareDialog;
    private BaseSwitch baseSwitch;
    private ContentServiceBusiness business;
    public int pageNum;
    private int playTimes;
    private PrepareView prepareView;
    /**
     * 预约
     */
    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;
    @BindView(R.id.ll_full_appointment)
    LinearLayout llFullAppointment;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.tv_full_appointment)
    TextView tvFullAppointment;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_full_appointment_time)
    TextView tvFullAppointmentTime;
    @BindView(R.id.tv_full_live_state)
    TextView tvFullLiveState;

    @BindView(R.id.live_full_screen_loading)
    LottieAnimationView liveFullScreenLoading;

    /**
     * Holds "1" when not booked and "2" when booked. It is set by loadLiveState for status 3 and
     * flipped by appointmentSuccess, and the current value is sent with each appointment request.
     */
    private String appointmentStatus;

    /**
     * The first item of the most recent loaded list, set in playVideo. It is null until the first
     * successful load, which is why most click handlers check it first.
     */
    private BaseSearchBean baseSearchBean;
    /**
     * Time of the most recent successful load, taken in setData.
     */
    private long intoTime;
    List<String> mShareList = new ArrayList<>();
    @BindView(R.id.tv_send_comment)
    public TextView tvSendComment;
    @BindView(R.id.iv_flash_comment)
    ImageView ivFlashComment;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * * 已经初始化
     */
    private boolean isInit;
    /**
     * Guards the one-time setup in playVideo, so tabs, controller components and the chat room
     * join are not repeated on later reloads.
     */
    private boolean isRoomBuilt;
    /**
     * 加载圣诞树
     */
    @BindView(R.id.christmasView)
    ChristmasView christmasView;

    /**
     * 是否正在直播
     */
    private Boolean isLiving;
    @BindView(R.id.ll_live_net_error)
    LinearLayout netErrorLayout;

    /**
     * 是否播放
     */
    private boolean isPlay;
    private String skuNo;
    /**
     * Time the screen was set up, taken at the start of initView.
     */
    public long initTime;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_live_room);
    }

    @Override
    public void initView() {

        // Kept for the share dialog, which receives it together with the current broadcast.
        business = new ContentServiceBusiness(this, this);
        initTime = System.currentTimeMillis();

        // The full-screen loading animation loops until setData receives a non-empty result and
        // hides it.
        liveFullScreenLoading.setVisibility(View.VISIBLE);
        liveFullScreenLoading.setAlpha(0.8f);
        liveFullScreenLoading.playAnimation();
        liveFullScreenLoading.loop(true);
        // Points the like animation at its image assets.
        lottie.setImageAssetsFolder("liveimages");
        // The order matters here. initPre must run before initData because the first query needs
        // contentId. initVideoView must run before any result arrives, because loadLiveState uses
        // mController, vodControlView and prepareView.
        initMarginPadding();
        initPre();
        initVideoView();
        initData();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setStatusBar();
    }

    private void initData() {
        baseSwitch = new BaseSwitch();
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.breakingSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.countSwitch = true;
        baseSwitch.remindSwitch = true;

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The comment fragment is created before the request, so playVideo and the click handlers
        // can rely on it.
        liveRoomCommentFragment = LiveRoomCommentFragment.newInstance(this);
        // When nbtstat() returns false, no request is made and the network error layout is shown
        // instead. Tapping that layout retries the query.
        if (nbtstat()) {
            getPresenter().queryLiveNews(1, 1, "CT017", contentId, baseSwitch, false);
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initPre() {
        Intent intent = getIntent();
        // When the Intent has no extras, contentId and contentType stay null and the first query
        // is sent with a null code.
        if (intent == null || intent.getExtras() == null) {
            return ;
        }
        Bundle bundle = intent.getExtras();
        contentId = bundle.getString("contentCode");
        contentType = bundle.getString("contentType");
    }

    private void initMarginPadding() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        int paddingStart = DensityUtils.dip2px(this, 16.0f);
        int paddingEnd = DensityUtils.dip2px(this, 12.0f);
        int defaultHeight = DensityUtils.dip2px(this, 220.0f);

        // The top bar is padded by the status bar height because setStatusBar makes the status bar
        // transparent and does not fit system windows, so the content draws underneath it.
        linTop.setPadding(paddingStart, statusBarHeight, paddingStart, paddingEnd);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) framVideo.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // The horizontal player frame gets a 16:9 height. For example, a width of 1080 gives 1080
        // * 9 / 16 = 607 after integer division. If no screen width is available, the 220dp
        // default is used.
        if (screenWidth > 0) {
            layoutParams.height = screenWidth * 9 / 16;
        } else {
            layoutParams.height = defaultHeight;
        }
        framVideo.setLayoutParams(layoutParams);
    }

    /**
     * First stage of player setup: looping on both players and a controller holding only the
     * prepare component. The remaining components are added once the orientation and status are
     * known.
     */
    private void initVideoView() {
        jzHorVideo.setLooping(true);
        jzVerticaVideo.setLooping(true);
        mController = new StandardVideoController(this);
        vodControlView = new BaseVodControlView(this);
        prepareView = new PrepareView(this);
        prepareView.setClickStart();
        mController.addControlComponent(prepareView);

    }

    /**
     * Second stage, reached only through initLiveData and therefore once. The first argument is
     * isLive, which is false only for replays. Only a horizontal replay gets the title and gesture
     * components. The controller is attached to just one player, chosen by orientation, so the
     * other player runs without controls.
     */
    private void initVideoView(Boolean isLiving, Boolean isVertialVideo) {

        BaseTitleView titleView = new BaseTitleView(this);

        mController.addControlComponent(vodControlView);
        vodControlView.setIsLiveVertical(isLiving, isVertialVideo);
        if (!isLiving && !isVertialVideo) {
            mController.addControlComponent(titleView);
            mController.addControlComponent(new GestureView(this));
        }


        ErrorView errorView = new ErrorView(this);
        mController.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(this);
        mController.addControlComponent(completeView);
        // Automatic orientation switching is turned off on the controller.
        mController.setEnableOrientation(false);
        if (!isVertialVideo) {
            jzHorVideo.setVideoController(mController);
        } else {
            jzVerticaVideo.setVideoController(mController);
        }
    }


    @Override
    public void dealLogicAfterInits() {
        // Runs after the view setup, so both player fields are bound before the listeners are
        // added.
        setLisnter();
    }

    protected void setStatusBar() {
        // A transparent status bar with light icons, drawn over the content; initMarginPadding
        // makes room for it.
        mImmersionBar.fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
    }

    @OnClick({R.id.iv_share, R.id.iv_close, R.id.tv_send_comment, R.id.iv_flash_comment, R.id.tv_appointment, R.id.tv_full_appointment, R.id.like_lottie,
            R.id.tv_attation, R.id.ll_live_net_error, R.id.lin_avatar})
    public void onViewClicked(View view) {

        // Each action that needs an account checks UserData.getNowToken() first. A null token
        // opens the login screen with "CT017" instead of acting.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_share:
                addShare();
                break;
            case R.id.iv_flash_comment:
                if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(this, "CT017");
                } else {
                    sendFlashComment();
                }
                break;
            case R.id.tv_send_comment:
                sendComment();
                break;
            // The two appointment buttons share one handler. The horizontal button falls through
            // to the vertical button's case.
            case R.id.tv_appointment:

            case R.id.tv_full_appointment:
                if (nbtstat()) {
                    if (UserData.getNowToken() == null) {
                        TransitIntent.intentLoginActivity(this, "CT017");
                    } else {
                        // The current appointmentStatus goes with the request; the result comes
                        // back in appointmentSuccess.
                        getPresenter().getMessageSubrecords(contentId, contentType, "sysMsg", "R_sub_CT017", appointmentStatus);
                    }
                } else {
                    Toast.makeText(LiveRoomActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_attation:
                if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(this, "CT017");
                } else {
                    // The follow request carries the media and pgc ids, the media type and the
                    // current followType of the loaded broadcast. The result comes back in
                    // followSuccess.
                    getPresenter().attention(baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.followType, baseSearchBean.getMediaType());
                }
                break;
            case R.id.like_lottie:
                upLive();
                break;
            case R.id.ll_live_net_error:
                if (nbtstat()) {
                    // Retries the first load from the network error layout. On success, setData
                    // hides the layout again.
                    getPresenter().queryLiveNews(1, 1, "CT017", contentId, baseSwitch, false);
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lin_avatar:
                // The personal page opens only when StringUtil.canJumpPersonal accepts the loaded
                // broadcast. Null ids are passed through StringUtil.setStrText first.
                if (baseSearchBean != null) {
                    if (StringUtil.canJumpPersonal(baseSearchBean)) {
                        TransitIntent.intentPersonalActivity(baseSearchBean.isBlack, StringUtil.setStrText(baseSearchBean.getPgcId()), StringUtil.setStrText(baseSearchBean.getMediaId()), StringUtil.setStrText(baseSearchBean.getMediaType()));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void sendFlashComment() {
        if (baseSearchBean != null) {
            // The cover stays null when the broadcast has no cover list or its first entry is
            // empty.
            String coverPath = null;
            if (baseSearchBean.getCover() != null && !TextUtils.isEmpty(baseSearchBean.getCover().get(0))) {
                coverPath = baseSearchBean.getCover().get(0);
            }
            // A comment switch of "0" blocks the dialog. A missing switch is passed through
            // setStrText, which lets the dialog open.
            if (StringUtil.setStrText(baseSearchBean.getCommentSwitch()).equals("0")) {
                ToastUtil.showShort("当前内容不支持评论");
            } else {
                // The flash dialog receives both players and the orientation flag. A FlashBean
                // picked in it is posted to the chat as message type "2" with its content and id.
                // The third argument is "1" when StringUtil.isUser accepts the broadcast, and "0"
                // otherwise.
                FlashDialogFragment.newInstance(this, coverPath, baseSearchBean.getId(), baseSearchBean.getFlashCommentType(), jzHorVideo, jzVerticaVideo, isVerticalVideo).setOnItemClick(new IAdapterListener() {
                    @Override
                    public void onClick(Object object, int position) {
                        if (object instanceof FlashBean) {
                            FlashBean flashBean = (FlashBean) object;
                            if (flashBean != null) {
                                liveRoomCommentFragment.sendMessage("2", StringUtil.setStrText(flashBean.getFlashCommentContent()), StringUtil.isUser(baseSearchBean) ? "1" : "0", StringUtil.setStrText(flashBean.getFlashCommentId()));
                            }
                        }
                    }
                }).show(getSupportFragmentManager(), "shop_list");
            }
        }
    }

    private void upLive() {
        if (baseSearchBean != null) {
            // Fills the like request from the loaded broadcast. The presenter's result arrives in
            // upLiveSuccess, which updates the count and the animation.
            LikeRequestBean upBean = LikeRequestBean.getInstance();
            upBean.setContentType(baseSearchBean.getContentType());
            upBean.setRelationId(baseSearchBean.getId());
            upBean.setRelatedMediaId(baseSearchBean.getMediaId());
            upBean.setRelatedMediaType(baseSearchBean.getMediaType());
            upBean.setRelatedPgcId(baseSearchBean.getPgcId());
            upBean.setType(1);
            upBean.setPosition(0);
            upBean.setChannel_id(baseSearchBean.getChannel());
            upBean.setChannel_name(baseSearchBean.getChannelTitle());
            upBean.setCategory(baseSearchBean.getCategory());
            upBean.setSensorType(baseSearchBean.getSensorType());
            upBean.setLikeType("icon");// 点赞类型-标签、icon

            upBean.setContentTitle(baseSearchBean.getTitle());

            upBean.setMediaId(baseSearchBean.getMediaId());
            upBean.setMediaType(baseSearchBean.getMediaType());
            upBean.setPgcId(baseSearchBean.getPgcId());

            // The creation timestamp string goes through StringUtil.setIntText before
            // Long.parseLong turns it into the publish time.
            upBean.setPublishTime(Long.parseLong(StringUtil.setIntText(baseSearchBean.getCreateTimeStamp())));
            upBean.setMediaNam(baseSearchBean.getMediaName());
            getPresenter().up(upBean);
        }
    }

    /**
     * 直播页面添加分享
     */
    private void addShare() {
        if (baseSearchBean == null) {
            return;
        }
        if (baseSearchBean == null) {
            return;
        }
        // The share dialog is created on first use and reused afterwards. Its content is reset on
        // every open.
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(this);
        }
        // A new list holding only "report" is handed to setShareVisible on each open.
        List<String> list = new ArrayList<>();
        list.add("report");
        moreShareDialog.setShareVisible(list);
        moreShareDialog.setOnlyTop(false);
        moreShareDialog.setShareContent(baseSearchBean, business);
        moreShareDialog.show();
    }

    /**
     * Splits the layout by orientation. Horizontal broadcasts get a two-tab pager with comments
     * and an introduction. Vertical ones hide the horizontal frame and the tabs, and add the
     * comment fragment directly into fragment_live. Fragments and titles are appended, not
     * replaced, so this must run only once; playVideo guards it with isRoomBuilt.
     */
    public void initLiveData(BaseSearchBean baseSearchBean) {
        isVerticalVideo = StringUtil.setStrText(baseSearchBean.getScreenType()).equals("2") ? true : false;
        isLive = StringUtil.setStrText(baseSearchBean.getLiveStatus()).equals("8") ? false : true;
        liveRoomCommentFragment.setLiveStatus(baseSearchBean.getLiveStatus());

        if (!isVerticalVideo) {
            mTitles.add("评论");
            mTitles.add("直播简介");
            mFragments.add(liveRoomCommentFragment);
            liveRoomIntroductionFragment = LiveRoomIntroductionFragment.newInstance(this);
            mFragments.add(liveRoomIntroductionFragment);
            mViewPager.setAdapter(new LivePagerAdapter(getSupportFragmentManager()));

            // SlidingTabLayout reads its titles from the pager's adapter, so the adapter has to be
            // set on the ViewPager before this call.
            tabLayout.setViewPager(mViewPager);
            mViewPager.setCurrentItem(0);

            initVideoView(isLive, isVerticalVideo);


        } else {
            framVideo.setVisibility(View.GONE);
            framVerticaVideo.setVisibility(View.VISIBLE);
            relTabLayout.setVisibility(View.GONE);
            initVideoView(isLive, isVerticalVideo);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_live, liveRoomCommentFragment).commit();
        }


        // Hands the broadcast to the controller after its components have been added.
        if (mController != null) {
            mController.setData(baseSearchBean);
        }
    }

    private void setLisnter() {
        // Both players are observed because either one can be active. Only the one chosen in
        // initVideoView has a controller.
        jzHorVideo.addOnStateChangeListener(this);
        jzVerticaVideo.addOnStateChangeListener(this);
    }


    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * Each time playback enters STATE_PLAYING during a replay (status "8"), a detail view event is
     * sent and the broadcast is added to the user's history. This happens again after every pause
     * and resume, not only once.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == BaseVideoView.STATE_PLAYING) {//播放的时候调用
            if (baseSearchBean != null && StringUtil.setStrText(baseSearchBean.getLiveStatus()).equals("8")) {
                SensorViewWebNewsDetailEvent.getInstance().newsDetailsEvent(baseSearchBean);
                UserData.putMyHistory(baseSearchBean);
            }
        }
    }

    private void sendComment() {
        // A logged-in user is blocked only when the loaded broadcast has a comment switch of "0".
        // With no broadcast loaded yet, the dialog still opens. Text entered in the dialog is
        // posted as chat message type "1".
        if (UserData.getNowToken() != null) {
            if (baseSearchBean != null && StringUtil.setStrText(baseSearchBean.getCommentSwitch()).equals("0")) {
                ToastUtil.showShort("当前内容不支持评论");
            } else {
                FragmentManager fm = getSupportFragmentManager();
                EditTextDialogLive editTextDialog = EditTextDialogLive.getEditTextDialogInstance().initView(LiveRoomActivity.this, tvSendComment, "");
                editTextDialog.show(fm, "custom");
                editTextDialog.setMyOnClickListener(msg -> {
                    if (liveRoomCommentFragment != null) {
                        liveRoomCommentFragment.sendMessage("1", msg, StringUtil.isUser(baseSearchBean) ? "1" : "0", null);
                    }

                });
            }
        } else {
            TransitIntent.intentLoginActivity(this, "CT017");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is cleared before the message is posted, so each successful share
        // produces one "6" chat message when this screen returns to the front.
        if (SoftApplication.shareSuccess) {
            SoftApplication.shareSuccess = false;
            liveRoomCommentFragment.sendMessage("6", "分享", StringUtil.isUser(baseSearchBean) ? "1" : "0", null);
        }
        try {

            // Only the player matching the current orientation is resumed. Any exception is
            // printed, so a player that is not ready does not stop onResume.
            if (isVerticalVideo) {
                jzVerticaVideo.resume();
            } else {
                jzHorVideo.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {

            // Mirrors onResume: only the active player is paused, and exceptions are printed.
            if (isVerticalVideo) {
                jzVerticaVideo.pause();
            } else {
                jzHorVideo.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setAdData(AdContentBean newsListData) {

    }

    @Override
    public void setAdDataFail() {

    }

    /**
     * 设置观察人数可见
     */
    public void setPersonCountVisible(List<BaseSearchBean> datas, Boolean isLiving) {
        this.isLiving = isLiving;
        if (isLiving) {
            if (datas != null && datas.get(0) != null && datas.get(0).getIsOnlineCount() != 1) {
                tvPersonNum.setVisibility(View.GONE);
                tvVisible.setVisibility(View.GONE);
            } else {
                tvPersonNum.setVisibility(View.VISIBLE);
                tvVisible.setVisibility(View.VISIBLE);
            }
        } else {
            tvPersonNum.setVisibility(View.GONE);
            tvVisible.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(List<BaseSearchBean> datas, boolean update) {
        // The network error layout is hidden on any result. An empty list, or a null first item,
        // shows a toast and closes the screen. Otherwise the loading animation is removed and the
        // data is applied.
        netErrorLayout.setVisibility(View.GONE);
        if (datas == null || datas.size() <= 0 || datas.get(0) == null) {
            Toast.makeText(LiveRoomActivity.this, "该直播已不存在", Toast.LENGTH_SHORT).show();
            LiveRoomActivity.this.finish();
        } else {
            liveFullScreenLoading.setVisibility(View.GONE);
            intoTime = System.currentTimeMillis();
            playVideo(datas, update);
            // The viewer count is read from the first item's beautified count, passed through
            // StringUtil.setIntText and then Long.valueOf.
            personNum(datas, Long.valueOf(StringUtil.setIntText(datas.get(0).getViewPersonBeautify())));
        }
    }

    /**
     * 预约
     *
     * @param data
     */
    @Override
    public void appointmentSuccess(AppointmentBean.DataBean data) {
        // A booked result sets appointmentStatus to "2"; a cancelled one sets it to "1". Either
        // way, the button for the current orientation changes its selected state and its label.
        if (data.getStatus().equals("1")) {//1预约成功，0预约取消
            appointmentStatus = "2";
            if (isVerticalVideo) {
                tvFullAppointment.setSelected(true);
                tvFullAppointment.setText("已预约");
                ToastUtil.showShort("预约成功");
            } else {
                tvAppointment.setSelected(true);
                tvAppointment.setText("已预约");
                ToastUtil.showShort("预约成功");
            }
        } else {
            appointmentStatus = "1";
            if (isVerticalVideo) {
                tvFullAppointment.setSelected(false);
                tvFullAppointment.setText("预约");
                ToastUtil.showShort("取消预约成功");
            } else {
                tvAppointment.setSelected(false);
                tvAppointment.setText("预约");
                ToastUtil.showShort("取消预约成功");
            }
        }
        // LIVE_APPOINTMENT_SUCC is posted after every appointment change, whether booked or cancelled.
        EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.LIVE_APPOINTMENT_SUCC));
    }

    @Override
    public void followSuccess(AttentionBean data) {
        // The follow button is hidden on success, and a "5" follow message is posted to the chat.
        tvAttation.setVisibility(View.GONE);
        ToastUtil.showShort("关注成功");
        if (liveRoomCommentFragment != null) {
            liveRoomCommentFragment.sendMessage("5", "关注", StringUtil.isUser(baseSearchBean) ? "1" : "0", null);
        }
    }

    @Override
    public void upLiveSuccess(String id, int state) {
        if (liveRoomCommentFragment != null) {
            if (baseSearchBean.isUp) {
                liveRoomCommentFragment.sendMessage("11", "取消点赞", !StringUtil.isUser(baseSearchBean) ? "0" : "1", null);
            } else {
                liveRoomCommentFragment.sendMessage("4", "赞了你", !StringUtil.isUser(baseSearchBean) ? "0" : "1", null);
            }
        }
        if (baseSearchBean != null) {
            // State 1 marks a like and anything else an unlike. The count text is parsed, changed
            // by one and stored back as a string: for example "12" becomes "13" on a like, and
            // "13" becomes "12" on an unlike.
            if (state == 1) {//点赞
                baseSearchBean.isUp = true;
                christmasView.setOnClick();
                lottie.playAnimation();
                tvUpNum.setVisibility(View.VISIBLE);
                rlUpNum.setVisibility(View.VISIBLE);
                baseSearchBean.setUpCount(Integer.parseInt(StringUtil.setIntText(baseSearchBean.getUpCount()))+ 1 + "");
                baseSearchBean.setUpCount(baseSearchBean.getUpCount());
                ToastUtil.showShort("点赞成功");
            } else { //取消点赞
                baseSearchBean.isUp = false;
                lottie.setProgress(0);
                tvUpNum.setVisibility(View.GONE);
                rlUpNum.setVisibility(View.GONE);
                baseSearchBean.setUpCount(Integer.parseInt(StringUtil.setIntText(baseSearchBean.getUpCount()))- 1 + "");
                baseSearchBean.setUpCount(baseSearchBean.getUpCount());
                ToastUtil.showShort("取消点赞成功");
            }
            setUpNum(baseSearchBean.getUpCount());
        }
    }

    public void setUpNum(String upCount) {
        tvUpNum.setText(upCount);
    }

    /**
     * Reloads the broadcast after a 3000 ms delay. The update flag is false, so the full playVideo
     * path runs again. Once isInit is set, that path forces the status to live (4).
     */
    public void startLive() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nbtstat()) {
                    getPresenter().queryLiveNews(1, 1, "CT017", contentId, baseSwitch, false);
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 3000);
    }

    /**
     * The count is formatted by StringUtil.setNumChinaString. Visibility then follows the isLiving
     * value stored by the last load.
     */
    public void personNum(List<BaseSearchBean> datas, long personCount) {
        if (tvPersonNum != null) {
            tvPersonNum.setText(StringUtil.setNumChinaString(personCount + ""));
        }
        setPersonCountVisible(datas, isLiving);
    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    public void doClickRefresh() {
    }

    @Override
    public LiveModel createModel() {
        return new LiveImpl();
    }

    @Override
    public void stopRefresh() {
    }

    /**
     * 评论与简介的页面适配器
     */
    private class LivePagerAdapter extends FragmentPagerAdapter {

        public LivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 展示直播数据并设置播放地址
     */
    private void playVideo(List<BaseSearchBean> datas, boolean update) {
        if (datas == null) {
            return;
        }
        BaseSearchBean baseSearchBean = datas.size() > 0 ? datas.get(0) : null;
        if (baseSearchBean == null) {
            return;
        }
        this.baseSearchBean = baseSearchBean;
        if (update) {
            updateUpAndAttation(baseSearchBean);
        } else {
            // Tabs, player controller and chat room join are built only once, on the first full load.
            // isInit is set only in loadLiveState, which runs only when a playback URL was found.
            if (!isRoomBuilt) {
                isRoomBuilt = true;
                initLiveData(baseSearchBean);
                liveRoomCommentFragment.joinChartRoom(this.baseSearchBean.getId(), this.baseSearchBean.getLiveNotice(), this.baseSearchBean.getLiveNoticeSwitch(), this.baseSearchBean.getCommentSwitch(), this.baseSearchBean.getTitle());
            }
            // The introduction fragment exists only in the horizontal layout.
            if (!isVerticalVideo){
                liveRoomIntroductionFragment.setSummary(this.baseSearchBean.getSummary());
            }
            tvTitle.setText(StringUtil.setStrText(this.baseSearchBean.getTitle()));
            GlideUtil.loadRound(this, this.baseSearchBean.getMediaIcon(), ivAvatar);
            tvName.setText(StringUtil.setStrText(this.baseSearchBean.getMediaName()));
            // A flash comment type of "FCT03" hides the flash entry and the divider next to it.
            // Any other value shows them.
            boolean isBanFlash = StringUtil.setStrText(baseSearchBean.getFlashCommentType()).equals("FCT03");
            if (isBanFlash) {
                //接口关闭闪评入口
                viewLine.setVisibility(View.GONE);
                ivFlashComment.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
                ivFlashComment.setVisibility(View.VISIBLE);
            }
            updateUpAndAttation(baseSearchBean);
            if (baseSearchBean.getCover() != null && !baseSearchBean.getCover().isEmpty() && !TextUtils.isEmpty(baseSearchBean.getCover().get(0))) {
                // The first cover, blurred, becomes the page background when it is present and
                // non-empty.
                Glide.with(this).load(baseSearchBean.getCover().get(0)).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 15))).into(imgBg);
            }

            String url = null;
            // An empty status becomes 0. That value matches no case in loadLiveState, so the live
            // URL is used and only isInit gets set.
            int liveStatus = TextUtils.isEmpty(baseSearchBean.getLiveStatus()) ? 0 : Integer.valueOf(baseSearchBean.getLiveStatus());
            // After the first status has been applied, later full loads always treat the broadcast
            // as live (4), whatever status the server returns.
            if (isInit) {
                isLiving = true;
                liveStatus = 4;
            }

            // A replay (8) plays the first video URL and shows the replay label. Every other
            // status plays the first live stream URL and hides the label.
            if (liveStatus == 8) {//是否回放
                if (baseSearchBean.getVideo() != null && baseSearchBean.getVideo().size() > 0 && baseSearchBean.getVideo().get(0) != null && baseSearchBean.getVideo().get(0).getUrl() != null) {
                    url = baseSearchBean.getVideo().get(0).getUrl();
                }
                tvVideo.setVisibility(View.VISIBLE);
            } else {
                //直播中的播放地址 先直接取地址
                if (baseSearchBean.getLive() != null && baseSearchBean.getLive().size() > 0 && baseSearchBean.getLive().get(0) != null && baseSearchBean.getLive().get(0).getUrl() != null) {
                    url = baseSearchBean.getLive().get(0).getUrl();
                }
                tvVideo.setVisibility(View.GONE);
            }
            // isLiving is true only for status 4. setPersonCountVisible reads it later, through
            // personNum.
            isLiving = liveStatus == 4;
            // Without a URL the view state is not applied and isInit stays false.
            if (url != null) {
                if (isVerticalVideo) {
                    jzVerticaVideo.setVisibility(View.VISIBLE);
                    jzVerticaVideo.setUrl(url);
                } else {
                    jzHorVideo.setVisibility(View.VISIBLE);
                    jzHorVideo.setUrl(url);
                }
                loadLiveState(liveStatus);
            }

        }
    }

    private void updateUpAndAttation(BaseSearchBean baseSearchBean) {
        // The follow button is hidden when StringUtil.isOriginUnInderfy accepts the broadcast.
        // Otherwise it is shown when followType is empty, "0" or "3", and hidden for any other
        // value.
        tvAttation.setVisibility(StringUtil.isOriginUnInderfy(baseSearchBean) ? View.GONE : (TextUtils.isEmpty(baseSearchBean.getFollowType()) ? View.VISIBLE : (("0".equals(baseSearchBean.getFollowType()) || "3".equals(baseSearchBean.getFollowType())) ? View.VISIBLE : View.GONE)));
        // The like animation is shown fully played for a liked broadcast and reset for one that is
        // not liked. The count area follows the same state.
        if (baseSearchBean.isUp) {
            lottie.setProgress(1);
            tvUpNum.setVisibility(View.VISIBLE);
            rlUpNum.setVisibility(View.VISIBLE);
        } else {
            lottie.setProgress(0);
            tvUpNum.setVisibility(View.GONE);
            rlUpNum.setVisibility(View.GONE);
        }
        // An up switch of "0" hides the like button and its count, even when the broadcast is
        // already liked.
        if (baseSearchBean.getUpSwitch()!=null && baseSearchBean.getUpSwitch().equals("0")){
            lottie.setVisibility(View.INVISIBLE);
            rlUpNum.setVisibility(View.GONE);
        }
        // A null count shows "0".
        tvUpNum.setText(baseSearchBean.getUpCount() != null ? "" + baseSearchBean.getUpCount() : "0");
    }

    /**
     * 直播
     *
     * @param liveStatus
     */
    public void setLiveState(int liveStatus) {
        loadLiveState(liveStatus);
        Jzvd.goOnPlayOnPause();
        isPlay = false;
    }

    private void loadLiveState(int liveStatus) {
        // Set first, so every later full load in playVideo treats the broadcast as live.
        isInit = true;
        switch (liveStatus) {
            // Waiting (3): the player is hidden, the blurred cover and start time are shown, and
            // the appointment button reflects the broadcast's reminder flag.
            case 3://等待直播
                Boolean isRemind = baseSearchBean.getIsRemind();
                if (isVerticalVideo) {
                    jzVerticaVideo.setVisibility(View.GONE);
                    if (baseSearchBean.getCover() != null && !TextUtils.isEmpty(baseSearchBean.getCover().get(0))) {
                        Glide.with(this).load(baseSearchBean.getCover().get(0)).apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4))).into(imgBg);
                    }
                    tvFullAppointmentTime.setText(String.format("开播时间: %1$s", DateUtil.getLiveStartTime(Long.parseLong(StringUtil.setIntText(baseSearchBean.getBeginTimeStamp())))));
                    llFullAppointment.setVisibility(View.VISIBLE);
                    // In the vertical layout, the booked state is applied only when a login token
                    // exists.
                    if (isRemind) {
                        if (UserData.getNowToken() != null) {
                            appointmentStatus = "2";
                            tvFullAppointment.setSelected(true);
                            tvFullAppointment.setText("已预约");
                        }
                    } else {
                        appointmentStatus = "1";
                    }
                } else {
                    //等待直播状态  其他
                    //等待播放提示 未开始直播...
                    if (baseSearchBean.getCover() != null && !TextUtils.isEmpty(baseSearchBean.getCover().get(0))) {
                        Glide.with(this).load(baseSearchBean.getCover().get(0)).apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4))).into(imgAppointmentBg);
                    }
                    viewAppointmentMaskBg.setVisibility(View.VISIBLE);
                    tvAppointmentTime.setText(String.format("开播时间: %1$s", DateUtil.getLiveStartTime(Long.parseLong(StringUtil.setIntText(baseSearchBean.getBeginTimeStamp())))));
                    llAppointment.setVisibility(View.VISIBLE);
                    jzHorVideo.setVisibility(View.GONE);
                    if (isRemind) {
                        appointmentStatus = "2";
                        tvAppointment.setSelected(true);
                        tvAppointment.setText("已预约");
                    } else {
                        appointmentStatus = "1";
                    }
                }
                // For waiting, interrupted and ended states, the control view leaves fullscreen
                // and the horizontal player is paused.
                vodControlView.fullScreenClicked(false);
                jzHorVideo.pause();
                break;
            // Interrupted (5) and ended (6) differ only in the message. Each hides the active
            // player and shows the blurred cover with a status text.
            case 5://中断
                liveStateImg.setVisibility(View.VISIBLE);
                if (isVerticalVideo) {
                    tvFullLiveState.setVisibility(View.VISIBLE);
                    tvFullLiveState.setText("休息一会儿，马上回来");
                    jzVerticaVideo.setVisibility(View.GONE);
                    if (baseSearchBean.getCover() != null && !TextUtils.isEmpty(baseSearchBean.getCover().get(0))) {
                        Glide.with(this).load(baseSearchBean.getCover().get(0)).apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4))).into(imgBg);
                    }
                } else {
                    liveStateTv.setVisibility(View.VISIBLE);
                    liveStateTv.setText("休息一会儿，马上回来");
                    if (baseSearchBean.getCover() != null && !TextUtils.isEmpty(baseSearchBean.getCover().get(0))) {
                        Glide.with(this).load(baseSearchBean.getCover().get(0)).apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4))).into(imgAppointmentBg);
                    }
                    viewAppointmentMaskBg.setVisibility(View.VISIBLE);
                    jzHorVideo.setVisibility(View.GONE);
                }
                vodControlView.fullScreenClicked(false);
                jzHorVideo.pause();
                break;
            case 6://结束
                liveStateImg.setVisibility(View.VISIBLE);
                if (isVerticalVideo) {
                    tvFullLiveState.setVisibility(View.VISIBLE);
                    tvFullLiveState.setText("很遗憾，该直播已结束");
                    jzVerticaVideo.setVisibility(View.GONE);
                    if (baseSearchBean.getCover() != null && !TextUtils.isEmpty(baseSearchBean.getCover().get(0))) {
                        Glide.with(this).load(baseSearchBean.getCover().get(0)).apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4))).into(imgBg);
                    }
                } else {
                    liveStateTv.setVisibility(View.VISIBLE);
                    liveStateTv.setText("很遗憾，该直播已结束");
                    if (baseSearchBean.getCover() != null && !TextUtils.isEmpty(baseSearchBean.getCover().get(0))) {
                        Glide.with(this).load(baseSearchBean.getCover().get(0)).apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 4))).into(imgAppointmentBg);
                    }
                    viewAppointmentMaskBg.setVisibility(View.VISIBLE);
                    jzHorVideo.setVisibility(View.GONE);
                }
                vodControlView.fullScreenClicked(false);
                jzHorVideo.pause();
                break;
            // Live (4): the state overlays are hidden and the player is shown again. This happens
            // only when the cover list has a non-null first entry, which is also set as the
            // prepare cover when non-empty.
            case 4://直播中
                liveStateImg.setVisibility(View.GONE);
                liveStateTv.setVisibility(View.GONE);
                if (baseSearchBean == null) {
                    return;
                }
                if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0 && baseSearchBean.getCover().get(0) != null) {
                    if (isVerticalVideo) {
                        if (isInit) {
                            llFullAppointment.setVisibility(View.GONE);
                            jzVerticaVideo.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(baseSearchBean.getCover().get(0))) {
                            prepareView.setCover(baseSearchBean.getCover().get(0));
                        }
                        vodControlView.fullScreenClicked(true);
                    } else {
                        if (isInit) {
                            imgAppointmentBg.setVisibility(View.GONE);
                            viewAppointmentMaskBg.setVisibility(View.GONE);
                            llAppointment.setVisibility(View.GONE);
                            jzHorVideo.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(baseSearchBean.getCover().get(0))) {
                            prepareView.setCover(baseSearchBean.getCover().get(0));
                        }
                        vodControlView.fullScreenClicked(true);
                    }
                    // isPlay stops repeated loads from restarting a player that is already
                    // playing. setLiveState clears it.
                    if (!isPlay) {
                        if (isVerticalVideo) {
                            jzVerticaVideo.start();
                        } else {
                            jzHorVideo.start();
                        }
                        isPlay = true;
                    }


                }
                break;
            // Replay (8) skips the overlays and only starts the active player once.
            case 8://回放
                vodControlView.fullScreenClicked(true);
                if (!isPlay) {
                    if (isVerticalVideo) {
                        jzVerticaVideo.start();
                    } else {
                        jzHorVideo.start();
                    }
                    isPlay = true;
                }
                break;
        }
    }

    /**
     * Login and logout reload with update set to true, so only the per-user follow and like state
     * is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        switch (messageEvent.getCode()) {
            case MessageEvent.LOGIN_SUCC_:
            case MessageEvent.LOGIN_LOGOUT:
                getPresenter().queryLiveNews(1, 1, "CT017", contentId, baseSwitch, true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Both players are released first, then every Jzvd video and the EventBus subscription, so
        // no further events reach this destroyed screen.
        videoEnd();
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        christmasView.ondestroy();

        if (jzHorVideo != null) {
            jzHorVideo = null;

        }

        if (jzVerticaVideo != null) {
            jzVerticaVideo = null;
        }

    }

    /**
     * Each player is released only when its field is not null.
     */
    private void videoEnd() {
        if (jzHorVideo != null) {
            jzHorVideo.release();
        }
        if (jzVerticaVideo != null) {
            jzVerticaVideo.release();
        }
    }
}
