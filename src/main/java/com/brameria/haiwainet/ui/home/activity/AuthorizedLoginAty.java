/*
 * Confirms a login that was authorized by scanning a QR code. onCreate parses the "result" extra
 * into a ScanResultBean and shows its media name. Tapping login sends scanAuthentication with the
 * bean's pgcId, qrCode and qrType plus the current token. Either cancel control closes the screen.
 * A transport error or a non-200 code opens the failure screen with type "authorize". Any non-null
 * response finishes the activity.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.home.bean.ScanLoginBean;
import com.brameria.haiwainet.ui.home.bean.ScanResultBean;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import rx.Subscriber;

public class AuthorizedLoginAty extends BaseActivity<TestModel, TestView, TestPresenter> {

    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.img_mac)
    ImageView imgMac;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    // 海客号信息
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Set in onCreate and read again in requstLogin to build the request.
     */
    private ScanResultBean scanResultBean;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_authorized_login);
        ButterKnife.bind(this);

        String result = getIntent().getStringExtra("result");
        scanResultBean = new Gson().fromJson(result, ScanResultBean.class);

        // The nickname view is changed only when the media name is non-empty; otherwise it keeps
        // its layout text.
        String userNickName = scanResultBean.getMediaName();
        if (!TextUtils.isEmpty(userNickName)) {
            tvNickname.setText(userNickName);
        }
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
    public void initView() {
    }

    @Override
    public void dealLogicAfterInits() {

    }

    @OnClick({R.id.img_cancel, R.id.tv_login, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the close image and the cancel text fall through to the same finish().
            case R.id.img_cancel:
            case R.id.tv_cancel:// 取消
                finish();
                break;
            case R.id.tv_login:
                requstLogin(); // 确认登录
                break;
        }
    }

    /**
     * 扫码登录
     */
    private void requstLogin() {
        showProgressDialog();
        // With no saved token, the login screen opens and no request is sent.
        if (UserData.getNowToken() == null) { // 登录失效
            TransitIntent.intentLoginActivity(AuthorizedLoginAty.this, null);
        } else {
            String token = UserData.getNowToken().getToken();
            // Each bean field goes through setStrText before it is sent.
            RetrofitUtils.getBaseAppInstance().scanAuthentication(StringUtil.setStrText(scanResultBean.getPgcId()), token,
                    StringUtil.setStrText(scanResultBean.getQrCode()), StringUtil.setStrText(scanResultBean.getQrType()))
                    .subscribe(new Subscriber<ScanLoginBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport error closes the dialog, shows a toast and opens the
                            // failure screen; this activity is not finished here.
                            dismissProgressDialog();
                            ToastUtil.showShort("登录失败");
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "authorize");
                            TransitIntent.getInstance();
                            TransitIntent.intentAuthorizedFailureAty(bundle);
                        }

                        @Override
                        public void onNext(ScanLoginBean scanLoginBean) {
                            dismissProgressDialog();
                            // A null response closes the dialog and returns before finish(), so
                            // the screen stays open.
                            if (scanLoginBean == null) {
                                return;
                            }
                            // Only code 200 counts as success. Any other code shows a failure
                            // toast and opens the failure screen as "authorize".
                            if (scanLoginBean.getCode() == 200) {
                                ToastUtil.showShort("登录成功");
                            } else {
                                ToastUtil.showShort("登录失败");
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "authorize");
                                TransitIntent.getInstance();
                                TransitIntent.intentAuthorizedFailureAty(bundle);

                            }
                            // Reached for every non-null response, after the success toast or the
                            // failure screen.
                            finish();
                        }
                    });
        }
    }

}
