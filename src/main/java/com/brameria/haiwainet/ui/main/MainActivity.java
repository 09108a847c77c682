/*
 * Hosts the app's five bottom tabs (home, video, alerts, discover, mine) and swaps their fragments
 * by hiding and showing them in one container. onCreate applies the saved language, registers for
 * bus events and opens any push payload in the launch intent. initView binds the tab bar and fires
 * theme, shield-item, storage-region and version requests; first-run users must accept the
 * protocol dialog before beginMainData adds the home fragment, starts message polling and signs in
 * as a visitor. Polled messages return through getJPushMessageSucc, which posts notifications and
 * may reschedule polling. compositionType tracks which animation the home icon shows.
 */
package com.brameria.haiwainet.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.recorder.RecorderConfig;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.JpushNotifictionUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ThemeConfig;
import com.brameria.haiwainet.framework.widget.dialog.PublishDailog;
import com.brameria.haiwainet.framework.widget.dialog.SecretDailog;
import com.brameria.haiwainet.jpush.JpushUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.alerts.AlertsFragment;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.discover.fragment.DiscoverFragment;
import com.brameria.haiwainet.ui.home.HomeFragment;
import com.brameria.haiwainet.ui.home.bean.PushData;
import com.brameria.haiwainet.ui.main.audio.PlayService;
import com.brameria.haiwainet.ui.main.audio.UiUtils;
import com.brameria.haiwainet.ui.main.bean.AppUpdateResponse;
import com.brameria.haiwainet.ui.main.bean.OSSBean;
import com.brameria.haiwainet.ui.main.bean.OSSResponse;
import com.brameria.haiwainet.ui.main.bean.PingNetEntity;
import com.brameria.haiwainet.ui.main.bean.ProtocolBeanAbstract;
import com.brameria.haiwainet.ui.main.bean.ShieldItemDataResponse;
import com.brameria.haiwainet.ui.main.bean.ThemeColor;
import com.brameria.haiwainet.ui.main.model.MainModle;
import com.brameria.haiwainet.ui.main.modelimpl.Mainlmpl;
import com.brameria.haiwainet.ui.main.presenter.MainPresenter;
import com.brameria.haiwainet.ui.main.view.MainView;
import com.brameria.haiwainet.ui.mine.MineFragment;
import com.brameria.haiwainet.ui.mine.adapter.UpdateAppAdp;
import com.brameria.haiwainet.ui.mine.view.HeightLimitRecyclerView;
import com.brameria.haiwainet.ui.update.DownLoadAppService;
import com.brameria.haiwainet.ui.utils.OSSManager;
import com.brameria.haiwainet.ui.utils.PingNet;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.Utils;
import com.brameria.haiwainet.ui.video.adapter.IAdapterListener;
import com.brameria.haiwainet.ui.video.fragment.VideoFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Besides being the screen, the activity is the MainView that the presenter reports to (protocol,
 * polled messages) and the click listener for every bottom tab button.
 */
public class MainActivity extends BaseActivity<MainModle, MainView, MainPresenter> implements MainView, View.OnClickListener {

    public static final int REQUEST_SEARCH = 1001;
    /**
     * Checked in onRequestPermissionsResult: when every permission is granted it opens the refresh
     * activity with type "0", otherwise it shows the go-to-settings dialog.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    public static final int RESULT_SEARCH_LOCAL = 1002;
    /**
     * Used as a request code in onActivityResult: a RESULT_OK reply switches to the Mine tab
     * (index 4).
     */
    public static final int RESULT_LOGIN = 1003;
    /**
     * frag1 is created in initFragment; frag2 to frag5 are created lazily the first time
     * setCurrentPage picks their tab. Index mapping: 0 is frag1 (home), 1 is frag4 (video), 2 is
     * frag2 (alerts), 3 is frag3 (discover), 4 is frag5 (mine).
     */
    private HomeFragment frag1;
    private AlertsFragment frag2;
    private DiscoverFragment frag3;
    private VideoFragment frag4;
    private MineFragment frag5;
    /**
     * The fragment now shown; switchContent hides it as the "from" side and setMenuBackground
     * compares it with the target to tell a tab switch from a reselect, so it must be set before
     * any tab change.
     */
    private Fragment currFrag;
    /**
     * btAttention is the video tab (bt_attention, index 1) and btNearby the discover tab
     * (bt_discover, index 3).
     */
    private LinearLayout btHome, btAlerts, btAttention, btNearby, btMine, line;
    private RelativeLayout llAll;
    private FragmentManager manager;

    private ImageView ivMore;
    private SharedPrefHelper mPreference;
    private TextView tv_update, tv_content;
    private ImageView iv_cncel;
    /**
     * Only read and written through the getter and setter below; its default is "0".
     */
    private String themeColor = "0";
    /**
     * Polled messages held while the POST_NOTIFICATIONS request is pending;
     * onRequestPermissionsResult posts them once it is granted and then sets this to null.
     */
    private List<PushData> pushDataList;

    private TextView tvHome, tvAlerts, tvNear, tvHaikehao, tvMine;
    /**
     * Tab icons are Lottie views, so a tab can play an animation on selection and be reset to
     * frame 0 when deselected.
     */
    private LottieAnimationView ivHome, ivAlerts, ivFind, ivVideo, ivMine;

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getThemeColor() {
        return themeColor;
    }

    /**
     * The three home-icon animations: the normal icon, a looping refresh and a one-shot tip.
     * changeBottomTheme replaces them with red variants for style "1".
     */
    private LottieComposition homeComposition, refreshComposition, tipComposition;
    private LinearLayout llBottom;

    private static final int ALL_PERMISSION_REQUEST_CODE = 1002;
    /**
     * Shared by the event-bus branch and getJPushMessageSucc, so both permission requests end in
     * the same branch of onRequestPermissionsResult.
     */
    private static final int NOTIFY_PERMISSION_REQUEST_CODE = 1003;
    private TextView tv_update_google;
    /**
     * Which composition the home icon holds: 0 = homeComposition, 1 = refreshComposition
     * (looping), 2 = tipComposition. The animation methods check it so a composition is only
     * reloaded when the state really changes.
     */
    private int compositionType;

