/*
 * Runs the launch splash screen. It reads a cached JSON list of adverts and content items from the
 * splash preferences, removes entries that have expired, and writes the trimmed list back. It then
 * shows one surviving item as a GIF, a still image or a video, with a countdown that ends by
 * opening MainActivity. The flow is initView, then dealData, then setSuccess, then imageAndJump or
 * setVideoUp, then countDown, then goMain. The chosen item is kept in adBean and the remaining
 * time in duration; the timers, the tap handlers and jumpToDetail all read this shared state.
 * Advert items also send play, valid-read and click statistics.
 */
package com.brameria.haiwainet.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.spfs.SharePreferenceUtils;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.video.SmallJzvdstd;
import com.brameria.haiwainet.framework.widget.video.SpalshJzvdstd;
import com.brameria.haiwainet.ui.circle.activitiy.CircleDetailActivity;
import com.brameria.haiwainet.ui.home.activity.H5SpecialActivity;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.home.activity.ShowImagesActivity;
import com.brameria.haiwainet.ui.home.activity.SpecialScrollingActivity;
import com.brameria.haiwainet.ui.home.activity.UGCDetailsActivity;
import com.brameria.haiwainet.ui.home.activity.VideoDetailActivity;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.HotChannelBean;
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent;
import com.brameria.haiwainet.ui.main.activity.HuatiDetaisActivity;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.nearbyNew.WebViewActivity;
import com.brameria.haiwainet.ui.utils.ImageTailerUtils;
import com.brameria.haiwainet.ui.utils.Utils;
import com.brameria.haiwainet.ui.video.activity.SmallVideoActivtiy;
import com.brameria.haiwainet.ui.vote.VoteActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the single chosen item in adBean and the remaining display time in duration. The
 * countdown, the tap handlers and the detail launch all read these two fields.
 */
public class SplashActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView {

