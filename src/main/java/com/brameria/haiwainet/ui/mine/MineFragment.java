/*
 * Builds the account page: it shows the signed-in user's profile and counters, or a sign-in panel
 * when no token is stored, and offers QQ, WeChat, Weibo and phone sign-in plus links to other
 * screens. On resume, on being shown again and on some EventBus events, it asks the presenter for
 * the user's info and unread message count, and the MyPersonalView callbacks fill the views with
 * the results. QQ and Weibo sign-in go through ShareSDK, whose listener posts Messages to
 * mHandler; the handler calls the presenter's thirdpartlogin, and its success path, setNext,
 * stores the tokens and reloads the profile. EventBus registration in initView and the view
 * binding in onCreateView are both released in onDestroyView.
 */
package com.brameria.haiwainet.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.itface.IResult;
import com.brameria.haiwainet.jpush.JpushUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.activity.LoginRegisterActivity;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.activity.MyMessageActivity;
import com.brameria.haiwainet.ui.mine.activity.SettingActivity;
import com.brameria.haiwainet.ui.mine.bean.MessageAllCountBean;
import com.brameria.haiwainet.ui.mine.bean.ThirdBindingBean;
import com.brameria.haiwainet.ui.mine.bean.ThirdBindingListBean;
import com.brameria.haiwainet.ui.mine.model.MyPersonalModel;
import com.brameria.haiwainet.ui.mine.modelimpl.MyPersonalimpl;
import com.brameria.haiwainet.ui.mine.presenter.MyPersonalPresenter;
import com.brameria.haiwainet.ui.mine.view.MyPersonalView;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<MyPersonalModel, MyPersonalView, MyPersonalPresenter> implements MyPersonalView, View.OnClickListener {

    /**
     * ButterKnife fills these view fields in onCreateView and clears them in onDestroyView, so
     * they may only be touched while the view exists.
     */
    @BindView(R.id.img_mine_iphone)
    ImageView imgMineIphone;
    @BindView(R.id.img_mine_wx)
    ImageView imgMineWx;
    @BindView(R.id.img_mine_qq)
    ImageView imgMineQq;
    @BindView(R.id.img_mine_sina)
    ImageView imgMineSina;
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.img_mine_message)
    ImageView imgMineMessage;
    @BindView(R.id.item_tips)
    View itemTips;
    /**
     * Bound through a resource id from the recording module's R class rather than this app's R, so
     * the layout must contain a view with that id.
     */
    @BindView(com.aliyun.svideo.record.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_sgin)
    ImageView ivSgin;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_fresh_news)
    TextView tvFreshNews;
    @BindView(R.id.ll_fresh_news)
    LinearLayout llFreshNews;
    @BindView(R.id.tv_small_video)
    TextView tvSmallVideo;
    @BindView(R.id.ll_small_video)
    LinearLayout llSmallVideo;
    @BindView(R.id.tv_mine_activity)
    TextView tvMineActivity;
    @BindView(R.id.tv_mine_history)
    TextView tvMineHistory;
    @BindView(R.id.tv_mine_collect)
    TextView tvMineCollect;
    @BindView(R.id.tv_mine_feed_back)
    TextView tvMineFeedBack;
    @BindView(R.id.tv_mine_set)
    TextView tvMineSet;
    @BindView(R.id.ll_no_login)
    RelativeLayout llNoLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_all)
    ScrollView llAll;
    @BindView(R.id.ll_switch_account)
    LinearLayout llSwitchAccount;
    @BindView(R.id.ll_mine_message)
    LinearLayout llMineMessage;
    @BindView(R.id.ll_login_top)
    LinearLayout llLoginTop;
    /**
     * Holds the nickname, avatar and gender read from the platform's local record; each successful
     * authorization branch in mHandler replaces it with a new map.
     */
    private HashMap<String, String> thirdpartmap;

    /**
     * Inflates the page layout and binds the views here, keeping the Unbinder so onDestroyView can
     * release the same binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_mine, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Calling setView on every resume means returning from any opened screen, such as sign-in or
     * settings, reloads the profile or shows the sign-in panel again.
     */
    @Override
    public void onResume() {
        setView();
        super.onResume();
    }

    /**
     * Set in onCreateView and released in onDestroyView; both rely on onCreateView having run
     * first.
     */
    Unbinder unbinder;
    /**
     * The QQ, WeChat and Weibo buttons set this to true and the phone and sign-in buttons set it
     * to false; the third-party buttons also set the shared flag in Constants.
     */
    private boolean isThirdPatyLogin = false;// 是否是第三方登录

    @Override
    public MyPersonalPresenter createPresenter() {
        return new MyPersonalPresenter();
    }

    @Override
    public MyPersonalModel createModel() {
        return new MyPersonalimpl();
    }

    /**
     * Registers for EventBus here, and onDestroyView unregisters, so the two calls must stay
     * paired; registering the same object twice makes EventBus throw.
     */
    @Override
    public void initView(View parentView) {
        EventBus.getDefault().register(this);
        View statusBar = parentView.findViewById(R.id.view_bar);
        // From KitKat on, the placeholder view is sized to the real status bar height so the page
        // content starts below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(mActivity)));
        }

        StringUtil.setTypeNumberBold(tvAttention, mActivity);
        StringUtil.setTypeNumberBold(tvFans, mActivity);
        StringUtil.setTypeNumberBold(tvFreshNews, mActivity);
        StringUtil.setTypeNumberBold(tvSmallVideo, mActivity);
        StringUtil.setTypeFaceBold(tvName, mActivity);
        // ll_info is also listed in the @OnClick set, so both bindings deliver a tap on it to the
        // same onClick method.
        llInfo.setOnClickListener(this);
    }

    /**
     * Does nothing unless a cached UserBean exists; its media type and id choose which profile is
     * fetched, and the answers come back through getUserInfoSucc and message.
     */
    private void getData() {
        if (UserData.getUserInfo() != null) {
            getPresenter().getUserInfo(StringUtil.setStrText(UserData.getUserInfo().getMediaType()), StringUtil.setStrText(UserData.getUserInfo().getMediaId()));
            getPresenter().message();
        }

    }

    /**
     * A non-null current token is the only test for being signed in on this page.
     */
    private void setView() {
        if (UserData.getNowToken() != null) {
            // The flag is saved before notifications are checked, so the reminder is offered at
            // most once while the stored flag stays true, even if the user then closes it.
            if (!SharedPrefHelper.getInstance(getActivity()).getNotificationOpen()) {
                SharedPrefHelper.getInstance(getActivity()).saveNotificationOpen(true);
                if (!JpushUtil.isNotificationEnabled(getActivity())) {
                    Message m = Message.obtain();
                    m.what = SHOW_MESSAGE_NOTIFICATION_DIALOG;
                    // Sent with a 700 ms delay through mHandler rather than shown at once;
                    // onDestroyView removes the pending message, so no dialog opens after the view
                    // is gone.
                    mHandler.sendMessageDelayed(m, 700);
                }
            }
            getData();
        } else {
            // Without a token only the sign-in panel is visible; the profile header stays hidden
            // until getUserInfoSucc shows it.
            llLoginTop.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // Codes 1035 and 1022 both just reload the profile and message count, and only while a
            // token is stored.
            if (event.getCode() == 1035) {
                if (UserData.getNowToken() != null) {
                    getData();
                }
            } else if (event.getCode() == 1022) {
                if (UserData.getNowToken() != null) {
                    getData();
                }
            } else if (event.getCode() == 1000001) {
                if (event.getData() instanceof LoginBean) {
                    LoginBean loginBean = (LoginBean) event.getData();
                    if (loginBean != null) {
                        setNext(loginBean);
                    }
                }
            }
        }
    }

    /**
     * Unregistering first stops events from reaching views that are about to be unbound; pending
     * handler messages are dropped before the unbind so no queued dialog or toast runs on a dead
     * view.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * The tip dot is shown only for a count above zero; zero or a negative count hides it.
     */
    @Override
    public void message(MessageAllCountBean allCountBean) {
        if (allCountBean.getData() > 0) {
            itemTips.setVisibility(View.VISIBLE);
        } else {
            itemTips.setVisibility(View.GONE);
        }
    }

    /**
     * The code carries a number, the marker and the message text. For example, "1202@#%ABCtext"
     * splits into ["1202", "text"] and shows "text" in the appeal dialog, while a 1205 code shows
     * the text as a toast. Codes without either marker are ignored.
     */
    @Override
    public void loginError(String mCode) {
        if (StringUtil.setStrText(mCode).contains("1202@#%ABC")) {//封号
            String[] arrs = mCode.split("@#%ABC");
            showAppealDialog(arrs[1]);
        } else if (StringUtil.setStrText(mCode).contains("1205@#%ABC")) {
            String[] arrs = mCode.split("@#%ABC");
            ToastUtil.showShort(arrs[1]);
        }
    }

    @Override
    public void getthirdpartSucc(String wechatId, String weiboId, String qqId) {

    }

    @Override
    public void thirdpartloginSucc(LoginBean loginBean) {
        setNext(loginBean);
    }

    @Override
    public void unbindThirdPartSuccess(String thirdPartName) {//取消第三方绑定成功

    }

    /**
     * Uses only the first UserBean; a null or empty list or a null first entry returns early and
     * leaves the page as it was.
     */
    @Override
    public void getUserInfoSucc(List<UserBean> mList) {
        if (mList == null || mList.size() < 1) {
            return;
        }
        UserBean userInfo = mList.get(0);
        if (userInfo == null) {
            return;
        }
        // The fetched profile replaces the cached one, which the click handlers and getData later
        // read for media id and type.
        UserData.setUserInfo(userInfo);
        llLoginTop.setVisibility(View.VISIBLE);
        llNoLogin.setVisibility(View.GONE);
        tvName.setText(StringUtil.setStrText(userInfo.getName()));

        // The gender icon appears only for "ugc" accounts; any gender other than "f", including
        // null, shows the male icon.
        if ("ugc".equals(StringUtil.setStrText(userInfo.getMediaType()))) {
            ivSex.setVisibility(View.VISIBLE);
            if ("f".equals(userInfo.getGender())) {
                ivSex.setImageResource(R.mipmap.woman);
            } else {
                ivSex.setImageResource(R.mipmap.icon_man);

            }
        } else {
            ivSex.setVisibility(View.GONE);
        }

        // The verified badge needs both a "pgc" media type and an identification flag of exactly
        // "1"; in every other case it is hidden.
        if ("pgc".equals(StringUtil.setStrText(userInfo.getMediaType()))) {
            if ("1".equals(StringUtil.setStrText(userInfo.getIsIdentification()))) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        } else {
            ivVip.setVisibility(View.GONE);
        }

        tvAttention.setText(userInfo.getFollowCount());
        tvFans.setText(userInfo.getBeFollowedCount());
        tvFreshNews.setText(userInfo.getFreshCount());
        tvSmallVideo.setText(userInfo.getSmallvideoCount());
        String sign = userInfo.getSignature();
        // A null or empty signature shows a fixed prompt text instead.
        if (TextUtils.isEmpty(sign)) {
            tvSignature.setText("还没有添加签名哦");
        } else {
            tvSignature.setText(sign);
        }

        GlideUtil.showHkCircleImage(userInfo.getIcon(), ivAvatar);

        // For "ugc" accounts, the fresh icon, name and signature are copied back into the stored
        // ugc login record so it matches the profile just loaded.
        if (UserData.getUserInfo() != null && StringUtil.setStrText(UserData.getUserInfo().getMediaType()).equals("ugc")) {
            LoginBean loginBean = UserData.getUgcLoginInfo();
            loginBean.setIcon(StringUtil.setStrText(UserData.getUserInfo().getIcon()));
            loginBean.setMediaName(StringUtil.setStrText(UserData.getUserInfo().getName()));
            loginBean.setAboutAuthor(StringUtil.setStrText(UserData.getUserInfo().getSignature()));
            UserData.setUgcLoginInfo(loginBean);
        }
    }


    /**
     * An isGrant of "0" stores the login record and opens the register flow (mode 2, "register")
     * instead of signing in. Any other value stores the record, saves the token both as the ugc
     * token and as the current token, then fetches the profile, which ends in getUserInfoSucc.
     */
    private void setNext(LoginBean loginBean) {
        if (loginBean != null && loginBean.getIsGrant() != null && loginBean.getIsGrant().equals("0")) {
            UserData.setUgcLoginInfo(loginBean);
            TransitIntent.intentLoginRegister(2, "register", "");
        } else {
            UserData.setUgcLoginInfo(loginBean);
            UserData.setUgcToken(loginBean.getTokenInfo());
            UserData.setNowToken(loginBean.getTokenInfo());
            getPresenter().getUserInfo(StringUtil.setStrText(loginBean.getMediaType()), StringUtil.setStrText(loginBean.getMediaId()));
        }
    }

    @Override
    public void thirdpartloginFail() {
        showToast(getString(R.string.login_error));
    }

    @Override
    public void thirdBindingSucc(ThirdBindingBean thirdBindingBean) {//第三方绑定成功

    }

    @Override
    public void thirdBindingListSucc(ThirdBindingListBean thirdBindingListBean) {//查询第三方用户绑定列表 不需要

    }

    @Override
    public void thirdUnbindingSucc(BaseResponse baseResponse, String thirdPartName) {//第三方用户解绑

    }

    /**
     * Fragments switched with show and hide get no onResume, so a fragment that becomes visible
     * again reloads here, and only while a token is stored.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (UserData.getNowToken() != null) {
                getData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Message code for the delayed notification reminder sent from setView.
     */
    private static final int SHOW_MESSAGE_NOTIFICATION_DIALOG = 0x400;

    /**
     * isLogin is read once per tap; some branches read the token again, and a few (settings, phone
     * sign-in, scan) work without signing in.
     */
    @OnClick({R.id.img_mine_iphone, R.id.img_mine_wx, R.id.img_mine_sina, R.id.img_mine_qq, R.id.ll_info, R.id.ll_mine_message, R.id.tv_scan,
            R.id.tv_login, R.id.ll_attention, R.id.ll_fans, R.id.ll_fresh_news, R.id.ll_small_video, R.id.tv_mine_activity, R.id.tv_mine_history, R.id.tv_mine_collect,
            R.id.tv_mine_feed_back, R.id.tv_mine_set, R.id.ll_switch_account})
    @Override
    public void onClick(View v) {
        boolean isLogin = UserData.getNowToken() != null;
        switch (v.getId()) {
            case R.id.img_mine_iphone:
                // Phone sign-in just opens the login/register screen; nothing comes back to this
                // fragment from it directly.
                isThirdPatyLogin = false;
                UIManager.turnToAct(mActivity, LoginRegisterActivity.class);
                break;
            case R.id.img_mine_qq://qq登录
                isThirdPatyLogin = true;
                Constants.isThirdPatyLogin = true;
                // ShareSDK looks up the QQ platform by name; authorize returns at once if no
                // platform is found.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq);
                break;
            case R.id.img_mine_wx://微信
                isThirdPatyLogin = true;
                Constants.isThirdPatyLogin = true;
                // WeChat sign-in uses the WeChat open SDK directly rather than ShareSDK; the scope
                // asks for user info, and the state string is sent along with the request.
                IWXAPI api_wx = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                // The request is sent only when the WeChat app is installed; otherwise a toast is
                // shown and nothing else happens.
                if (api_wx.isWXAppInstalled()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "carjob_wx_login";
                    api_wx.sendReq(req);
                } else {
                    ToastUtil.showShort("没有安装微信应用!");
                }
                break;
            case R.id.img_mine_sina://微博
                isThirdPatyLogin = true;
                Constants.isThirdPatyLogin = true;
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(sina);
                break;
            case R.id.ll_switch_account:
                // With a token it opens account switching, otherwise the login screen.
                if (UserData.getNowToken() != null) {
                    TransitIntent.intentChangeAccountActivity();
                } else {
                    TransitIntent.intentLoginActivity(mActivity, null);
                }
                break;

            case R.id.ll_info:
                // Opens the user's own page only when StringUtil.canJumpPersonal accepts the
                // cached profile; the media id is passed twice, as both the page owner and the
                // viewer.
                if (StringUtil.canJumpPersonal(UserData.getUserInfo())) {
                    TransitIntent.intentPersonalActivity(false, UserData.getUserInfo().getMediaId(), UserData.getUserInfo().getMediaId()
                            , UserData.getUserInfo().getMediaType());
                }
                break;
            case R.id.tv_login:
                isThirdPatyLogin = false;
                TransitIntent.intentLoginActivity(mActivity, null);
                break;
            case R.id.tv_scan://二维码扫描
                checkPermission();
                break;
            // Following and fans need both a token and a cached profile; if either is missing the
            // login screen opens instead.
            case R.id.ll_attention://关注
                if (isLogin && UserData.getUserInfo() != null) {
                    TransitIntent.intentSearchAttentionActivtiy(mActivity, 0, true, UserData.getUserInfo().getMediaId(), UserData.getUserInfo().getMediaId(), UserData.getUserInfo().getMediaType());
                } else {
                    TransitIntent.intentLoginActivity(mActivity, null);
                }
                break;
            case R.id.ll_fans://粉丝
                if (isLogin && UserData.getUserInfo() != null) {
                    TransitIntent.intentFansActivity(UserData.getUserInfo().getMediaId(), UserData.getUserInfo().getMediaId(), UserData.getUserInfo().getMediaType());
                } else {
                    TransitIntent.intentLoginActivity(mActivity, null);
                }
                break;
            case R.id.ll_fresh_news://鲜闻
                // Needs only a cached profile, not a token, and does nothing when the profile is
                // missing.
                if (UserData.getUserInfo() != null) {
                    TransitIntent.intentPersonalActivity(false, UserData.getUserInfo().getMediaId(), UserData.getUserInfo().getMediaId()
                            , UserData.getUserInfo().getMediaType());
                }
                break;
            case R.id.ll_small_video://小视频
                if (StringUtil.canJumpPersonal(UserData.getUserInfo())) {
                    // The personal page gets a BaseSearchBean in which the user's media id fills
                    // both the media id and the pgc id.
                    Bundle bundle = new Bundle();
                    BaseSearchBean baseSearchBean = new BaseSearchBean();
                    baseSearchBean.setMediaId(UserData.getUserInfo().getMediaId());
                    baseSearchBean.setPgcId(UserData.getUserInfo().getMediaId());
                    baseSearchBean.setMediaType(UserData.getUserInfo().getMediaType());
                    bundle.putSerializable("baseSearchBean", baseSearchBean);
                    TransitIntent.intentPersonalActivity(bundle);
                }
                break;
            case R.id.tv_mine_history://历史
                if (UserData.getNowToken() != null) {
                    TransitIntent.intentHistorytActivity();
                } else {
                    TransitIntent.intentLoginActivity(mActivity, null);
                }
                break;
            case R.id.tv_mine_collect://收藏
                if (UserData.getNowToken() != null) {
                    TransitIntent.intentCollectActivity();
                } else {
                    TransitIntent.intentLoginActivity(mActivity, null);
                }
                break;
            case R.id.tv_mine_feed_back://反馈
                if (UserData.getNowToken() != null) {
                    TransitIntent.intentFeedBack();
                } else {
                    TransitIntent.intentLoginActivity(mActivity, null);
                }
                break;
            // Settings open without any sign-in check.
            case R.id.tv_mine_set://设置
                UIManager.turnToAct(mActivity, SettingActivity.class);
                break;
            case R.id.ll_mine_message://消息
                if (isLogin) {
                    UIManager.turnToAct(mActivity, MyMessageActivity.class);
                } else {
                    TransitIntent.intentLoginActivity(mActivity, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * removeAccount(true) clears any earlier authorization so each tap starts a fresh one;
     * showUser(null) asks the platform for the user's own profile, and its result comes back
     * through MyPlatformActionListener.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        plat.removeAccount(true);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new MyPlatformActionListener());
        plat.showUser(null);
    }

    /**
     * ShareSDK callbacks are not assumed to run on the UI thread, so each result is forwarded to
     * mHandler as a Message and the view work happens there.
     */
    public class MyPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform plat, int i, HashMap<String, Object> map) {
            String thirdPartyType = plat.getName();
            Message msg = new Message();
            LogUtils.d("i==" + i + "  thirdPartyType==" + thirdPartyType);
            // Only the user-info action is handled. The platform name picks the code: "Wechat"
            // gives 119, "QQ" gives 115 with the raw profile map in the data bundle, and any other
            // name, such as Weibo, gives 117.
            if (i == Platform.ACTION_USER_INFOR) {
                if (thirdPartyType.equals("Wechat")) {
                    msg.what = 119;
                    msg.obj = plat;
                } else if (thirdPartyType.equals("QQ")) {
                    msg.what = 115;
                    msg.obj = plat;
                    Bundle data = new Bundle();
                    data.putSerializable("map", map);
                    msg.setData(data);
                } else {
                    msg.what = 117;
                    msg.obj = plat;
                }
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform plat, int i, Throwable throwable) {
            // NO_CLIENT is set when the platform's app is missing so the handler can choose the
            // matching "client not installed" toast.
            if (plat.getName().equals(Wechat.NAME) && !plat.isClientValid()) {
                Constants.NO_CLIENT = true;
            }
            LogUtils.d("i=error=" + i + "  thirdPartyType==" + plat.getName());
            // If the client is valid, what stays 0; no case in mHandler matches 0, so the error
            // falls to default and nothing is shown.
            Message msg = new Message();
            if (plat.getName().equals(Wechat.NAME) && !plat.isClientValid()) {
                Constants.NO_CLIENT = true;
                msg.what = 120;
            }
            if (plat.getName().equals(QQ.NAME) && !plat.isClientValid()) {
                Constants.NO_CLIENT = true;
                msg.what = 116;
            }
            if (plat.getName().equals(SinaWeibo.NAME) && !plat.isClientValid()) {
                Constants.NO_CLIENT = true;
                msg.what = 118;
            }
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform plat, int i) {
            Message msg = new Message();
            msg.what = 113;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * A Handler built with no Looper binds to the thread that creates the fragment, which is the
     * main thread here, so the cases below can update the UI.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Platform platform;
            switch (msg.what) {
                // WeChat branch: toasts success and copies the nickname, avatar and gender from
                // the platform's local record into thirdpartmap.
                case 119: {
                    //微信分支
                    showToast(getString(R.string.wechatauthorizsuccess));
                    if (msg == null || msg.obj == null) {
                        return;
                    }
                    platform = (Platform) msg.obj;
                    thirdpartmap = new HashMap<>();
                    thirdpartmap.put("nickName", platform.getDb().getUserName());
                    thirdpartmap.put("avatar", platform.getDb().getUserIcon());
                    thirdpartmap.put("gender", platform.getDb().getUserGender());
                }
                break;
                case 120: {
                    // NO_CLIENT is reset after it is read, so a later error that is not about a
                    // missing client shows the generic login error.
                    if (Constants.NO_CLIENT) {
                        Constants.NO_CLIENT = false;
                        showToast(getResources().getString(R.string.no_wechat_client));
                    } else {
                        showToast(getResources().getString(R.string.login_error));
                    }
                }
                break;
                // QQ branch: after filling thirdpartmap, it signs in on the server with type
                // "login-003", no user id and the platform token; the answer arrives in
                // thirdpartloginSucc or thirdpartloginFail.
                case 115: {
                    //qq分支
                    showToast(getString(R.string.qqauthorizsuccess));
                    if (msg == null || msg.obj == null) {
                        return;
                    }
                    platform = (Platform) msg.obj;
                    thirdpartmap = new HashMap<>();
                    thirdpartmap.put("nickName", platform.getDb().getUserName());
                    thirdpartmap.put("avatar", platform.getDb().getUserIcon());
                    thirdpartmap.put("gender", platform.getDb().getUserGender());
                    getPresenter().thirdpartlogin("login-003", null, platform.getDb().getToken());
                }
                break;
                case 116: {
                    //qq错误返回
                    if (Constants.NO_CLIENT) {
                        Constants.NO_CLIENT = false;
                        showToast(getResources().getString(R.string.no_qq_client));
                    } else {
                        showToast(getResources().getString(R.string.login_error));
                    }
                }
                break;
                // Weibo branch: it signs in with type "login-004" and, unlike QQ, passes the
                // platform user id along with the token.
                case 117: {
                    //微博分支
                    showToast(getString(R.string.weiboauthorizsuccess));
                    if (msg == null || msg.obj == null) {
                        return;
                    }
                    platform = (Platform) msg.obj;
                    thirdpartmap = new HashMap<>();
                    thirdpartmap.put("nickName", platform.getDb().getUserName());
                    thirdpartmap.put("avatar", platform.getDb().getUserIcon());
                    thirdpartmap.put("gender", platform.getDb().getUserGender());
                    getPresenter().thirdpartlogin("login-004", platform.getDb().getUserId(), platform.getDb().getToken());
                }
                break;
                case 118: {
                    //微博错误返回
                    if (Constants.NO_CLIENT) {
                        Constants.NO_CLIENT = false;
                        showToast(getResources().getString(R.string.no_weibo_client));
                    } else {
                        showToast(getResources().getString(R.string.login_error));
                    }
                }
                break;
                case 113: {
                    showToast(getResources().getString(R.string.login_cancle));
                    if (msg != null && msg.obj != null) {
                        showToast(getResources().getString(R.string.login_cancle));
                    }
                }
                break;
                // Posted from setView; getActivity() is read when the message runs, 700 ms after
                // it was sent.
                case SHOW_MESSAGE_NOTIFICATION_DIALOG: {
                    showMessageNotificationDialog(getActivity());
                }
                break;
                default:
                    break;
            }
        }
    };

    // 检查权限
    private static final int PERMISSION_REQUEST_CODE_CODE = 0x1001;

    /**
     * Opens the scanner only when the check reports the camera permission as granted; otherwise
     * the answer arrives in onRequestPermissionsResult under this request code.
     */
    private void checkPermission() {
        if (PermissionUtils.checkPermissionCamera(getActivity(), PERMISSION_REQUEST_CODE_CODE)) {
            // 跳转二维码
            TransitIntent.getInstance();
            TransitIntent.intentScanAty();
        }
    }

    /**
     * Releases the permission helper's dialog instance before handling the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissonDialog.releaseInstance();
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_CODE: {
                // An empty grantResults array leaves hasAllGranted true, so a cancelled request
                // returns here without a dialog; when everything is granted the method also
                // returns, and the scanner opens only on the next tap.
                boolean hasAllGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        hasAllGranted = false;
                        break;
                    }
                }
                if (hasAllGranted) {
                    return;
                }
                showPermissionDialog();
                break;
            }
        }
    }

    /**
     * Built once on first use and reused after that, so later calls show the same dialog, and they
     * skip it while it is still showing.
     */
    AlertDialog openAppDetDialog = null;

    /**
     * The dialog cannot be dismissed with back or by touching outside, so the user must pick one
     * of the two buttons; the negative button only closes it.
     */
    private void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"相机以及外部存储器读写权限\",否则会影响扫码的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package URI sends the settings screen to this app's own details page;
                // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep that screen out of the back
                // stack and the recents list.
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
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

    //申诉弹窗
    private void showAppealDialog(final String content) {
        // Shows the appeal dialog with the text taken from the error code; both result callbacks
        // are empty, so its outcome is not handled here.
        com.brameria.haiwainet.framework.widget.dialog.AppealDailog dailog = new com.brameria.haiwainet.framework.widget.dialog.AppealDailog(mActivity, content, true);
        dailog.show();
        dailog.setOnResult(new IResult() {
            @Override
            public void sucess() {
            }

            @Override
            public void fail() {
            }
        });
    }

    @Override
    public void dealLogicAfterInits() {

    }

    /**
     * The reminder cannot be cancelled by back or an outside touch; only the open button, which
     * also goes to settings, or the close icon dismisses it.
     */
    private void showMessageNotificationDialog(final Context context) {
        StringUtil.getChannelName(context);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_update);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_message_notification, null);
        StringUtil.setViewGray(dialogView);
        TextView tvOpen = dialogView.findViewById(R.id.tv_open);
        ImageView ivCancel = dialogView.findViewById(R.id.iv_cancel);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // The window gravity is first set to TOP and then, on the same window, to CENTER, so the
        // dialog ends up centered.
        window.setGravity(Gravity.TOP);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // setLayout runs after setAttributes, so the final size is full width and wrap-content
        // height, overriding the MATCH_PARENT height put in lp.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoSet();
                dialog.dismiss();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Chooses the notification settings screen by OS level: from Oreo on, the public action with
     * EXTRA_APP_PACKAGE.
     */
    private void gotoSet() {
        Intent localIntent = new Intent();
        // 直接跳转到应用通知设置的代码：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", getActivity().getPackageName());
            localIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
        } else {
            // Below Lollipop, the app details page opens instead, through a package URI.
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        }
        // NEW_TASK is set because the settings screen runs in another app's task.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }
}
