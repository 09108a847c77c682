/*
 * Collects a verification code and a password for a phone number handed over in the launching
 * intent, then either registers that number or binds it to a stored third-party login. Tapping
 * send shows a WebView with a local captcha page, and its JavaScript calls back through JsBridge
 * with a ticket and random string that trigger the code request. After registration the activity
 * logs in with the same phone and password. Login and bind success both store the returned token
 * and fetch user info, whose arrival posts login events, opens the main screen and finishes this
 * screen.
 */
package com.brameria.haiwainet.ui.login.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.TimeCountUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.login.model.RegisterModel;
import com.brameria.haiwainet.ui.login.modelimpl.RegisterImpl;
import com.brameria.haiwainet.ui.login.presenter.RegistPresenter;
import com.brameria.haiwainet.ui.login.view.RegisterView;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 *
 */
public class RegisterActivity extends BaseActivity<RegisterModel, RegisterView, RegistPresenter> implements
        RegisterView, View.OnClickListener {

    private TextView tvSend;
    private EditText etCaptcha;
    private LinearLayout llCaptcha;
    private TextView tvCaptchaError;
    private EditText etPwd1;
    private EditText etPwd2;
    private TextView tvPwd;
    private Button btnRegister;

    /**
     * Filled from intent extras in initView and reused unchanged for the code request,
     * registration, binding and the automatic login that follows registration.
     */
    private String phoneNo;
    private String phoneCode;
    private String countryId;
    private String countryName;
    private ImageView ivBack;
    private int type;

    /**
     * Hosts the captcha page; it is hidden until send is tapped and hidden again by every JsBridge
     * callback.
     */
    private WebView webview;
    private WebSettings webSettings;

    @Override
    public void onCreate() {
        barColor = R.color.day_page_base;
        setContentView(R.layout.act_register_pwd);
    }

    @Override
    public RegistPresenter createPresenter() {
        return new RegistPresenter();
    }

    @Override
    public RegisterModel createModel() {
        return new RegisterImpl();
    }

    @Override
    public void initView() {
        // getStringExtra returns null for a missing extra, and such nulls are passed on to the
        // presenter as they are.
        phoneNo = getIntent().getStringExtra("phoneNo");
        phoneCode = getIntent().getStringExtra("phoneCode");
        countryId = getIntent().getStringExtra("countryId");
        countryName = getIntent().getStringExtra("countryName");

        // The WebView and back button ids come from com.aliyun.svideo.record.R, so the back case
        // in onClick must use the same class to match.
        webview = (WebView) findViewById(com.aliyun.svideo.record.R.id.webview);

        ivBack = (ImageView) findViewById(com.aliyun.svideo.record.R.id.iv_back);
        ivBack.setOnClickListener(this);

        etCaptcha = (EditText) findViewById(R.id.et_captcha);

        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);

        llCaptcha = (LinearLayout) findViewById(R.id.ll_captcha);
        tvCaptchaError = (TextView) findViewById(R.id.tv_captcha_error);

        etPwd1 = (EditText) findViewById(R.id.et_pwd1);
        etPwd2 = (EditText) findViewById(R.id.et_pwd2);
        tvPwd = (TextView) findViewById(R.id.tv_pwd);

        btnRegister = (Button) findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);

        showMusicControl();

        // Must run after the WebView lookup above, since initWebSetting configures that field.
        initWebSetting();
    }

    @Override
    public void dealLogicAfterInits() {
        // Editing the code hides the error label and restores the grey frame, so a message from
        // the last attempt disappears on the first keystroke.
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvCaptchaError.setVisibility(View.INVISIBLE);
                llCaptcha.setBackgroundResource(R.drawable.bg_login_gray_frame);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A mismatch marks both password fields red, so editing either one resets both frames.
        etPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvPwd.setVisibility(View.INVISIBLE);
                etPwd1.setBackgroundResource(R.drawable.bg_login_gray_frame);
                etPwd2.setBackgroundResource(R.drawable.bg_login_gray_frame);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvPwd.setVisibility(View.INVISIBLE);
                etPwd1.setBackgroundResource(R.drawable.bg_login_gray_frame);
                etPwd2.setBackgroundResource(R.drawable.bg_login_gray_frame);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The code itself is only requested later, from JsBridge.getData, once the captcha
                // page reports a ticket.
                webview.setVisibility(View.VISIBLE);
                webview.loadUrl("file:///android_asset/tcaptcha.html");
                break;
            case R.id.btn_register:
                // Checks run in order and each one stops the click: empty password, then empty
                // confirmation, then mismatch. For example, "abc" and "abd" turn both frames red,
                // show the message and send nothing.
                String pwd1 = etPwd1.getText().toString();
                if (TextUtils.isEmpty(pwd1)) {
                    showToast(getString(R.string.login_pwd));
                    return;
                }
                String pwd2 = etPwd2.getText().toString();
                if (TextUtils.isEmpty(pwd2)) {
                    showToast(getString(R.string.login_pwd_again));
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    tvPwd.setText(getString(R.string.login_pwd_different));
                    tvPwd.setVisibility(View.VISIBLE);

                    etPwd1.setBackgroundResource(R.drawable.bg_login_red_frame);
                    etPwd2.setBackgroundResource(R.drawable.bg_login_red_frame);
                    return;
                } else {
                    tvPwd.setVisibility(View.INVISIBLE);
                    tvPwd.setText(getString(R.string.login_pwd_different));
                }

                // A stored login whose isGrant is "0" is bound to this phone with its type, ids,
                // name and icon instead of creating a new account; otherwise a plain registration
                // is sent. The code field is sent as typed.
                if (UserData.getUgcLoginInfo() != null && StringUtil.setStrText(UserData.getUgcLoginInfo().getIsGrant()).equals("0")) {
                    LoginBean bean = UserData.getUgcLoginInfo();
                    getPresenter().bindThirdLogin(bean.getLoginType(), bean.getOpenId(), bean
                                    .getUnionId(), bean.getMediaName(), bean.getIcon(), phoneNo, phoneCode,
                            etCaptcha.getText().toString(), pwd1);

                } else {
                    getPresenter().register(phoneNo, pwd1, phoneCode, etCaptcha.getText().toString());
                }
                break;
            case com.aliyun.svideo.record.R.id.iv_back:
                finish();
                break;
        }
    }

    /***
     *注册成功
     * @param bean
     */
    @Override
    public void registSucc(LoginBean bean) {
        showToast(getResources().getString(R.string.register_sucess));
        // Registration uses the phone and the password still in etPwd1 to log in, so that field
        // must keep its text until this call.
        Constants.isThirdPatyLogin = false;
        getPresenter().login(phoneNo, etPwd1.getText().toString(), phoneCode, "login-001");

    }

    /***
     * 登录
     * @param bean
     */
    @Override
    public void loginSucc(LoginBean bean) {
        // The login info and token are stored, with the token saved both as the UGC token and the
        // current token, before the user info for the returned media id is requested.
        // bindPhoneSucc follows the same steps.
        UserData.setUgcLoginInfo(bean);
        UserData.setUgcToken(bean.getTokenInfo());
        UserData.setNowToken(bean.getTokenInfo());
        getPresenter().getUserInfo(StringUtil.setStrText(bean.getMediaId()));
    }

    @Override
    public void registError(String str) {
        // Server messages from a failed registration reuse the password error label.
        tvPwd.setVisibility(View.VISIBLE);
        tvPwd.setText(str);
    }

    @Override
    public void loginError(String message) {
        // Messages may carry a code prefix before the "@#%ABC" separator. For 1202 and 1205, the
        // text after the first separator is toasted, so "1202@#%ABCPhone taken" shows "Phone
        // taken". Other messages are not shown. LOGIN_FAIL_ is posted in every case.
        if (StringUtil.setStrText(message).contains("1202@#%ABC")) {
            String[] strs = message.split("@#%ABC");
            ToastUtil.showShort(strs[1]);
        } else if (StringUtil.setStrText(message).contains("1205@#%ABC")) {
            String[] strs = message.split("@#%ABC");
            ToastUtil.showShort(strs[1]);
        }
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOGIN_FAIL_));
    }

    @Override
    public void getVerificationCodesucc() {
        // Reuses the code error label in the success colour; the code watcher hides it again on
        // the next edit.
        tvCaptchaError.setText(R.string.getverificationcodesucc);
        tvCaptchaError.setTextColor(getResources().getColor(R.color.getcode_success));
        tvCaptchaError.setVisibility(View.VISIBLE);

    }

    @Override
    public void getVerificationCodefail(String message) {
        // An empty message falls back to the default text, while a null message takes the else
        // branch.
        if ("".equals(message)) {
            tvCaptchaError.setText(getString(R.string.getverificationcodefail));
        } else {
            tvCaptchaError.setText(message);
        }
        tvCaptchaError.setTextColor(Color.RED);
        tvCaptchaError.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetpasswordfail() {

    }

    @Override
    public void resetpasswordsucc(BaseResponse mResponse) {

    }

    //获取用户信息成功
    @Override
    public void getUserInfoSucc(List<UserBean> mList) {
        // Expects at least one user in the list and uses only the first.
        refreshuser(mList.get(0));

    }

    private void refreshuser(UserBean listData) {
        if (listData != null) {
            Calendar c = Calendar.getInstance();
            int thisYear = c.get(Calendar.YEAR);
            if (!TextUtils.isEmpty(listData.getAge())) {
                int byear = Integer.valueOf(listData.getAge());
                int age = thisYear - byear;
            }
            // Stores the user, posts LOGIN_SUCC_ and event 1015, opens the main screen and closes
            // this one. A null user does none of this, and the screen stays open.
            UserData.setUserInfo(listData);
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOGIN_SUCC_));
            EventBus.getDefault().post(new MessageEvent<>(1015));
            TransitIntent.intentMainActivity(null, null, null);
            RegisterActivity.this.finish();
        }
    }

    @Override
    public void bindPhoneSucc(LoginBean loginBean) {
        UserData.setUgcLoginInfo(loginBean);
        UserData.setUgcToken(loginBean.getTokenInfo());
        UserData.setNowToken(loginBean.getTokenInfo());

        getPresenter().getUserInfo(StringUtil.setStrText(loginBean.getMediaId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initWebSetting() {
        // The transparent background lets the captcha page overlay the form.
        webview.setBackgroundColor(0);
        webview.getBackground().setAlpha(0);
        webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With the cache disabled, each tap on send loads the captcha page fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true after loading the URL here keeps every navigation inside this WebView.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        // The page reaches the methods of JsBridge under the name "jsBridge"; this only works
        // because JavaScript is enabled on the line before.
        webview.addJavascriptInterface(new JsBridge(), "jsBridge");
    }

    /**
     * JavascriptInterface methods are called off the UI thread, so every view change and presenter
     * call here is posted with runOnUiThread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void getData(String data) {
            try {
                // Expects JSON with "ticket" and "randstr". A missing key throws JSONException,
                // which is only logged, and then the WebView stays visible and no code is
                // requested.
                JSONObject object = new JSONObject(data);
                final String ticket = object.getString("ticket");
                final String randstr = object.getString("randstr");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starts a 60000 ms countdown in 1000 ms ticks on the send label, requests
                        // a code for "register" with the captcha result, and hides the captcha.
                        TimeCountUtil timeCountUtil = new TimeCountUtil(RegisterActivity.this, 60000L, 1000L, tvSend);
                        timeCountUtil.start();
                        getPresenter().getCode(ticket, randstr, phoneNo, phoneCode, "register");
                        webview.setVisibility(View.GONE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void cancelCaptcha() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void captchaError() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows a fixed error toast and hides the captcha; the user can tap send again
                    // to reload it.
                    ToastUtil.showShort("发生错误，请重试");
                    webview.setVisibility(View.GONE);
                }
            });
        }
    }


}
