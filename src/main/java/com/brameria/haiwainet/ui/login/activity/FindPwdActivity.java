/*
 * Resets a password by phone. Tapping the send view shows a WebView with a local captcha page.
 * When that page reports success through the jsBridge interface, its ticket and random string go
 * to the presenter's getCode, together with the phone data read from the launching intent, and a
 * countdown starts. The presenter answers through the RegisterView callbacks, which write the
 * status line under the captcha field or show toasts. Submit checks the captcha and password
 * fields before calling resetpassword, and a successful reset closes the screen. initView assigns
 * every view field, so it has to run before any listener, callback or bridge method here.
 */
package com.brameria.haiwainet.ui.login.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.TimeCountUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.login.model.RegisterModel;
import com.brameria.haiwainet.ui.login.modelimpl.RegisterImpl;
import com.brameria.haiwainet.ui.login.presenter.RegistPresenter;
import com.brameria.haiwainet.ui.login.view.RegisterView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdActivity extends BaseActivity<RegisterModel, RegisterView, RegistPresenter> implements
        RegisterView, View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;

    private LinearLayout llCaptcha;
    private TextView tvSend;
    private TextView tvCaptchaError;
    private EditText etCaptcha;
    private EditText etPwd1;
    private Button btnSubmit;

    /**
     * Filled from the launching intent in initView; each stays null when the intent carries no
     * extras. phoneNo, phoneCode and verifyType are passed unchanged to getCode, and phoneNo also
     * to resetpassword.
     */
    private String verifyType;
    private String phoneNo;
    private String typePwd;
    private String countryId;
    private String phoneCode;

    @Override
    public void onCreate() {
        barColor = R.color.day_page_base;
        setContentView(R.layout.act_find_pwd);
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
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            verifyType = bundle.getString("verifyType");
            phoneNo = bundle.getString("phoneNo");
            // The default "1" is used only when the extras hold no non-null countryId.
            countryId = bundle.getString("countryId","1");
            phoneCode = bundle.getString("phoneCode");
        }
        // webview must be assigned here, before initWebSetting below dereferences it.
        webview = findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setOnClickListener(this);

        etCaptcha = (EditText) findViewById(R.id.et_captcha);
        etCaptcha.setOnClickListener(this);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        llCaptcha = (LinearLayout) findViewById(R.id.ll_captcha);
        llCaptcha.setOnClickListener(this);
        tvCaptchaError = (TextView) findViewById(R.id.tv_captcha_error);
        tvCaptchaError.setOnClickListener(this);

        etPwd1 = (EditText) findViewById(R.id.et_pwd1);
        etPwd1.setOnClickListener(this);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        showMusicControl();
        initWebSetting();

    }

    @Override
    public void dealLogicAfterInits() {
        tvTitle.setText("密码重置");
        // Any edit to the captcha hides the status line and restores the grey frame, so an earlier
        // send result or error does not stay on screen while the user types.
        etCaptcha.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvCaptchaError.setVisibility(View.INVISIBLE);
                llCaptcha.setBackgroundResource(R.drawable.bg_login_gray_frame);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Read on every click, though only the submit branch uses it.
        final String captcha = etCaptcha.getText().toString();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // Shows the captcha page over the form; one of the JsBridge callbacks hides it
                // again, not this branch.
                webview.setVisibility(View.VISIBLE);
                webview.loadUrl("file:///android_asset/tcaptcha.html");
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(captcha)) {
                    showToast(getString(R.string.enter_captcha));
                    return;
                }
                String pwd1 = etPwd1.getText().toString();
                if (TextUtils.isEmpty(pwd1)) {
                    showToast(getString(R.string.login_pwd));
                    return;
                }
                if (TextUtils.isEmpty(pwd1)) {
                    showToast(getString(R.string.login_pwd));
                    return;
                }

                // The same password text goes into both password arguments, so the screen asks for
                // it only once. The outcome arrives through resetpasswordsucc or
                // resetpasswordfail.
                getPresenter().resetpassword(phoneNo, etPwd1.getText().toString(), etPwd1.getText().toString(), captcha);
                break;
        }
    }

    @Override
    public void registSucc(LoginBean loginBean) {

    }

    @Override
    public void registError(String msg) {
    }

    @Override
    public void resetpasswordsucc(BaseResponse mResponse) {
        // A successful reset closes the screen, while a failure below only shows a toast and
        // leaves the form filled in for another try.
        ToastUtil.showShort(getString(R.string.find_pwd_success));
        finish();
    }
    @Override
    public void resetpasswordfail() {
        ToastUtil.showShort(getString(R.string.find_pwd_fail));
    }
    @Override
    public void bindPhoneSucc(LoginBean loginBean) {

    }

    @Override
    public void loginSucc(LoginBean loginBean) {
    }
    @Override
    public void loginError(String mResponse) {
        // A message that carries a code before the separator shows only the text after it. For
        // example, "1205@#%ABCtext" splits into "1205" and "text", and "text" is shown. Any other
        // message produces no toast.
        if (StringUtil.setStrText(mResponse).contains("1202@#%ABC")) {
            ToastUtil.showShort(mResponse.split("@#%ABC")[1]);
        } else if (StringUtil.setStrText(mResponse).contains("1205@#%ABC")) {
            ToastUtil.showShort(mResponse.split("@#%ABC")[1]);
        }


    }

    @Override
    public void getUserInfoSucc(List<UserBean> userBeans) {

    }

    @Override
    public void getVerificationCodesucc() {
        tvCaptchaError.setText(R.string.getverificationcodesucc);
        tvCaptchaError.setTextColor(getResources().getColor(R.color.getcode_success));
        tvCaptchaError.setVisibility(View.VISIBLE);
    }

    @Override
    public void getVerificationCodefail(String code) {
        // An empty code falls back to the generic failure string. Any other value is shown as the
        // error text itself, in red rather than the success colour set above.
        if ("".equals(code)) {
            tvCaptchaError.setText(getString(R.string.getverificationcodefail));
        } else {
            tvCaptchaError.setText(code);
        }
        tvCaptchaError.setTextColor(Color.RED);
        tvCaptchaError.setVisibility(View.VISIBLE);

    }
    private WebSettings webSettings;
    private WebView webview;

    /**
     * Called once from initView. It prepares the transparent WebView for the captcha page and
     * exposes JsBridge to that page's scripts under the global name jsBridge.
     */
    private void initWebSetting() {
        webview.setBackgroundColor(0); //设置背景色
        webview.getBackground().setAlpha(0); //设置填充透明度 范围：0-255

        webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Skips the cache, so each load fetches the captcha page fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new WebViewClient() {
            // Keeps every link the page follows inside this WebView; returning true tells WebView
            // that the load was handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        // JavaScript must be on for the captcha page to call back into JsBridge.
        webSettings.setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new JsBridge(), "jsBridge");

    }

    /**
     * Page scripts call these methods on a WebView background thread, so each one hands its view
     * work to runOnUiThread.
     */
    public class JsBridge {


        @JavascriptInterface
        public void getData(String data) {
            // Both fields are required. If either is missing or data is not JSON, the exception is
            // only printed and the captcha WebView stays visible.
            try {
                JSONObject jsonObject = new JSONObject(data);
                final String ticket = jsonObject.getString("ticket");
                final String randstr = jsonObject.getString("randstr");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starts a timer on the send view with a 60,000 ms span and a 1,000 ms
                        // step, in the same UI-thread pass that requests the code and hides the
                        // captcha.
                        new TimeCountUtil(FindPwdActivity.this, 60 * 1000l, 1000l, tvSend).start();
                        getPresenter().getCode(ticket, randstr, phoneNo, phoneCode, verifyType);
                        webview.setVisibility(View.GONE);
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void cancelCaptcha() {
            // Hides the captcha without requesting a code, so the user can tap send again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.setVisibility(View.GONE);
                }
            });

        }

        @JavascriptInterface
        public void captchaError() {
            // Does the same as cancelCaptcha, plus a toast that asks the user to retry.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort("发生错误，请重试");
                    webview.setVisibility(View.GONE);
                }
            });
        }
    }

}
