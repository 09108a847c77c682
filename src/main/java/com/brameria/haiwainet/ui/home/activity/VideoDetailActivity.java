/*
 * Full-screen vertical video feed: each page of a vertical pager shows one item from a paged
 * recommendation list, and a single shared player view moves into whichever page is selected.
 * Pages are requested through the presenter ten at a time; results arrive in setVideoDetails,
 * which grows the list, refreshes the adapter and starts the first item. Page changes drive
 * playback through startPlay, fetch the next page when the end is near, and pause or resume the
 * preload manager around the current index. Share, like, collect, comment, audio and detail
 * actions come back through callback interfaces and re-render only the affected visible page.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.dialog.VideoCommentPop;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.framework.widget.video.AudioSpeedPopW;
import com.brameria.haiwainet.framework.widget.video.SmallVideoDetailsPopWindow;
import com.brameria.haiwainet.ui.home.adapter.PagerVideo2Adapter;
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean;
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent;
import com.brameria.haiwainet.ui.home.manager.IOnClickTikTokCallBack;
import com.brameria.haiwainet.ui.home.manager.PagerLayoutManager;
import com.brameria.haiwainet.ui.home.manager.TikTokVideoView;
import com.brameria.haiwainet.ui.home.manager.TikTokView;
import com.brameria.haiwainet.ui.home.manager.TimeListManager;
import com.brameria.haiwainet.ui.home.manager.VerticalViewPager;
import com.brameria.haiwainet.ui.home.manager.cache.PreloadManager;
import com.brameria.haiwainet.ui.home.manager.controller.StandardVideoController;
import com.brameria.haiwainet.ui.home.manager.controller.component.CompleteView;
import com.brameria.haiwainet.ui.home.manager.controller.component.ErrorView;
import com.brameria.haiwainet.ui.home.manager.controller.component.GestureView;
import com.brameria.haiwainet.ui.home.manager.controller.component.TitleView;
import com.brameria.haiwainet.ui.home.manager.controller.component.VodControlView;
import com.brameria.haiwainet.ui.home.manager.rander.TikTokRenderViewFactory;
import com.brameria.haiwainet.ui.home.model.NewsDetailModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewsDetailImpl;
import com.brameria.haiwainet.ui.home.presenter.NewsDetailPresenter;
import com.brameria.haiwainet.ui.home.view.NewsDetailView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;
import com.brameria.haiwainet.ui.video.inteface.ISelectHuatiListner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.util.L;

/**
 * 点击小视频直接跳转视频播放页
 */
public class VideoDetailActivity extends BaseActivity<NewsDetailModel, NewsDetailView, NewsDetailPresenter> implements NewsDetailView, IOnClickTikTokCallBack, AttentionListener, BaseVideoView.OnStateChangeListener {

    /**
     * Pager whose visible children carry PagerVideo2Adapter.ViewHolder tags; startPlay,
     * setItemData and the fade loop find a page by matching the holder's mPosition.
     */
    @BindView(R.id.vertical_viewpager)
    VerticalViewPager mVerticalViewpager;
    /**
     * Overlay holding the swipe-up hint animation, shown only while the first-swipe flag in shared
     * preferences is still set.
     */
    @BindView(R.id.rl_lottie)
    RelativeLayout rlLottie;
    @BindView(R.id.swipeup_lottie)
    LottieAnimationView swipeupLottie;
    /**
     * The one player view for the whole feed; startPlay detaches it from the old page and adds it
     * to the new one.
     */
    private TikTokVideoView mVideoView;
    private TitleView mTitleView;
    protected CompleteView mCompleteView;
    protected ErrorView mErrorView;
    private StandardVideoController mController;
    private PagerLayoutManager pagerLayoutManager;
    /**
     * Built on the first result and refilled with the whole list after every load; its timer is
     * stopped in onDestroy.
     */
    private TimeListManager timeListManager;
    private VodControlView vodControlView;

