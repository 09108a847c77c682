/*
 * Settings screen that shows each preference row, restores its state from SharedPrefHelper and
 * writes it back when the user changes it. onCreate binds the views, registers with EventBus and
 * starts a version check. initView attaches the listeners and then loads the stored state. Cache
 * clearing runs on a BgThread and reports back through a 1042 event that onMessage handles on the
 * main thread. Language changes update the resource configuration, relabel the rows and post a
 * 1000 event for other screens. The update dialog either sends the user to the store page or
 * starts an APK download, depending on the build's channel name.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.svideo.base.widget.beauty.seekbar.IndicatorUtils;
import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.BgThread;
import com.brameria.haiwainet.framework.util.DataClearUtils;
import com.brameria.haiwainet.framework.util.GlideCacheUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.ActionSheetDialog;
import com.brameria.haiwainet.framework.widget.dialog.ContentDialog;
import com.brameria.haiwainet.framework.widget.dialog.SelectDialog;
import com.brameria.haiwainet.jpush.JpushUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.main.audio.UiUtils;
import com.brameria.haiwainet.ui.main.bean.AppUpdateResponse;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.mine.adapter.UpdateAppAdp;
import com.brameria.haiwainet.ui.mine.view.HeightLimitRecyclerView;
import com.brameria.haiwainet.ui.mine.view.PanelPopupWindow;
import com.brameria.haiwainet.ui.update.DownLoadAppService;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.Utils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 设置
 *
 */
