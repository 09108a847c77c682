/*
 * Runs the home screen: a collapsing top bar with logo, search hint and publish button sits over a
 * tabbed ViewPager, and the pages of that pager are built from the channel list the presenter
 * loads. Channel beans arrive through setData or an UPDATE_CHANNELS event and go to addData, which
 * rebuilds mList through addColumn, reapplies the per-channel theme and restores the selected tab.
 * mList, currentPage and paperPostion are the shared state that the tab, theme and refresh code
 * all read. The newspaper channel does not stay on screen: selecting it or swiping to it opens a
 * separate activity, and the tab then moves to a neighbour. The same fragment drives a video
 * publish flow, going from an EventBus event to upload credentials, an Aliyun upload, a publish
 * request and a Lottie success animation.
 */
package com.brameria.haiwainet.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.OSS;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideosdk.editor.AliyunIVodCompose;
import com.aliyun.svideosdk.editor.impl.AliyunVodCompose;
import com.flyco.tablayout.ImgSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ThemeConfig;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.NewsPaperViewPager;
import com.brameria.haiwainet.framework.widget.gaosiutil.UtilScreenCapture;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.receiver.StickyEvent;
import com.brameria.haiwainet.ui.circle.fragment.MyCircleNewsFragment;
import com.brameria.haiwainet.ui.home.activity.ChannelActivity;
import com.brameria.haiwainet.ui.home.activity.NewsPaperActivity;
import com.brameria.haiwainet.ui.home.activity.SearchActivity;
import com.brameria.haiwainet.ui.home.adapter.HomeFragmentStatePagerAdapter;
import com.brameria.haiwainet.ui.home.bean.NewChannelBean;
import com.brameria.haiwainet.ui.home.bean.NewChannelData;
import com.brameria.haiwainet.ui.home.bean.SearchWordBean;
import com.brameria.haiwainet.ui.home.bean.TemplateTypeBean;
import com.brameria.haiwainet.ui.home.bean.TopChannelBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.busines.TipAnimate;
import com.brameria.haiwainet.ui.home.fragment.AbroadFragment;
import com.brameria.haiwainet.ui.home.fragment.ConsulFragment;
import com.brameria.haiwainet.ui.home.fragment.HomeAttentionFragment;
import com.brameria.haiwainet.ui.home.fragment.OtherFragment;
import com.brameria.haiwainet.ui.home.fragment.RecommendFragment;
import com.brameria.haiwainet.ui.home.fragment.SessionFragment;
import com.brameria.haiwainet.ui.home.fragment.StudyAbroadFragment;
import com.brameria.haiwainet.ui.home.fragment.WebFragment;
import com.brameria.haiwainet.ui.home.fragment.newspapers.NewspapersFragment;
import com.brameria.haiwainet.ui.home.model.HomeModel;
import com.brameria.haiwainet.ui.home.modelimpl.HomeImpl;
import com.brameria.haiwainet.ui.home.presenter.HomePresenter;
import com.brameria.haiwainet.ui.home.response.SearchHotKeyResponse;
import com.brameria.haiwainet.ui.home.view.BGAProgressBar;
import com.brameria.haiwainet.ui.home.view.HomeView;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.main.bean.ImageAuthInfo;
import com.brameria.haiwainet.ui.main.bean.PublishVideoParams;
import com.brameria.haiwainet.ui.main.bean.VideoInfoBean;
import com.brameria.haiwainet.ui.main.bean.VideoUploadBean;
import com.brameria.haiwainet.ui.utils.OSSManager;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mvp.cn.common.DoClickRefreshMvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 首页
 *
 */
public class HomeFragment extends BaseFragment<HomeModel, HomeView, HomePresenter> implements HomeView, View.OnClickListener {
    /**
     * Request code checked in onActivityResult; a non-empty countryId returned with RESULT_OK is
     * posted as a REFRE_REFRESH_RECOMMEND event.
     */
    private static final int REQUEST_COUNTRY = 0;
    public static final int REQUEST_COLUMN = 1000;
    /**
     * Passed to the camera permission check and matched again in onRequestPermissionsResult, where
     * granting all permissions opens the scanner.
     */
    public static final int PERMISSION_REQUEST_HOMECODE = 0x1001;
    public static final String SPECIAL_CHANNEL = "17";

    private String linkUrl;
    /**
     * 选择的地区
     */
    private String cityStr;

    /**
     * view
     **/

    private AppBarLayout appBarLayout;
    private LinearLayout llTopContent;
    private RelativeLayout relSearch;
    private LinearLayout llMore;
    private ImgSlidingTabLayout tabLayout;
    private NewsPaperViewPager viewpage;
    private ImageView ivColumn;
    private TextView tvRefreshTip;
    private ImageView imgQrCode;
    private LinearLayout tabLinear;
    private TextView etSearch;
    private ImageView ivLogo;
    private ImageView ivIconSearch;
    private RelativeLayout rlPublish;
    private ImageView ivPublish;
    private LottieAnimationView publishLottie;
    private BGAProgressBar progressCircle;

    /**
     * data
     **/

    private HomeFragmentStatePagerAdapter mAdapter;
    /**
     * Created in addColumn only while null, so later channel rebuilds reuse the same instance, and
     * notifyDataChange and onHiddenChanged reach the page the adapter holds.
     */
    private RecommendFragment recommendFragment;

    /**
     * Assigned only through setActivity; the publish click calls into it, so it must be set before
     * rl_publish can be tapped.
     */
    private MainActivity activity;

    /**
     * 首页置顶挂件
     **/
    private ImageView bgOccupy;
    private View viewOccupy;
    private int lastValue = -1;