    @BindView(R.id.ll_content)
    ConstraintLayout llContent;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.jzvdstd)
    SpalshJzvdstd jzvdstd;
    @BindView(R.id.ll_bottom_content)
    LinearLayout llBottomContent;

    /**
     * Counts how many times the splash video has played to the end; the video helper's onComplete
     * increments it.
     */
    private int playCompletionTimes;
    private Gson gson = new Gson();
    /**
     * Set to true when a channel tap has already started MainActivity, so that goMain will not
     * start it a second time.
     */
    private boolean isClick = false;
    /**
     * Read from the "isTaskRoot" intent extra, which defaults to true. When it is false, a channel
     * tap also passes "jumpType" to MainActivity.
     */
    private boolean isTaskRoot;
    /**
     * Source of the cached item JSON, and where dealData writes the list back after removing
     * expired entries.
     */
    private SharePreferenceUtils.SplashSp splashSp;
    /**
     * Keeps the parsed list only when at least one item survives filtering.
     */
    private AdContentBean adContentBean;
    private AdBean adBean;
    /**
     * Only CustomSimpleTarget sets this, once a still image arrives. The 5 second fallback timer
     * in imageAndJump reads it.
     */
    private boolean isPicLoaded = false;
    /**
     * Display time in milliseconds. The chosen item's duration replaces the default, and each
     * countdown tick lowers it by 1000.
     */
    private int duration = 3000;
    /**
     * Created on the main looper in initView, before dealData posts the delayed valid-read report
     * to it.
     */
    private Handler handler;

    @BindView(R.id.tv_ad_tips)
    TextView tvAdTips;
    @BindView(R.id.tv_ad_tips_bottom)
    TextView tvAdTipsBottom;
    @BindView(R.id.tv_ad_type)
    TextView tvAdType;
    @BindView(R.id.tv_origin)
    TextView tvOrigin;
    @BindView(R.id.tv_time_delay)
    TextView tvTimeDelay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_dayNight)
    View viewDayNight;
    @BindView(R.id.lin_ad)
    LinearLayout linAd;
    @BindView(R.id.view_gradient)
    View viewGradient;
    @BindView(R.id.bg_view)
    View bgView;


    @Override
    public TestModel createModel() {
        return new TestImpl();
    }



    /**
     * The running countdown. onDestroy cancels it so that onFinish cannot call goMain after the
     * screen is gone.
     */
    private CountDownTimer timer;
    /**
     * Read in onCreate. The value 1 makes initView show the day/night overlay view.
     */
    private int dayNightMode;


    @Override
    public void onCreate() {
        dayNightMode = SharedPrefHelper.getInstance(this).getDayNightMode();
        // Records whether the play control should be shown: true only when the play service exists
        // and has a non-empty playing title.
        if (SoftApplication.getPlayService() != null && !TextUtils.isEmpty(SoftApplication.getPlayService().getPlayingTitle())) {
            SharedPrefHelper.getInstance(this).saveIsShowPlayControl(true);
        } else {
            SharedPrefHelper.getInstance(this).saveIsShowPlayControl(false);
        }
        splashSp = SharePreferenceUtils.getSplashSp();
        // Defaults to true when the launching intent does not carry the extra.
        isTaskRoot = getIntent().getBooleanExtra("isTaskRoot", true);
        setContentView(R.layout.spalsh_activity);
        // Binding must follow setContentView, because the bound views exist only after the layout
        // is inflated.
        ButterKnife.bind(this);
        showMusicControl();
    }

    @Override
    public void initView() {
        if (dayNightMode == 1) {
            viewDayNight.setVisibility(View.VISIBLE);
        }
        // Lets the splash draw under a transparent status bar with light icons.
        mImmersionBar.fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
        // An empty cached string sends the screen straight to MainActivity through gotoMain.
        String adContent = splashSp.getAdContent();
        StringUtil.setTypeFaceBiao(tvAdTipsBottom, this);
        StringUtil.setTypeFaceBiao(tvAdTips, this);
        StringUtil.setTypeFaceBiao(tvTitle, this);
        StringUtil.setTypeFaceBiao(tvTimeDelay, this);
        // The handler must exist before checkTheme runs, because dealData posts a runnable to it.
        handler = new Handler(Looper.getMainLooper());
        checkTheme(adContent);
    }

    /**
     * Forwards the cached string to gotoMain unchanged.
     */
    private void checkTheme(String adContent) {
        gotoMain(adContent);
    }

    private void gotoMain(String adContent) {

        // With nothing cached, the content area is hidden and MainActivity opens at once, so no
        // countdown runs.
        if (!TextUtils.isEmpty(adContent)) {
            dealData(adContent);
        } else {
            llContent.setVisibility(View.GONE);
            goMain();
        }
    }

    /**
     * Filters the list in place and picks the item to show. If no item survives, it goes to
     * MainActivity.
     */
    private void dealData(String spString) {
        AdContentBean adContentBean = null;
        if (!TextUtils.isEmpty(spString)) {
            // Gson parsing of a malformed string throws JsonSyntaxException; an empty string
            // leaves adContentBean null and ends in goMain.
            adContentBean = gson.fromJson(spString, AdContentBean.class);
        }
        boolean isFilter = false;
        List<AdBean> resultAds = new ArrayList<>();
        AdBean finalAdBean;
        long currentTimeMillis = System.currentTimeMillis();
        if (adContentBean != null) {
            List<AdBean> contentMaterialList = adContentBean.getContentMaterialList();
            if (contentMaterialList != null) {
                Iterator<AdBean> iterator = contentMaterialList.iterator();
                while (iterator.hasNext()) {
                    AdBean adBean = iterator.next();
                    if ("advert".equals(StringUtil.setStrText(adBean.getMaterialType()))) {
                        // Advert items are kept only while DateUtil reports them inside their
                        // start/end date and hour window.
                        boolean visibleAdDate = DateUtil.isVisibleAdDate(adBean.getStartDate(), adBean.getEndDate(), adBean.getStartHour(), adBean.getEndHour());
                        if (visibleAdDate) {
                            resultAds.add(adBean);
                        } else {
                            isFilter = true;
                            // Removing through the iterator changes the list held by
                            // adContentBean, so the save below stores the trimmed list.
                            iterator.remove();
                        }
                    } else {   //内容过期判断
                        // overTime is compared as epoch milliseconds with the current time. Items
                        // without it never expire, and a non-numeric value makes Long.parseLong
                        // throw NumberFormatException.
                        String overTime = adBean.getOverTime();
                        if (!TextUtils.isEmpty(overTime)) {
                            long overTimeValue = Long.parseLong(overTime);
                            if (currentTimeMillis > overTimeValue) {
                                isFilter = true;
                                iterator.remove();
                            } else {
                                resultAds.add(adBean);
                            }
                        } else {
                            resultAds.add(adBean);
                        }
                    }
                }
            }
        }

        if (isFilter) {
            // Writes back only when something was removed, so an unchanged list is not rewritten
            // on each launch.
            splashSp.saveAdContent(gson.toJson(adContentBean));
        }
        if (resultAds.size() > 0) {
            finalAdBean = resultAds.get(0);
            this.adContentBean = adContentBean;
            // When the first survivor is an advert, it is always shown. Otherwise a random
            // survivor is chosen: with three survivors, nextInt(3) returns 0, 1 or 2, so the first
            // item can still be picked.
            if (finalAdBean != null && !"advert".equals(StringUtil.setStrText(finalAdBean.getMaterialType())) && resultAds.size() > 1) {
                int index = new Random().nextInt(resultAds.size());
                finalAdBean = resultAds.get(index);
            }
            final AdBean finalAdBean1 = finalAdBean;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (finalAdBean1 != null) {
                        // Only advert items report a valid read.
                        if ("advert".equals(StringUtil.setStrText(finalAdBean1.getMaterialType()))) {
                            RetrofitUtils.getAdStatisticsInstance();
                            RetrofitUtils.advertStatisticsValidRead(finalAdBean1.getId(), finalAdBean1.getOrderId(), finalAdBean1.getMaterialId()).subscribe();
                        }
                    }
                }
            };
            // The valid-read report fires after a fixed 3 seconds, whatever the display duration
            // is.
            handler.postDelayed(runnable, 3000L);
            // Stored as the image view's tag so that onDestroy can remove it if the splash closes
            // within those 3 seconds.
            ivContent.setTag(runnable);
            setSuccess(finalAdBean);
        } else {
            goMain();
        }
    }

    /**
     * Hides the system bars, takes the item's display time, and chooses the presentation from the
     * material type. Content items show an image with title and source. Adverts show a video when
     * a video URL is present, otherwise an image. Any other type goes straight to MainActivity.
     */
    private void setSuccess(AdBean adBean) {
        if (adBean == null) {
            return;
        }
        this.adBean = adBean;
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        String materialType = adBean.getMaterialType();

        if (!TextUtils.isEmpty(adBean.getDuration())) {
            // The value is in milliseconds, as passed to CountDownTimer: "5000" gives five
            // seconds. A negative value is clamped to 0, so the countdown finishes at once;
            // non-numeric text makes parseInt throw.
            duration = Integer.parseInt(adBean.getDuration());
            duration = Math.max(duration, 0);
        }
        // Hides the tap hint for the cases where a tap leads nowhere. With type 17, jumpToDetail
        // opens nothing; with type 7 and no access URL, intoDetailPage opens MainActivity alone.
        if (adBean.getContentDetailsType() == 17 || (adBean.getContentDetailsType() == 7 && adBean.getAccessUrl() == null)) {
            tvAdTips.setVisibility(View.GONE);
        }
        // The vertical URL is the full-screen image shown by imageAndJump.
        String vertical = adBean.getVertical();
        if ("content".equals(materialType)) {
            if (!TextUtils.isEmpty(adBean.getTitle())) {
                tvTitle.setText(adBean.getTitle());
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(adBean.getMediaName())) {
                tvOrigin.setText(adBean.getMediaName());
            } else {
                tvOrigin.setVisibility(View.GONE);
            }
            jzvdstd.setVisibility(View.GONE);
            // Passes true so that the image target can lay out the title block and tint the
            // background.
            imageAndJump(vertical, true, adBean.getTitle());
        } else if ("advert".equals(materialType)) {
            StringUtil.setAdShieldVisible(adBean, tvAdType);
            if (StringUtil.isNotNull(adBean.getVideoUrl())) {
                // The play statistic is sent as soon as the video starts, while the valid-read
                // report still waits for the 3 second runnable.
                setVideoUp(vertical, adBean);
                if (adBean != null) {
                    String type = StringUtil.setStrText(adBean.getMaterialType());
                    if ("advert".equals(type)) {
                        RetrofitUtils.getAdStatisticsInstance();
                        RetrofitUtils.advertStatisticsPlay(adBean.getId(), adBean.getOrderId(), adBean.getMaterialId()).subscribe();
                    }
                }
            } else {
                jzvdstd.setVisibility(View.GONE);
                // Passes false, so the image target leaves the title block and ad row as they are.
                imageAndJump(vertical, false, adBean.getTitle());
                if (adBean != null) {
                    String type = StringUtil.setStrText(adBean.getMaterialType());
                    if ("advert".equals(type)) {
                    }
                }
            }
        } else {
            goMain();
        }
    }

    /**
     * Plays the advert video full screen and starts the countdown at the same moment playback is
     * requested, without waiting for the first frame.
     */
    private void setVideoUp(String vertical, AdBean adBean) {
        // Turns off Jzvd's saved playback position, so each launch plays from the start.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.setVideoImageDisplayType(2);
        jzvdstd.setBottomProgressVisible(false);
        String videoUrl = StringUtil.setStrText(adBean.getVideoUrl());
        // The video URL is routed through the application's proxy before being given to the
        // player.
        String proxyUrl = SoftApplication.getProxy(this).getProxyUrl(videoUrl);
        jzvdstd.setUp(proxyUrl, "", 0);
        jzvdstd.startVideo();
        countDown();
        jzvdstd.setVideoFragmentHelper(new SmallJzvdstd.VideoFragmentHelper() {
            @Override
            public void onComplete() {
                playCompletionTimes += 1;
            }

            @Override
            public void onClickPoster() {
                // A tap on the poster counts as a tap on the item, except for type 17.
                if (adBean != null) {
                    if (adBean.getContentDetailsType() != 17) {
                        jumpToDetail();
                    }
                }
            }

            @Override
            public void onLongClick() {

            }

            @Override
            public void onDoubleClick(int mDownX, int mDownY) {

            }
        });
    }

    /**
     * A GIF is loaded straight into the image view and the countdown starts at once. Other images
     * go through CustomSimpleTarget, which starts the countdown only when the image arrives. An
     * empty URL goes to MainActivity.
     */
    private void imageAndJump(String vertical, boolean isContent, String title) {
        if (!TextUtils.isEmpty(vertical)) {
            if (vertical.endsWith(".gif")) {
                Glide.with(this).load(vertical).into(ivContent);
                countDown();
            } else {
                CustomSimpleTarget simpleTarget = new CustomSimpleTarget(isContent, title);
                Glide.with(this).load(vertical).into(simpleTarget);
            }

            // Fall back to the main page if the image has not loaded within 5 seconds
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isPicLoaded) {
                        goMain();
                    }
                }
            }, 5000);
        } else {
            goMain();
        }
    }

    /**
     * Same image handling as CustomSimpleTarget, but built on SimpleTarget, and it does not set
     * isPicLoaded.
     */
    private class LocalSimpleTarget extends SimpleTarget<Drawable> {

        private boolean isContent;
        private String title;

        private LocalSimpleTarget(boolean isContent, String title) {
            this.isContent = isContent;
            this.title = title;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            ivContent.setImageDrawable(resource);
            if (isContent) {
                if (resource instanceof BitmapDrawable) {
                    if (StringUtil.isNotNull(title)) {
                        viewGradient.setVisibility(View.VISIBLE);
                        linAd.setVisibility(View.GONE);
                        llBottomContent.setVisibility(View.VISIBLE);
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        // The palette is built from a centre-square crop with at most 10 colours.
                        // generate with a listener runs asynchronously, so bgView may be tinted
                        // after the countdown has started.
                        Palette.from(ImageTailerUtils.centerSquareScaleBitmap(bitmap))
                                .maximumColorCount(10)
                                .generate(palette -> {
                                    if (palette != null) {
                                        Palette.Swatch darkVibrantSwatch = getSwatch(palette);
                                        if (darkVibrantSwatch != null) {
                                            bgView.setBackgroundColor(darkVibrantSwatch.getRgb());
                                            bgView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    } else {
                        viewGradient.setVisibility(View.GONE);
                        linAd.setVisibility(View.VISIBLE);
                        tvAdType.setVisibility(View.GONE);
                        llBottomContent.setVisibility(View.GONE);
                    }
                }
            }
            countDown();
        }

        /**
         * Tries vibrant, muted, light vibrant, light muted, dark vibrant, then dark muted, and
         * returns the first swatch found. It returns null if the palette has none, in which case
         * bgView stays hidden.
         */
        private Palette.Swatch getSwatch(Palette palette) {
            Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
            if (vibrantSwatch == null) {
                vibrantSwatch = palette.getMutedSwatch();
            }
            if (vibrantSwatch == null) {
                vibrantSwatch = palette.getLightVibrantSwatch();
            }
            if (vibrantSwatch == null) {
                vibrantSwatch = palette.getLightMutedSwatch();
            }
            if (vibrantSwatch == null) {
                vibrantSwatch = palette.getDarkVibrantSwatch();
            }
            if (vibrantSwatch == null) {
                vibrantSwatch = palette.getDarkMutedSwatch();
            }
            return vibrantSwatch;

        }
    }

    /**
     * Target for non-GIF images. isContent and title come from imageAndJump and decide whether the
     * title layout is used.
     */
    private class CustomSimpleTarget extends CustomTarget<Drawable> {

        private boolean isContent;
        private String title;

        private CustomSimpleTarget(boolean isContent, String title) {
            this.isContent = isContent;
            this.title = title;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
            ivContent.setImageDrawable(resource);
            if (isContent) {
                if (resource instanceof BitmapDrawable) {
                    if (StringUtil.isNotNull(title)) {
                        viewGradient.setVisibility(View.VISIBLE);
                        linAd.setVisibility(View.GONE);
                        llBottomContent.setVisibility(View.VISIBLE);
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        Palette.from(ImageTailerUtils.centerSquareScaleBitmap(bitmap))
                                .maximumColorCount(10)
                                .generate(palette -> {
                                    if (palette != null) {
                                        Palette.Swatch darkVibrantSwatch = getSwatch(palette);
                                        if (darkVibrantSwatch != null) {
                                            bgView.setBackgroundColor(darkVibrantSwatch.getRgb());
                                            bgView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    } else {
                        viewGradient.setVisibility(View.GONE);
                        linAd.setVisibility(View.VISIBLE);
                        tvAdType.setVisibility(View.GONE);
                        llBottomContent.setVisibility(View.GONE);
                    }
                }
            }
            // Set before the countdown starts, so the 5 second fallback in imageAndJump does not
            // cut a still image's countdown short.
            isPicLoaded = true;
            countDown();
        }

        /**
         * Same swatch order as in LocalSimpleTarget: vibrant, then muted, light vibrant, light
         * muted, dark vibrant, dark muted.
         */
        private Palette.Swatch getSwatch(Palette palette) {
            Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
            if (vibrantSwatch == null) {
                vibrantSwatch = palette.getMutedSwatch();
            }
            if (vibrantSwatch == null) {
                vibrantSwatch = palette.getLightVibrantSwatch();
            }
            if (vibrantSwatch == null) {
                vibrantSwatch = palette.getLightMutedSwatch();
            }
            if (vibrantSwatch == null) {
                vibrantSwatch = palette.getDarkVibrantSwatch();
            }
            if (vibrantSwatch == null) {
                vibrantSwatch = palette.getDarkMutedSwatch();
            }
            return vibrantSwatch;

        }

        /**
         * CustomTarget requires this override; it does nothing here.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    }

    /**
     * Called when the countdown ends, just before leaving, to show all controls of the video view.
     */
    private void setControl() {
        jzvdstd.setAllControlsVisiblity();
    }

    private void goMain() {
        // Skipped once a channel tap has already started MainActivity, and once the splash is
        // finishing (skip, a tap, or an earlier countdown or 5 s fallback has already left it).
        if (!isClick && !isFinishing()) {
            Utils.setIsDayNight(true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Shows the content area and counts duration down in one-second ticks, then opens
     * MainActivity. Each call builds a new timer from the current duration.
     */
    private void countDown() {
        llContent.setVisibility(View.VISIBLE);
        timer = new CountDownTimer(duration, 1000L) {
            @Override
            public void onTick(long l) {
                // The label comes from the field, not from the tick argument: duration 3000 shows
                // 3s and then leaves 2000 for the next tick. Integer division rounds down, so 2500
                // shows 2s.
                tvTimeDelay.setText(Html.fromHtml(String.format("<html>%ds&#8201;跳过</html>", duration / 1000)));
                duration -= 1000;
            }

            @Override
            public void onFinish() {
                // Sets the label to the skip text without a number before the controls are shown
                // and goMain runs.
                tvTimeDelay.setText("跳过");
                setControl();
                goMain();
            }
        };
        timer.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (jzvdstd != null) {
            jzvdstd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jzvdstd != null) {
            jzvdstd.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from calling goMain on a destroyed screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            // Any exception while releasing the video is printed, so teardown still reaches the
            // runnable removal below.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ivContent != null) {
            // Removes the delayed valid-read report, so an item closed within 3 seconds is not
            // counted as read.
            Object tag = ivContent.getTag();
            if (tag != null) {
                Runnable runnable = (Runnable) tag;
                handler.removeCallbacks(runnable);
            }
        }
    }


    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public void dealLogicAfterInits() {
    }


    @OnClick({R.id.lin_time, R.id.ll_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_time:
                Utils.setIsDayNight(true);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.ll_content:
                jumpToDetail();
                break;
        }
    }

    /**
     * Tap on the item. An advert click is reported first. A "channel" item opens MainActivity on
     * that channel, closes the splash and sets isClick so that the countdown will not open it
     * again. Any other item, except type 17, opens its detail page and closes the splash. The
     * video is released in every case.
     */
    private void jumpToDetail() {
        Utils.setIsDayNight(true);
        if (adBean != null) {
            String materialType = StringUtil.setStrText(adBean.getMaterialType());
            if ("advert".equals(materialType)) {
                RetrofitUtils.getAdStatisticsInstance();
                // Click statistics are sent only for advert items, before navigation.
                RetrofitUtils.advertStatisticsClick(adBean.getId(), adBean.getOrderId(), adBean.getMaterialId()).subscribe();
            }
        }
        if ("channel".equals(adBean.getCollectType())) {
            isClick = true;
            Intent intent = new Intent(this, MainActivity.class);
            // jumpType is added only when the splash is not the task root.
            if (!isTaskRoot) {
                intent.putExtra("jumpType", adBean.getTemplateType());
            }
            intent.putExtra("rootType", "rootHome");
            intent.putExtra("fromeSplash", true);
            intent.putExtra("templateType", adBean.getTemplateType());
            // MainActivity receives the template type and the item's content code as the channel
            // to open.
            intent.putExtra("channelId", adBean.getContentCode());
            startActivity(intent);
            finish();
        } else {
            if (adBean != null) {
                if (adBean.getContentDetailsType() != 17) {
                    // For any type except 17, the detail stack is started and the splash finishes.
                    // With type 17 the splash stays and the countdown continues.
                    intoDetailPage();
                    finish();
                }
            }
        }
        try {
            // Releases the video after either branch, so it does not keep playing behind the next
            // screen.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts MainActivity and the detail page together as a back stack, so pressing back on the
     * detail page returns to MainActivity. contentDetailsType chooses the target screen and the
     * extras that screen is given; with no target (type 7 without an access URL, or a type not
     * listed) MainActivity opens alone.
     */
    public void intoDetailPage() {
        if (adBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        final Intent intent = new Intent();
        Intent mainIntent = new Intent(this, MainActivity.class);
        // Order matters: MainActivity is first and the detail screen last, so the detail screen is
        // on top and back returns to MainActivity.
        final Intent[] intents = new Intent[]{mainIntent, intent};
        switch (adBean.getContentDetailsType()) {
            case 2:
                bundle.putString("id", adBean.getFileCode());
                intent.setClass(this, NewsDetailsActivity.class);
                break;
            case 3:
                bundle.putString("video_contentcode", adBean.getFileCode());
                // The video detail screen also receives a fixed content type string along with the
                // code.
                bundle.putString("video_contenttype", "CT003");
                intent.setClass(this, VideoDetailActivity.class);
                break;
            case 4:
                bundle.putString("id", adBean.getFileCode());
                intent.setClass(this, ShowImagesActivity.class);
                break;
            case 5:
                bundle.putString("id", adBean.getFileCode());
                intent.setClass(this, UGCDetailsActivity.class);
                break;
            case 6:
                // When isH5 is "1", the access URL opens in the H5 page. Otherwise the file code
                // opens the special page.
                if ("1".equals(StringUtil.setStrText(adBean.getIsH5()))) {
                    bundle.putString("outLinkUrl", StringUtil.setStrText(adBean.getAccessUrl()));
                    intent.setClass(this, H5SpecialActivity.class);
                } else {
                    bundle.putString("specialId", adBean.getFileCode());
                    intent.setClass(this, SpecialScrollingActivity.class);
                }
                break;
            case 7:
                // With no access URL the intent gets neither a component nor an action, so only
                // MainActivity is started below.
                if (adBean.getAccessUrl() == null) {
                    break;
                }
                // When openType is "1", the URL is handed to the system as ACTION_VIEW, to be
                // opened by another app. Otherwise it opens in the in-app WebViewActivity with
                // title, text and icon.
                if ("1".equals(StringUtil.setStrText(adBean.getOpenType()))) {
                    Uri uri = Uri.parse(adBean.getAccessUrl());
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                } else {
                    bundle.putString("outLinkUrl", adBean.getAccessUrl());
                    bundle.putString("title", StringUtil.setStrText(adBean.getTitle()));
                    bundle.putString("describe", StringUtil.setStrText(adBean.getAdvertText()));
                    bundle.putString("icon", StringUtil.setStrText(adBean.getHorizontal()));
                    List<String> channelId = new ArrayList<>();
                    // Each element of the channel list is cast to HotChannelBean. The two loops
                    // build id and name lists in the same order, so index i of each refers to the
                    // same channel.
                    if (adBean.getChannelList() != null && adBean.getChannelList().size() > 0) {
                        for (int i = 0, size = adBean.getChannelList().size(); i < size; i++) {
                            channelId.add(((HotChannelBean) adBean.getChannelList().get(i)).getChannelId());
                        }
                    }
                    List<String> channelName = new ArrayList<>();
                    if (adBean.getChannelList() != null && adBean.getChannelList().size() > 0) {
                        for (int i = 0, size = adBean.getChannelList().size(); i < size; i++) {
                            channelName.add(((HotChannelBean) adBean.getChannelList().get(i)).getChannelName());
                        }
                    }
                    // Records the web detail view for analytics before the WebView screen is
                    // started.
                    SensorViewWebNewsDetailEvent.getInstance().newsDetailsEvent(adBean.getContentCode(), adBean.getTitle(), null, channelId, channelName, adBean.getContentType(),
                            String.valueOf(adBean.getPublishTime()), null, null, null, null);
                    intent.setClass(this, WebViewActivity.class);
                }
                break;
            case 8:
                bundle.putString("mid", adBean.getFileCode());
                intent.setClass(this, SmallVideoActivtiy.class);
                break;
            case 9:
                bundle.putString(CircleDetailActivity.CIRCLE_ID, adBean.getFileCode());
                intent.setClass(this, CircleDetailActivity.class);
                break;
            case 16:
                bundle.putString("topicId", adBean.getFileCode());
                intent.setClass(this, HuatiDetaisActivity.class);
                break;
            case 19:
                bundle.putString("vote_url", adBean.getAccessUrl());
                intent.setClass(this, VoteActivity.class);
                break;
            // Types not listed leave the intent without a target, like type 7 without a URL.
            default:
                break;
        }
        // Extras are added even when the detail intent ends up unused.
        intent.putExtras(bundle);
        // startActivities needs API 11 (Honeycomb). Below that, nothing is started here, although
        // jumpToDetail still finishes the splash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Starts both screens when the detail intent has a component or an action; otherwise
            // only MainActivity.
            startActivities(intent.getComponent() != null || intent.getAction() != null ? intents : new Intent[]{mainIntent});
        }
    }


}