    @Override
    public void onCreate() {

        // Loaded synchronously from assets so ivHome has a composition ready before any theme
        // reply or tab change needs one.
        homeComposition = LottieComposition.Factory.fromFileSync(this, "home.json");
        refreshComposition = LottieComposition.Factory.fromFileSync(this, "home_refresh.json");
        tipComposition = LottieComposition.Factory.fromFileSync(this, "home_tip.json");
        mPreference = SharedPrefHelper.getInstance(this);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        // Three saved language modes are recognized; any other value, including null (equals on a
        // constant returns false), falls back to simplified Chinese.
        if ("language_en".equals(mPreference.getLanguageMode())) {

            config.locale = Locale.ENGLISH;
        } else if ("language_ch".equals(mPreference.getLanguageMode())) {

            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("language_tw".equals(mPreference.getLanguageMode())) {

            config.locale = Locale.TRADITIONAL_CHINESE;
        } else {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        }
        // The locale is pushed into the resources before setContentView, so the layout inflated
        // next already resolves its strings in the chosen language.
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        setContentView(R.layout.act_main);
        // Registered here and unregistered in onDestroy; onMessage receives the events on the main
        // thread.
        EventBus.getDefault().register(this);
        // Opens the detail page when the launch intent carries a push payload; a plain launch
        // passes through unchanged.
        fromBrowsable(getIntent());
        manager = getSupportFragmentManager();
        // Runs once per install: while the first-login flag is still false, every stored login
        // object and token is cleared, the logout is broadcast, and then the flag is saved so
        // later starts skip this block.
        if (SharedPrefHelper.getInstance(this).getFirstLogin() == false) {
            //用户信息中的总信息置为空
            UserData.setUgcLoginInfo(null);
            UserData.setUserInfo(null);
            //账号相关的令牌置为空
            UserData.setUgcToken(null);
            UserData.setNowToken(null);
            UserData.setPgcTokenList(null);
            //通知其他页面登录信息已清空
            EventBus.getDefault().post(new MessageEvent(MessageEvent.LOGIN_LOGOUT));
            //完成修改SP值
            SharedPrefHelper.getInstance(this).saveFirstLogin();

        }
        // Turns on video progress saving after a delay; showMusicControl, called next, is not
        // shown in this class.
        setJzvdInit();

        showMusicControl();
    }

    private void setJzvdInit() {
        // The Handler is created on the main thread, so the runnable runs there 2000 ms later and
        // sets the library-wide Jzvd flag that keeps playback positions.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Jzvd.SAVE_PROGRESS = true;//保存视频播放记录
            }
        }, 2000);
    }

    /**
     * Opens a tab from intent extras. Both "jumpType" and "rootType" must be present; rootType
     * "rootVideo" selects index 1, "rootFind" 3, "rootFlash" 2, and any other value home (0). The
     * whole bundle is passed on, so switchContentBundle sets it as the target fragment's arguments
     * even when that tab is already shown.
     */
    private void jumpFragment(Intent intent) {

        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.getString("jumpType") != null && bundle.getString("rootType") != null) {

            String rootType = bundle.getString("rootType");
            //视频
            if (rootType.equals("rootVideo")) {

                setCurrentPage(1, bundle);

            } else if (rootType.equals("rootFind")) {

                setCurrentPage(3, bundle);

            } else if (rootType.equals("rootFlash")) {

                setCurrentPage(2, bundle);

            } else {

                setCurrentPage(0, bundle);
            }

        }

    }


    /**
     * Reads the serialized "pushData" extra and, when present, hands its content type and code to
     * TransitIntent to open the matching detail screen; intents without extras or without that key
     * are ignored.
     */
    private void fromBrowsable(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            PushData mPushData = (PushData) bundle.getSerializable("pushData");
            if (mPushData != null) {
                TransitIntent.intentDetailsActivity(mPushData.getContentType(), mPushData.getContentCode(), mPushData);
            }
        }
    }

    /**
     * Fetches the server theme. A reply with code "200" and data stores the theme in ThemeConfig,
     * restyles the tab bar and lets the home fragment re-theme; other codes do nothing. On failure
     * the home icon gets the default composition and the home fragment still re-themes.
     */
    private void checkTheme() {
        RetrofitUtils.getBaseAppInstance();

        RetrofitUtils.themeColor()
                .subscribe(new RxSubscriberCallBack<ThemeColor>(this) {
                    @Override
                    public void onSuccess(ThemeColor mResponse) {

                        if (mResponse != null) {
                            if ("200".equals(mResponse.getCode())) {
                                ThemeColor.Theme data = mResponse.getData();
                                if (data != null) {
                                    String style = data.getStyle();
                                    ThemeConfig.getInstance().setTheme(data);
                                    changeBottomTheme(style);
                                    if (frag1 != null) {
                                        frag1.changeTheme();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String mErrorMsg) {
                        ivHome.setComposition(homeComposition);
                        if (frag1 != null) {
                            frag1.changeTheme();
                        }
                    }
                });

    }

    /**
     * Fetches the storage access server and region list. The domain is set at once; then every
     * region is pinged on a background thread and the fastest one becomes the active region in
     * OSSManager. Errors are only logged.
     */
    private void getOSSList() {
        RetrofitUtils.getBaseAppInstance();
        RetrofitUtils.getOssList()
                .subscribe(new Subscriber<BaseDataResponse<OSSResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseDataResponse<OSSResponse> mResponse) {
                        OSSResponse data = mResponse.getData();
                        if (data != null) {
                            OSSManager.setOSSDomainName(data.getAccessServer());
                            if (data.getRegionList() != null) {
                                List<OSSBean> ossBeanList = data.getRegionList();
                                if (ossBeanList != null && ossBeanList.size() > 0) {
                                    // Pinging blocks, so it runs in doInBackground; onPostExecute
                                    // then runs on the main thread, where OSSManager is updated.
                                    new AsyncTask<Void, String, List<Float>>() {
                                        @Override
                                        protected List<Float> doInBackground(Void... voids) {
                                            List<Float> pingList = new ArrayList<Float>();
                                            for (int i = 0; i < ossBeanList.size(); i++) {
                                                OSSBean ossBean = ossBeanList.get(i);
                                                if (ossBean != null) {
                                                    //ping
                                                    PingNetEntity pingNetEntity = PingNet.ping(new PingNetEntity(ossBean.getDomain(), 3, 5, new StringBuffer()));
                                                    // Fallback time for a failed or unreadable ping; it
                                                    // is far above any real reply time, so such a region
                                                    // is only chosen when no region answered.
                                                    float time = 100000;
                                                    if (!TextUtils.isEmpty(pingNetEntity.getPingTime()) && pingNetEntity.getPingTime().contains("ms")) {
                                                        // The reply text is cut at "ms" and trimmed before
                                                        // StringUtil.setIntText and parsing; for "23.4 ms"
                                                        // the text handed on is "23.4".
                                                        String prinTime = StringUtil.setIntText(pingNetEntity.getPingTime().split("ms")[0].trim());
                                                        time = Float.parseFloat(prinTime);
                                                        pingList.add(time);
                                                    } else {
                                                        pingList.add(time);
                                                    }
                                                }
                                            }
                                            return pingList;
                                        }

                                        @Override
                                        protected void onPostExecute(List<Float> pingList) {
                                            // indexOf returns the first position of the minimum,
                                            // so ties go to the earlier region. Example: times
                                            // [42, 100000, 18] give index 2, and the third region
                                            // is stored.
                                            int index = pingList.indexOf(Collections.min(pingList));
                                            OSSManager.setOSSInfo(ossBeanList.get(index));
                                        }
                                    }.execute();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for version information and shows the update dialog only when the returned
     * isHaveUpdated() is false; errors are only logged.
     */
    private void checkVer() {

        RetrofitUtils.getBaseAppInstance()
                .appUpdate()
                .subscribe(new Subscriber<AppUpdateResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AppUpdateResponse mResponse) {
                        if (mResponse != null && mResponse.getData() != null) {
                            if (!mResponse.getData().isHaveUpdated()) {
                                showUpdateDialog(MainActivity.this, mResponse.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Stores the whole shield-item response as JSON in shared preferences for later reads; a null
     * response leaves the stored copy unchanged and errors are only logged.
     */
    private void getShieldItemData() {

        RetrofitUtils.getBaseAppInstance();
        RetrofitUtils.getShieldItem()
                .subscribe(new Subscriber<ShieldItemDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ShieldItemDataResponse mResponse) {
                        if (mResponse != null) {
                            SharedPrefHelper.getInstance(MainActivity.this).saveShieldItemData(new Gson().toJson(mResponse));
                        }
                    }
                });
    }

    /**
     * Builds a non-cancellable update dialog listing the change log. Closing it depends on
     * isForceUpgrade and the build channel, and the update button either opens the store page or
     * downloads the package.
     */
    private void showUpdateDialog(Context context, final AppUpdateResponse.AppVersionCheckBean mResponse) {
        StringUtil.getChannelName(context);
        final Dialog dialog = new Dialog(MainActivity.this, R.style.dialog_update);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_update, null);

        tv_update = view.findViewById(R.id.tv_update);
        HeightLimitRecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(new UpdateAppAdp(MainActivity.this, mResponse.getChangeLogList()));
        iv_cncel = view.findViewById(R.id.iv_cancel);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Gravity is set twice; the CENTER setting below is the one the window keeps.
        window.setGravity(Gravity.TOP);
        window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.x = LinearLayout.LayoutParams.MATCH_PARENT;
        // Moves the centered dialog 12 dp up; setLayout below then replaces the height with
        // WRAP_CONTENT while keeping full width.
        lp.y = -UiUtils.dpToPx(this, 12);
        window.setAttributes(lp);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        StringUtil.setViewGray(view);
        dialog.show();
        tv_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Resets the flag that showMessageNotificationDialog sets, so getJPushMessageSucc
                // can show the notification prompt again.
                SharedPrefHelper.getInstance(MainActivity.this).saveNotificationOpen(false);
                String channelName = StringUtil.getChannelName(context);
                // Builds whose channel name contains "Google" update through the store listing;
                // all other builds download the package themselves.
                if (channelName != null && channelName.contains("Google")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.brameria.haiwainet");
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    // From Android 8.0 installing an APK needs the per-app unknown-sources
                    // permission; without it the user is sent to that settings page and must tap
                    // update again afterwards.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!getPackageManager().canRequestPackageInstalls()) {
                            startInstallPermissionSettingActivity();
                            return;
                        }
                    }
                    // The download runs in a service; the button reads "下载中..." until the
                    // DOWN_SUCCESS event in onMessage changes it to "马上更新".
                    DownLoadAppService.startDownLoadAppService(MainActivity.this, "haike.apk", mResponse.getAppUrl());
                    tv_update.setText("下载中...");
                }
            }
        });
        iv_cncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // A forced upgrade that is cancelled outside the store channel closes the
                // activity; in the store channel, or when the upgrade is optional, cancel only
                // dismisses the dialog.
                if (mResponse.isForceUpgrade()) {
                    String channelName = StringUtil.getChannelName(context);
                    if (channelName == null || !channelName.contains("Google")) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * A new intent for the running activity is handled like a launch: shortcut ids are turned into
     * tab extras, and intents that already carry rootType/jumpType are routed by jumpFragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleShortcutIntent(intent);
        jumpFragment(intent);
    }

    /**
     * 处理快捷方式
     */
    public void handleShortcutIntent(Intent intent) {
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {

            String shortcutId = intent.getStringExtra("shortcutId");
            if (shortcutId != null) {

                Bundle bundle = new Bundle();
                switch (shortcutId) {

                    case "HaiCircle":
                        bundle.putString("rootType", "rootVideo");
                        bundle.putString("jumpType", "friendsCircle");
                        intent.putExtras(bundle);
                        jumpFragment(intent);
                        break;
                    case "Flash":
                        bundle.putString("rootType", "rootFlash");
                        bundle.putString("jumpType", "rootFlash");
                        intent.putExtras(bundle);
                        jumpFragment(intent);
                        break;
                    //海客号
                    case "HaikeHao":
                        bundle.putString("rootType", "rootFind");
                        bundle.putString("jumpType", "rootFind");
                        intent.putExtras(bundle);
                        jumpFragment(intent);
                        break;
                }
            }

        }
    }

    /**
     * Factory hook used by BaseActivity; createModel below supplies the matching model.
     */
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public MainModle createModel() {
        return new Mainlmpl();
    }

    /**
     * Clears both the full-screen and no-limits window flags so the activity leaves full-screen
     * mode.
     */
    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private LinearLayout lltabbottom;

    private ImageView mFloatingView;
    private WindowManager mWindowManager;
    private GestureDetectorCompat mDetector;
    /**
     * Height of the tab bar, written once after its first layout; it stays 0 until then, so
     * readers must not use it earlier.
     */
    public static int lltabbottomHeight;

    @Override
    public void initView() {
        // Lets content draw under a transparent status bar instead of fitting the system windows.
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
        fragmentcontainer = findViewById(R.id.fragment_container);
        lltabbottom = findViewById(R.id.ll_tab_bottom);
        // The listener removes itself on its first call, so the height is measured once, at the
        // first layout that gives it a real value.
        lltabbottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lltabbottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                lltabbottomHeight = lltabbottom.getHeight();
            }
        });
        line = findViewById(R.id.line);
        btHome = findViewById(R.id.bt_home);
        btHome.setOnClickListener(this);
        btAlerts = findViewById(R.id.bt_alerts);
        btAlerts.setOnClickListener(this);
        btNearby = findViewById(R.id.bt_discover);
        btNearby.setOnClickListener(this);
        btAttention = findViewById(R.id.bt_attention);
        btAttention.setOnClickListener(this);
        btMine = findViewById(R.id.bt_mine);
        btMine.setOnClickListener(this);


        llBottom = findViewById(R.id.ll_bottom);
        // Posted so it runs after layout; before that getLocationOnScreen would not give the bar's
        // real top edge, which UiUtils stores as the Y position for the music control.
        llBottom.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                llBottom.getLocationOnScreen(location);
                int top = location[1];
                UiUtils.setShowMusicControlY(top);
            }
        });
        // As above, measured once after the first layout and saved to preferences, so other
        // screens can read the bottom bar height without this view.
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        llBottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int height = llBottom.getMeasuredHeight();
                        SharedPrefHelper.getInstance(MainActivity.this).saveBOttomHeight(height);
                    }
                });

        btAlerts = findViewById(R.id.bt_alerts);
        btAlerts.setOnClickListener(this);

        llAll = findViewById(R.id.ll_all);


        ivHome = findViewById(R.id.iv_home);
        ivAlerts = findViewById(R.id.iv_alerts);
        tvAlerts = findViewById(R.id.tv_alerts);
        tvHome = findViewById(R.id.tv_home);

        ivFind = findViewById(R.id.iv_find);
        tvNear = findViewById(R.id.tv_discover);
        ivMore = findViewById(R.id.iv_more);
        ivVideo = findViewById(R.id.iv_video);
        tvHaikehao = findViewById(R.id.tv_haikehao);
        ivMine = findViewById(R.id.iv_mine);
        tvMine = findViewById(R.id.tv_mine);
        quitFullScreen();

        // Home starts as the selected tab, matching the fragment initFragment adds.
        btHome.setSelected(true);
        btNearby.setSelected(false);
        btAttention.setSelected(false);
        btMine.setSelected(false);
        // These three requests run independently and finish in any order; each callback only
        // touches its own state.
        checkTheme();
        getShieldItemData();
        getOSSList();
        initNightModeTheme(SharedPrefHelper.getInstance(this).getNightMode());
        // Until the protocol has been accepted, the presenter fetches it and setProductProtocol
        // shows it; only that dialog's callback calls beginMainData, so fragments, polling and
        // visitor login wait for the user.
        if (!SharedPrefHelper.getInstance(this).getFirstProtocol()) {
            getPresenter().getProductProtocol();
        } else {
            beginMainData();
        }
        // Runs whether or not the protocol step is pending, so the update dialog can appear even
        // before main data starts.
        checkVer();
    }

    /**
     * Starts the main content in a fixed order: the home fragment first (so currFrag is set), then
     * message polling and splash prefetch, a visitor login after 2000 ms, and last any launch
     * shortcut, whose tab switch needs currFrag as the fragment to hide.
     */
    private void beginMainData() {
        initFragment();
        setPollingMessageNotification();
        // The next start's splash content, for this screen's height-to-width ratio.
        getPresenter().getSplashContent(null, (float) AppUtils.getScreenHeight(this) / AppUtils.getScreenWidth(this));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().visitorLogin(MainActivity.this);
            }
        }, 2000);
        handleShortcutIntent(getIntent());
    }

    /**
     * Applies the tab bar look for the server style. "1" loads red animations and text colors, and
     * resets compositionType to 0 because homeComposition was just replaced. "2" swaps every icon
     * to a static gray image; the refresh and tip methods skip their work while
     * ThemeConfig.mainTheme is "2". Any other style keeps the default home animation.
     */
    private void changeBottomTheme(String style) {
        ThemeConfig.getInstance().setReallyTheme(style);
        if ("1".equals(style)) {

            homeComposition = LottieComposition.Factory.fromFileSync(this, "home_red.json");
            refreshComposition = LottieComposition.Factory.fromFileSync(this, "home_refresh_red.json");
            tipComposition = LottieComposition.Factory.fromFileSync(this, "home_tip_red.json");
            ivHome.setComposition(homeComposition);
            compositionType = 0;
            tvHome.setTextColor(getResources().getColorStateList(R.color.btn_bottom_red));
            LottieComposition LItePay = LottieComposition.Factory.fromFileSync(this, "home_alerts_red.json");
            ivAlerts.setComposition(LItePay);
            tvAlerts.setTextColor(getResources().getColorStateList(R.color.btn_bottom_red));
            ivFind.setComposition(LottieComposition.Factory.fromFileSync(this, "home_find_red.json"));
            tvNear.setTextColor(getResources().getColorStateList(R.color.btn_bottom_red));
            ivVideo.setComposition(LottieComposition.Factory.fromFileSync(this, "home_video_red.json"));
            tvHaikehao.setTextColor(getResources().getColorStateList(R.color.btn_bottom_red));
            ivMine.setComposition(LottieComposition.Factory.fromFileSync(this, "home_mine_red.json"));
            tvMine.setTextColor(getResources().getColorStateList(R.color.btn_bottom_red));
        } else if ("2".equals(style)) {

            ivHome.setImageResource(R.drawable.rb_main_home_gray);
            tvHome.setTextColor(getResources().getColorStateList(R.color.btn_bottom));
            ivAlerts.setImageResource(R.drawable.rb_main_alerts_gray);
            tvAlerts.setTextColor(getResources().getColorStateList(R.color.btn_bottom));
            ivFind.setImageResource(R.drawable.rb_main_find_gray);
            tvNear.setTextColor(getResources().getColorStateList(R.color.btn_bottom));
            ivVideo.setImageResource(R.drawable.rb_main_video_gray);
            tvHaikehao.setTextColor(getResources().getColorStateList(R.color.btn_bottom));
            ivMine.setImageResource(R.drawable.rb_main_mine_gray);
            tvMine.setTextColor(getResources().getColorStateList(R.color.btn_bottom));
        } else {
            ivHome.setComposition(homeComposition);
        }

    }

    private RelativeLayout fragmentcontainer;

    /**
     * 处理EventBus事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            if (event.getCode() == MessageEvent.LANGUAGE_SWITH) {
                changeLanguage();
            } else if (event.getCode() == 1061) {
                setCurrentPage(2);
            } else if (event.getCode() == MessageEvent.DOWN_SUCCESS) {
                tv_update.setText("马上更新");
            } else if (event.getCode() == MessageEvent.PUBLISH_CIRCLE) {
                CircleBean circleBean = (CircleBean) event.getData();
                setpublishDialog(circleBean);
            } else if (event.getCode() == 34951) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionUtils.checkPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS)) {
                        // Kept so the notification-permission branch of onRequestPermissionsResult
                        // can post these messages after the grant.
                        pushDataList = (List<PushData>) event.getData();
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, MainActivity.NOTIFY_PERMISSION_REQUEST_CODE);
                    }

                }
            }
        }
    }

    /**
     * Maps each tab button to its page index; clicking the tab that is already shown reaches
     * switchContent's refresh branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_home:
                setCurrentPage(0);
                break;
            case R.id.bt_alerts:
                setCurrentPage(2);
                break;
            case R.id.bt_discover:
                setCurrentPage(3);
                break;

            case R.id.bt_attention:
                setCurrentPage(1);
                break;

            case R.id.bt_mine:
                setCurrentPage(4);
                break;
        }
    }

    /**
     * Creates the home fragment and adds it straight to the container instead of going through
     * switchContent, because there is no current fragment to hide yet. Splash extras are forwarded
     * as its arguments only when "fromeSplash" is true.
     */
    public void initFragment() {
        frag1 = new HomeFragment();
        frag1.setActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getBoolean("fromeSplash", false)) {
            frag1.setArguments(bundle);
        }
        manager.beginTransaction().add(R.id.fragment_container, frag1).commit();
        currFrag = frag1;
    }

    /**
     * Forwards to the home fragment; before initFragment has run, frag1 is null and the call does
     * nothing.
     */
    public void setRefreshTip(int mIndex, int categoryId) {
        if (frag1 != null) {
            frag1.setRefreshTip(mIndex, categoryId);
        }
    }

    public void setCurrentPage(int index) {
        setCurrentPage(index, null);
    }

    /**
     * Releases every video first so playback does not go on behind a hidden tab. setMenuBackground
     * runs before switchContent on purpose: it compares currFrag with the target before currFrag
     * is updated. The Mine tab (4) ignores the bundle, and any index outside 0 to 4 only releases
     * the videos.
     */
    public void setCurrentPage(int index, Bundle bundle) {
        JzvdStd.releaseAllVideos();

        switch (index) {

            //主页
            case 0:
                if (frag1 == null) {
                    frag1 = new HomeFragment();
                }
                setMenuBackground(frag1, true, false, false, false, false);
                if (bundle == null) {
                    switchContent(currFrag, frag1);
                } else {
                    switchContent(currFrag, frag1, bundle);
                }
                break;

            //快讯
            case 2:
                if (frag2 == null) {
                    frag2 = new AlertsFragment();
                }
                setMenuBackground(frag2, false, true, false, false, false);
                if (bundle == null) {
                    switchContent(currFrag, frag2);
                } else {

                    switchContent(currFrag, frag2, bundle);
                }

                // On Android 6.0 and later, the non-home tabs set a light status bar with layout
                // under it; the home case does not set these flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                break;

            //视频
            case 1:
                if (frag4 == null) {
                    frag4 = new VideoFragment();
                }
                setMenuBackground(frag4, false, false, false, true, false);

                if (bundle == null) {
                    switchContent(currFrag, frag4);
                } else {

                    switchContent(currFrag, frag4, bundle);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                break;
            //发现
            case 3:
                if (frag3 == null) {
                    frag3 = new DiscoverFragment();
                }
                setMenuBackground(frag3, false, false, true, false, false);

                if (bundle == null) {
                    switchContent(currFrag, frag3);
                } else {

                    switchContent(currFrag, frag3, bundle);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                break;
            case 4:
                if (frag5 == null) {
                    frag5 = new MineFragment();
                }
                setMenuBackground(frag5, false, false, false, false, true);

                switchContent(currFrag, frag5);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                break;
        }
    }

    /**
     * Sets the selected state of the five tab buttons, plays the Lottie animation of the newly
     * selected tab and resets the others to frame 0. Animations only change on a real switch
     * (currFrag differs from toFrag); reselecting the current tab leaves the icons alone.
     */
    private void setMenuBackground(Fragment toFrag, boolean home, boolean alerts,
                                   boolean find, boolean video, boolean mine) {

        btHome.setSelected(home);
        btAlerts.setSelected(alerts);
        btNearby.setSelected(find);
        btAttention.setSelected(video);
        btMine.setSelected(mine);
        // Cleared on every tab change and set back to true only when switching to discover, so the
        // flag is true only while discover is the tab being switched to.
        SoftApplication.isHaikeHao = false;
        // A home icon still in its refresh or tip state is returned to the normal, non-looping
        // composition before the tab animations run.
        if (compositionType != 0) {
            ivHome.loop(false);
            ivHome.setComposition(homeComposition);
            compositionType = 0;
        }
        if (home) {
            if (currFrag != toFrag) {
                ivHome.playAnimation();
            }
        } else {
            if (currFrag != toFrag) {
                if (ivHome.isAnimating()) {
                    ivHome.cancelAnimation();
                }
                ivHome.setProgress(0);

            }

        }

        if (alerts) {
            if (currFrag != toFrag) {
                ivAlerts.playAnimation();
            }
        } else {
            if (currFrag != toFrag) {
                if (ivAlerts.isAnimating()) {
                    ivAlerts.cancelAnimation();
                }
                ivAlerts.setProgress(0);
            }
        }

        if (find) {
            if (currFrag != toFrag) {
                SoftApplication.isHaikeHao = true;
                ivFind.playAnimation();
            }
        } else {
            if (currFrag != toFrag) {
                if (ivFind.isAnimating()) {
                    ivFind.cancelAnimation();
                }
                ivFind.setProgress(0);
            }
        }

        if (video) {
            if (currFrag != toFrag) {
                ivVideo.playAnimation();
            }
        } else {
            if (currFrag != toFrag) {
                if (ivVideo.isAnimating()) {
                    ivVideo.cancelAnimation();
                }
                ivVideo.setProgress(0);
            }
        }

        if (mine) {
            if (currFrag != toFrag) {
                ivMine.playAnimation();
            }
        } else {
            if (currFrag != toFrag) {
                if (ivMine.isAnimating()) {
                    ivMine.cancelAnimation();
                }
                ivMine.setProgress(0);

            }
        }
    }

    /**
     * A different target is hidden/added or hidden/shown in one transaction, and currFrag is
     * updated before commit. Exceptions from the transaction (commit after the state has been
     * saved throws IllegalStateException) are logged and the switch is dropped. Reselecting the
     * shown tab refreshes it instead: home also starts the refresh animation, discover uses
     * doClickRefresh, and Mine has no refresh.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (currFrag != to) {
            currFrag = to;
            FragmentTransaction transaction = manager.beginTransaction();
            try {
                if (!to.isAdded()) {
                    transaction.hide(from).add(R.id.fragment_container, to).commit();
                } else {
                    transaction.hide(from).show(to).commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            {
                if (to == frag1) {
                    if (frag1 != null) {
                        frag1.refresh();
                        startRefreshAnimation();
                    }

                }
                if (to == frag2) {
                    if (frag2 != null) {
                        frag2.refresh();
                    }
                }
                if (to == frag3) {
                    if (frag3 != null) {
                        frag3.doClickRefresh();
                    }
                }
                if (to == frag4) {
                    if (frag4 != null) {
                        frag4.refresh();
                    }
                }
            }

        }
    }

    /**
     * Does nothing for the static style "2" or when home is not shown. On entering the refresh
     * state it loads the looping composition once; compositionType keeps repeated calls from
     * reloading it, and the icon only restarts if it has stopped.
     */
    public void startRefreshAnimation() {
        if (!"2".equals(ThemeConfig.getInstance().mainTheme)) {
            if (currFrag == frag1) {
                if (compositionType != 1) {

                    ivHome.setComposition(refreshComposition);
                    ivHome.loop(true);
                    compositionType = 1;
                }
                if (!ivHome.isAnimating()) {
                    ivHome.playAnimation();
                }
            }
        }
    }

    /**
     * Plays the tip animation once, non-looping, only when moving into state 2; a call while the
     * tip is already loaded does nothing.
     */
    public void startTipAnimation() {
        if (!"2".equals(ThemeConfig.getInstance().mainTheme)) {
            if (currFrag == frag1) {
                if (compositionType != 2) {

                    ivHome.setComposition(tipComposition);
                    ivHome.loop(false);
                    compositionType = 2;
                    if (!ivHome.isAnimating()) {
                        ivHome.playAnimation();
                    }
                }
            }
        }
    }


    /**
     * Stops the refresh loop and, if the icon is not already in state 0, puts the normal home
     * composition back, so the next tab switch animates the usual icon.
     */
    public void finishRefreshAnimation() {
        if (!"2".equals(ThemeConfig.getInstance().mainTheme)) {
            if (currFrag == frag1) {
                if (ivHome.isAnimating()) {
                    ivHome.cancelAnimation();
                }
                if (compositionType != 0) {
                    ivHome.loop(false);
                    ivHome.setProgress(1.0f);
                    ivHome.setComposition(homeComposition);
                    compositionType = 0;
                }
            }
        }
    }

    /**
     * Stops the animation; when the icon is not in state 0, it keeps the tip composition,
     * non-looping, with compositionType 2.
     */
    public void finishTipAnimation() {
        if (!"2".equals(ThemeConfig.getInstance().mainTheme)) {
            if (currFrag == frag1) {
                if (ivHome.isAnimating()) {
                    ivHome.cancelAnimation();
                }

                if (compositionType != 0) {
                    ivHome.loop(false);
                    ivHome.setProgress(1.0f);
                    ivHome.setComposition(tipComposition);
                    compositionType = 2;
                }
            }
        }
    }

    /**
     * A non-null bundle always goes through, even to the fragment already shown, so new arguments
     * replace the old ones; with a null bundle only a different fragment is switched to.
     */
    public void switchContent(Fragment from, Fragment to, Bundle bundle) {
        if (bundle != null) {
            switchContentBundle(from, to, bundle);
        } else {
            if (currFrag != to) {
                switchContentBundle(from, to, bundle);
            }
        }
    }

    /**
     * Sets currFrag first, replaces the target's arguments, then hides the old fragment and adds
     * or shows the new one. Unlike the two-argument switchContent, this transaction is not wrapped
     * in try/catch.
     */
    public void switchContentBundle(Fragment from, Fragment to, Bundle bundle) {
        currFrag = to;
        if (to != null) {
            to.setArguments(bundle);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.fragment_container, to).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }
    }

    /**
     * Restarts the screen in a fresh task and clears the old one, so onCreate runs again and
     * applies the newly saved language.
     */
    public void changeLanguage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Sets the page background to white and the bottom bar to the light color resource.
     */
    public void initNightModeTheme(String mode) {
        llAll.setBackgroundColor(getResources().getColor(R.color.white));
        llBottom.setBackgroundColor(getResources().getColor(R.color.color_F9FAFD));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks run for every result; the second needs the alerts fragment to exist before
        // it passes on the chosen date.
        if (requestCode == RESULT_LOGIN && resultCode == RESULT_OK) {
            setCurrentPage(4);
        }
        if ((resultCode == RESULT_OK) && (requestCode == AlertsFragment.CALENDAR_CODE)) {
            if (frag2 != null) {
                // The calendar's result intent carries selectDate for the alerts fragment.
                String jumpDate = data.getStringExtra("selectDate");
                frag2.setJumpDate(jumpDate);
            }
        }
    }

    /**
     * The back key is consumed and passed to exitBy2Click; every other key gets the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called only for configuration changes the activity handles itself. Portrait shows the tab
     * bar and system navigation; any other orientation hides both so content can use the whole
     * screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {  //竖屏
            // 显示底部导航
            lltabbottom.setVisibility(View.VISIBLE);
            AppUtils.showBottomUIMenu(this);
        } else {
            // 隐藏底部导航
            lltabbottom.setVisibility(View.GONE);
            AppUtils.hideBottomUIMenu(MainActivity.this);
        }
    }

    /**
     * 跳转到录制页面
     */
    private void jumpToRecorder(CircleBean circleBean) {
        AlivcRecordInputParam recordInputParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60*1000)
                .setMinDuration(2000)
                .setVideoQuality(RecorderConfig.Companion.getInstance().getVideoQuality())
                .setGop(5)
                .setVideoCodec(RecorderConfig.Companion.getInstance().getCodec())
                .build();
        if (circleBean != null) {
            UserData.setCircleBean(circleBean);
        }
        AlivcSvideoRecordActivity.startRecord(this, recordInputParam);
        overridePendingTransition(R.anim.bottom_open, R.anim.bottom_open_in);

    }

    /**
     * grantedPermission is true only if every entry in grantResults is PERMISSION_GRANTED; an
     * empty array leaves it true. Each request code then picks its own follow-up.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissonDialog.releaseInstance();
        PermissonDialog.releaseInstance();
            boolean grantedPermission = true;
            for (int gr : grantResults) {
                if (gr != PackageManager.PERMISSION_GRANTED) {
                    grantedPermission = false;
                }
            }
            if (requestCode == PERMISSION_REQUEST_CODE) {
                if (grantedPermission) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    TransitIntent.intentRefreshActivity(this, bundle);
                } else {
                    showPermissionDialog();
                }
            }
            // Request code 0x1001 (4097) belongs to the scan feature: granted opens the scanner,
            // denied shows the settings dialog.
            if (requestCode == 0x1001) {
                if (grantedPermission) {
                    //扫码
                    TransitIntent.intentScanAty();
                } else {
                    showPermissionDialog();
                }
            }

            if (requestCode == MainActivity.NOTIFY_PERMISSION_REQUEST_CODE) {
                if (grantedPermission) {
                    // The saved flag lets getJPushMessageSucc post later messages without checking
                    // the runtime permission again.
                    SharedPrefHelper.getInstance(MainActivity.this).saveNotificationPermission(true);
                    if (grantedPermission) {
                        if (pushDataList != null && pushDataList.size() > 0 && pushDataList.get(0) != null) {
                            for (int i = 0; i < pushDataList.size(); i++) {
                                PushData pushData = pushDataList.get(i);
                                JpushNotifictionUtil.sendNotification(MainActivity.this, StringUtil.setStrText(pushData.getTitle()), StringUtil.setStrText(pushData.getContent()), pushData);
                            }
                            pushDataList = null;
                        }
                    }
                }
            }

    }

    /**
     * Created once and reused, so repeated denials show the same dialog rather than stacking new
     * ones.
     */
    AlertDialog openAppDetDialog;

    //权限被拒绝后提示去设置页开启权限的弹窗。
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"位置读写权限\",否则会影响获取位置的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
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

        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * Shows the protocol dialog centered and nudged upward by half of (71 dp minus the status bar
     * height). Example: at density 3, 71 dp is 213 px; with a 72 px status bar, y = -(213 - 72) /
     * 2 = -70 (integer division). Only the dialog's callback starts beginMainData.
     */
    @Override
    public void setProductProtocol(ProtocolBeanAbstract protocolBean) {
        ProtocolBeanAbstract.DataBean data = protocolBean.getData();
        SecretDailog dailog = new SecretDailog(this, data);
        Window window = dailog.getWindow();
        window.setGravity(Gravity.TOP);
        window = dailog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.x = LinearLayout.LayoutParams.MATCH_PARENT;
        int statushigh = AppUtils.getStatusBarHeight(this);
        lp.y = -(UiUtils.dpToPx(this, 71) - statushigh) / 2;
        window.setAttributes(lp);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dailog.show();
        dailog.setICallback(new IAdapterListener() {
            @Override
            public void onClick(Object data, int pos) {
                beginMainData();
            }
        });

    }

    /**
     * 8.0及以上跳转到允许安装未知应用的设置页
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * The audio service is held by the application; this returns null when none is available,
     * which callers check.
     */
    public PlayService getPlayService() {
        return SoftApplication.getPlayService();
    }

    public void setpublishDialog() {
        setpublishDialog(null);
    }

    /**
     * Without a token it opens login instead. With a token, the dialog only appears if
     * StringUtil.canJumpPersonal accepts the user info; otherwise nothing happens. Each option
     * pauses playing audio before leaving, and the text and video options carry the optional
     * circle forward.
     */
    protected void setpublishDialog(CircleBean circleBean) {
        if (UserData.getNowToken() != null) {

            if (StringUtil.canJumpPersonal(UserData.getUserInfo())) {
                PublishDailog dailog = new PublishDailog(this, R.style.dialog_style,
                        new PublishDailog.MyCallBack() {

                            @Override
                            public void novelty() {
                                if (getPlayService() != null && getPlayService().isPlaying()) {
                                    getPlayService().pause();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "0");
                                if (circleBean != null) {
                                    bundle.putSerializable("circleBean", circleBean);
                                }
                                TransitIntent.intentRefreshActivity(MainActivity.this, bundle);
                                dialogDismiss();
                            }

                            @Override
                            public void huodong() {
                                if (getPlayService() != null && getPlayService().isPlaying()) {
                                    getPlayService().pause();
                                }
                                TransitIntent.intentActActivtiy();
                                dialogDismiss();
                            }


                            @Override
                            public void video() {
                                if (getPlayService() != null && getPlayService().isPlaying()) {
                                    getPlayService().pause();
                                }
                                // Recording is offered from Android 4.3 (API 18) up; older devices
                                // get a toast.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        jumpToRecorder(circleBean);
                                } else {
                                    ToastUtils.show(MainActivity.this, "手机版本过低，暂不支持录制");
                                }
                                dialogDismiss();
                            }

                            @Override
                            public void dismiss() {
                                dialogDismiss();
                            }
                        });
                dailog.show();
                dailog.setActivityIsVisible(false);
            }
        } else {
            TransitIntent.intentLoginActivity(MainActivity.this, null);
        }
    }

    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> scheduledFuture;
    /**
     * Seconds between message fetches; getJPushMessageSucc replaces it with a positive server
     * value and reschedules.
     */
    private int pollingTime = 30;//默认间隔时间30秒。

    /**
     * Creates the one-thread scheduler the polling task runs on; it is only created from
     * beginMainData, and onDestroy shuts it down.
     */
    private void setPollingMessageNotification() {
        scheduler = Executors.newScheduledThreadPool(1);
        scheduleFetchDataTask();
    }

    /**
     * Can be called again to apply a new interval: the old task is cancelled with interruption
     * before the new one is scheduled. Before setPollingMessageNotification has run, scheduler is
     * null and nothing is scheduled.
     */
    public void scheduleFetchDataTask() {
        //先取消已有的定时任务
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        if (scheduler == null) {
            return;
        }
        Runnable updateDataTask = new Runnable() {
            @Override
            public void run() {
                // A fetch is only made on ticks where AppUtils.isFastClickNoToast() returns true.
                if (AppUtils.isFastClickNoToast())
                    getPresenter().getJPushMessage(MainActivity.this);
            }
        };
        // Polls on the single scheduler thread, not the main thread: the first run comes one
        // pollingTime (30 s by default) after scheduling and then every pollingTime. The previous future is
        // cancelled above, so only one polling task is active at a time.
        scheduledFuture = scheduler.scheduleAtFixedRate(updateDataTask, pollingTime, pollingTime, TimeUnit.SECONDS);
    }

    private Dialog dialog;

    /**
     * Builds the prompt only when none is showing. Showing it saves NotificationOpen as true,
     * which keeps getJPushMessageSucc from prompting again until showUpdateDialog resets the flag.
     */
    private void showMessageNotificationDialog(Context context) {
        if(dialog==null||!dialog.isShowing()){
            dialog = new Dialog(MainActivity.this, R.style.dialog_update);
            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_message_notification, null);
            StringUtil.setViewGray(view);

            TextView tv_open = view.findViewById(R.id.tv_open);
            ImageView iv_cncel = view.findViewById(R.id.iv_cancel);

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP);
            window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.x = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            dialog.show();
            SharedPrefHelper.getInstance(MainActivity.this).saveNotificationOpen(true);
            tv_open.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    gotoSet();
                    dialog.dismiss();
                }
            });
            iv_cncel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Opens the app's notification settings: Android 8.0 and later use the standard package extra,
     * 5.0 to 7.x pass "app_package" and "app_uid", and older versions fall back to the app details
     * page.
     */
    private void gotoSet() {
        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android8.0及以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android5.0-7.x
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            //其他
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Handles polled messages. If the prompt was never shown and notifications are off, only the
     * prompt appears. With notifications on, Android 13 and later post when the runtime permission
     * or its saved flag is present, and otherwise hold the list and request the permission; older
     * versions post directly. If notifications are off and the prompt was shown before, nothing
     * happens.
     */
    @Override
    public void getJPushMessageSucc(List<PushData> mPushDataList) {
        if (!SharedPrefHelper.getInstance(MainActivity.this).getNotificationOpen() && !JpushUtil.isNotificationEnabled(MainActivity.this)) {//没有弹过，并没打开，弹窗去开
            showMessageNotificationDialog(MainActivity.this);
        } else {
            if (JpushUtil.isNotificationEnabled(MainActivity.this)) {
                //有权限则直接发送通知，否则先申请权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (PermissionUtils.checkPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) || SharedPrefHelper.getInstance(MainActivity.this).getNotificationPermission()) {//已经动态获取到权限了
                        for (int i = 0; i < mPushDataList.size(); i++) {
                            PushData pushData = mPushDataList.get(i);
                            JpushNotifictionUtil.sendNotification(MainActivity.this, StringUtil.setStrText(pushData.getTitle()), StringUtil.setStrText(pushData.getContent()), pushData);
                        }
                    } else {
                        pushDataList = mPushDataList;
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, MainActivity.NOTIFY_PERMISSION_REQUEST_CODE);
                    }

                }else{
                    for (int i = 0; i < mPushDataList.size(); i++) {
                        PushData pushData = mPushDataList.get(i);
                        JpushNotifictionUtil.sendNotification(MainActivity.this, StringUtil.setStrText(pushData.getTitle()), StringUtil.setStrText(pushData.getContent()), pushData);
                    }
                }

                // The first message's send time is saved as the last fetch time, and its polling
                // interval replaces the current one when positive and different. Example: 60
                // against the current 30 sets pollingTime to 60 and reschedules, so the next fetch
                // comes 60 s later.
                if (null != mPushDataList.get(0)) {
                    SharedPrefHelper.getInstance(SoftApplication.softApplication).saveJpushLasttime(mPushDataList.get(0).getSendTime());
                    long mPollingTime = mPushDataList.get(0).getPollingTime();//轮询间隔与当前不同时，重新设置定时器
                    if (mPollingTime > 0 && pollingTime != mPollingTime) {
                        pollingTime = (int) mPollingTime;
                        this.scheduleFetchDataTask();
                    }
                }
            }
        }
    }

    @Override
    public void dealLogicAfterInits() {

    }

    @Override
    protected void onResume() {
        // Once the protocol has been accepted, coming back to this screen resets the notification
        // badge counter and clears the launcher badge.
        if (SharedPrefHelper.getInstance(this).getFirstProtocol()) {
            JpushNotifictionUtil.badgesCount = 0;
            ShortcutBadger.removeCount(this);
        }
        Utils.setIsMain(true);
        // The day/night flag is consumed here, so the theme switch runs once per change, using the
        // saved mode (1 = night).
        if (Utils.getIsUpdateDayNight()) {
            Utils.setIsUpdateDayNight(false);
            if (mPreference.getDayNightMode() == 1) {
                changeToNight();
            } else {
                changeToDay();
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        Utils.setIsMain(false);
        super.onPause();

        try {
            // Pauses the current video when the screen leaves the foreground; library exceptions
            // are logged so onPause still completes.
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //主页销毁时释放定时器等对象
    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching a screen that is being destroyed.
        // shutdown() stops further polling runs without interrupting one already running, and all
        // videos are released.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        try {
            if (null != scheduler) {
                scheduler.shutdown();
            }
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