public class SettingActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView, View.OnClickListener {
    @BindView(R.id.img_update_point)
    ImageView imgUpdatePoint;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_day_night)
    TextView tvDayNight;
    @BindView(R.id.cb_day_night)
    CheckBox cbDayNight;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.cb_wifi)
    CheckBox cbWifi;
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.cb_close_recommend)
    TextView cbCloseRecommend;
    @BindView(R.id.cb_push)
    CheckBox cbPush;
    @BindView(R.id.tv_language_switch)
    TextView tvLanguageSwitch;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_clearCacheName)
    TextView tvClearCacheName;
    @BindView(R.id.tv_clearCache)
    TextView tvClearCache;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_aboutUsName)
    TextView tvAboutUsName;
    @BindView(R.id.tv_aboutUs)
    TextView tvAboutUs;
    @BindView(R.id.rl_wifi)
    RelativeLayout rlWifi;
    @BindView(R.id.rl_push)
    RelativeLayout rlPush;
    @BindView(R.id.rl_language_switch)
    RelativeLayout rlLanguageSwitch;
    @BindView(R.id.rl_clearCache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_account_secuerity)
    RelativeLayout rl_account_secuerity;
    @BindView(R.id.rl_edit_user)
    RelativeLayout rl_edit_user;
    @BindView(R.id.rl_font_size)
    RelativeLayout rlFontSize;
    @BindView(R.id.rl_aboutUs)
    RelativeLayout rlAboutUs;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.rl_surround)
    RelativeLayout rlSurround;
    @BindView(R.id.tv_update_version)
    TextView tvUpdateVersion;
    @BindView(R.id.tv_font_mode)
    TextView tvFontMode;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.lin_account)
    LinearLayout linAccount;
    @BindView(R.id.view_account_secuerity)
    View viewAccountSecuerity;
    @BindView(R.id.view_edit_user)
    View viewEditUser;
    @BindView(R.id.ll_language)
    LinearLayout llLanguage;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * Dismissed and cleared in onDestroy if it was ever set.
     */
    private ContentDialog contentDialog;

    /**
     * Assigned in initData, after initLisnter has attached the switch listeners; those listeners
     * only call it once a box changes, which happens after the assignment.
     */
    public SharedPrefHelper mPreference;
    /**
     * Read only by CoverOnClick, which dismisses it before it applies a language.
     */
    private PanelPopupWindow menuWindow;
    /**
     * Request code for the font-size screen; onActivityResult reads the result only when this code
     * comes back with RESULT_OK.
     */
    private static final int FONTSETTING = 1008;

    /**
     * Built on the first language click and then reused, so the sheet items are created only once
     * per activity instance.
     */
    private ActionSheetDialog languageDialog;
    /**
     * These three views are looked up again each time showUpdateDialog inflates a new dialog, so
     * they always point at the most recent dialog.
     */
    private TextView tv_update;
    private ImageView iv_cncel;
    private HeightLimitRecyclerView rv_content;

    /**
     * Set only when the version check reports a pending update; while it is null, the update row
     * shows an "already latest" toast instead of a dialog.
     */
    private AppUpdateResponse.AppVersionCheckBean mResponseCheckBean;
    private int itemHeight;


    @Override
    public void onCreate() {
        // ButterKnife.bind must follow setContentView so that the @BindView fields resolve against
        // the inflated layout.
        setContentView(R.layout.act_mime_setting);
        ButterKnife.bind(this);
        showMusicControl();
        // Paired with unregister in onDestroy; without it, onMessage would never receive the
        // cache-cleared event.
        EventBus.getDefault().register(this);
        itemHeight = IndicatorUtils.dp2px(this, 25);
        // Runs asynchronously; until it delivers, mResponseCheckBean stays null and the update row
        // acts as if no update exists.
        checkVer();
    }

    @Override
    public TestModel createModel() {
        return null;
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public void initView() {
        // Listeners go on first, so the setChecked calls in initData fire them for any box whose
        // state actually changes from the layout default, which re-saves the same preference and,
        // for day/night, applies the mode again.
        initLisnter();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning from system settings with notifications still off unchecks the box. That fires
        // the cbPush listener, which stores "push_off", so the preference follows the system
        // state.
        if (!JpushUtil.isNotificationEnabled(this)) {
            if (cbPush != null) {
                cbPush.setChecked(false);
            }
        }
    }


    /**
     * 事件绑定监听
     */
    private void initLisnter() {
        llLanguage.setOnClickListener(this);
        rlClearCache.setOnClickListener(this);
        rl_edit_user.setOnClickListener(this);
        rl_account_secuerity.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        rlFontSize.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        rlSurround.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        cbCloseRecommend.setOnClickListener(this);


            /* 已登录才显示 */
        if (UserData.getUserInfo() != null) {
            String mediaType = UserData.getUserInfo().getMediaType();
            if (!TextUtils.isEmpty(mediaType)) {
                if (mediaType.equals("pgc")) {
                    //pgc用户没有编辑资料和账户安全的权限
                    rl_edit_user.setVisibility(View.GONE);
                    rl_account_secuerity.setVisibility(View.GONE);
                    viewAccountSecuerity.setVisibility(View.GONE);
                    viewEditUser.setVisibility(View.GONE);
                }
            }
        }


        /*wifi */
        cbWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPreference.saveWifiMode("wifi_on");

                } else {
                    mPreference.saveWifiMode("wifi_off");

                }
            }
        });
        /*推送*/
        cbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking the box when system notifications are disabled opens the notification
                // settings but still saves "push_on"; if the user comes back without enabling
                // them, onResume unchecks the box again.
                if (isChecked) {
                    boolean isNotificationEnabled = JpushUtil.isNotificationEnabled(SettingActivity.this);
                    if (!isNotificationEnabled) {
                        gotoSet();
                    }
                    mPreference.savePushMode("push_on");
                } else {
                    mPreference.savePushMode("push_off");
                }
            }
        });
        /*夜间模式*/
        cbDayNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flags the day/night change through Utils before the mode is stored and applied.
                Utils.setIsUpdateDayNight(true);
                if (isChecked) {
                    // Stored as 1 for night and 0 for day; initData checks the box only for 1.
                    mPreference.saveDayNightMode(1);
                    changeToNight();
                } else {
                    mPreference.saveDayNightMode(0);
                    changeToDay();
                }
            }
        });
    }

    /**
     * 功能:数据初始化</br>
     */
    private void initData() {
        /*若未登录，隐藏退出登陆按钮*/
        if (UserData.getNowToken() != null) {
            tvExit.setVisibility(View.VISIBLE);
        } else {
            tvExit.setVisibility(View.GONE);
        }

        // 刷新界面上的语言
        mPreference = SharedPrefHelper.getInstance(this);
        setLanguage();
        //若未登录，隐藏账户相关入口
        if (UserData.getNowToken() != null) {
            linAccount.setVisibility(View.VISIBLE);
        } else {
            linAccount.setVisibility(View.GONE);
        }
        tvUpdateVersion.setText("V" + Utils.getVersionName(this));

        StringUtil.setTypeFaceBold(tvTitle, this);
        try {
            // A failure while measuring the image cache is only printed, and the label keeps its
            // layout text.
            tvClearCache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化wifi按钮
        if ("wifi_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getWifiMode())) {
            cbWifi.setChecked(true);
        } else {
            cbWifi.setChecked(false);
        }

        // 初始化push按钮
        if ("push_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getPushMode())) {
            boolean isNotificationEnabled = JpushUtil.isNotificationEnabled(this);
            if (isNotificationEnabled) {
                cbPush.setChecked(true);
            } else {
                cbPush.setChecked(false);
            }
        } else {
            cbPush.setChecked(false);
        }

        // 初始化day_night按钮
        if (mPreference.getDayNightMode() == 1) {
            cbDayNight.setChecked(true);
        } else {
            cbDayNight.setChecked(false);
        }
        // This row is a TextView used as a toggle, so its on/off state lives in isSelected rather
        // than in a checked state.
        cbCloseRecommend.setSelected(mPreference.getRecommendMode());
        /* 隐藏设置环境的入口 */
        rlSurround.setVisibility(View.GONE);
        // Maps the stored font key to a display label, and an empty key shows the standard label.
        // A non-empty key that matches none of the four values leaves the label as the layout set
        // it.
        if (!TextUtils.isEmpty(SharedPrefHelper.getInstance(this).getFontMode())) {
            if (SharedPrefHelper.getInstance(this).getFontMode().equals("size_large")) {
                tvFontMode.setText("大");
            } else if (SharedPrefHelper.getInstance(this).getFontMode().equals("size_middle")) {
                tvFontMode.setText("标准");
            } else if (SharedPrefHelper.getInstance(this).getFontMode().equals("size_small")) {
                tvFontMode.setText("小");
            } else if (SharedPrefHelper.getInstance(this).getFontMode().equals("size_largest")) {
                tvFontMode.setText("超大");
            }
        } else {
            tvFontMode.setText("标准");
        }
    }

    public void setLanguage() {
        // Unknown or empty modes fall back to the Simplified Chinese label, the same label as
        // "language_ch".
        if ("language_en".equals(mPreference.getLanguageMode())) {
            tvLanguage.setText("English");
        } else if ("language_ch".equals(mPreference.getLanguageMode())) {
            tvLanguage.setText("简体中文");
        } else if ("language_tw".equals(mPreference.getLanguageMode())) {
            tvLanguage.setText("繁體中文");
        } else {
            tvLanguage.setText("简体中文");
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back://返回
                this.finish();
                break;
            case R.id.rl_update://
                // A null bean covers both "no update" and "check not finished or failed".
                if (mResponseCheckBean != null) {
                    showUpdateDialog(this, mResponseCheckBean);
                } else {
                    ToastUtil.showShort("当前已是最新版本");
                }
                break;
            case R.id.rl_edit_user: //编辑资料
                if (UserData.getNowToken() != null) {
                    UIManager.turnToAct(this, MyInfoActivity.class);//编辑
                } else {
                    TransitIntent.intentLoginActivity(this, null);
                }
                break;
            case R.id.rl_account_secuerity://账号设置
                if (UserData.getNowToken() != null) {
                    UIManager.turnToAct(this, AccountSetActivity.class);//账号
                    // Registers this activity with ActivitiesAdd only on the account-settings
                    // path.
                    ActivitiesAdd.addActivity(this);//活动销毁
                } else {
                    TransitIntent.intentLoginActivity(this, null);
                }
                break;
            case R.id.ll_language://语言切换
                if (languageDialog == null) {
                    languageDialog = new ActionSheetDialog(this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTitle(getString(R.string.language_switch))
                            .addSheetItem(getString(R.string.language_s), ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // The item applies only when the stored mode differs
                                            // from its own. For example, with "language_tw"
                                            // stored, tapping Traditional does nothing, while
                                            // tapping Simplified writes "language_ch", swaps the
                                            // locale, relabels the rows and posts event 1000.
                                            boolean language = TextUtils.isEmpty(mPreference.getLanguageMode()) || !mPreference.getLanguageMode().equals("language_ch");
                                            if (language) {
                                                Configuration config = getResources().getConfiguration();
                                                config.locale = Locale.SIMPLIFIED_CHINESE;
                                                mPreference.saveLanguageMode("language_ch");
                                                // updateConfiguration changes the resources in
                                                // place, so changeLanguage can then reload the row
                                                // titles without recreating the activity.
                                                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                                                changeLanguage();
                                                setLanguage();
                                                EventBus.getDefault().post(new MessageEvent<>(1000));
                                            }
                                        }
                                    })
                            .addSheetItem(getString(R.string.language_t), ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            boolean language = TextUtils.isEmpty(mPreference.getLanguageMode()) || !mPreference.getLanguageMode().equals("language_tw");
                                            if (language) {
                                                Configuration config = getResources().getConfiguration();
                                                config.locale = Locale.TRADITIONAL_CHINESE;
                                                mPreference.saveLanguageMode("language_tw");
                                                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                                                changeLanguage();
                                                setLanguage();
                                                EventBus.getDefault().post(new MessageEvent<>(1000));
                                            }
                                        }
                                    })
                            .addSheetItem(getString(R.string.language_e), ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            boolean language = TextUtils.isEmpty(mPreference.getLanguageMode()) || !mPreference.getLanguageMode().equals("language_en");
                                            if (language) {
                                                Configuration config = getResources().getConfiguration();
                                                config.locale = Locale.ENGLISH;
                                                mPreference.saveLanguageMode("language_en");
                                                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                                                changeLanguage();
                                                setLanguage();
                                                EventBus.getDefault().post(new MessageEvent<>(1000));
                                            }
                                        }
                                    });
                }

                if (languageDialog != null) {
                    languageDialog.show();
                }
                break;
            case R.id.rl_clearCache://清除缓存
                // Clearing starts only from the positive button; cancelling leaves the cache
                // untouched.
                CommonDialog commonClearCache = new CommonDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.confirm_clear))
                        .setLeftBtnText("取消")
                        .setRightBtnText("确定")
                        .setPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                doClearCache();
                            }
                        })
                        .builder();
                commonClearCache.show();
                break;
            case R.id.rl_aboutUs://关于海客
                UIManager.turnToAct(this, AboutActivity.class);//关于海客
                break;
            case R.id.tv_exit://退出登陆
                logout();
                break;
            case R.id.rl_font_size://字体大小
                // The chosen label comes back through onActivityResult under the FONTSETTING
                // request code.
                TransitIntent.intentFontSeetingActivity(this, FONTSETTING);
                break;
            case R.id.tv_privacy://隐私政策
                // The protocol screen gets either a "privacy" or a "protocol" key in the bundle,
                // and this is the only difference between the two clicks.
                Bundle privacy = new Bundle();
                privacy.putString("privacy", "privacy");
                TransitIntent.intentProtocolActivity(privacy);
                break;
            case R.id.tv_protocol://用户协议
                Bundle useProtocol = new Bundle();
                useProtocol.putString("protocol", "protocol");
                TransitIntent.intentProtocolActivity(useProtocol);
                break;

            case R.id.rl_surround://环境设置
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_surround, null);
                TextView tv_current_surround = contentView.findViewById(R.id.tv_current_surround);
                // Shows the base URL currently stored in preferences. Each preset button below
                // overwrites it with a fixed value and closes the dialog.
                tv_current_surround.setText("当前环境：" + SharedPrefHelper.getInstance(this).getBaseUrl());
                EditText et_new_surround = contentView.findViewById(R.id.et_new_surround);
                Button btn_save = contentView.findViewById(R.id.btn_save);
                Button btn_product_surround = contentView.findViewById(R.id.btn_product_surround);
                Button btn_surround1 = contentView.findViewById(R.id.btn_surround1);
                Button btn_surround2 = contentView.findViewById(R.id.btn_surround2);
                AlertDialog dialog = builder.setView(contentView).create();
                dialog.show();
                btn_product_surround.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPrefHelper.getInstance(SettingActivity.this).saveBaseUrl("http://prod.example/");
                        dialog.dismiss();
                    }
                });
                btn_surround1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPrefHelper.getInstance(SettingActivity.this).saveBaseUrl("http://dev.example:9000/");
                        dialog.dismiss();
                    }
                });
                btn_surround2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPrefHelper.getInstance(SettingActivity.this).saveBaseUrl("http://test.example/");
                        dialog.dismiss();
                    }
                });
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Input is trimmed, and blank input is rejected with a toast while the
                        // dialog stays open.
                        String newSurround = et_new_surround.getText().toString().trim();
                        if (!TextUtils.isEmpty(newSurround)) {
                            SharedPrefHelper.getInstance(SettingActivity.this).saveBaseUrl(newSurround);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showShort("环境不能为空");
                        }
                    }
                });
                break;
            case R.id.tv_withdraw:
                showWithDrawFragment();
                break;
            case R.id.cb_close_recommend:
                // Turning recommendations on takes effect at once, but turning them off first asks
                // for confirmation; the state and preference change only on the positive button.
                if (!cbCloseRecommend.isSelected()) {
                    cbCloseRecommend.setSelected(true);
                    mPreference.saveRecommendMode(true);
                } else {
                    // 关闭个性化推荐前确认
                    new CommonDialog.Builder(this)
                            .setTitle("关闭后将无法看到个性化推荐内容")
                            .setLeftBtnText("取消")
                            .setRightBtnText("确定")
                            .setPositiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cbCloseRecommend.setSelected(false);
                                    mPreference.saveRecommendMode(false);
                                }
                            })
                            .builder()
                            .show();
                }
                break;
        }

    }

    private void showWithDrawFragment() {
        // Shown through the support fragment manager under the tag "WithDraw".
        SelectDialog.newInstance(this, "注销账号提示",
                "知道了",
                true)
                .show(getSupportFragmentManager(), "WithDraw");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // Only code 1042 is handled here, and every other code falls through without effect.
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case 1042:
                try {
                    // Runs on the main thread because of ThreadMode.MAIN, so it can hide the
                    // progress dialog shown by doClearCache and refresh the size label. If the
                    // size lookup throws, the old size text stays.
                    dismissProgressDialog();
                    DataClearUtils.getAllCacheSize(this);
                    tvClearCache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
                } catch (Exception ignored) {

                }
                break;
        }
    }


    private void doClearCache() {
        // The progress dialog stays up until onMessage receives 1042, which is posted only after
        // clearImageAllCache returns on the background thread.
        showProgressDialog();
        new BgThread() {
            @Override
            public void doTask() {

                // 清空缓存
                GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                EventBus.getDefault().post(new MessageEvent<>(1042));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentDialog != null) {
            contentDialog.dismiss();
            contentDialog = null;
        }
        // Matches the register call in onCreate, so a 1042 event posted after this point is not
        // delivered to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Popup-menu handler doing the same steps as the language sheet: it maps the ll_s, ll_t and
     * ll_e rows to Simplified Chinese, Traditional Chinese and English. Unlike the sheet, it
     * reapplies the language even when it is already stored. Any other id keeps the current locale
     * but still refreshes and posts event 1000.
     */
    private class CoverOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            menuWindow.dismiss();

            Configuration config = getResources().getConfiguration();// 获得设置对象

            switch (v.getId()) {
                case R.id.ll_s:
                    config.locale = Locale.SIMPLIFIED_CHINESE;
                    mPreference.saveLanguageMode("language_ch");
                    break;
                case R.id.ll_t:
                    config.locale = Locale.TRADITIONAL_CHINESE;
                    mPreference.saveLanguageMode("language_tw");
                    break;
                case R.id.ll_e:
                    config.locale = Locale.ENGLISH;
                    mPreference.saveLanguageMode("language_en");
                    break;
            }
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            changeLanguage();
            setLanguage();
            EventBus.getDefault().post(new MessageEvent<>(1000));
        }
    }

    /* 退出登陆 */
    public void logout() {
        CommonDialog commonExistLogin = new CommonDialog.Builder(this)
                .setTitle(getResources().getString(R.string.confirm_exit))
                .setLeftBtnText("取消")
                .setRightBtnText("确定")
                .setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /*清除登录信息并返回首页*/
                        UserData.setUserInfo(null);
                        UserData.setUgcToken(null);
                        UserData.setNowToken(null);
                        UserData.setPgcTokenList(null);
                        EventBus.getDefault().post(new MessageEvent<>(10351));
                        TransitIntent.intentMainActivity("rootHome", "recIndex", null);
                        finish();
                    }
                })
                .builder();
        commonExistLogin.show();

    }


    // 刷新ui
    public void changeLanguage() {
        // Reloads only these six titles from resources; every other text on the screen keeps its
        // previous language until the screen is rebuilt.
        tvWifi.setText(R.string.Only_under_the_WIFI_display_images);
        tvPush.setText(R.string.news_push);
        tvLanguageSwitch.setText(R.string.language_switch);
        tvClearCacheName.setText(R.string.clear_cache);
        tvAboutUsName.setText(R.string.about_haike);
        tvExit.setText(R.string.exit);

    }

    public void setNightModeTheme(int source) {
        // A source of 0 selects the night colours and any other value selects the day colours. The
        // same six containers change either way.
        if (source == 0) {
            llAll.setBackgroundColor(getResources().getColor(R.color.night_page_base));
            rlWifi.setBackgroundColor(getResources().getColor(R.color.night_bg_content));
            rlPush.setBackgroundColor(getResources().getColor(R.color.night_bg_content));
            rlLanguageSwitch.setBackgroundColor(getResources().getColor(R.color.night_bg_content));
            rlClearCache.setBackgroundColor(getResources().getColor(R.color.night_bg_content));
            rlAboutUs.setBackgroundColor(getResources().getColor(R.color.night_bg_content));

        } else {
            llAll.setBackgroundColor(getResources().getColor(R.color.day_page_base));
            rlWifi.setBackgroundColor(getResources().getColor(R.color.day_bg_content));
            rlPush.setBackgroundColor(getResources().getColor(R.color.day_bg_content));
            rlLanguageSwitch.setBackgroundColor(getResources().getColor(R.color.day_bg_content));
            rlClearCache.setBackgroundColor(getResources().getColor(R.color.day_bg_content));
            rlAboutUs.setBackgroundColor(getResources().getColor(R.color.day_bg_content));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FONTSETTING && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The font screen returns the display label itself, which is shown without
                // mapping.
                String fontMode = data.getStringExtra("font_mode");
                tvFontMode.setText(fontMode);
            }
        }
    }

    @Override
    public void dealLogicAfterInits() {

    }
