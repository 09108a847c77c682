/*
 * Shows an about screen with the installed version name, links to the protocol and privacy pages,
 * and an optional update prompt. dealLogicAfterInits starts an update request. When the response's
 * data reports isHaveUpdated as false, the data is kept in mResponseCheckBean and the new-version
 * label is shown. Tapping that label opens a dialog that cannot be cancelled and lists the change
 * log. Its update button either opens the store listing when the channel name contains "Google",
 * or starts a download service; on Android 8.0+ it first sends the user to the unknown-sources
 * settings if installs aren't allowed.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.main.audio.UiUtils;
import com.brameria.haiwainet.ui.main.bean.AppUpdateResponse;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.mine.adapter.UpdateAppAdp;
import com.brameria.haiwainet.ui.mine.view.HeightLimitRecyclerView;
import com.brameria.haiwainet.ui.update.DownLoadAppService;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import rx.Subscriber;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.bottom_container)
    FrameLayout bottomContainer;
    /**
     * Set only by the update callback. It stays null until a response arrives with data whose
     * isHaveUpdated is false, and onClick ignores taps on the new-version label while it is null.
     */
    private AppUpdateResponse.AppVersionCheckBean mResponseCheckBean;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_about);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // act_about layout; the bold typeface call below relies on tvTitle already being bound.
        ButterKnife.bind(this);
        StringUtil.setTypeFaceBold(tvTitle,AboutActivity.this);
        showMusicControl();
    }

    @Override
    public void initView() {

    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }


    @Override
    public void dealLogicAfterInits() {
        // checkVer only starts the request, so the current version text is set right away without
        // waiting for any response.
        checkVer();
        tvCurrentVersion.setText("当前版本 " + AppUtils.getAppVersionName(this));
    }

    /**
     * Receives taps from the four views that the generated binding wires up; tvTitle and
     * bottomContainer are bound but have no click handling.
     */
    @OnClick({R.id.img_back, R.id.tv_privacy, R.id.tv_protocol, R.id.tv_new_version})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_new_version:
                // The label becomes visible only after mResponseCheckBean is set, but this check
                // still keeps the dialog from being built without a response.
                if (mResponseCheckBean != null) {
                    showUpdateDialog(AboutActivity.this, mResponseCheckBean);
                }
                break;
            case R.id.tv_protocol:
                bundle = new Bundle();
                // Both links open the same activity, and only the key put in the bundle,
                // "protocol" or "privacy", tells it which page to show.
                bundle.putString("protocol", "protocol");
                TransitIntent.intentProtocolActivity(bundle);
                break;
            case R.id.tv_privacy:
                bundle = new Bundle();
                bundle.putString("privacy", "privacy");
                TransitIntent.intentProtocolActivity(bundle);
                break;
        }
    }

    /**
     * 检查软件是否更新
     */
    private void checkVer() {
        RetrofitUtils.getBaseAppInstance().appUpdate()
                .subscribe(new Subscriber<AppUpdateResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only printed, which leaves the new-version label
                        // hidden and mResponseCheckBean null.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AppUpdateResponse mResponse) {
                        if (mResponse != null && mResponse.getData() != null) {
                            // The response is stored and the label shown only when isHaveUpdated
                            // is false; a null response, missing data or a true flag leaves the
                            // screen unchanged.
                            if (!mResponse.getData().isHaveUpdated()) {
                                mResponseCheckBean = mResponse.getData();
                                tvNewVersion.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });
    }

    /**
     * Reassigned each time showUpdateDialog builds a dialog, so these always point at the views of
     * the latest dialog.
     */
    private ImageView iv_cncel;
    private TextView tv_content;
    private TextView tv_update, tv_update_google;

    private void showUpdateDialog(final Context context, final AppUpdateResponse.AppVersionCheckBean mResponse) {
        StringUtil.getChannelName(context);
        final Dialog dialog = new Dialog(AboutActivity.this, R.style.dialog_update);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialog_update, null);
        tv_update = (TextView) layout.findViewById(R.id.tv_update);
        iv_cncel = (ImageView) layout.findViewById(R.id.iv_cancel);
        HeightLimitRecyclerView recyclerView = layout.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UpdateAppAdp updateAppAdp = new UpdateAppAdp(this, mResponse.getChangeLogList());
        recyclerView.setAdapter(updateAppAdp);
        dialog.setContentView(layout);
        // Neither outside touches nor the back key dismiss the dialog, so the close icon is the
        // only control that dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);//按返回键
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        //获得dialog的window窗口
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置dialog宽度为屏幕的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = -1;
        lp.y = -UiUtils.dpToPx(this, 12); //弹出框整体向上平移12dp，向下平移用正数
        window.setAttributes(lp);
        //自适应大小
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.getInstance(AboutActivity.this).saveNotificationOpen(false);
                String channelName = StringUtil.getChannelName(context);
                // A channel name containing "Google" opens the store listing instead of
                // downloading; a null channel name takes the download path.
                if (channelName != null && channelName.contains("Google")) {//到应用市场
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.brameria.haiwainet");
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    // On Android 8.0 (API 26) and later, installing a downloaded package needs the
                    // per-app unknown-sources permission. Without it the user is sent to settings
                    // and nothing is downloaded, so after granting it the update button must be
                    // tapped again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                        startInstallPermissionSettingActivity();
                    } else {
                        // Downloads getAppUrl() as haike.apk. The dialog stays open, and the
                        // button text and the hidden label show that the download has started.
                        DownLoadAppService.startDownLoadAppService(AboutActivity.this, "haike.apk", mResponse.getAppUrl());
                        tv_update.setText("下载中...");
                        tvNewVersion.setVisibility(View.GONE);
                    }
                }
            }
        });
        iv_cncel.setOnClickListener(new View.OnClickListener() {//关闭更新弹框
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // For a forced upgrade outside the Google channel, closing the prompt also
                // finishes this activity; optional updates and the Google channel only dismiss the
                // dialog.
                if (mResponse.isForceUpgrade()) {
                    String channelName = StringUtil.getChannelName(context);
                    if (channelName != null && channelName.contains("Google")) {

                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 跳转到设置的权限界面，8.0以上
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // NEW_TASK starts the system settings screen in its own task rather than on top of this
        // activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