    /**
     * Index of the item now playing, set only by startPlay; it starts at 0, so onPageSelected
     * ignores a selection of 0 until another page has played.
     */
    private int mCurrentPosition;
    /**
     * Speed popup, rebuilt lazily; startPlay clears it so each video gets a fresh one.
     */
    private AudioSpeedPopW audioSpeedPop;
    /**
     * Latest list from getFlashBeans, shared with whichever popup asked for it and cleared in
     * startPlay.
     */
    private List<NewsFlashBean> flashBeans;
    private List<BaseSearchBean> videoBeanList = new ArrayList<>();//整个列表的数据源
    private PreloadManager mPreloadManager;
    private ContentServiceBusiness business;
    private SmallVideoDetailsPopWindow smallVideoDetailsPop;
    private VideoCommentPop videoCommentPop;
    private PagerVideo2Adapter mPagerVideo2Adapter;
    private TikTokView tikTokView;
    /**
     * True until the first scroll settles to idle; while set, startPlay does not mark the switch
     * as playing, so the fade in onPageScrolled still runs.
     */
    private boolean
            isFirst;//第一次滑动
    /**
     * Set by startPlay after a swipe and cleared when scrolling goes idle; while set,
     * onPageScrolled skips fading the pages.
     */
    private boolean isVideoPlay;//滑动切换后视频已开始播放
    /**
     * Intent extra keys read in initView and passed unchanged to every recommendation request.
     */
    public static final String VIDEO_CONTENTCODE = "video_contentcode";
    public static final String VIDEO_CONTENTTYPE = "video_contenttype";

    private static final int DEFAULT_PRELOAD_NUMBER = 3;

    private MoreShareDialog moreShareDialog;

    /**
     * Last page requested; loadMore increments it before sending, so the first request asks for
     * page 1.
     */
    private int currentPage = 0;

    /**
     * Page size sent with each request.
     */
    private int size = 10;

    /**
     * Blocks a second request while one is pending; setVideoDetails clears it on every result,
     * empty or not.
     */
    private boolean isLoadingData; //是否正在加载数据
    /**
     * Set when a page comes back short or empty; onPageSelected then stops requesting and shows
     * the last-video toast on the final item.
     */
    private boolean isEnd; //是否结束数据
    private String contentCode;
    private String contentType;

    @Override
    public void onCreate() {
        // The layout must be set before ButterKnife binds the annotated views.
        setContentView(R.layout.act_video_details);
        ButterKnife.bind(this);
        showMusicControl();
    }

    @Override
    public void dealLogicAfterInits() {
        // Draws under a transparent status bar with light icons so the video fills the screen.
        mImmersionBar.fitsSystemWindows(false)
                .statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        // The two extras may be absent and are then sent as null with each request.
        contentCode = getIntent().getStringExtra(VIDEO_CONTENTCODE);
        contentType = getIntent().getStringExtra(VIDEO_CONTENTTYPE);
        business = new ContentServiceBusiness(this, this);
        isFirst = true;
        // The player and controller must exist before the pager, because its listener calls
        // startPlay.
        initVideoView();
        initViewPager();

        // The preload manager has to be ready before loadMore, since the first result calls
        // startPlay, which asks it for the play URL.
        mPreloadManager = PreloadManager.getInstance(this);
        loadMore();
        initLottie();

    }

    /**
     * 初次进入播放页面swipeup
     */
    private void initLottie() {
        // The flag stays set until the first real swipe or until the screen is destroyed, so the
        // hint shows only on a first visit.
        if (SharedPrefHelper.getInstance(this).getFirstInVideoSwipe()) {
            rlLottie.setVisibility(View.VISIBLE);
            swipeupLottie.playAnimation();
            swipeupLottie.loop(true);
        } else {
            rlLottie.setVisibility(View.GONE);

        }
    }

