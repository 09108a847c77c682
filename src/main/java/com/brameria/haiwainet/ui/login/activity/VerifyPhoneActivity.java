/*
 * Screen where the user enters a phone number for registration or a password reset, picks a
 * country calling code, and must tick the agreement box before continuing. The intent extra
 * verifyType sets the title and decides where Next goes: the number, country id and code are
 * passed to TransitIntent, either to the password flow or to registration, and the activity
 * finishes. Tapping the country field checks location permission first. It then gets the device's
 * country through the presenter, or falls back to a default, and loads the country list before
 * showing a picker inside verifyContainer. The presenter callbacks bindPhoneSucc and
 * getUserInfoSucc store the login data, fetch the profile and post a login event.
 */
package com.brameria.haiwainet.ui.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.login.model.VerifyPhoneModel;
import com.brameria.haiwainet.ui.login.modelimpl.VerifyPhoneImpl;
import com.brameria.haiwainet.ui.login.presenter.VerifyPhonePresenter;
import com.brameria.haiwainet.ui.login.view.VerifyPhoneView;
import com.brameria.haiwainet.ui.mine.bean.AddressResponse;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.zaaach.citypicker.LocationListener;
import com.zaaach.citypicker.citycode.AddressDictionaryBean;
import com.zaaach.citypicker.citycode.CityCodePicker;
import com.zaaach.citypicker.citycode.OnCodePickListener;
import com.zaaach.citypicker.model.CountryBean;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册或重置密码验证界面
 */
