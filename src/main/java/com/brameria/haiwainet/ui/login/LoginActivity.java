/*
 * Signs a user in either with name, password and a chosen country, or through WeChat, QQ or Weibo
 * authorization via ShareSDK, then stores the profile and closes. A password login goes to the
 * presenter's login; loginSucc(LoginBean) stores the tokens and requests user info, and the first
 * entry of that info reaches refreshuser. Third-party authorization reports to
 * MyPlatformActionListener, which posts to mHandler. The handler records the account in
 * thirdpartmap and calls thirdpartlogin, whose answer either opens registration carrying that map
 * or continues like a password login. The country list is fetched on first use and the popup is
 * kept for reuse.
 */
package com.brameria.haiwainet.ui.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.dialog.CountryPop;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.activity.VerifyPhoneActivity;
import com.brameria.haiwainet.ui.login.bean.CountryCodeResponse;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;
import com.brameria.haiwainet.ui.login.model.LoginModel;
import com.brameria.haiwainet.ui.login.modelimpl.LoginImpl;
import com.brameria.haiwainet.ui.login.presenter.LoginPresenter;
import com.brameria.haiwainet.ui.login.view.LoginView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Acts as its own LoginView and click listener, so presenter results arrive at the callbacks
 * below; BaseActivity gets its model and presenter from createModel and createPresenter.
 */
public class LoginActivity extends BaseActivity<LoginModel, LoginView, LoginPresenter> implements LoginView, View.OnClickListener {

    private LinearLayout loginBodyLinear;
    private ImageView ivBack;
    private EditText loginName;
    private EditText loginPwd;
    private TextView loginPwdForget;
    private Button loginBtn;
    private TextView loginRegister;
    private ImageView loginWeixin;
    private ImageView loginQq;
    private ImageView loginSina;
    private ImageView loginKaike;
    private LinearLayout llPwd;
    private TextView tvError;
    private TextView logincountry;
    private TextView logincountrycode;
    private LinearLayout llname;
    private CountryPop countryPop;
    /**
     * Country id sent with every password login; it stays "1" until a country is picked in the
     * popup, which replaces it with the chosen entry's id as text.
     */
    private String countryId = "1";
    /**
     * Read from the launching extras; when true, refreshuser sets RESULT_OK before finishing so
     * the caller receives a result.
     */
    private boolean isFromMainActivty = false;
    /**
     * Set true on WeChat, QQ and Weibo taps and false on the password and kaike buttons; every tap
     * except kaike also sets the static Constants.isThirdPatyLogin to the same value.
     */
    private boolean isThirdPatyLogin = false;