    private void initVideoView() {
        mVideoView = new TikTokVideoView(this);
        // Looping keeps the same clip replaying until the user swipes away.
        mVideoView.setLooping(true);
        mVideoView.addOnStateChangeListener(this);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        // Controls are added to one controller that stays on the shared player; startPlay adds the
        // page's own TikTokView to it each time.
        mController = new StandardVideoController(this);

        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);

        mTitleView = new TitleView(this);  //标题栏
        mController.addControlComponent(mTitleView);
        vodControlView = new VodControlView(this);
        mController.addControlComponent(vodControlView);
        mController.addControlComponent(new GestureView(this));
        // Auto-rotation is off, so the feed stays portrait.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }


    private void initViewPager() {
        mPagerVideo2Adapter = new PagerVideo2Adapter(videoBeanList, business, this);
        mPagerVideo2Adapter.setOnMoreShareLisnter(this);
        mPagerVideo2Adapter.setAttentionListner(this);

        // Keeps up to four pages alive on each side, so the child loops here reach nearby pages as
        // well as the current one.
        mVerticalViewpager.setOffscreenPageLimit(4);
        mVerticalViewpager.setAdapter(mPagerVideo2Adapter);
        mVerticalViewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mVerticalViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Direction of the last swipe, passed to the preload manager so it can preload ahead
            // in that direction.
            private boolean mIsReverseScroll;
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // Any swipe past a tenth of a page counts as the first swipe: the hint is stopped
                // and hidden and the flag is saved, so it never shows again.
                if ((positionOffset > 0.1) && SharedPrefHelper.getInstance(VideoDetailActivity.this).getFirstInVideoSwipe()) {
                    swipeupLottie.cancelAnimation();
                    rlLottie.setVisibility(View.GONE);
                    SharedPrefHelper.getInstance(VideoDetailActivity.this).saveFirstInVideoSwipe();
                }
                // While the pager is between pages, every live page is dimmed to 0.3 and restored
                // to full when the offset is exactly 0; this is skipped once a swipe has already
                // started the new video.
                if (!isVideoPlay) {//非视频自动播放时进行动画
                    int childCount = mVerticalViewpager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childView = mVerticalViewpager.getChildAt(i);
                        PagerVideo2Adapter.ViewHolder viewHolder = (PagerVideo2Adapter.ViewHolder) childView.getTag();
                        if (positionOffset == 0) {
                            viewHolder.mTikTokView.setAlphaValue(1f);
                        } else {
                            viewHolder.mTikTokView.setAlphaValue(0.3f);
                        }
                    }
                }
                // mCurItem is the item captured when dragging began; a lower position means the
                // user is swiping back toward earlier items.
                if (position == mCurItem)
                    return;
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.d("  position=onPageSelected=" + position);
                // The adapter can report the same page again; replaying it would restart the
                // video.
                if (position == mCurrentPosition) return;

                int count = mPagerVideo2Adapter.getCount();
                // Fetches the next page when fewer than three items remain, e.g. with 10 items
                // loaded, selecting position 8 leaves 2, so the request goes out unless one is
                // pending or the list has ended.
                if (count - position < 3) {
                    if (!isLoadingData && !isEnd) {
                        isLoadingData = true;
                        loadMore();
                    }
                }

                if (count == (position + 1)) {//最后一条
                    if (isEnd) { //是否结束数据
                        ToastUtil.showToast(VideoDetailActivity.this, R.string.play_last_video);
                    }
                }

