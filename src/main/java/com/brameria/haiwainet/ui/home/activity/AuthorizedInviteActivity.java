/*
 * Shows a confirmation screen that is reached either from a scanned QR payload or from a push
 * carrying an operator invitation, and sends the matching request when the ensure button is
 * tapped. onCreate picks the mode. If the "result" extra contains QR002 or QR003, it restyles the
 * layout as an administrator identity check. Otherwise it reads the invitation fields from the
 * intent extras and fills the info block. onClick calls ensureRequest when both sendTime and
 * fromPgcId were filled from the extras, and requstAuthentication otherwise. Both requests show a
 * progress dialog first.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.DateUtil;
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

public class AuthorizedInviteActivity extends BaseActivity<TestModel, TestView, TestPresenter> {
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.img_invitaion)
    ImageView imgInvitaion;
    @BindView(R.id.tv_invitation_title)
    TextView tvInvitationTitle;
    // 通知信息
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    // 海客号信息
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.tv_invitation_content)
    TextView tvInvitationContent;
    @BindView(R.id.tv_invitation_time)
    TextView tvInvitationTime;
    @BindView(R.id.tv_invitation_time_content)
    TextView tvInvitationTimeContent;
    // 确认
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.space)
    Space space;

    /**
     * Invitation fields, filled only by the push branch of onCreate; they stay null on the QR
     * path.
     */
    private String fromUserName;
    private String fromPgcId;
    private String fromPgcName;
    /**
     * Boxed so that null can mean "not a push"; onClick tests it together with fromPgcId to choose
     * the request.
     */
    private Long sendTime;

    /**
     * Kept as a field because onNext checks it again for QR002 to choose the failure screen type.
     */
    private String result;
    /**
     * Gson returns null for a null JSON string, so this is null when no "result" extra was passed;
     * requstAuthentication checks for that.
     */
    private ScanResultBean scanResultBean;

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_authorized_invite);
        ButterKnife.bind(this);
        result = getIntent().getStringExtra("result");
        // Parsed before the mode check, so this also runs when the screen was opened from a push.
        scanResultBean = new Gson().fromJson(result, ScanResultBean.class);
        // The test looks at the raw text, not the parsed bean, so QR002 or QR003 anywhere in the
        // string selects the identity-check layout.
        if (StringUtil.isNotNull(result) && (result.contains("QR002") || result.contains("QR003"))) {
            // The identity check hides the invitation details and shows the spacer in their place.
            llInfo.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
            imgInvitaion.setImageResource(R.mipmap.icon_id_card);
            tvInvitationTitle.setText("海客号管理员身份确认");
            // QR003 keeps the notice with an administrator warning, while QR002 hides it; a string
            // containing both codes takes the QR003 branch.
            if (result.contains("QR003")) {
                tvNotice.setText("需确保扫码账户为当前海客号的管理员");
                tvEnsure.setText("确认");
            } else {
                tvNotice.setVisibility(View.GONE);
                tvEnsure.setText("确认以上信息");
            }
            // The two label views are reused for the registered-mail and ID-card captions.
            tvInvitation.setText(R.string.registered_mail);
            tvInvitationTime.setText(R.string.id_card);
        } else if (getIntent().getExtras() != null) { // push
            Bundle bundle = getIntent().getExtras();
            fromUserName = bundle.getString("fromUserName");
            fromPgcId = bundle.getString("fromPgcId");
            fromPgcName = bundle.getString("fromPgcName");
            // Bundle.getLong returns 0 for a missing key, so sendTime is never null after this
            // branch; whether the push path is taken then depends only on fromPgcId.
            sendTime = bundle.getLong("sendTime");
            setInviteData();
        }
    }

    private void setInviteData() {
        // Each value goes through setStrText before it is shown, in the notice text and in the
        // name and inviter views.
        tvNotice.setText("您好，请确认是否接受邀请成为海客号" + StringUtil.setStrText(fromPgcName) + "号的运营者，绑定后您将有权对其进行运营管理，是否接受该邀请");
        tvName.setText(StringUtil.setStrText(fromPgcName));
        tvInvitationContent.setText(StringUtil.setStrText(fromUserName));
        tvInvitationTimeContent.setText(StringUtil.setStrText(fromPgcName));
        // The send time is turned into its decimal string before it is formatted.
        tvInvitationTimeContent.setText(DateUtil.getStringTime(String.valueOf(sendTime), true));
    }

    @Override
    public void initView() {
        StringUtil.setTypeFaceBold(tvInvitationTitle, this);
        StringUtil.setTypeFaceBold(tvEnsure, this);
    }

    @Override
    public void dealLogicAfterInits() {

    }

    /**
     * 扫码登录
     */
    private void requstAuthentication() {

        // The dialog is shown before the token and bean checks, so the early branches dismiss it
        // and otherwise the network callbacks do.
        showProgressDialog();
        // With no saved token, the dialog is closed and the login screen opens; no request is
        // sent.
        if (UserData.getNowToken() == null) { // 登录失效
            dismissProgressDialog();
            TransitIntent.intentLoginActivity(this, null);
        } else if (scanResultBean == null) { // 扫描二维码无效
            dismissProgressDialog();
        } else {
            String token = UserData.getNowToken().getToken();
            // The pgcId, qrCode and qrType from the parsed bean each go through setStrText, and
            // the current token is sent with them.
            RetrofitUtils.getBaseAppInstance().scanAuthentication(StringUtil.setStrText(scanResultBean.getPgcId()), token, StringUtil.setStrText(scanResultBean.getQrCode()), StringUtil.setStrText(scanResultBean.getQrType()))
                    .subscribe(new Subscriber<ScanLoginBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a transport error, the failure screen opens with type
                            // "authorize"; this activity is not finished here.
                            dismissProgressDialog();
                            ToastUtil.showShort("登录失败");
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "authorize");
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
                            if (scanLoginBean.getCode() == 200) {
                                ToastUtil.showShort("确认成功");
                            } else {
                                // 跳转二维码失效界面
                                Bundle bundle = new Bundle();
                                // For a QR002 payload, a failed code opens the failure screen as
                                // "scan"; any other payload uses "authorize" and also shows a
                                // toast.
                                if (result.contains("QR002")) {
                                    bundle.putString("type", "scan");
                                } else {
                                    bundle.putString("type", "authorize");
                                    ToastUtil.showShort("身份验证失败");
                                }
                                TransitIntent.intentAuthorizedFailureAty(bundle);
                            }
                            // Runs after any non-null response, whether or not the code was 200.
                            finish();
                        }
                    });
        }
    }

    private void ensureRequest() {
        showProgressDialog();
        if (UserData.getNowToken() == null) { // 登录失效
            dismissProgressDialog();
            TransitIntent.intentLoginActivity(this, null);
        } else if (fromPgcId == null) {

        } else {
            // fromPgcId goes through setIntText and is then parsed as a long id for the accept
            // request.
            RetrofitUtils.getBaseAppInstance().ensureRequest(Long.parseLong(StringUtil.setIntText(fromPgcId)))
                    .subscribe(new RxSubscriberCallBack<BaseResponse>(AuthorizedInviteActivity.this) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            // On success, a toast is shown and the screen closes.
                            ToastUtil.showShort("接受成功");
                            finish();
                        }

                        @Override
                        public void onFailed(String errMsg) {
                        }
                    });
        }
    }

    @OnClick({R.id.img_cancel, R.id.tv_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                finish();
                break;
            case R.id.tv_ensure:
                // For example, a push with fromPgcId set gives sendTime 0 rather than null, so the
                // invite request runs; a QR open leaves both null and falls through to the scan
                // request.
                if (sendTime != null && fromPgcId != null) { // push
                    ensureRequest();
                } else { // 扫码
                    requstAuthentication();
                }
                break;
        }
    }
}