    @Override
    public void onCreate() {
        barColor = R.color.day_page_base;
        setContentView(R.layout.act_login);
        // The screen may be started without extras, in which case isFromMainActivty keeps its
        // false default.
        if (getIntent().getExtras()!=null) {
            isFromMainActivty = getIntent().getExtras().getBoolean("isFromMainActivty", false);
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginModel createModel() {
        return new LoginImpl();
    }

    @Override
    public void initView() {
        // Every clickable view routes to onClick; ll_name and ll_pwd are the frames that turn red
        // on login errors and back to gray on edits.
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        loginName = (EditText) findViewById(R.id.login_name);
        loginPwd = (EditText) findViewById(R.id.login_pwd);
        loginPwdForget = (TextView) findViewById(R.id.login_pwd_forget);
        loginPwdForget.setOnClickListener(this);
        tvError = (TextView) findViewById(R.id.tv_error);
        loginBtn = (Button) findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(this);
        loginRegister = (TextView) findViewById(R.id.login_register);
        loginRegister.setOnClickListener(this);
        loginBodyLinear = (LinearLayout) findViewById(R.id.login_body_linear);
        loginWeixin = (ImageView) findViewById(R.id.login_weixin);
        loginWeixin.setOnClickListener(this);
        loginQq = (ImageView) findViewById(R.id.login_qq);
        loginQq.setOnClickListener(this);
        loginSina = (ImageView) findViewById(R.id.login_sina);
        loginSina.setOnClickListener(this);
        loginKaike = (ImageView) findViewById(R.id.login_kaike);
        loginKaike.setOnClickListener(this);
        llPwd = (LinearLayout) findViewById(R.id.ll_pwd);
        logincountry = (TextView) findViewById(R.id.login_country);
        logincountry.setOnClickListener(this);
        logincountrycode = (TextView) findViewById(R.id.login_countrycode);
        llname = (LinearLayout) findViewById(R.id.ll_name);
    }

    @Override
    public void dealLogicAfterInits() {
        // Both watchers undo the error state on any keystroke in either field: both frames turn
        // gray again and the error text hides, reversing what loginError and unRegistError set.
        loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                llname.setBackgroundResource(R.drawable.bg_login_gray_frame);//当账户，密码其中一个框有变动时，其边框颜色变回灰色
                llPwd.setBackgroundResource(R.drawable.bg_login_gray_frame);
                tvError.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        loginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                llname.setBackgroundResource(R.drawable.bg_login_gray_frame);//当账户，密码其中一个框有变动时，其边框颜色变回灰色
                llPwd.setBackgroundResource(R.drawable.bg_login_gray_frame);
                tvError.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Keeps the launching extras so loginSucc can find a thirdpartmap passed in from
        // registration; it is null when the screen was started without extras.
        thirdpartBundle = getIntent().getExtras();
    }

    private Bundle thirdpartBundle;
    /**
     * Account data from the latest successful authorization: the platform's user id under its own
     * uuid key, empty strings under the other two uuid keys, plus nickname and avatar. It is
     * handed to registration when the server reports no account.
     */
    private HashMap<String, String> thirdpartmap;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login_country:
                showCountryPop();
                break;
            case R.id.login_pwd_forget:
                //忘记密码
                Intent intent1 = new Intent(LoginActivity.this, VerifyPhoneActivity.class);
                // "verifyType" selects the VerifyPhoneActivity mode: "retrieve_pwd" for forgotten password.
                intent1.putExtra("verifyType", "retrieve_pwd");
                // Unlike register below, this keeps the login screen open beneath the verification
                // screen.
                startActivity(intent1);
                break;
            case R.id.login_btn:
                isThirdPatyLogin = false;
                Constants.isThirdPatyLogin = false;
                //登录触发
                String name = loginName.getText().toString();
                String pwd = loginPwd.getText().toString();
                // Name and password are sent exactly as typed, even when empty, together with the
                // current countryId; the answer comes back through loginSucc(LoginBean) or
                // loginError(String).
                getPresenter().login(name, pwd, countryId, "login-001");
                break;
            case R.id.login_register:
                //注册触发
                Intent intent2 = new Intent(LoginActivity.this, VerifyPhoneActivity.class);
                intent2.putExtra("verifyType", "register");
                startActivity(intent2);
                // Finishing here means leaving registration does not return to this screen.
                finish();
                break;
            case R.id.login_weixin:
                isThirdPatyLogin = true;
                Constants.isThirdPatyLogin = true;
                //微信登录
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat);
                break;
            case R.id.login_qq:
                isThirdPatyLogin = true;
                Constants.isThirdPatyLogin = true;
                //QQ登录
                Platform qzone = ShareSDK.getPlatform(QQ.NAME);
                // QQ authorization starts only when the QQ client package is installed; otherwise
                // a toast is shown and nothing else happens. WeChat and Weibo skip this check and
                // rely on onError to report a missing client.
                if (isAvilible("com.tencent.mobileqq")){
                    authorize(qzone);
                }else {
                    showToast(getResources().getString(R.string.no_qq_client));
                }
                break;
            case R.id.login_sina:
                isThirdPatyLogin = true;
                Constants.isThirdPatyLogin = true;
                //新浪微博登录
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(sina);
                break;
            case R.id.login_kaike:
                isThirdPatyLogin = false;
                //开课吧登录
                break;
            default:
                break;
        }

    }

    /**
     * 判断指定包名的应用是否已安装
     *
     * @param packageName
     * @return
     */
    private boolean isAvilible(String packageName) {
        // Scans every installed package and compares names ignoring case; an empty list or no
        // match yields false.
        final PackageManager packageManager = getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }


    /**
     * 第三方登录回调
     */
    public Handler mHandler = new Handler() {
        // The Handler was made with the no-argument constructor while the activity was built, so
        // it runs on that thread's Looper and the UI work triggered by listener callbacks happens
        // there.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.MSG_SHARE_CANCLE://登录取消
                    showToast(getResources().getString(R.string.login_cancle));
                    if (msg != null && msg.obj != null) {
                        showToast(getResources().getString(R.string.login_cancle));
                    }
                    break;

                // Each success case works the same way with its own key: it fills thirdpartmap and
                // calls thirdpartlogin with the user id in its platform's slot, the slots being
                // QQ, WeChat, Weibo. A QQ id q is sent as (q, "", ""), read from the platform's
                // stored account data after showUser completed.
                case Constants.MSG_QQ_LOGIN_SUCCESS://qq登录成功
                    showToast(getString(R.string.qqauthorizsuccess));
                    if (msg != null && msg.obj != null) {
                        Platform plat = (Platform) msg.obj;
                        thirdpartmap = new HashMap<>();
                        thirdpartmap.put("qquuid", plat.getDb().getUserId());
                        thirdpartmap.put("nickName", plat.getDb().getUserName());
                        thirdpartmap.put("avatar", plat.getDb().getUserIcon());
                        thirdpartmap.put("weibouuid", "");
                        thirdpartmap.put("wechatuuid", "");
                        getPresenter().thirdpartlogin(plat.getDb().getUserId(), "", "");
                    }
                    break;

                case Constants.MSG_QQ_LOGIN_FAIL://qq登录失败
                    // NO_CLIENT is raised by onError when the platform client is invalid and is
                    // cleared here once used, so the next failure is judged afresh and can show
                    // the general error instead.
                    if (Constants.NO_CLIENT){
                        Constants.NO_CLIENT = false;
                        showToast(getResources().getString(R.string.no_qq_client));
                    }else {
                        showToast(getResources().getString(R.string.login_error));

                    }
                    break;

                case Constants.MSG_SINA_LOGIN_SUCCESS://新浪微博登录成功
                    showToast(getString(R.string.weiboauthorizsuccess));
                    if (msg != null && msg.obj != null) {
                        Platform plat = (Platform) msg.obj;
                        thirdpartmap = new HashMap<>();
                        thirdpartmap.put("weibouuid", plat.getDb().getUserId());
                        thirdpartmap.put("nickName", plat.getDb().getUserName());
                        thirdpartmap.put("avatar", plat.getDb().getUserIcon());
                        thirdpartmap.put("qquuid", "");
                        thirdpartmap.put("wechatuuid", "");
                        // The Weibo id takes the last slot, ("", "", id), and a WeChat id below
                        // takes the middle one, ("", id, "").
                        getPresenter().thirdpartlogin("", "", plat.getDb().getUserId());
                    }
                    break;

                case Constants.MSG_SINA_LOGIN_FAIL://新浪微博登录失败
                    if (Constants.NO_CLIENT){
                        Constants.NO_CLIENT = false;
                        showToast(getResources().getString(R.string.no_weibo_client));
                    }else {
                        showToast(getResources().getString(R.string.login_error));

                    }
                    break;

                case Constants.MSG_WEIXIN_LOGIN_SUCCESS://微信登录成功
                    showToast(getString(R.string.wechatauthorizsuccess));
                    if (msg != null && msg.obj != null) {
                        Platform plat = (Platform) msg.obj;
                        thirdpartmap = new HashMap<>();
                        thirdpartmap.put("wechatuuid", plat.getDb().getUserId());
                        thirdpartmap.put("nickName", plat.getDb().getUserName());
                        thirdpartmap.put("avatar", plat.getDb().getUserIcon());
                        thirdpartmap.put("qquuid", "");
                        thirdpartmap.put("weibouuid", "");
                        getPresenter().thirdpartlogin("", plat.getDb().getUserId(), "");
                    }
                    break;

                case Constants.MSG_WEIXIN_LOGIN_FAIL://微信登录失败
                    if (Constants.NO_CLIENT){
                        Constants.NO_CLIENT = false;
                        showToast(getResources().getString(R.string.no_wechat_client));
                    }else {
                        showToast(getResources().getString(R.string.login_error));
                    }
                    break;
            }
        }
    };

    /**
     * 第三方登录监听事件
     */
    public class MyPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            // Only the user-info action posts a message. The platform name picks the success code,
            // and any name other than "Wechat" or "QQ" is treated as Weibo. The platform itself
            // travels in msg.obj so the handler can read its stored user data.
            String thirdPartyType = platform.getName();
            Message msg = new Message();
            if (action == Platform.ACTION_USER_INFOR) {
                if (thirdPartyType.equals("Wechat")) {
                    //微信登录
                    msg.what = Constants.MSG_WEIXIN_LOGIN_SUCCESS;
                    msg.obj = platform;
                }else if (thirdPartyType.equals("QQ")){
                    //QQ登录
                    msg.what = Constants.MSG_QQ_LOGIN_SUCCESS;
                    msg.obj = platform;
                    // QQ additionally attaches the raw user-info map as a Serializable under
                    // "map".
                    Bundle b = new Bundle();
                    b.putSerializable("map", data);
                    msg.setData(b);
                }else {
                    //新浪登录
                    msg.what = Constants.MSG_SINA_LOGIN_SUCCESS;
                    msg.obj = platform;
                }
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (platform.getName().equals(Wechat.NAME) && !platform.isClientValid()){
                Constants.NO_CLIENT = true;
            }

            // A failure code is chosen only for a platform whose client is invalid, and NO_CLIENT
            // is set with it so the handler shows the matching no-client toast.
            Message msg = new Message();
            if(platform.getName().equals(Wechat.NAME) && !platform.isClientValid()){
                Constants.NO_CLIENT = true;
                msg.what = Constants.MSG_WEIXIN_LOGIN_FAIL;
            }else if(platform.getName().equals(QQ.NAME) && !platform.isClientValid()){
                Constants.NO_CLIENT = true;
                msg.what = Constants.MSG_QQ_LOGIN_FAIL;
            }else if(platform.getName().equals(SinaWeibo.NAME) && !platform.isClientValid()){
                Constants.NO_CLIENT = true;
                msg.what = Constants.MSG_SINA_LOGIN_FAIL;
            }
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancel from any platform maps to the same cancel message.
            Message msg = new Message();
            msg.what = Constants.MSG_SHARE_CANCLE;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * 开始验证：客户端验证
     *
     * @param plat
     */
    private void authorize(Platform plat) {
        // A null platform is ignored. An account that is already authorized is removed first so
        // the authorization screen appears every time; showUser(null) then authorizes and fetches
        // the user info that onComplete reports.
        if (plat != null) {
            if (plat.isAuthValid()) {
                //保证每次能跳出授权
                plat.removeAccount(true);
            }
            plat.setPlatformActionListener(new MyPlatformActionListener());
            plat.SSOSetting(false);
            plat.showUser(null);//授权并获取用户信息
        }

    }


    /**
     * Binds third-party ids only when this screen was opened with a thirdpartmap extra.
     * getUserAmend takes them in the order WeChat, Weibo, QQ, and String.valueOf turns a missing
     * key into the text "null". Profile storage and closing follow in either case.
     */
    public void loginSucc(UserBean bean, String memberName, String password) {
        if (thirdpartBundle!=null && thirdpartBundle.getSerializable("thirdpartmap") != null) {
            HashMap<String, String> map = (HashMap<String, String>) thirdpartBundle.getSerializable("thirdpartmap");
            //首次注册成功，如果是第三方账户注册，需要绑定
            getPresenter().getUserAmend(bean.getMemberId(), String.valueOf(map.get("wechatuuid")),
                    String.valueOf(map.get("weibouuid")), String.valueOf(map.get("qquuid")));
        }
        refreshuser(bean);
    }

    /**
     * 保存登录用户信息并通知各页面刷新
     *
     * @param bean
     */
    private void refreshuser(UserBean bean) {
        //保存用户登录的账号信息
        SharedPrefHelper.getInstance(this).saveAccount(bean.getNickName());

        // Saves the login state, ids, profile fields and the three third-party uuids, shows a
        // success toast, notifies other screens and then closes this one.
        if (bean != null) {
            //保存用户登录状态
            SharedPrefHelper.getInstance(this).saveIsLogin(true);
            //保存用户相关的信息
            SharedPrefHelper.getInstance(this).saveUserid(bean.getMemberId());
            SharedPrefHelper.getInstance(this).saveAvatar(bean.getAvatar());
            SharedPrefHelper.getInstance(this).saveUsername(bean.getNickName());
            SharedPrefHelper.getInstance(this).saveSex(bean.getSex());
            SharedPrefHelper.getInstance(this).saveSign(bean.getPseudonym());
            SharedPrefHelper.getInstance(this).saveQquuid(bean.getQqUuid());
            SharedPrefHelper.getInstance(this).saveWechatuuid(bean.getWeChatUuid());
            SharedPrefHelper.getInstance(this).saveWeibouuid(bean.getWeiBoUuid());
            showToast(getResources().getString(R.string.login_succ));
            // Six MessageEvent codes are posted on the default EventBus so that subscribed screens
            // can refresh; the codes are fixed here.
            EventBus.getDefault().post(new MessageEvent<>(1034));
            EventBus.getDefault().post(new MessageEvent<>(1010));
            EventBus.getDefault().post(new MessageEvent<>(1003));
            EventBus.getDefault().post(new MessageEvent<>(1012));
            EventBus.getDefault().post(new MessageEvent<>(1014));
            EventBus.getDefault().post(new MessageEvent<>(1015));
            LogUtils.d("==================>>>>Android_" + bean.getMemberId());
            // Registers the alias "Android_" followed by the member id, so member 42 becomes
            // "Android_42".
            SoftApplication.softApplication.setAlias("Android_" + bean.getMemberId());
            // Only a caller that passed isFromMainActivty gets RESULT_OK; other callers see the
            // default result.
            if (isFromMainActivty)
                setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void unRegistError() {
        // Clears both fields, marks both frames red and puts focus back on the name; the text
        // watchers turn the frames gray again on the next edit.
        loginPwd.setText("");
        llPwd.setBackgroundResource(R.drawable.bg_login_red_frame);
        loginName.setText("");
        llname.setBackgroundResource(R.drawable.bg_login_red_frame);
        loginName.requestFocus();
    }


    /**
     * Only the password is cleared and framed red, so the name stays for a retry.
     */
    public void loginError() {
        loginPwd.setText("");
        loginPwd.requestFocus();
        llPwd.setBackgroundResource(R.drawable.bg_login_red_frame);
    }

    public void thirdpartloginSucc(boolean goRegister, UserBean bean) {
        // If no account exists yet, registration opens (verifyType "register") and this screen closes. It
        // receives the thirdpartmap from the last successful authorization.
        if (goRegister) {
            //注册
            Intent i = new Intent();
            i.setClass(this, VerifyPhoneActivity.class);
            i.putExtra("verifyType", "register");
            Bundle b = new Bundle();
            b.putSerializable("thirdpartmap", thirdpartmap);
            i.putExtras(b);
            startActivity(i);
            finish();
        } else {
            //保存用户信息
            refreshuser(bean);
        }
    }

    private void showCountryPop() {
        // The list is fetched only while no popup exists. A failed request or a non-200 status
        // leaves countryPop null, so the next tap fetches again; after one success the same popup
        // is shown again without a request.
        if (countryPop == null) {
            showProgressDialog();
            RetrofitUtils.getBaseAppInstance().countrylist()
                    .subscribe(new Subscriber<CountryCodeResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();

                        }

                        @Override
                        public void onNext(final CountryCodeResponse mResponse) {
                            dismissProgressDialog();
                            // The progress dialog is dismissed on both error and data, before any
                            // status check.
                            if (mResponse != null) {
                                if (mResponse.getStatus() != 200) {
                                    ToastUtil.showShort(mResponse.getMessage());
                                    return;
                                }
                                countryPop = new CountryPop(LoginActivity.this, new CountryPop.OnPopItemClickListener() {
                                    @Override
                                    public void onPopItemClick(View view, int position) {
                                        // A pick fills in the name, puts "+" before the phone code
                                        // (code 44 shows "+44") and stores the entry's id as text
                                        // for the next login.
                                        logincountry.setText(mResponse.getData().get(position).getChineseName());
                                        logincountrycode.setText("+" + mResponse.getData().get(position).getPhoneCode());
                                        countryId = mResponse.getData().get(position).getId() + "";
                                        countryPop.dismiss();
                                    }
                                }, findViewById(R.id.ll_main), mResponse.getData());
                                // Anchored at the bottom centre of ll_main with no offset, the
                                // same placement the reshow below uses.
                                countryPop.showAtLocation((View) findViewById(R.id.ll_main),
                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                    });


        } else {
            countryPop.showAtLocation((View) findViewById(R.id.ll_main),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void thirdpartloginFail() {
        // Any third-party login failure from the presenter shows the same generic error toast and
        // leaves the fields as they are.
        showToast(getString(R.string.login_error));
    }

    @Override
    public void getCountryCode(CountryCodeBean data) {
    }

    // LoginView callbacks of the current login flow, pointed at this screen's own handling.
    @Override
    public void getVerificationCodesucc() {
    }

    @Override
    public void getVerificationCodefail(String message) {
    }

    @Override
    public void loginSucc(LoginBean data) {
        // The token is stored both as the UGC token and as the current token before the profile is
        // requested by media id; getUserInfoSucc then completes the login.
        UserData.setUgcLoginInfo(data);
        UserData.setUgcToken(data.getTokenInfo());
        UserData.setNowToken(data.getTokenInfo());
        getPresenter().getUserInfo(data.getMediaId());
    }

    @Override
    public void getUserInfoSucc(List<UserBean> data) {
        // Only the first entry is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        UserData.setUserInfo(data.get(0));
        refreshuser(data.get(0));
    }

    @Override
    public void loginError(String message) {
        // The server message is not shown; this reuses the password-only error state.
        loginError();
    }

    @Override
    public void thirdpartloginSucc(LoginBean data) {
        // An isGrant of "0" sends the user to registration with no bean. Any other value, null
        // included, continues like a password login with the returned tokens.
        if ("0".equals(data.getIsGrant())) {
            thirdpartloginSucc(true, null);
        } else {
            loginSucc(data);
        }
    }
}