                // Playback moves to the new page even when a fetch has just started, because the
                // selected item is already loaded.
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                // The starting item is captured here for the direction check.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {//拖动的时候记录当前position。
                    mCurItem = mVerticalViewpager.getCurrentItem();
                }
                // Preloading is paused while the pager moves and resumed around the settled index
                // once it is idle; the first settle also ends the first-visit state.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isVideoPlay = false;
                    isFirst = false;
                    mPreloadManager.resumePreload(mCurrentPosition, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurrentPosition, mIsReverseScroll);
                }
            }
        });
    }

    public void loadMore() {
        // The page number moves forward even when no presenter exists, so a later call asks for
        // the following page.
        currentPage++;
        if (presenter != null) {
            presenter.recommendVideoList(currentPage, size, contentCode, contentType);
        }
    }

    @Override
    public void setVideoDetails(List<BaseSearchBean> baseSearchBeanList) {
        if (baseSearchBeanList != null && baseSearchBeanList.size() > 0) {
            // Page 1 replaces the list; later pages are appended so existing pager indexes stay
            // valid.
            if (currentPage == 1) {
                videoBeanList.clear();
                videoBeanList.addAll(baseSearchBeanList);
            } else {
                int itemCount = videoBeanList.size();
                videoBeanList.addAll(baseSearchBeanList);
            }
            mPagerVideo2Adapter.notifyDataSetChanged();
            if (currentPage == 1) {
                // Only the first page starts playback itself; later pages are reached by swiping.
                startPlay(0);
            }
            // Page 1 counts as complete only with at least 11 items, later pages with at least 10;
            // e.g. a first page of 10 items or a third page of 9 marks the feed as ended.
            if ((currentPage == 1 && baseSearchBeanList.size() < 11) || (baseSearchBeanList.size() < 10)) {
                isEnd = true;
            } else {
                isEnd = false;
            }
        } else {
            // An empty or null result ends the feed, so no further pages are requested.
            isEnd = true;
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
        isLoadingData = false;
        // The manager is emptied and refilled with the whole list, not only the new page.
        if (timeListManager == null) timeListManager = new TimeListManager();
        timeListManager.clearBean();
        timeListManager.addTimeBeans(videoBeanList);
    }

    @Override
    public void setVideoDetailsFail() {
    }

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    public NewsDetailModel createModel() {
        return new NewsDetailImpl();
    }

    /**
     * 开始播放
     *
     * @param position 位置
     */

    private void startPlay(int position) {
        // Only a page that is already laid out can host the player; if no live child has a
        // matching mPosition, nothing happens.
        int childCount = mVerticalViewpager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mVerticalViewpager.getChildAt(i);
            PagerVideo2Adapter.ViewHolder viewHolder = (PagerVideo2Adapter.ViewHolder) childView.getTag();
            if (viewHolder.mPosition != position) continue;
            // The player is released and detached before it gets a new URL, because a view can
            // have only one parent and only one source.
            mVideoView.release();
            StringUtil.removeViewFormParent(mVideoView);
            // Expects position to be within the loaded list.
            BaseSearchBean baseSearchBean = videoBeanList.get(position);
            //设置控制栏的seekBar
            if (vodControlView != null && viewHolder.seekBar2 != null) {
                vodControlView.setSeekBar(viewHolder.seekBar2);
            }
            // Speed popup and flash list belong to the previous video, so they are reset.
            audioSpeedPop = null;
            flashBeans = null;
            viewHolder.mTikTokView.setAlphaValue(1f);
            // The raw video URL goes through the preload manager, which returns the address the
            // player should load.
            String playUrl = mPreloadManager.getPlayUrl(StringUtil.getVideoUrl(baseSearchBean));//获取视频播放地址
            mVideoView.setUrl(playUrl); //设置视频地址
            if (mTitleView != null) {
                mTitleView.setData(baseSearchBean, position, business);
                mTitleView.setAttentionListner(this);
                mTitleView.setOnMoreShareLisnter(this);
            }

            // The page's own overlay joins the controller so its controls act on the shared
            // player.
            mController.addControlComponent(viewHolder.mTikTokView, true);
            if (mVideoView != null) {
                mVideoView.setIs16V9(StringUtil.is16VS9(baseSearchBean));
                // Index 0 puts the player beneath the page's other children so the overlay stays
                // on top.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
            }

            // During the first-visit state the play is not flagged as a swipe play, so page fading
            // keeps working until the first scroll settles.
            if (!isFirst)
                isVideoPlay = true;

            // Both the adapter and the control bar start a countdown for the new item against this
            // page's holder.
            mPagerVideo2Adapter.startDownTime(baseSearchBean, viewHolder);
            vodControlView.startDownTime(baseSearchBean, viewHolder);
            mCurrentPosition = position;
            tikTokView = viewHolder.mTikTokView;
            break;
        }
    }

    /**
     * 更多分享
     */
    @Override
    public void shareMoreClick(final Object object, final int position) {
        // Only BaseSearchBean items can be shared; anything else is ignored.
        if (object == null || !(object instanceof BaseSearchBean)) return;
        final BaseSearchBean searchBean = (BaseSearchBean) object;
        showShareDialog(searchBean, position);
    }

    private void showShareDialog(final BaseSearchBean searchBean, final int position) {
        if (searchBean == null) return;
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(this);
        }

        // Builds the list of actions the dialog shows: five always, "like" unless the item's up
        // switch is exactly "0", then "delete" for the user's own item or "report" otherwise.
        List<String> list = new ArrayList<>();
        list.add("haibao");
        list.add("audio");
        list.add("speed");
        list.add("collect");
        list.add("comment");
        if (searchBean.getUpSwitch() == null || !searchBean.getUpSwitch().equals("0"))
            list.add("like");
        if (StringUtil.isUser(searchBean)) {
            list.add("delete");
        } else {
            list.add("report");
        }
        moreShareDialog.setShareVisible(list);
        moreShareDialog.setOnlyTop(false);
        moreShareDialog.setShareClickListener(new MoreShareDialog.ShareClickListener() {
            @Override
            public void shareClick(String way) {
                switch (way) {
                    case "like":
                        // Likes pass a fast-click check first, so quick repeated taps send one
                        // request.
                        if (AppUtils.isFastClickNoToast()) {
                            likeClick(searchBean, position);
                        }
                        break;
                    case "collect":
                        collectClick(searchBean, position);
                        break;
                    case "comment":
                        commentClick(searchBean, position);
                        break;
                    case "audio":
                        audioArouter(position);
                        break;
                    case "speed": {
                        audioSpeedPopWind();
                    }
                    break;
                }
            }
        });
        // Content is set after the listener, right before showing, so the dialog shows this item.
        moreShareDialog.setShareContent(searchBean, business);
        moreShareDialog.show();
    }


    @Override//收藏
    public void collectClick(Object object, int position) {
        if (object == null || !(object instanceof BaseSearchBean)) return;
        collect((BaseSearchBean) object, position);
    }

    @Override//点赞
    public void likeClick(Object object, int position) {
        if (object == null || !(object instanceof BaseSearchBean)) return;
        like((BaseSearchBean) object, position);
    }

    @Override//评论
    public void commentClick(Object object, int position) {
        if (object == null || !(object instanceof BaseSearchBean)) return;
        sendCommend((BaseSearchBean) object, position);
    }

    @Override//音频
    public void audioClick(Object object, int position) {
        if (object == null || !(object instanceof BaseSearchBean)) return;
        audioArouter(position);

    }

    @Override//头部点击
    public void titleClick(Object object, int mPosition) {
        if (object == null || !(object instanceof BaseSearchBean)) return;

        showSmallVideoDetails((BaseSearchBean) object, mPosition);
    }

    /**
     * 音频变速 popwindwos
     */
    private void audioSpeedPopWind() {
        // The popup is reused for the current video; startPlay nulls it so a new video builds a
        // new one.
        if (audioSpeedPop == null) audioSpeedPop = new AudioSpeedPopW(this);
        audioSpeedPop.show(mVerticalViewpager);
        audioSpeedPop.setSpeedChangeListener(new AudioSpeedPopW.SpeedChangeListener() {
            @Override
            public void speedChange(float speed) {
                changeSpeed(speed);
            }
        });
    }

    /**
     * 修改视频播放速度
     */
    private void changeSpeed(float speed) {
        if (mVideoView != null) {
            mVideoView.setSpeed(speed);
            Toast.makeText(this, "正在以" + speed + "X倍速播放", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换到音频界面
     */
    private void audioArouter(int position_viewpager) {
        // Sends the page of items that holds the tapped index to the audio screen and closes this
        // one. The first page holds indexes 0 to 10 and each later page ten more; e.g. index 25 is
        // page 3, giving subList(21, 31) and a start index of (25 - 1) % 10 = 4, which is 25
        // within that slice.
        int position = getCurrentPage(position_viewpager);
        if (videoBeanList != null && videoBeanList.size() > 0) {
            int start = 0;
            int end = 0;
            if (position > 1) {
                if (position == 2) {
                    end = 11;
                    start = 11;
                } else {
                    end = (position - 1) * 10 + 1;
                    start = end;
                }
            }
            if (position == 1) {
                end += 11;
            } else {
                end += 10;
            }
            // The slice end is capped at the list size, so a short last page still works.
            if (end > videoBeanList.size())
                end = videoBeanList.size();
            List<BaseSearchBean> audioList = new ArrayList<>(videoBeanList.subList(start, end));
            if (audioList.size() > 0) {
                // On page 1 the slice starts at 0, so the pager index is already the slice index.
                if (position <= 1) {
                    TransitIntent.intentAudioDetailsActivity((Serializable) audioList, position_viewpager);
                } else {
                    TransitIntent.intentAudioDetailsActivity((Serializable) audioList, (position_viewpager - 1) % 10);
                }

                finish();
            }
        }

    }

    //得到当前是第几页
    private int getCurrentPage(int position) {
        // Indexes 0 to 10 form page 1; beyond that each block of ten is a page, e.g. 11 to 20 is
        // page 2 and 21 to 30 is page 3.
        if (position <= 10) {
            return 1;
        } else {
            position = position - 11;
            int page = position / 10;
            return page + 2;
        }

    }

    /**
     * 收藏
     */
    private void collect(final BaseSearchBean searchBean, final int position) {
        if (searchBean == null) return;
        // Asks for 0 when already collected and 1 otherwise; the callback sets the flag from the
        // returned state and redraws that page.
        business.collect(StringUtil.setStrText(searchBean.getId()), searchBean.getContentType(),
                searchBean.isCollect ? 0 : 1, collectState -> {
                    searchBean.isCollect = collectState == 0 ? false : true;
                    setItemData(searchBean, position);
                }, searchBean.getMediaId(), searchBean.getMediaType(), searchBean.getPgcId());
    }

    /**
     * 点赞
     */
    private void like(final BaseSearchBean searchBean, final int position) {
        // Items without an up value are not sent.
        if (searchBean == null || searchBean.getUp() == null) return;
        LikeRequestBean bean = LikeRequestBean.getInstance(searchBean, position);
        business.like(bean, (LikeListener) (upState, itemPosition) -> {
            searchBean.isUp = upState == 0 ? false : true;
            // A null or empty upCount counts as 0. Any other value must hold a decimal integer.
            int upCount = StringUtil.isNotNull(searchBean.getUpCount()) ? Integer.parseInt(searchBean.getUpCount()) : 0;
            if (upState == 1) {
                // The count moves by one in the direction of the new state.
                searchBean.setUpCount((upCount + 1) + "");
            } else {
                searchBean.setUpCount((upCount - 1) + "");
            }
            // The count never goes below 0: e.g. "0" with upState 0 gives -1, which is reset to
            // "0".
            if (!StringUtil.isNotNull(searchBean.getUpCount()) || StringUtil.isNotNull(searchBean.getUpCount()) && Integer.parseInt(searchBean.getUpCount()) < 1) {
                searchBean.setUpCount("0");
            }
            // Redraws the page at the position the like callback reports, not the one captured
            // here.
            setItemData(searchBean, itemPosition);
        });
    }

    private void showSmallVideoDetails(final BaseSearchBean searchBean, final int position) {
        if (smallVideoDetailsPop == null) {
            smallVideoDetailsPop = new SmallVideoDetailsPopWindow(this);
        }
        //弹出小视频信息
        smallVideoDetailsPop.setHeight(ScreenUtil.getScreenHeightUse(this) - AppUtils.getScreenWidth(this) * 9 / 16);
        smallVideoDetailsPop.setBussniss(business);
        smallVideoDetailsPop.setData(searchBean, position);
        smallVideoDetailsPop.show(mVerticalViewpager, 1f);
        smallVideoDetailsPop.setAttentionListner(new AttentionListener() {
            @Override
            public void attention(int position, String type) {
                searchBean.setFollowType(type);
                setItemData(searchBean, position);
            }
        });
        smallVideoDetailsPop.setOnSelectHuati(new ISelectHuatiListner() {
            @Override
            public void onSelectHuati(Object object) {
                if (object == null) return;
                // Selections are told apart by class name: a BaseSearchBean is an updated item to
                // redraw, an Integer closes the popup and opens the share dialog for this item.
                String clazz = object.getClass().getSimpleName();
                switch (clazz) {
                    case "BaseSearchBean":
                        setItemData((BaseSearchBean) object, position);
                        break;
                    case "Integer": {
                        if (smallVideoDetailsPop != null) {
                            smallVideoDetailsPop.dismiss();
                        }
                        shareMoreClick(searchBean, position);
                    }
                    break;
                }

            }

            @Override
            public void onSlide(Float object) {

            }
        });
        smallVideoDetailsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the title overlay comes back and the player returns from the top to
                // the centre, undoing the steps taken before show.
                setTikTokViewIsVisible(true);
                if (mVideoView != null) {
                    mVideoView.scrollCenter();//视频回弹
                }
            }
        });
        // The player moves to the top and the title overlay hides while the popup covers the lower
        // part of the screen.
        if (mVideoView != null) {
            mVideoView.scrollTop(0f);
        }
        setTikTokViewIsVisible(false);
        // Loads the flash list into this popup only; the comment-popup slot is null.
        getFlashBeans(searchBean, null, smallVideoDetailsPop);
    }

    /**
     * 发送评论
     */
    private void sendCommend(final BaseSearchBean object, final int position) {
        if (object != null) {
            String commentSwitch = object.getCommentSwitch();
            // A comment switch of "0" blocks commenting; a null switch goes through setStrText
            // before the check.
            if (StringUtil.setStrText(commentSwitch).equals("0")) {
                ToastUtil.showShort("当前内容不支持评论");
                return;
            }
        }

        if (object == null || business == null) return;
        // A new popup is built for every call, so each one holds only this item and position.
        videoCommentPop = new VideoCommentPop(this, business, object, position);
        videoCommentPop.setHeight(ScreenUtil.getScreenHeightUse(this) - AppUtils.getScreenWidth(this) * 9 / 16);
        videoCommentPop.show(mVerticalViewpager);
        videoCommentPop.setOnSelectHuati(new ISelectHuatiListner() {
            @Override
            public void onSelectHuati(Object selected) {
                // Same dispatch as the detail popup: an updated bean redraws the page, an Integer
                // closes the popup and opens sharing.
                if (selected == null) return;
                switch (selected.getClass().getSimpleName()) {
                    case "BaseSearchBean":
                        setItemData((BaseSearchBean) selected, position);
                        break;
                    case "Integer": {
                        if (videoCommentPop != null) {
                            videoCommentPop.dismiss();
                        }
                        shareMoreClick(object, position);
                    }
                    break;
                }
            }

            @Override
            public void onSlide(Float slideoffset) {

            }
        });

        videoCommentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mVideoView != null) {
                    mVideoView.scrollCenter();//视频回弹
                }
                setTikTokViewIsVisible(true);
            }
        });
        if (mVideoView != null) {
            mVideoView.scrollTop(0f);//视频滑动到顶部
        }
        setTikTokViewIsVisible(false);
        getFlashBeans(object, videoCommentPop, null);
    }

    /**
     * Hides or shows the title area of the overlay that startPlay last stored, i.e. the page now
     * playing.
     */
    private void setTikTokViewIsVisible(boolean visible) {
        if (tikTokView != null) {
            tikTokView.mTitleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void getFlashBeans(BaseSearchBean object, final VideoCommentPop videoCommentPop, final SmallVideoDetailsPopWindow smallVideoDetailsPop) {
        // Fetches the item's flash list; on success the list is stored in the field and handed to
        // whichever popup was passed, and on failure the message is shown as a toast.
        RetrofitUtils.getBaseAppInstance()
                .loadNewsFlashList(object.getId(), object.getContentType())
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<NewsFlashBean>>>(null) {
                    @Override
                    public void onFailed(String message) {
                        ToastUtil.showShort(StringUtil.setStrText(message));
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<NewsFlashBean>> baseResponse) {
                        // A null response or null data leaves the popup and the field unchanged.
                        if (baseResponse != null && baseResponse.getData() != null) {
                            flashBeans = baseResponse.getData();
                            if (videoCommentPop != null) {
                                videoCommentPop.setFlashComment(flashBeans);
                            }
                            if (smallVideoDetailsPop != null) {
                                smallVideoDetailsPop.setFlashComment(flashBeans);
                            }
                        }
                    }
                });
    }

    @Override//关注
    public void attention(int position, String attentionType) {
        if (videoBeanList != null && videoBeanList.size() > 0) {
            // Redraws the page from the list entry at that position; the list is not changed here.
            BaseSearchBean searchBean = videoBeanList.get(position);
            setItemData(searchBean, position);
        }
    }

    /**
     * 更新 数据
     */
    private void setItemData(BaseSearchBean object, int position) {
        // Changes only pages that are laid out; a page built later reads the bean from the
        // adapter's list.
        if (mVerticalViewpager == null) return;
        int childCount = mVerticalViewpager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mVerticalViewpager.getChildAt(i);
            if (childView == null)
                continue;
            PagerVideo2Adapter.ViewHolder viewHolder = (PagerVideo2Adapter.ViewHolder) childView.getTag();
            if (viewHolder.mPosition != position) continue;//不是目标位置

            viewHolder.mTikTokView.setItemMedia(object);
            if (viewModel != null) {
                // When a view model is present, the updated item is also passed to it.
                viewModel.addItem(object);
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing in onPause keeps audio from playing while the screen is hidden.
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the screen closes only when it does not consume
        // it.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Frees the player, drops all preload tasks and stops the timer before the screen goes
            // away.
            mVideoView.release();
        }
        mPreloadManager.removeAllPreloadTask();
        if (timeListManager != null) timeListManager.stopTimer();
        // Marks the swipe hint as seen even if the user never swiped.
        SharedPrefHelper.getInstance(this).saveFirstInVideoSwipe();
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // When playback begins, the current item is sent to both analytics helpers and added to
        // the user's history.
        if (playState == 3) {//正在播放
            if (videoBeanList != null && videoBeanList.size() > 0) {
                StringUtil.sensorUtils(videoBeanList.get(mCurrentPosition));
                SensorViewWebNewsDetailEvent.getInstance().newsDetailsEvent(videoBeanList.get(mCurrentPosition));
                UserData.putMyHistory(videoBeanList.get(mCurrentPosition));
            }
            // The decoded video's width and height are only logged.
            int[] videoSize = mVideoView.getVideoSize();
            L.d("视频宽：" + videoSize[0]);
            L.d("视频高：" + videoSize[1]);
        }
    }
}
