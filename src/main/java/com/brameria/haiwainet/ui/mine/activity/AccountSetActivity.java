/*
 * Account settings screen that shows the user's masked phone number, routes to password-change,
 * phone-change or phone-binding and withdrawal pages, and binds or unbinds WeChat, Weibo and QQ
 * accounts. The three platform checkboxes reflect server state only: onTouch consumes every touch
 * and starts a bind or an unbind based on the current checked state, and presenter callbacks later
 * set the boxes. QQ and Weibo authorize through ShareSDK, whose listener posts Messages to
 * mHandler, which calls getAuthorizationBinding. WeChat authorizes through its own SDK, and its
 * code comes back as a WXCodeEvent on EventBus. EventBus registration happens in initView and is
 * undone in onDestroy, which also clears the Utils account-set flag raised in onCreate.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.receiver.WXCodeEvent;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.bean.MessageAllCountBean;
import com.brameria.haiwainet.ui.mine.bean.ThirdBindingBean;
import com.brameria.haiwainet.ui.mine.bean.ThirdBindingListBean;
import com.brameria.haiwainet.ui.mine.model.MyPersonalModel;
import com.brameria.haiwainet.ui.mine.modelimpl.MyPersonalimpl;
import com.brameria.haiwainet.ui.mine.presenter.MyPersonalPresenter;
import com.brameria.haiwainet.ui.mine.view.MyPersonalView;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户设置页面
 */
public class AccountSetActivity extends BaseActivity<MyPersonalModel, MyPersonalView, MyPersonalPresenter> implements MyPersonalView, View.OnClickListener, View.OnTouchListener {

    private TextView tvTitle;
    private ImageView imgBack;
    private TextView tvphoneno;
    private RelativeLayout rlPhoneno;
    private RelativeLayout rlaccount;
    private RelativeLayout rlWithdraw;
    /**
     * Each checkbox mirrors whether that platform is bound on the server; user taps never toggle
     * it directly because onTouch returns true for every event.
     */
    private CheckBox cbwechat;
    private CheckBox cbweibo;
    private CheckBox cbqq;
    private SharedPrefHelper helper;

    @Override
    public void onCreate() {
        setContentView(R.layout.acc_mime_accountset);
        // Records in the shared Utils flag whether the logged-in user has a phone number;
        // onDestroy always resets it to false.
        if (StringUtil.isNotNull(UserData.getUgcLoginInfo().getPhone())) {
            Utils.setIsAccountSet(true);
        } else {
            Utils.setIsAccountSet(false);
        }

        // 显示底部音乐条
        showMusicControl();
    }

    @Override
    public MyPersonalModel createModel() {
        return new MyPersonalimpl();
    }

    @Override
    public MyPersonalPresenter createPresenter() {
        return new MyPersonalPresenter();
    }

    @Override
    public void initView() {
        // The guard avoids a second registration, which EventBus rejects with an exception, if
        // initView runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        helper = SharedPrefHelper.getInstance(this);
        // The title view id comes from the svideo base library's resources, not from this app's R,
        // so the layout must include that library's title bar.
        tvTitle = (TextView) findViewById(com.aliyun.svideo.base.R.id.tv_title);
        imgBack = (ImageView) findViewById(R.id.img_back);
        StringUtil.setTypeFaceBold(tvTitle, this);
        tvphoneno = (TextView) findViewById(R.id.tv_phoneno);
        rlPhoneno = (RelativeLayout) findViewById(R.id.rl_phoneno);
        rlaccount = (RelativeLayout) findViewById(R.id.rl_account);
        rlWithdraw = (RelativeLayout) findViewById(R.id.rl_withdraw);
        cbwechat = (CheckBox) findViewById(R.id.cb_wechat);
        cbweibo = (CheckBox) findViewById(R.id.cb_weibo);
        cbqq = (CheckBox) findViewById(R.id.cb_qq);
        imgBack.setOnClickListener(this);
        rlaccount.setOnClickListener(this);
        rlWithdraw.setOnClickListener(this);
        rlPhoneno.setOnClickListener(this);
        cbwechat.setOnTouchListener(this);
        cbqq.setOnTouchListener(this);
        cbweibo.setOnTouchListener(this);
        // The bound-platform list arrives in thirdBindingListSucc, which ticks the matching
        // checkboxes.
        getPresenter().getAuthorizationList();
        // With no phone on file, the row invites binding one; onMessage later overwrites this text
        // when a phone change or binding completes.
        if (StringUtil.isNotNull(UserData.getUgcLoginInfo().getPhone())) {
            tvphoneno.setText(StringUtil.setStarMyPhone());
        } else {
            tvphoneno.setText("绑定手机号");
        }

    }