    /**
     * 路由回来是否需要切换频道
     **/
    private boolean initNeedTurnOtherChannel;
    /**
     * Target for a splash route, given either as a template type or as a channel code. setTurnData
     * resolves it to an index in initNeedTurnChannelPosition, and addData applies that index while
     * initNeedTurnOtherChannel is true.
     */
    private String needTurnChannelTemplateType;
    private String needTurnChannelId;
    private int initNeedTurnChannelPosition;
    private Animation rotate;
    /**
     * Last loaded visible and hidden channels. The routing code moves beans from hiddenList to
     * showList and persists both through saveChannel.
     */
    private List<NewChannelBean> showList;
    private List<NewChannelBean> hiddenList;
    /**
     * Pager index captured when a drag starts. It stays -1 until the first drag.
     */
    private int mViewPagerIndex = -1;
    /**
     * Set by onPageScrolled: true while the scroll position equals the index captured at drag
     * start, which is the case when the drag moves toward a higher index. whenJumpPaper uses it to
     * pick the neighbour tab.
     */
    private boolean isLeft = true;
    private int currentPage = 0;
    /**
     * One entry per visible tab. The adapter receives this same list, so it is cleared and
     * refilled in place and then followed by notifyDataSetChanged, never replaced.
     */
    private List<TopChannelBean> mList = new ArrayList<>();
    /**
     * Kept so that a followIndex jump in setTemplateType can pass it a BaseSearchBean.
     */
    private HomeAttentionFragment mediaFreshFragment;
    /**
     * Pager index of the newspaper tab. The value -10 matches no pager index, so it means the
     * current list has no newspaper channel; addData resets it before each rebuild.
     */
    private int paperPostion = -10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_home, container, false);
        return mView;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public HomeModel createModel() {
        return new HomeImpl();
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroyView, so the @Subscribe handlers receive events
        // only while this view exists.
        EventBus.getDefault().register(this);
        linSubscribePaper = (LinearLayout) view.findViewById(R.id.lin_subscribe_paper);
        rlSubscribePaper = (RelativeLayout) view.findViewById(R.id.rl_subscribe_paper);
        ivSubscribePaper = (ImageView) view.findViewById(R.id.iv_subscribe_paper);
        ivPaperClose = (ImageView) view.findViewById(R.id.iv_paper_close);
        llTopContent = (LinearLayout) view.findViewById(R.id.ll_top_content);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.ll_app_bar);
        viewOccupy = view.findViewById(R.id.view_occupy);
        ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        rlPublish = (RelativeLayout) view.findViewById(R.id.rl_publish);
        ivPublish = (ImageView) view.findViewById(R.id.iv_publish);
        progressCircle = (BGAProgressBar) view.findViewById(R.id.progressCircle);

        relSearch = (RelativeLayout) view.findViewById(R.id.rel_search);
        llMore = (LinearLayout) view.findViewById(R.id.ll_more);
        tabLayout = (ImgSlidingTabLayout) view.findViewById(R.id.layout_top);
        tabLayout.setMarginTop(4);
        ivColumn = (ImageView) view.findViewById(R.id.iv_column);
        imgQrCode = (ImageView) view.findViewById(R.id.img_qr_code);
        tabLinear = (LinearLayout) view.findViewById(R.id.tab_linear);
        publishLottie = (LottieAnimationView) view.findViewById(R.id.lottie_publish);
        ivIconSearch = (ImageView) view.findViewById(R.id.iv_icon_search);
        etSearch = (TextView) view.findViewById(R.id.et_search);
        // Kept to one ellipsized line so that a long hot word from getSearchWorld does not wrap
        // inside the search box.
        etSearch.setMaxLines(1);
        etSearch.setEllipsize(TextUtils.TruncateAt.END);
        viewTopDivider = view.findViewById(R.id.view_top_divider);
        bgOccupy = (ImageView) view.findViewById(R.id.bg_occupy);
        ViewGroup.LayoutParams layoutParams = bgOccupy.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = bgOccupy.getLayoutParams();

        AppBarLayout.LayoutParams topContentParams = (AppBarLayout.LayoutParams) llTopContent.getLayoutParams();
        // From KitKat on, the top content is shifted by the status bar height minus 44dp. For
        // example, a 72px status bar with 44dp = 132px (density 3) gives a topMargin of -60. Older
        // versions use the full -44dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topContentParams.topMargin = AppUtils.getStatusBarHeight(mActivity) - ScreenUtil.dip2px(mActivity, 44);

            AppBarLayout.LayoutParams occupyParams = (AppBarLayout.LayoutParams) viewOccupy.getLayoutParams();
            // The placeholder is 44dp tall, and onOffsetChanged compares the bar offset against
            // this height to swap the top image.
            occupyParams.height = ScreenUtil.dip2px(mActivity, 44);
            viewOccupy.setLayoutParams(occupyParams);

            layoutParams.height = ScreenUtil.dip2px(mActivity, 44) * 2 + AppUtils.getStatusBarHeight(mActivity);
            layoutParams1.height = AppUtils.getStatusBarHeight(mActivity) + ScreenUtil.dip2px(mActivity, 44);
        } else {
            topContentParams.topMargin = -ScreenUtil.dip2px(mActivity, 44);
            layoutParams.height = ScreenUtil.dip2px(mActivity, 44) * 2;
            layoutParams1.height = ScreenUtil.dip2px(mActivity, 44);
        }

        bgOccupy.setLayoutParams(layoutParams1);
        llTopContent.setLayoutParams(topContentParams);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Fades the logo, publish icon and search box as the bar collapses. For example,
                // an offset of -66 with a scroll range of 132 gives scale 0.5 and alpha 0.5. The
                // alpha is only written when it changes.
                int abs = Math.abs(offset);// 0 ~ mAppbarHeight
                int totalScrollRange = appBarLayout.getTotalScrollRange();// 滑动总距离
                float scale = (float) abs / totalScrollRange; // 0 ~ 1
                float alphaForTitle = 1.0f - scale;
                if (ivLogo.getAlpha() != alphaForTitle) {
                    ivLogo.setAlpha(alphaForTitle);
                    ivPublish.setAlpha(alphaForTitle);
                    relSearch.setAlpha(alphaForTitle);
                }
                // Only themes "0" and "1" swap the top image. With a 132px placeholder, an offset
                // of -50 selects the unscrolled image, exactly -132 selects the scrolled one, and
                // -140 changes nothing.
                String themeColor = ((MainActivity) mActivity).getThemeColor();
                if ("0".equals(themeColor) || "1".equals(themeColor)) {
                    if (offset > -viewOccupy.getHeight()) {
                        ThemeConfig.getInstance().setTopScrollerImg(getActivity(), bgOccupy, false);
                    } else if (offset == -viewOccupy.getHeight()) {
                        ThemeConfig.getInstance().setTopScrollerImg(getActivity(), bgOccupy, true);
                    }
                }


            }
        });

        rlPublish.setOnClickListener(this);

        ivSubscribePaper.setOnClickListener(this);
        ivPaperClose.setOnClickListener(this);

        // Fires after the success animation started in publishVideoSucc. Only then are the publish
        // button re-enabled and the static icon restored, so the button stays disabled through
        // upload, publish and animation.
        publishLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlPublish.setEnabled(true);
                        ivPublish.setVisibility(View.VISIBLE);
                        publishLottie.setVisibility(View.GONE);
                        progressCircle.setVisibility(View.GONE);
                    }
                });
            }
        });

        mPreference = SharedPrefHelper.getInstance(getActivity());
        // Initial city. onStickyMessage reloads it from preferences when the city event arrives.
        cityStr = mPreference.getCity();
        tvRefreshTip = (TextView) view.findViewById(R.id.tv_refresh_tip);
        relSearch.setOnClickListener(this);
        viewpage = (NewsPaperViewPager) view.findViewById(R.id.viewpage);
        // The adapter holds mList itself, so every later change to mList must be followed by
        // notifyDataSetChanged and tabLayout.setViewPager.
        mAdapter = new HomeFragmentStatePagerAdapter(getChildFragmentManager(), mList);
        // Keeps up to three pages on each side of the current one alive, so nearby channel pages
        // are not rebuilt on every swipe.
        viewpage.setOffscreenPageLimit(3);
        viewpage.setAdapter(mAdapter);
        llMore.setOnClickListener(this);
        tabLinear.setOnClickListener(this);
        imgQrCode.setOnClickListener(this);

        // Initialized once here. getVideoAuthInfoSucc later starts or refreshes the upload on this
        // client, and mUploadCallback reads its state.
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();

        mComposeClient.init(mActivity);

        // When this rotation ends, ChannelActivity opens for REQUEST_COLUMN with the same
        // bottom-open transition as the ll_more click.
        rotate = AnimationUtils.loadAnimation(mActivity, R.anim.rotating);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                UIManager.turnToActForresult(mActivity, ChannelActivity.class, REQUEST_COLUMN);
                mActivity.overridePendingTransition(R.anim.bottom_open, R.anim.bottom_open_in);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag toward the next page, ViewPager reports the starting index as
                // position; toward the previous page, it reports the index before it. Comparing
                // with mViewPagerIndex therefore yields the direction.
                if (mViewPagerIndex == position) {
                    isLeft = true;
                } else {
                    isLeft = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage must be updated first, because whenJumpPaper, changeTheme and
                // preSetTheme all read it.
                currentPage = position;
                whenJumpPaper();
                if (mList != null && mList.size() > 0 && mList.get(currentPage) != null) {
                    Fragment fragment = mList.get(currentPage).getFragment();
                    // No retheme is done for the newspaper page, because whenJumpPaper moves the
                    // selection away from it right after.
                    if (!(fragment instanceof NewspapersFragment)) {
                        changeTheme();
                    }

                    // The subscribe-paper banner is shown only while the recommend page is
                    // current.
                    if (fragment instanceof RecommendFragment) {
                        linSubscribePaper.setVisibility(View.VISIBLE);
                    } else {
                        linSubscribePaper.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The index is captured once per drag so that onPageScrolled can tell the swipe
                // direction.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mViewPagerIndex = viewpage.getCurrentItem();
                }
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps go through jumpPaper, so the newspaper tab opens its activity instead
                // of showing its page.
                jumpPaper(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the already selected tab refreshes that page.
                refresh();
            }
        });

    }

    /**
     * Runs when a swipe lands on the newspaper page. For example, with paperPostion 2 and a drag
     * from 1 to 2, isLeft is true: the newspaper activity opens immediately, and 500ms later the
     * tab moves on to 3. A drag from 3 back to 2 moves the tab to 1 instead.
     */
    private void whenJumpPaper() {
        if (isLeft && paperPostion == currentPage) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setCurrentTab(currentPage + 1);
                }
            },500);
            jumpPaper(paperPostion);
        }
        if (!isLeft && paperPostion == currentPage) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setCurrentTab(currentPage - 1);
                }
            },500);
            jumpPaper(paperPostion);
        }
    }

    private void jumpPaper(int position) {
        if (position == paperPostion) {
            // A screenshot of the activity is blurred and posted as a sticky event before the
            // newspaper activity starts, so the activity can still receive it after it registers.
            Intent intent = new Intent(mActivity, NewsPaperActivity.class);
            Bitmap drawing = UtilScreenCapture.getDrawing(mActivity);
            Bitmap bitmap = ImageUtils.setFilterBlur(drawing);
            EventBus.getDefault().postSticky(new MessageEvent(MessageEvent.Bitmap_SUCC, bitmap));
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.bottom_open, R.anim.bottom_open_in);
        } else {
            // Any other index just switches the pager page.
            viewpage.setCurrentItem(position);
        }
    }

    public void setRefreshTip(int num, int fragmentPosition) {
        // Only the visible page may show the tip. For example, num 5 shows "已为您加载5条新信息" and
        // animates it in.
        if (fragmentPosition == currentPage) {
            if (tvRefreshTip != null) {
                tvRefreshTip.setVisibility(View.VISIBLE);
                tvRefreshTip.setText("已为您加载" + num + "条新信息");
                TipAnimate.animateTip(mActivity, tvRefreshTip, 110, 130);
            }
        }
    }

    public void refresh() {
        // Expands the app bar first, so the refreshed list is seen with the full header.
        appBarLayout.setExpanded(true);
        if (mList != null && mList.size() > 0) {
            Fragment fragment = mList.get(currentPage).getFragment();
            // Every page fragment other than the newspaper one must implement
            // DoClickRefreshMvpView, otherwise this cast throws ClassCastException.
            if (!(fragment instanceof NewspapersFragment)) {
                ((DoClickRefreshMvpView) fragment).doClickRefresh();
            }
        }
    }

    @Override
    public void dealLogicAfterInits() {
        // Starts two independent requests: the channel list, which returns through setData, and
        // the search hot word.
        getData();
        getSearchWorld();

    }

    private void getSearchWorld() {
        Subscriber<SearchHotKeyResponse> hotWordSubscriber = new RxSubscriberCallBack<SearchHotKeyResponse>(
                this) {
            @Override
            public void onSuccess(SearchHotKeyResponse response) {
                // Only the first hot word is shown, as the search box text. An empty result or a
                // failure leaves the text as it is.
                if (response.getData() != null && response.getData().size() > 0) {
                    etSearch.setText(((SearchWordBean) response.getData().get(0)).getWord());
                }
            }

            @Override
            public void onFailed(String message) {
            }
        };
        RetrofitUtils.getBaseAppInstance().searchHotWordData().subscribe(hotWordSubscriber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent mEvent) {
        if (mEvent != null) {
            // Login and logout both reload the channel list, because setData rebuilds every tab
            // from the response.
            if (mEvent.getCode() == MessageEvent.LOGIN_SUCC_ || mEvent.getCode() == MessageEvent.LOGIN_LOGOUT) {
                getData();
            } else if (mEvent.getCode() == 1026) {
                // param2 must be a decimal index, or Integer.parseInt throws
                // NumberFormatException. The jump is posted to the Handler so it runs after this
                // event dispatch returns.
                final String position = mEvent.getParam2();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        jumpPaper(Integer.parseInt(position));
                    }
                });
            } else if (mEvent.getCode() == MessageEvent.UPDATE_CHANNELS) {
                // This local shadows the field, but addData assigns the field anyway. data1 is
                // optional; when it is null the previous hiddenList is kept.
                List<NewChannelBean> showList = (List<NewChannelBean>) mEvent.getData();
                if (mEvent.getData1() != null) {
                    hiddenList = (List<NewChannelBean>) mEvent.getData1();
                }
                // Uses the overload that keeps the previously selected column, unlike the
                // presenter path, which resets to the first tab.
                addData(showList);
            } else if (mEvent.getCode() == MessageEvent.REFRESH_PULISHVIDEO_PROGRESS) {
                // Starts the publish flow. The button is disabled, and the progress ring replaces
                // the icon until a failure callback or the Lottie end listener restores them.
                publishVideoParams = (PublishVideoParams) mEvent.getData();
                //开启视频上传
                if (publishVideoParams != null) {
                    mVideoPath = publishVideoParams.mVideoPath;
                    ivPublish.setVisibility(View.GONE);
                    rlPublish.setEnabled(false);
                    publishLottie.setVisibility(View.GONE);
                    progressCircle.setVisibility(View.VISIBLE);
                    // Object names and paths are generated before credentials are requested, so
                    // the same objectVideoPath is later used in publishMyVideo.
                    createObjectPath(null);
                    getPresenter().getVideoAuthInfo(StringUtil.setStrText(publishVideoParams.etPublisTitle),
                            objectVideoName, objectVideoPath, objectImagePath);

                    // The first cover, when present, is broadcast so other screens can show it
                    // while the upload runs.
                    if (publishVideoParams.coverList != null && publishVideoParams.coverList.size() > 0 && publishVideoParams.coverList.get(0) != null) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Publish_Cover, publishVideoParams.coverList.get(0)));


                    }
                }
            }
        }
    }

    /**
     * Applies the current channel's style ("0", "1" or "2") to the header icons, search box, tab
     * indicator, Lottie file and progress colours. Each branch runs only when the style differs
     * from the one stored on MainActivity, and the new style is then stored there.
     */
    public void changeTheme() {
        String theme = preSetTheme();
        if (bgOccupy != null) {
            ThemeConfig.getInstance().setTopImg(getActivity(), bgOccupy, theme);
        }
        if ("0".equals(theme) && !"0".equals(((MainActivity) mActivity).getThemeColor())) {
            if (ivPublish != null) {
                ivPublish.setImageResource(R.mipmap.icon_publish);
            }
            if (ivIconSearch != null) {
                ivIconSearch.setImageResource(R.mipmap.sousuo_white);
            }
            if (imgQrCode != null) {
                imgQrCode.setImageResource(R.mipmap.icon_qr_code);
            }
            if (etSearch != null) {
                etSearch.setTextColor(Color.WHITE);
            }

            if (ivLogo != null) {
                ivLogo.setImageResource(R.mipmap.logo);
            }


            if (relSearch != null) {
                relSearch.setBackgroundResource(R.drawable.shape_channel_gray_circle);
            }
            if (tabLayout != null) {
                tabLayout.setImgIndicator(R.mipmap.indicator);
            }

            // Loads the Lottie JSON synchronously from assets on the main thread. The stored-theme
            // check above limits this to real theme changes.
            LottieComposition result = LottieComposition.Factory.fromFileSync(getActivity(), "publish_succ.json");
            publishLottie.setComposition(result);
        } else if ("1".equals(theme) && !"1".equals(((MainActivity) mActivity).getThemeColor())) {

            if (ivPublish != null) {
                ivPublish.setImageResource(R.mipmap.icon_publish_red);
            }
            if (ivIconSearch != null) {
                ivIconSearch.setImageResource(R.mipmap.search_glod);
            }
            if (imgQrCode != null) {
                imgQrCode.setImageResource(R.mipmap.saomiao_yellow);
            }
            if (etSearch != null) {
                etSearch.setTextColor(Color.parseColor("#FFE8BF"));
            }

            if (ivLogo != null) {
                ivLogo.setImageResource(R.mipmap.logo_yellow);
            }


            if (relSearch != null) {
                relSearch.setBackgroundResource(R.drawable.shape_channel_red_circle);
            }
            if (tabLayout != null) {
                tabLayout.setImgIndicator(R.mipmap.xuanzhong_red);
            }
            LottieComposition result = LottieComposition.Factory.fromFileSync(getActivity(), "publish_succ_red.json");
            publishLottie.setComposition(result);
            progressCircle.setReachedColor(getActivity().getResources().getColor(R.color.F4D8A7));
            progressCircle.setTextColor(getActivity().getResources().getColor(R.color.F4D8A7));
            progressCircle.setUnReachedColor(getActivity().getResources().getColor(R.color.color_F4D8A7_80));
        } else if ("2".equals(theme) && !"2".equals(((MainActivity) mActivity).getThemeColor())) {

            if (ivPublish != null) {
                ivPublish.setImageResource(R.mipmap.icon_publish_grey);
            }
            if (ivIconSearch != null) {
                ivIconSearch.setImageResource(R.mipmap.sousuo_gray);
            }
            if (imgQrCode != null) {
                imgQrCode.setImageResource(R.mipmap.saomiao_gray);
            }
            if (etSearch != null) {
                etSearch.setTextColor(Color.parseColor("#A0A3AF"));
            }

            if (ivLogo != null) {
                ivLogo.setImageResource(R.mipmap.logo_black);
            }

            if (relSearch != null) {
                relSearch.setBackgroundResource(R.drawable.shape_channel_gray_circle_100);
            }
            if (tabLayout != null) {
                tabLayout.setImgIndicator(R.mipmap.xuanzhong_gray);
            }
            LottieComposition result = LottieComposition.Factory.fromFileSync(getActivity(), "publish_succ_gray.json");
            publishLottie.setComposition(result);
            progressCircle.setReachedColor(getActivity().getResources().getColor(R.color.a434448));
            progressCircle.setTextColor(getActivity().getResources().getColor(R.color.a434448));
            progressCircle.setUnReachedColor(getActivity().getResources().getColor(R.color.color_98989C_80));
        }
        ((MainActivity) mActivity).setThemeColor(theme);
    }

    private String preSetTheme() {
        // Starts from the global main theme. When the current channel's template carries a
        // non-empty style, that style replaces it, and a non-empty template image URL is passed to
        // ThemeConfig.
        String theme = ThemeConfig.getInstance().mainTheme;
        ThemeConfig.getInstance().resetConfig();
        // Guards against currentPage lying beyond a freshly shortened mList, in which case the
        // main theme is used.
        if (mList.size() > currentPage) {
            NewChannelBean bean = mList.get(currentPage).getBean();
            TemplateTypeBean templateTypeBean = bean.getTemplateTypeBean();
            if (templateTypeBean != null) {
                theme = templateTypeBean.getStyle();
                String imgUrl = templateTypeBean.getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    ThemeConfig.getInstance().setImgResource(imgUrl);
                }
                if (TextUtils.isEmpty(theme)) {
                    theme = ThemeConfig.getInstance().mainTheme;
                }
            }
        }
        return theme;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void getData() {
        // The column list returns through the HomeView callback setData.
        getPresenter().column(mActivity, "PRD001");
    }

    @Override
    public void setData(List<NewChannelBean> list, List<NewChannelBean> hiddenList) {
        // setTurnData runs first because it may move a hidden channel into list before the tabs
        // are built from it.
        if (initNeedTurnOtherChannel) {
            setTurnData(list, hiddenList);
        }
        this.showList = list;
        this.hiddenList = hiddenList;
        // true makes addData select the first tab, then apply any splash-route index.
        addData(list, true);
    }

    /**
     * 计算需要切换到的频道位置，隐藏频道会被移到显示列表中
     * @param list
     * @param hiddenList
     */
    private void setTurnData(List<NewChannelBean> list, List<NewChannelBean> hiddenList) {
        // Non-channel template types are matched by template type, everything else by channel
        // code. A visible match gives its index; a hidden match is moved to the end of the visible
        // list, persisted, and given the last index. With no match, initNeedTurnChannelPosition
        // keeps its previous value.
        if (!TextUtils.isEmpty(needTurnChannelTemplateType) && !"channel".equals(needTurnChannelTemplateType)) {
            for (int j = 0; j < list.size(); j++) {
                NewChannelBean bean = list.get(j);
                if (bean != null && bean.getTemplateTypeBean() != null && StringUtil.setStrText(bean.getTemplateTypeBean().getTemplateType())
                        .equals(needTurnChannelTemplateType)) {
                    initNeedTurnChannelPosition = j;
                    return;
                }
            }
            for (NewChannelBean hiddenBean : hiddenList) {
                TemplateTypeBean beans = hiddenBean.getTemplateTypeBean();
                if (beans != null && beans.getTemplateType().equals(needTurnChannelTemplateType)) {
                    // The method returns right after the remove, so the for-each iterator never
                    // advances over the changed list.
                    hiddenList.remove(hiddenBean);
                    list.add(hiddenBean);
                    initNeedTurnChannelPosition = list.size() - 1;
                    saveChannel(list, hiddenList);
                    return;
                }
            }
        } else if (!TextUtils.isEmpty(needTurnChannelId)) {
            for (int j = 0; j < list.size(); j++) {
                NewChannelBean bean = list.get(j);
                if (bean != null && bean.getChannelCode() != null && bean.getChannelCode().equals(needTurnChannelId)) {
                    initNeedTurnChannelPosition = j;
                    return;
                }
            }
            for (NewChannelBean hiddenBean : hiddenList) {
                if (hiddenBean != null && hiddenBean.getChannelCode() != null && hiddenBean.getChannelCode().equals(needTurnChannelId)) {
                    hiddenList.remove(hiddenBean);
                    list.add(hiddenBean);
                    initNeedTurnChannelPosition = list.size() - 1;
                    saveChannel(list, hiddenList);
                    return;
                }
            }
        }
    }

    /**
     * Called from the UPDATE_CHANNELS event; keeps the user's current column selected when it
     * still exists.
     */
    public void addData(List<NewChannelBean> list) {
        addData(list, false);
    }

    public void addData(List<NewChannelBean> list, Boolean isReQuest) {
        /**
         * 记录最后的选中
         * */
        String lastColumnId = null;
        // Records the selected column id before mList is cleared, because the rebuilt list may
        // order the columns differently.
        if (mList != null && mList.size() > 0) {
            lastColumnId = mList.get(currentPage).getColumnId();
        }

        mList.clear();
        // Reset before the rebuild, so a newspaper index from an older list cannot match;
        // addColumn sets it again if the new list has one.
        paperPostion = -10;
        showList = list;
        for (int i = 0; i < list.size(); i++) {
            addColumn(i, list.get(i));

        }
        // The theme is computed from the rebuilt mList before the adapter and tabs are refreshed.
        changeTheme();
        mAdapter.notifyDataSetChanged();
        tabLayout.setViewPager(viewpage);
        /**
         * 获取之前选中的
         * */
        if (isReQuest == false) {
            // Finds the old column's new index; if none matches, position stays 0. If it lands on
            // the newspaper tab, the first tab is selected instead, so the restored selection
            // never opens the newspaper.
            int position = 0;
            for (int i = 0; i < mList.size(); i++) {
                TopChannelBean bean = mList.get(i);
                if (StringUtil.setStrText(lastColumnId).equals(bean.getColumnId())) {
                    position = i;
                    break;
                }
            }
            if (position == paperPostion) {
                tabLayout.setCurrentTab(0);
            } else {
                tabLayout.setCurrentTab(position);
            }
        } else {
            tabLayout.setCurrentTab(0);
        }

        // Applies the index computed by setTurnData once, then clears the flag so later rebuilds
        // don't jump again.
        if (initNeedTurnOtherChannel) {
            viewpage.setCurrentItem(initNeedTurnChannelPosition);
            initNeedTurnOtherChannel = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        // isOnResume is forced true unless the arguments come from the splash route. In that case
        // it keeps its value, which setTemplateType may have set to false.
        if (bundle == null || !bundle.getBoolean("fromeSplash", false)) {
            isOnResume = true;
        }
        if (isOnResume) {
            jumpAttention();
        }
    }

    /**
     * 根据页面参数跳转到指定频道
     */
    private void jumpAttention() {
        // Handles two kinds of arguments. Splash arguments record a target channel and are cleared
        // at once. jumpType arguments are applied and cleared only when the channel list is
        // loaded, so they survive until setData has run.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getBoolean("fromeSplash", false)) {
                String rootType = bundle.getString("rootType", null);
                // Stored for setData/setTurnData in case the channel list is not loaded yet.
                initNeedTurnOtherChannel = true;
                needTurnChannelTemplateType = bundle.getString("templateType");
                needTurnChannelId = bundle.getString("channelId");
                if (!TextUtils.isEmpty(rootType)) {
                    // Tries to switch right away; if the lists are not loaded, setTemplateType
                    // does nothing and setData resolves the stored target later.
                    setTemplateType();
                }
                // Cleared so the next onResume does not replay the same route.
                setArguments(null);
            } else {
                if (showList != null && showList.size() > 0) {
                    if (bundle != null && bundle.getString("jumpType") != null) {
                        String jumpType = bundle.getString("jumpType");
                        setTemplateType(jumpType, bundle);
                    }
                    setArguments(null);
                }
            }
        } else {
            if (showList != null && showList.size() > 0) {
                if (bundle != null && bundle.getString("jumpType") != null) {
                    String jumpType = bundle.getString("jumpType");
                    setTemplateType(jumpType, bundle);
                }
                setArguments(null);
            }
        }
    }

    /**
     * 按模板类型或频道 id 切换频道，报纸模板打开报纸页
     */
    private void setTemplateType() {
        // A newspaper target opens NewsPaperActivity with a blurred screenshot. It also clears the
        // stored target and sets isOnResume to false.
        if (!TextUtils.isEmpty(needTurnChannelTemplateType) && "newsPaper".equals(needTurnChannelTemplateType)) {
            needTurnChannelTemplateType = null;
            needTurnChannelId = null;
            isOnResume = false;
            Intent intent = new Intent(mActivity, NewsPaperActivity.class);
            Bitmap drawing = UtilScreenCapture.getDrawing(mActivity);
            Bitmap bitmap = ImageUtils.setFilterBlur(drawing);
            EventBus.getDefault().postSticky(new MessageEvent(MessageEvent.Bitmap_SUCC, bitmap));
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.bottom_open, R.anim.bottom_open_in);
        } else if (TextUtils.isEmpty(needTurnChannelTemplateType) || "channel".equals(needTurnChannelTemplateType)) {
            // Runs only when both lists are loaded. A visible channel with the target code is
            // selected. A hidden one is moved to the visible list, persisted, and appended as a
            // new last tab backed by a StudyAbroadFragment, whatever its template.
            if (!TextUtils.isEmpty(needTurnChannelId) && showList != null && hiddenList != null) {
                for (int j = 0; j < showList.size(); j++) {
                    NewChannelBean bean = showList.get(j);
                    if (bean != null && bean.getChannelCode() != null && bean.getChannelCode().equals(needTurnChannelId)) {
                        viewpage.setCurrentItem(j);
                        return;
                    }
                }
                for (NewChannelBean hiddenBean : hiddenList) {
                    if (hiddenBean != null && hiddenBean.getChannelCode() != null && hiddenBean.getChannelCode().equals(needTurnChannelId)) {
                        hiddenList.remove(hiddenBean);
                        showList.add(hiddenBean);
                        saveChannel(showList, hiddenList);
                        TopChannelBean topChannelBean = new TopChannelBean();
                        topChannelBean.setColumnId(hiddenBean.getChannelCode());
                        topChannelBean.setName(hiddenBean.getChannelName());
                        topChannelBean.setBean(hiddenBean);
                        StudyAbroadFragment fragment = new StudyAbroadFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("columnId", hiddenBean.getChannelCode());
                        bundle.putString("columnName", hiddenBean.getChannelName());
                        fragment.setArguments(bundle);
                        topChannelBean.setFragment(fragment);
                        mList.add(topChannelBean);
                        mAdapter.notifyDataSetChanged();
                        tabLayout.setViewPager(viewpage);
                        viewpage.setCurrentItem(mList.size() - 1);
                        // The loop stops right after removing from hiddenList, so the iterator is
                        // not used on the changed list.
                        break;
                    }
                }
                return;
            }
        } else {
            // Same procedure as the channel-code branch, but matching on template type; a hidden
            // match is also appended as a StudyAbroadFragment tab.
            if (showList != null && hiddenList != null) {
                for (int j = 0; j < showList.size(); j++) {
                    NewChannelBean bean = showList.get(j);
                    if (bean != null && bean.getTemplateTypeBean() != null && StringUtil.setStrText(bean.getTemplateTypeBean().getTemplateType())
                            .equals(needTurnChannelTemplateType)) {
                        viewpage.setCurrentItem(j);
                        return;
                    }
                }
                for (NewChannelBean hiddenBean : hiddenList) {
                    TemplateTypeBean beans = hiddenBean.getTemplateTypeBean();
                    if (beans != null && beans.getTemplateType().equals(needTurnChannelTemplateType)) {
                        hiddenList.remove(hiddenBean);
                        showList.add(hiddenBean);
                        saveChannel(showList, hiddenList);
                        TopChannelBean bean = new TopChannelBean();
                        bean.setColumnId(hiddenBean.getChannelCode());
                        bean.setName(hiddenBean.getChannelName());
                        bean.setBean(hiddenBean);
                        StudyAbroadFragment fragment = new StudyAbroadFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("columnId", hiddenBean.getChannelCode());
                        bundle.putString("columnName", hiddenBean.getChannelName());
                        fragment.setArguments(bundle);
                        bean.setFragment(fragment);
                        mList.add(bean);
                        mAdapter.notifyDataSetChanged();
                        tabLayout.setViewPager(viewpage);
                        viewpage.setCurrentItem(mList.size() - 1);
                        break;
                    }
                }
                return;
            }
        }
    }

    /**
     * 按 jumpType 切换到对应模板的频道，找不到时回到第一个
     */
    private void setTemplateType(String jumpType, Bundle bundle) {
        // Selects the first visible channel whose template type equals jumpType, and the first tab
        // when none matches. A followIndex jump also passes the bundle's BaseSearchBean to the
        // attention page.
        for (int i = 0; i < showList.size(); i++) {
            NewChannelBean bean = showList.get(i);
            if (bean != null && bean.getTemplateTypeBean() != null && StringUtil.setStrText(bean.getTemplateTypeBean().getTemplateType()).equals(jumpType)) {
                viewpage.setCurrentItem(i);
                if ("followIndex".equals(jumpType) && mediaFreshFragment != null) {
                    BaseSearchBean baseSearchBean = (BaseSearchBean) bundle.getSerializable("baseSearchBean");
                    if (baseSearchBean != null) {
                        mediaFreshFragment.setBaseSearchBean(baseSearchBean);
                    }
                }
                return;
            }
        }
        viewpage.setCurrentItem(0);
    }

    private void saveChannel(List<NewChannelBean> list, List<NewChannelBean> hiddenList) {
        // Saves the visible and hidden lists locally through LitePal, then sends the visible list
        // to the server. The local save happens first, so the new order survives even if the
        // request fails.
        NewChannelData newChannelData = new NewChannelData();
        newChannelData.setShowList(list);
        newChannelData.setHiddenList(hiddenList);
        LitePalUtils.getInstance().saveChannel(newChannelData);

        // The server response and any error are ignored.
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse mResponse) {

            }
        };

        RetrofitUtils.getBaseAppInstance().saveColumn(list).subscribe(subscriber);
    }

    public void notifyDataChange() {
        // Does nothing until a recIndex channel has created the recommend page.
        if (recommendFragment != null) {
            recommendFragment.notifyChange();
        }
    }

    public void addColumn(int position, NewChannelBean bean) {
        // Builds one tab and appends it to mList, so tab order equals channel-list order and
        // position matches the pager index. columnId and columnName go into the arguments of most
        // page types.
        TopChannelBean topChannelBean = new TopChannelBean();
        topChannelBean.setColumnId(bean.getChannelCode());
        topChannelBean.setName(bean.getChannelName());
        topChannelBean.setBean(bean);
        Bundle bundle = new Bundle();
        bundle.putString("columnId", bean.getChannelCode());
        bundle.putString("columnName", bean.getChannelName());
        // The channel code must not be null, because a switch on a null String throws
        // NullPointerException. Code "60" always gets a SessionFragment, with no arguments.
        switch (bean.getChannelCode()) {
            case "60":
                SessionFragment sessionFragment = new SessionFragment();
                topChannelBean.setFragment(sessionFragment);
                break;
            default:
                TemplateTypeBean templateTypeBean = bean.getTemplateTypeBean();
                // A channel without a template bean falls back to a plain OtherFragment.
                if (templateTypeBean == null) {
                    OtherFragment othersFragment = new OtherFragment();
                    othersFragment.setArguments(bundle);
                    topChannelBean.setFragment(othersFragment);
                    break;
                }
                switch (StringUtil.setStrText(templateTypeBean.getTemplateType())) {
                    case "followIndex":
                        // The reference is kept so setTemplateType can pass it a search bean
                        // later; searchType 78 and the no-attention button flag go in with the
                        // usual column arguments.
                        mediaFreshFragment = new HomeAttentionFragment();
                        bundle.putInt("searchType", 78);
                        bundle.putBoolean("showNoAttentionBtn", true);
                        mediaFreshFragment.setArguments(bundle);
                        topChannelBean.setFragment(mediaFreshFragment);
                        break;
                    case "newsPaper":
                        // Records the newspaper index, which jumpPaper, whenJumpPaper and addData
                        // use to keep this tab from being shown.
                        paperPostion = position;

                        // Obtained from ARouter by path rather than constructed here, and given no
                        // column arguments.
                        NewspapersFragment newsPaperFragment = (NewspapersFragment) ARouter.getInstance()
                                .build("/home/NewspapersFragment")
                                .navigation();
                        topChannelBean.setFragment(newsPaperFragment);
                        break;
                    case "liuxueIndex":
                        StudyAbroadFragment studyAbroadFragment = new StudyAbroadFragment();
                        studyAbroadFragment.setArguments(bundle);
                        topChannelBean.setFragment(studyAbroadFragment);
                        break;
                    case "friendsCircle":
                        MyCircleNewsFragment friendsCircleFragment =  new MyCircleNewsFragment();
                        topChannelBean.setFragment(friendsCircleFragment);
                        break;
                    case "lingshiIndex":
                        ConsulFragment consulFragment = new ConsulFragment();
                        bundle.putString("channelCode", bean.getChannelCode());
                        // For this template, columnId is overwritten with the template's data
                        // value, while channelCode keeps the real channel code.
                        bundle.putString("columnId", bean.getTemplateTypeBean().getData());
                        bundle.putString("tixingUrl", bean.getTemplateTypeBean().getTixingUrl());
                        consulFragment.setArguments(bundle);
                        topChannelBean.setFragment(consulFragment);
                        break;
                    case "specialIndex":
                        OtherFragment OtherFragment = new OtherFragment();
                        // Same page type as the default branch, plus the content type value
                        // "CT005".
                        bundle.putString("contentType", "CT005");
                        OtherFragment.setArguments(bundle);
                        topChannelBean.setFragment(OtherFragment);
                        break;
                    case "html5":
                        WebFragment webFragment = new WebFragment();
                        bundle.putString("linkUrl", bean.getLinkUrl());
                        webFragment.setArguments(bundle);
                        topChannelBean.setFragment(webFragment);
                        break;
                    case "forward":
                        AbroadFragment abroadFragment = new AbroadFragment();
                        abroadFragment.setArguments(bundle);
                        topChannelBean.setFragment(abroadFragment);
                        break;
                    case "recIndex":
                        // The recommend page is created once and reused on every rebuild, so its
                        // loaded state survives channel updates.
                        if (recommendFragment == null) {
                            recommendFragment = new RecommendFragment(this);
                        }
                        topChannelBean.setFragment(recommendFragment);
                        break;
                    default:
                        OtherFragment fragment = new OtherFragment();
                        fragment.setArguments(bundle);
                        topChannelBean.setFragment(fragment);
                }

        }
        mList.add(topChannelBean);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_subscribe_paper:
                // Does nothing until setAdData has stored an ad with a horizontal image.
                if (adBean != null) {
                    TransitIntent.intoDetailPage(mActivity, adBean);
                }
                break;
            case R.id.iv_paper_close:
                if (rlSubscribePaper != null) {
                    rlSubscribePaper.setVisibility(View.GONE);
                }
                break;
            case R.id.rel_search:
                // Opens search for a result.
                UIManager.turnToActForresult(mActivity, SearchActivity.class, 1001);
                break;
            case R.id.ll_more:
                UIManager.turnToActForresult(mActivity, ChannelActivity.class, REQUEST_COLUMN);
                mActivity.overridePendingTransition(R.anim.bottom_open, R.anim.bottom_open_in);
                break;
            case R.id.img_qr_code:
                checkPermission();
                break;
            case R.id.rl_publish:
                // Relies on setActivity having been called; the publish dialog lives on
                // MainActivity.
                activity.setpublishDialog();
                break;
        }
    }

    private void checkPermission() {
        // When the check returns true the scanner opens directly; the other outcome comes back
        // through onRequestPermissionsResult with PERMISSION_REQUEST_HOMECODE.
        if (PermissionUtils.checkPermissionCamera(getActivity(), PERMISSION_REQUEST_HOMECODE)) {
            TransitIntent.intentScanAty();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no event handler touches released views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String countryId = data.getStringExtra("countryId");
                if (!TextUtils.isEmpty(countryId)) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRE_REFRESH_RECOMMEND, countryId));
                }
            }
        }
    }

    private SharedPrefHelper mPreference;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyMessage(StickyEvent mEvent) {
        if (mEvent != null) {
            if (mEvent.getCode() == 10001) {
                // The sticky city event reloads the stored city, so a change made before this
                // fragment registered is still picked up.
                cityStr = SharedPrefHelper.getInstance(mActivity).getCity();
            }
        }
    }

    public void turnChannel(String id) {
        // Selects the first tab whose channel code equals id; if none matches, nothing changes.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getBean().getChannelCode().equals(id)) {
                tabLayout.setCurrentTab(i);
                break;
            }
        }
    }

    private AliyunVodCompose mComposeClient;
    /**
     * Upload callbacks from the compose client. Each one that touches views moves that work to the
     * UI thread first.
     */
    private final AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        @Override
        public void onUploadSucceed() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On upload success the publish request is sent, and the presenter answers
                    // through publishVideoSucc or publishVideoFail.
                    publishMyVideo();
                }
            });
        }

        @Override
        public void onUploadFailed(final String errorCode, final String msg) {
            Log.e("AliYunLog", "onUploadFailed, errorCode:" + errorCode + ", msg:" + msg);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure the SDK message is shown, the publish button is restored, and -1
                    // is posted as the progress value for other listeners.
                    ToastUtil.showShort(StringUtil.setStrText(msg));
                    ivPublish.setVisibility(View.VISIBLE);
                    rlPublish.setEnabled(true);
                    publishLottie.setVisibility(View.GONE);
                    progressCircle.setVisibility(View.GONE);
                    progressCircle.setProgress(0);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.Publish_Progress, -1));
                }
            });
        }

        @Override
        public void onUploadRetry(String errorCode, String msg) {

        }

        @Override
        public void onUploadRetryResume() {

        }

        @Override
        public void onUploadTokenExpired() {
            // Refreshes credentials only while an upload is running and a video id is known;
            // otherwise the expiry is ignored.
            if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING && videoAuthInfo != null && videoAuthInfo.getVideoId() != null) {
                getPresenter().refreshVideoUpload(videoAuthInfo.getVideoId());
            }
        }

        @Override
        public void onUploadProgress(final long uploaded, final long total) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
                        // Computed in long arithmetic before narrowing. For example, 512 of 2048
                        // bytes gives 25. The progress is applied only while the client still
                        // reports an upload in progress.
                        int progress = (int) (uploaded * 100 / (total + 0L));
                        progressCircle.setProgress(progress);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Publish_Progress, progress));
                    }
                }
            });
        }

    };


    /**
     * OSS服务
     */
    private String objectImageName;
    private String objectVideoName;
    private String objectVideoPath;
    private String objectImagePath;
    private String mVideoPath;
    private ImageAuthInfo videoAuthInfo;
    private PublishVideoParams publishVideoParams;
    private String materialCode;
    AlertDialog openAppDetDialog;
    private LinearLayout linSubscribePaper;
    private ImageView ivSubscribePaper;
    private ImageView ivPaperClose;
    private RelativeLayout rlSubscribePaper;
    private AdBean adBean;
    private View viewTopDivider;
    int progress = 0;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Releases the permission dialog helper before the result is evaluated.
        PermissonDialog.releaseInstance();
        switch (requestCode) {
            case PERMISSION_REQUEST_HOMECODE:
                // Starts true and flips on the first denial, so an empty grantResults array counts
                // as all granted.
                boolean isAllGranted = true;
                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    // 如果所有的权限都授予了
                    TransitIntent.intentScanAty();
                } else {
                    showPermissionDialog();
                }
                break;
            default:
                break;
        }
    }


    //显示缺失权限提示
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Tells the user that camera and storage access are needed for scanning. The positive
        // button opens this app's system settings page.
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"相机以及外部存储器读写权限\",否则会影响扫码的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // The dialog is built once and reused; later calls only show it again, and only when it is
        // not already showing.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * 返回应用签名证书的 MD5 指纹（冒号分隔的十六进制）
     *
     * @param context
     * @return String
     */
    public static String getCertificateSHA1Fingerprint(Context context) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();
        //获取当前应用的包名
        String packageName = context.getPackageName();
        //返回包括在移动应用程序包中的签名信息
        int flags = PackageManager.GET_SIGNATURES;
        // Reads the app's signing certificates, parses the first one as X.509, digests its encoded
        // form with MD5, and returns the 16 bytes as colon-separated uppercase hex (47
        // characters).
        PackageInfo packageInfo = null;
        try {
            //获得包的所有内容信息类
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //签名信息
        Signature[] signatures = packageInfo.signatures;
        // Only the first signature is used, even when the package reports several.
        byte[] cert = signatures[0].toByteArray();
        //将签名转换为字节数组流
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        //X509 证书，X.509 是一种非常通用的证书格式
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] publicKey = md.digest(c.getEncoded());
            //字节到十六进制的格式转换
            hexString = byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * 这里是将获取到得编码进行16进制转换
     */
    private static String byte2HexFormatted(byte[] arr) {
        // Formats each byte as two uppercase hex digits joined by colons. For example, 0x0A and
        // 0xFF become "0A:FF".
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) {
                h = "0" + h;
            }
            // Integer.toHexString sign-extends negative bytes, so -1 gives "ffffffff"; only the
            // last two characters, "ff", are kept.
            if (l > 2) {
                h = h.substring(l - 2, l);
            }
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) {
                str.append(':');
            }
        }
        return str.toString();
    }

    private void createObjectPath(OSS oss) {
        // Two random UUIDs keep the video and image object names unique per upload.
        String videoName = UUID.randomUUID().toString();
        String imageName = UUID.randomUUID().toString();
        // With a null OSS client, the plain name "uuid.mp4" is used; otherwise it is prefixed with
        // "hk60/". materialCode is replaced later by the video id in getVideoAuthInfoSucc.
        materialCode = oss == null ? videoName + ".mp4" : "hk60/" + videoName + ".mp4";
        objectVideoName = oss == null ? videoName + ".mp4" : "hk60/" + videoName + ".mp4";
        objectImageName = imageName + ".jpg";

        // Each path is the OSS domain, a separator, "video" or "image", the date catalog string,
        // and the object name, concatenated in that order.
        objectVideoPath = OSSManager.getOSSDomainName() + File.separator + "video" + DateUtils.getDateCatalog() + objectVideoName;
        objectImagePath = OSSManager.getOSSDomainName() + File.separator + "image" + DateUtils.getDateCatalog() + objectImageName;
    }

    /**
     * 发布视频
     */
    private void publishMyVideo() {
        Map<String, Object> params = new HashMap<>();
        // Assumes materialList has at least one item; its first item receives the material code
        // and the URLs.
        VideoInfoBean videoInfoBean = publishVideoParams.materialList.get(0);
        videoInfoBean.materialCode = materialCode;
        // A path containing "http" is already remote and is sent as is; a local file is replaced
        // by the uploaded objectVideoPath.
        if (mVideoPath != null && mVideoPath.contains("http")) {
            videoInfoBean.materialUrl = mVideoPath;
        } else {
            videoInfoBean.materialUrl = objectVideoPath;
        }

        // String.replace changes every occurrence. For example, ".../video/a.mp4" becomes
        // ".../audio/a.mp3", and a "video" or "mp4" elsewhere in the URL is changed as well.
        videoInfoBean.audioUrl = videoInfoBean.materialUrl.replace("video", "audio").replace("mp4", "mp3");
        params.put("materialList", publishVideoParams.materialList);
        params.put("coverUrlList", publishVideoParams.coverList);
        params.put("title", publishVideoParams.etPublisTitle);
        params.put("summary", publishVideoParams.mMentionEditString);
        params.put("contentType", publishVideoParams.contentType);
        params.put("productCode", publishVideoParams.productCode);
        params.put("onePublish", publishVideoParams.onePublish);
        params.put("releaseTime", publishVideoParams.releaseTime);
        params.put("contentCode", publishVideoParams.contentCode);
        params.put("isPublish", false);
        params.put("atList", publishVideoParams.atList);
        params.put("articleList", publishVideoParams.articleList);
        params.put("circle", publishVideoParams.circle);
        // The audit status is sent only when it equals "AUDIT-03"; any other status is left out of
        // the request.
        if ("AUDIT-03".equals(publishVideoParams.auditStatus)) {
            params.put("auditStatus", publishVideoParams.auditStatus);
        }
        params.put("longitude", publishVideoParams.longitude);
        params.put("latitude", publishVideoParams.latitude);
        LogUtils.d("publishVideoParams==" + publishVideoParams.toString());
        getPresenter().publishVideo(params);
    }

    /**
     * 获取上传凭证成功后开始或刷新视频上传
     */
    @Override
    public void getVideoAuthInfoSucc(ImageAuthInfo info, Boolean isRefreash) {
        // The video id returned with the credentials becomes materialCode, so publishMyVideo sends
        // that id.
        videoAuthInfo = info;
        materialCode = info.getVideoId();
        int code = 0;
        if (info != null) {
            if (mComposeClient != null) {
                // When refreshing, only the credentials are renewed on the running upload;
                // otherwise a new upload of mVideoPath starts with mUploadCallback.
                code = isRefreash ? mComposeClient.refreshWithUploadAuth(info.getUploadAuth())
                        : mComposeClient.uploadVideoWithVod(mVideoPath, info.getUploadAddress(), info.getUploadAuth(), mUploadCallback);
            }
        }
        // code stays 0 when there is no info or no client, so only a negative result from the
        // client shows the toast.
        if (code < 0) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(getActivity(), "上传参数错误");
                }
            });
        }
    }


    @Override
    public void getImageAuthInfoFail() {
        // When credentials cannot be obtained, the publish button returns to its idle state so the
        // user can retry.
        rlPublish.setEnabled(true);
        ivPublish.setVisibility(View.VISIBLE);
        publishLottie.setVisibility(View.GONE);
        progressCircle.setVisibility(View.GONE);
        progressCircle.setProgress(0);
    }

    @Override
    public void publishVideoFail() {
        // Posts -1 so listeners reset their progress, then restores the publish button.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.Publish_Progress, -1));
        rlPublish.setEnabled(true);
        ivPublish.setVisibility(View.VISIBLE);
        publishLottie.setVisibility(View.GONE);
        progressCircle.setVisibility(View.GONE);
        progressCircle.setProgress(0);
    }

    @Override
    public void publishVideoSucc(VideoUploadBean videoUploadBean) {
        // Posts -1000 as the success marker. The button stays disabled while the Lottie animation
        // plays, and its end listener re-enables it.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.Publish_Progress, -1000));
        rlPublish.setEnabled(false);
        ivPublish.setVisibility(View.GONE);
        publishLottie.setVisibility(View.VISIBLE);
        progressCircle.setVisibility(View.GONE);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                publishLottie.playAnimation();
            }
        });

        progressCircle.setProgress(0);
    }

    public void setAdData(AdContentBean bean) {
        // Returns early when called before initView has found the banner views.
        if(rlSubscribePaper == null){
            return;
        }
        if (bean != null && bean.getContentMaterialList() != null && bean.getContentMaterialList().size() > 0 && bean.getContentMaterialList().get(0) != null) {
            AdBean adBean1 = (AdBean) bean.getContentMaterialList().get(0);
            // The banner is shown only when the first material has a non-empty horizontal image;
            // otherwise it is hidden and adBean cleared, so a later click does nothing.
            if (StringUtil.isNotNull(adBean1.getHorizontal())) {
                rlSubscribePaper.setVisibility(View.VISIBLE);
                GlideUtil.showPaperIcon(adBean1.getHorizontal(), ivSubscribePaper);
                adBean = adBean1;
            } else {
                rlSubscribePaper.setVisibility(View.GONE);
                adBean = null;
            }
        } else {
            rlSubscribePaper.setVisibility(View.GONE);
            adBean = null;
        }
    }

    /**
     * Cleared only when a splash route opens the newspaper; onResume sets it true again once
     * arguments are gone.
     */
    private boolean isOnResume = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the home fragment posts HOME_HIDE and pauses any playing Jzvd video.
        if (hidden) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.HOME_HIDE));
            Jzvd.goOnPlayOnPause();
        } else {
            // When the fragment is shown again, ad playback resumes only if the current page is
            // the recommend page.
            if (mList != null && mList.size() > currentPage && mList.get(currentPage).getFragment() instanceof RecommendFragment) {
                if (recommendFragment != null) {
                    recommendFragment.setAdPlay();
                }
            }
        }
    }


    /**
     * fragment切换的时候控制视频播放状态
     *
     * @param isVisibleToUser true 继续播放 false暂停
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) { //当前Fragment不可视
            // Leaving view pauses video; becoming visible resumes it.
            Jzvd.goOnPlayOnPause();
        } else {
            try {
                // Exceptions from the resume call are caught and printed, so they never reach the
                // visibility change.
                Jzvd.goOnPlayOnResume();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