/*-----------------------------------检测更新——————————————————————————————————*/


    private void checkVer() {

        RetrofitUtils.getBaseAppInstance().appUpdate()
                .subscribe(new Subscriber<AppUpdateResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so mResponseCheckBean stays null and the update
                        // row reports the app as current.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AppUpdateResponse mResponse) {
                        if (mResponse != null && mResponse.getData() != null) {
                            // isHaveUpdated being false is what counts as a pending update here:
                            // the bean is kept and the red dot is shown.
                            if (!mResponse.getData().isHaveUpdated()) {
                                mResponseCheckBean = mResponse.getData();
                                imgUpdatePoint.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void showUpdateDialog(Context context, AppUpdateResponse.AppVersionCheckBean mResponse) {
        StringUtil.getChannelName(context);
        // A fresh dialog is built on every click of the update row, and it cannot be dismissed by
        // touch or back, only through its two buttons.
        Dialog dialog = new Dialog(this, R.style.dialog_update);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = mInflater.inflate(R.layout.dialog_update, null);
        tv_update = (TextView) customView.findViewById(R.id.tv_update);
        iv_cncel = (ImageView) customView.findViewById(R.id.iv_cancel);
        rv_content = (HeightLimitRecyclerView) customView.findViewById(R.id.rv_content);
        dialog.setContentView(customView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window win = dialog.getWindow();
        win.setGravity(Gravity.TOP);
        win = dialog.getWindow();
        // Only the later CENTER gravity stays in effect. With CENTER, the negative y offset of
        // 12dp moves the window up from the middle.
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = -1;
        lp.y = -UiUtils.dpToPx(this, 12);
        win.setAttributes(lp);
        // setLayout replaces the MATCH_PARENT height from the attributes, so the dialog ends up
        // full width and as tall as its content.
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // The change log list from the response fills the height-limited list in the dialog.
        UpdateAppAdp updateAppAdp = new UpdateAppAdp(this, mResponse.getChangeLogList());
        rv_content.setAdapter(updateAppAdp);

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 版本更新,重置通知开启标志
                SharedPrefHelper.getInstance(SettingActivity.this).saveNotificationOpen(false);
                String channelName = StringUtil.getChannelName(context);
                // Builds whose channel name contains "Google" go to the store page. Every other
                // channel downloads the APK directly.
                if (channelName != null && channelName.contains("Google")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.brameria.haiwainet");
                    intent.setData(content_url);
                    startActivity(intent);
                } else {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26 and above, installing a downloaded APK needs the
                        // unknown-sources permission. Without it, the user is sent to that setting
                        // and the download does not start; a later tap checks again.
                        if (!getPackageManager().canRequestPackageInstalls()) {
                            startInstallPermissionSettingActivity();
                            return;
                        }
                    }
                    DownLoadAppService.startDownLoadAppService(SettingActivity.this, "haike.apk", mResponse.getAppUrl());
                    // Once the download starts, the button text changes, the red dot is hidden and
                    // the update row is disabled, so no second dialog can be opened from this
                    // screen.
                    tv_update.setText("下载中...");
                    imgUpdatePoint.setVisibility(View.GONE);
                    rlUpdate.setEnabled(false);
                }
            }
        });
        iv_cncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 强制更新且非Google渠道时关闭页面
                if (mResponse.isForceUpgrade()) {
                    String channelName = StringUtil.getChannelName(context);
                    if (channelName == null || !channelName.contains("Google")) {
                        finish();
                    }
                }
            }
        });
    }

    //8.0系统 去设置安装未知app
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // NEW_TASK is added so the system settings screen starts in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private void gotoSet() {
        Intent intent = new Intent();
        // Picks the notification-settings intent by API level: API 26 and above passes
        // EXTRA_APP_PACKAGE, API 21 to 25 pass the "app_package" and "app_uid" extras, and older
        // versions open the app details page via a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }
}