    @Override
    public void dealLogicAfterInits() {
        showProgressDialog();
        // Media type and id are each passed through StringUtil.setStrText before the request;
        // getUserInfoSucc has an empty body in this class.
        getPresenter().getUserInfo(StringUtil.setStrText(UserData.getUgcLoginInfo().getMediaType()), StringUtil.setStrText(UserData.getUgcLoginInfo().getMediaId()));
    }

    @Override
    public void getUserInfoSucc(List<UserBean> messageResponse) {
    }

    @Override
    public void loginError(String messageResponse) {
    }

    @Override
    public void message(MessageAllCountBean mResponse) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_account:
                changePwd();
                break;
            case R.id.rl_phoneno:
                // With a phone on file, a confirmation dialog leads to the change flow; without
                // one, intentLoginRegister is opened with mode 5 so a phone can be bound.
                if (StringUtil.isNotNull(UserData.getUgcLoginInfo().getPhone())) {
                    alertDialogPhone();
                } else {
                    TransitIntent.getInstance().intentLoginRegister(5);
                }
                break;
            case R.id.rl_withdraw:
                withDrawAccount();
                break;
        }
    }

    private void changePwd() {
        // A password change needs a phone to receive the verification code, so users without one
        // are sent to the same mode-5 route as the phone row.
        if (StringUtil.isNotNull(UserData.getUgcLoginInfo().getPhone())) {
            alertDialogPwd();
        } else {
            TransitIntent.intentLoginRegister(5);
        }
    }


    /**
     * 提现账户管理页面
     *
     */
    private void withDrawAccount() {
        // Opens the withdrawal explanation page and also hands this activity to ActivitiesAdd.
        TransitIntent.intentWithDrawExplain();
        ActivitiesAdd.addActivity(AccountSetActivity.this);
    }

    /**
     * 修改帐号密码弹窗
     */
    private void alertDialogPwd() {
        // On confirm, the keyboard is hidden using the phone row's window token, then the
        // verification-code screen opens with the stored phone, country code, the "modify_pwd"
        // action and mode 4.
        CommonDialog dialog = new CommonDialog.Builder(AccountSetActivity.this).setTitle("修改密码").setDesc("将给手机号" + StringUtil.setStarMyPhone() + "发送验证码").setLeftBtnText("取消").setRightBtnText("确定").setPositiveClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(tvphoneno.getWindowToken(), 0);
                }
                TransitIntent.getInstance().intentVerificationCode(UserData.getUgcLoginInfo().getPhone(), UserData.getUgcLoginInfo().getCountryCode(), "modify_pwd", 4);

            }
        }).builder();
        dialog.show();
    }

    /**
     * 修改手机号弹窗
     */
    private void alertDialogPhone() {
        // On confirm, intentLoginRegister is opened with mode 1 rather than the mode 5 used for
        // first-time binding.
        CommonDialog dialog = new CommonDialog.Builder(AccountSetActivity.this).setTitle("变更手机号").setDesc("当前手机号：" + StringUtil.setStarMyPhone()).setLeftBtnText("取消").setRightBtnText("变更").setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransitIntent.getInstance().intentLoginRegister(1);

            }
        }).builder();
        dialog.show();
    }

    /**
     * isLogin is the checkbox state before the touch: true asks to unbind; false sends a WeChat
     * OAuth request with scope snsapi_userinfo, whose code returns to getWXCode through a
     * WXCodeEvent.
     */
    private void wechatlogin(boolean isLogin) {
        if (isLogin) {
            clearBind(Wechat.NAME);
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            if (api.isWXAppInstalled()) {
                // send oauth request
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "carjob_wx_login";
                api.sendReq(req);
            } else {
                // Without the WeChat client no request is sent, so the checkbox stays as it was.
                ToastUtil.showShort("没有安装微信应用!");
            }
        }
    }

    /**
     * Same pattern as wechatlogin, but authorization goes through ShareSDK and ends in
     * MyPlatformActionListener.
     */
    private void weibologin(boolean isLogin) {
        if (isLogin) {
            clearBind(SinaWeibo.NAME);
        } else {
            Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            authorize(sinaWeibo);
        }
    }

    /**
     * Same pattern as weibologin; QQ results reach mHandler as message 115.
     */
    private void qqlogin(boolean isLogin) {
        if (isLogin) {
            clearBind(QQ.NAME);
        } else {
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            authorize(qq);
        }
    }

    /**
     * 授权
     *
     * @param plat
     */
    private void authorize(Platform plat) {
        // A null platform ends the attempt silently, leaving the checkbox unchanged.
        if (plat == null) {
            return;
        }
        // Dropping any cached authorization first forces a fresh sign-in, so the token sent to the
        // server is new.
        plat.removeAccount(true);
        plat.setPlatformActionListener(new MyPlatformActionListener());
        plat.SSOSetting(false);
        // Requesting user info is what triggers onComplete with ACTION_USER_INFOR, the only action
        // the listener forwards.
        plat.showUser(null);
    }

    /**
     * Forwards each ShareSDK outcome as a Message to mHandler, so the checkbox and presenter work
     * runs on the handler's thread.
     */
    public class MyPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            String thirdPartyType = platform.getName();
            LogUtils.d("i==" + i + "  thirdPartyType==" + thirdPartyType);
            Message msg = new Message();
            if (i == Platform.ACTION_USER_INFOR) {
                if (thirdPartyType.equals("Wechat")) {
                    msg.what = 119;
                    msg.obj = platform;
                } else if (thirdPartyType.equals("QQ")) {
                    msg.what = 115;
                    msg.obj = platform;
                    Bundle bd = new Bundle();
                    bd.putSerializable("map", hashMap);
                    msg.setData(bd);
                } else {
                    msg.what = 117;
                    msg.obj = platform;
                }
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // The missing-client flag is global in Constants; handler case 114 reads it and clears
            // it, so the special toast shows once per failure.
            if (platform.getName().equals(Wechat.NAME)) {
                if (!platform.isClientValid()) {
                    Constants.NO_CLIENT = true;
                }
            }
            LogUtils.d("error i==" + i + "  thirdPartyType==" + platform.getName());
            Message msg = new Message();
            msg.what = 114;
            msg.obj = platform;
            mHandler.sendMessage(msg);

        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancel reaches case 113, which unchecks the platform's box through resetcb.
            Message msg = new Message();
            msg.what = 113;
            msg.obj = platform;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Created with the no-argument constructor during field initialization, so it is bound to the
     * thread that builds the activity. Cases 113 and 114 show toasts and uncheck a box; 115, 117
     * and 119 send the platform token to the server with type login-003, login-004 or login-002.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 113:
                    showToast(getResources().getString(R.string.login_cancle));
                    if (msg != null && msg.obj != null) {
                        showToast(getResources().getString(R.string.login_cancle));
                        Platform platform = (Platform) msg.obj;
                        resetcb(platform);

                    }
                    break;
                case 114:
                    // Clearing the flag here keeps a later, unrelated error from showing the
                    // missing-client text.
                    if (Constants.NO_CLIENT) {
                        Constants.NO_CLIENT = false;
                        showToast(getResources().getString(R.string.no_wechat_client));
                    } else {
                        showToast(getResources().getString(R.string.login_error));
                    }
                    if (msg != null && msg.obj != null) {
                        showToast(getResources().getString(R.string.login_cancle));
                        Platform platform = (Platform) msg.obj;
                        resetcb(platform);
                    }
                    break;
                case 115:
                    if (msg != null && msg.obj != null) {
                        Platform qq = (Platform) msg.obj;
                        // QQ binding sends a null id and only the access token, while Weibo and
                        // WeChat also send the platform user id.
                        String thirdType = "login-003";
                        getPresenter().getAuthorizationBinding(thirdType, null, qq.getDb().getToken());
                    }
                    break;
                case 117:
                    if (msg != null && msg.obj != null) {
                        Platform sina = (Platform) msg.obj;
                        String openid = sina.getDb().getUserId();
                        String thirdType = "login-004";
                        getPresenter().getAuthorizationBinding(thirdType, openid, sina.getDb().getToken());
                    }
                    break;
                case 119:
                    if (msg != null && msg.obj != null) {
                        String thirdType = "login-002";
                        Platform weixin = (Platform) msg.obj;
                        getPresenter().getAuthorizationBinding(thirdType, weixin.getDb().getUserId(), weixin.getDb().getToken());
                    }
                    break;

            }

        }
    };

    /**
     * Matching is by ShareSDK platform name; a name matching none of the three changes nothing.
     */
    private void resetcb(Platform platform) {
        if (platform.getName().equals(Wechat.NAME)) {
            cbwechat.setChecked(false);
        }
        if (platform.getName().equals(SinaWeibo.NAME)) {
            cbweibo.setChecked(false);
        }
        if (platform.getName().equals(QQ.NAME)) {
            cbqq.setChecked(false);
        }
    }

    /**
     * The platform name picks the label for the dialog title; an unknown name leaves the label
     * empty, and confirming then sends no unbind request.
     */
    private void clearBind(final String platname) {
        String warnStr = "";
        if (platname.equals(QQ.NAME)) {
            warnStr = "QQ";
        } else if (platname.equals(Wechat.NAME)) {
            warnStr = "微信";
        } else if (platname.equals(SinaWeibo.NAME)) {
            warnStr = "新浪微博";
        }
        CommonDialog dialog = new CommonDialog.Builder(AccountSetActivity.this).setTitle("确定要解除绑定" + warnStr + "账号吗?").setLeftBtnText("取消").setRightBtnText("确定").setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local ShareSDK authorization is removed only if still valid, then the server
                // unbind is requested; its result arrives in thirdUnbindingSucc.
                Platform platform = ShareSDK.getPlatform(platname);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                if (platname.equals(QQ.NAME)) {
                    getPresenter().getAuthorizationRelieve("login-003");
                }
                if (platname.equals(Wechat.NAME)) {
                    getPresenter().getAuthorizationRelieve("login-002");
                }
                if (platname.equals(SinaWeibo.NAME)) {
                    getPresenter().getAuthorizationRelieve("login-004");
                }
            }
        }).builder();
        dialog.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, so one press starts one request. Example: cbqq unchecked, press
        // gives qqlogin(false), then ShareSDK authorize, onComplete, message 115,
        // getAuthorizationBinding("login-003", null, token), and thirdBindingSucc checks cbqq.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.cb_wechat:
                    // 微信
                    wechatlogin(cbwechat.isChecked());
                    break;
                case R.id.cb_qq:
                    //qq登录
                    qqlogin(cbqq.isChecked());
                    break;
                case R.id.cb_weibo:
                    //新浪微博
                    weibologin(cbweibo.isChecked());
                    break;
            }
        }
        // Consuming every event stops CheckBox from toggling itself, so the box changes only when
        // a server callback confirms.
        return true;
    }

    @Subscribe
    public void getWXCode(WXCodeEvent codeEvent) {
        // A null or empty code is ignored; TextUtils.isEmpty treats both the same.
        if (TextUtils.isEmpty(codeEvent.code)) {
            return;
        }
        // Here the WeChat code fills the second argument and the token is null, the reverse of the
        // handler path, which sends user id and token.
        getPresenter().getAuthorizationBinding("login-002", codeEvent.code, null);
    }

    @Override
    public void thirdpartloginFail() {

    }

    @Override
    public void getthirdpartSucc(String weChatUuid, String weiBoUuid, String qqUuid) {

        // Each non-empty uuid checks its box, stores the uuid and shows a toast; empty values
        // change nothing, so this method never unchecks a box.
        if (!TextUtils.isEmpty(weChatUuid)) {
            cbwechat.setChecked(true);
            SharedPrefHelper.getInstance(this).saveWechatuuid(weChatUuid);
            showToast(getString(R.string.wechatauthorizsuccess));
        }
        if (!TextUtils.isEmpty(weiBoUuid)) {
            cbweibo.setChecked(true);
            SharedPrefHelper.getInstance(this).saveWeibouuid(weiBoUuid);
            showToast(getString(R.string.weiboauthorizsuccess));
        }

        if (!TextUtils.isEmpty(qqUuid)) {
            cbqq.setChecked(true);
            SharedPrefHelper.getInstance(this).saveQquuid(qqUuid);
            showToast(getString(R.string.qqauthorizsuccess));
        }


    }

    @Override
    public void unbindThirdPartSuccess(String platname) {//第三方账号解除绑定成功

        // Matching uses ShareSDK platform names, unlike thirdUnbindingSucc, which matches
        // login-type codes.
        if (platname.equals(QQ.NAME)) {
            SharedPrefHelper.getInstance(this).saveQquuid("");
            cbqq.setChecked(false);
        }
        if (platname.equals(Wechat.NAME)) {
            cbwechat.setChecked(false);
            SharedPrefHelper.getInstance(this).saveWechatuuid("");
        }
        if (platname.equals(SinaWeibo.NAME)) {
            cbweibo.setChecked(false);
            SharedPrefHelper.getInstance(this).saveWeibouuid("");
        }
        ToastUtil.showShort(getString(R.string.unbindsuccess));
    }

    @Override
    public void thirdpartloginSucc(LoginBean bean) {//第三方登录成功
        ToastUtil.showLong(bean.toString());
    }

    @Override
    public void thirdBindingSucc(ThirdBindingBean bean) {
        LogUtils.d("error thirdPartyType bean==" + bean);
        // Success is the string "200" in the response code; otherwise the server message is shown
        // and no box changes.
        if (bean.getCode().equals("200")) {
            String thirdPartyType = bean.getData().getLoginType();
            // An empty login type returns before any toast or checkbox change.
            if (TextUtils.isEmpty(thirdPartyType))
                return;
            if (thirdPartyType.equals("login-003")) {
                ToastUtil.showShort(getString(R.string.qqauthorizsuccess));
                cbqq.setChecked(true);
            }
            if (thirdPartyType.equals("login-004")) {
                ToastUtil.showShort(getString(R.string.weiboauthorizsuccess));
                cbweibo.setChecked(true);
            }
            if (thirdPartyType.equals("login-002")) {
                ToastUtil.showShort(getString(R.string.wechatauthorizsuccess));
                cbwechat.setChecked(true);
            }
        } else {
            ToastUtil.showShort(bean.getMessage());
        }
    }

    @Override
    public void thirdUnbindingSucc(BaseResponse bean, String thirdType) {
        // The platform comes from the thirdType argument rather than from the response body.
        if (bean.getCode().equals("200")) {
            ToastUtil.showShort(getString(R.string.unbindsuccess));
            if (thirdType.equals("login-003"))
                cbqq.setChecked(false);
            if (thirdType.equals("login-004"))
                cbweibo.setChecked(false);
            if (thirdType.equals("login-002"))
                cbwechat.setChecked(false);
        } else {
            ToastUtil.showShort(bean.getMessage());
        }
    }

    @Override
    public void thirdBindingListSucc(ThirdBindingListBean bindingListBean) {
        // Boxes are only ever checked here, never unchecked, and login types other than the three
        // known codes are skipped; an empty list leaves every box as it was.
        List<ThirdBindingListBean.DataBean> list = bindingListBean.getData();
        for (int i = 0, size = list.size(); i < size; i++) {
            String thirdPartyType = list.get(i).getLoginType();
            if (thirdPartyType.equals("login-003")) {
                cbqq.setChecked(true);
            }
            if (thirdPartyType.equals("login-004")) {
                cbweibo.setChecked(true);
            }
            if (thirdPartyType.equals("login-002")) {
                cbwechat.setChecked(true);
            }
        }
    }

    /**
     * Runs on the main thread, so it may update views even when the event is posted from
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent == null)
            return;
        // Only code 10352 with a non-null param1 is handled. The masked phone text is always
        // updated; param3 of 1 or 3 shows the change toast, 2 the binding toast, and any other
        // value shows no toast.
        if (messageEvent.getCode() == 10352) {

            if (messageEvent.getParam1() != null) {
                String mobile_num = messageEvent.getParam1();
                int mStatus = messageEvent.getParam3();
                tvphoneno.setText(StringUtil.setStarPhone(mobile_num));
                switch (mStatus) {
                    case 1:
                    case 3:
                        ToastUtil.showShort("手机号变更成功");
                        break;
                    case 2:
                        ToastUtil.showShort("绑定手机号成功");
                        break;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag and unregistering from EventBus keep events from reaching a destroyed
        // activity and its detached views.
        Utils.setIsAccountSet(false);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