public class VerifyPhoneActivity extends BaseActivity<VerifyPhoneModel, VerifyPhoneView, VerifyPhonePresenter> implements VerifyPhoneView, View.OnClickListener {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.bt_next)
    public Button btNext;
    @BindView(R.id.tv_existing)
    public TextView tvExisting;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.login_country)
    public TextView logincountry;
    @BindView(R.id.login_country_code)
    public TextView logincountrycode;
    @BindView(R.id.ll_name)
    public LinearLayout llname;
    @BindView(R.id.iv_agreement)
    public ImageView ivAgreement;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.verify_container)
    public FrameLayout verifyContainer;

    /**
     * Id and display name of the selected country. They start at these defaults and change only
     * when the user picks in the country picker; they are then handed to the next screen on Next.
     */
    private String countryId = "1";
    private String countryName = "中国";

    /**
     * Read from the launching intent in initView. The code compares it against register,
     * retrieve_pwd and modify_pwd.
     */
    private String verifyType;//注册，找回密码
    /**
     * Country the picker shows as the local one. It is filled either from the presenter's location
     * lookup in getCountryCode or from defalutCountry.
     */
    private CountryBean countryBean;
    /**
     * Starts false, so Next stays disabled until the user taps ivAgreement.
     */
    private boolean agreement = false;
    /**
     * Passed to the location permission check and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    @Override
    public void onCreate() {
        this.barColor = R.color.white;
        setContentView(R.layout.act_register_verify);
    }

    @Override
    public VerifyPhonePresenter createPresenter() {
        return new VerifyPhonePresenter();
    }

    @Override
    public VerifyPhoneModel createModel() {
        return new VerifyPhoneImpl();
    }

    @Override
    public void initView() {
        // dealLogicAfterInits calls verifyType.equals, so the launching intent is expected to
        // supply this extra.
        verifyType = getIntent().getStringExtra("verifyType");
        // Must run before any bound view field is touched below, because it assigns all the
        // @BindView fields.
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        btNext.setOnClickListener(this);
        tvExisting.setOnClickListener(this);
        // Hides the login link for modify_pwd; dealLogicAfterInits also sets this visibility per
        // type.
        if ("modify_pwd".equals(verifyType)) {
            tvExisting.setVisibility(View.INVISIBLE);
        }
        logincountry.setOnClickListener(this);
        // Applies the initial unchecked state, which disables Next and gives it the gray
        // background.
        protocol();
        ivAgreement.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        // Starts empty; getCountryCode or defalutCountry fill it before the picker opens.
        countryBean = new CountryBean();
        showMusicControl();
    }

    @Override
    public void dealLogicAfterInits() {
        // register keeps the login link visible, while both password types share the reset title
        // and hide the link. Any other value leaves the layout's defaults.
        if (verifyType.equals("register")) {
            tvTitle.setText(getResources().getText(R.string.verification_phone));
            tvExisting.setVisibility(View.VISIBLE);
        } else if (verifyType.equals("retrieve_pwd")) {
            tvTitle.setText("密码重置");
            tvExisting.setVisibility(View.GONE);
        } else if (verifyType.equals("modify_pwd")) {
            tvTitle.setText("密码重置");
            tvExisting.setVisibility(View.GONE);
        }

        // Any edit to the number clears an earlier error by hiding tvError and restoring the gray
        // frame around the input.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvError.setVisibility(View.INVISIBLE);
                llname.setBackgroundResource(R.drawable.bg_login_gray_frame);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_next:
                String from = etName.getText().toString();
                if (TextUtils.isEmpty(from)) {
                    showToast(getString(R.string.enter_phone));
                    return;
                }
                // The length check applies only when the shown code is 86. For example, 10 digits
                // with 86 is rejected, while any non-empty number passes with other codes.
                if (logincountrycode.getText().toString().equals("86") && from.length() != 11) {
                    ToastUtil.showShort("请输入正确的手机号");
                    return;
                }

                // Both password types go to the find-password flow with retrieve_pwd fixed as the
                // type. Every other value goes to registration with verifyType passed through and
                // the country name added.
                if (verifyType.equals("modify_pwd") || verifyType.equals("retrieve_pwd")) {
                    TransitIntent.getInstance().intentFindPwd("retrieve_pwd", from, countryId, logincountrycode.getText().toString());
                    finish();
                } else {
                    TransitIntent.getInstance().intentRegister(verifyType, from, countryId, logincountrycode.getText().toString(), countryName);
                    finish();
                }
                break;
            case R.id.tv_existing:
                // Opens the login screen with no extras and closes this one.
                TransitIntent.intentLoginActivity(this, null);
                finish();
                break;
            case R.id.login_country:
                // The picker is shown here only when the check returns true. Otherwise
                // onRequestPermissionsResult, matched on PERMISSION_REQUEST_CODE, calls
                // showCountry once every permission is granted.
                if (PermissionUtils.checkPermissionLocation(this, PERMISSION_REQUEST_CODE)) {
                    showCountry();
                }
                break;

            case R.id.iv_agreement:
                // Each tap flips the state, and protocol() redraws the checkbox and the Next
                // button to match.
                agreement = !agreement;
                protocol();
                break;
            case R.id.tv_protocol:
                showProtocol();
                break;
        }
    }

    /**
     * Fallback used when there is no location or permission is refused. It sets only the bean;
     * countryId and the visible fields change only when the user picks.
     */
    private void defalutCountry() {
        countryBean.setCountryName("中国");
        countryBean.setCountryCode2("CN");
        countryBean.setPhoneCode("86");
        showCountryPop();
    }

    /**
     * Shows the container first so the picker has a visible host. With a known location, the
     * presenter looks up the country and calls back getCountryCode, which opens the picker;
     * otherwise the default is used.
     */
    private void showCountry() {
        verifyContainer.setVisibility(View.VISIBLE);
        Location location = UNBDLocationUtil.getInstance().getLocations(this);
        if (location != null) {
            getPresenter().getCountryCode(location.getLatitude(), location.getLongitude());
        } else {
            defalutCountry();
        }
    }

    /**
     * Opens the protocol screen with the key and value both set to protocol.
     */
    private void showProtocol() {
        Bundle bundle = new Bundle();
        bundle.putString("protocol", "protocol");
        TransitIntent.intentProtocolActivity(bundle);
    }

    /**
     * Keeps the checkbox image and the Next button's enabled state and background in step with
     * agreement.
     */
    private void protocol() {
        ivAgreement.setImageDrawable(agreement ? getResources().getDrawable(R.mipmap.agreement) : getResources().getDrawable(R.drawable.bg_agreement));
        btNext.setEnabled(agreement);
        btNext.setBackground(agreement ? getResources().getDrawable(R.drawable.shape_blue_btn) : getResources().getDrawable(R.drawable.shape_gray_btn));
    }

    /**
     * Shows progress and loads the country list over the network. On success it builds the picker
     * into verify_container, with countryBean as the local entry.
     */
    private void showCountryPop() {
        showProgressDialog();
        RetrofitUtils.getBaseAppInstance();
        RetrofitUtils.getCountry().subscribe(new RxSubscriberCallBack<AddressResponse>(getMvpView()) {
            @Override
            public void onSuccess(AddressResponse mResponse) {
                CityCodePicker.getInstance().setFragmentManager(getSupportFragmentManager())
                        .setContainer(R.id.verify_container)
                        .setLocalCountry(countryBean)
                        .setCountries(mResponse.getData())
                        .setOnPickListener(new OnCodePickListener() {
                            @Override
                            public void onPick(int position, AddressDictionaryBean data) {
                                // A pick copies the name and phone code to the views, stores the
                                // id and name for Next, then hides the picker container.
                                logincountry.setText(StringUtil.setStrText(data.getCountryCnName()));
                                logincountrycode.setText(StringUtil.setStrText(data.getPhoneCode()));
                                countryId = StringUtil.setStrText(data.getId());
                                countryName = StringUtil.setStrText(data.getCountryCnName());
                                verifyContainer.setVisibility(View.GONE);
                            }

                            @Override
                            public void pickLocationAddress() {
                            }

                            @Override
                            public void onBack() {
                                // Back only hides the container and leaves the previous selection
                                // as it was.
                                verifyContainer.setVisibility(View.GONE);
                            }
                        })
                        .setLocationListener(new LocationListener() {
                            @Override
                            public String onLocation() {
                                // The picker receives no location text.
                                return null;
                            }
                        })
                        .show();
            }

            @Override
            public void onFailed(String errorMsg) {
                // On failure the progress dialog is closed, no picker appears, and countryBean
                // keeps its values.
                dismissProgressDialog();
            }
        });

    }

    @Override
    public void bindPhoneSucc(LoginBean loginBean) {
        UserData.setUgcLoginInfo(loginBean);
        UserData.setUgcToken(loginBean.getTokenInfo());
        UserData.setNowToken(loginBean.getTokenInfo());
        getPresenter().getUserInfo(StringUtil.setStrText(loginBean.getMediaId()));
    }

    @Override
    public void getUserInfoSucc(List<UserBean> mList) {
        // Uses the first user only, so the list must not be empty.
        refreshuser(mList.get(0));
    }

    @Override
    public void getCountryCode(CountryCodeBean countryCodeBean) {
        countryBean.setCountryName(StringUtil.setStrText(countryCodeBean.getCountryName()));
        countryBean.setCountryCode2(StringUtil.setStrText(countryCodeBean.getCountryCode2()));
        countryBean.setPhoneCode(StringUtil.setStrText(countryCodeBean.getPhoneCode()));
        showCountryPop();
    }


    /**
     * Saves the user, shows the login success toast, posts LOGIN_SUCC_ on EventBus so other
     * screens can refresh, then closes.
     */
    private void refreshuser(UserBean data) {
        UserData.setUserInfo(data);

        int birthYear;
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        if (!TextUtils.isEmpty(data.getAge())) {
            birthYear = Integer.valueOf(data.getAge());
        }

        showToast(getResources().getString(R.string.login_succ));
        // 通知相关页面值改变
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOGIN_SUCC_));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that may still be open from showCountryPop.
        dismissProgressDialog();
    }

    /**
     * Built once and then reused, so repeated denials show one dialog instead of stacking several.
     */
    AlertDialog openAppDetDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for every result, before the request code is checked.
        PermissonDialog.releaseInstance();
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Starts true, so an empty grantResults array counts as granted and opens the
                // country picker.
                boolean isAllGranted = true;
                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    showCountry();
                } else {
                    showPermissionDialog();
                }
                break;
            default:
                break;
        }

    }


    /**
     * The dialog cannot be cancelled by tapping outside it. The positive button opens this app's
     * system details page, and the negative one falls back to the default country in the picker.
     */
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
                // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of this
                // app's back stack and out of the recents list.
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
                // Shows the container and opens the picker with the default country as the local
                // one, without any location.
                verifyContainer.setVisibility(View.VISIBLE);
                defalutCountry();
            }
        });
        // The builder is rebuilt on each call, but only the first dialog created is kept and shown
        // again.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }
}
