/*
 * Runs one screen that serves for phone login, for binding a phone number and for changing one,
 * chosen by the integer "fromPage" extra that initView reads. A typed phone number is passed to a
 * verification-code screen through TransitIntent. QQ and Weibo authorize through ShareSDK, and
 * their callbacks reach mHandler through MyPlatformActionListener; WeChat sends an auth request,
 * and onMessage handles the later LOGIN_WECHAT event. Every successful login ends in the
 * presenter: tokens are saved in UserData, the profile is fetched, and refreshuser posts login
 * events and finishes. The companion fields carry countryCode, verifyType and contentType, and the
 * static JsBridge captcha callback reads them too.
 */
package com.brameria.haiwainet.ui.login.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.aliyun.svideo.common.utils.PermissionUtils
import com.aliyun.svideo.editor.util.ActivitiesAdd
import com.brameria.haiwainet.R
import com.brameria.haiwainet.contant.Constants
import com.brameria.haiwainet.databinding.ActLoginRegisterBinding
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.AppUtils
import com.brameria.haiwainet.framework.util.LogUtils
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.util.TimeCountUtil
import com.brameria.haiwainet.framework.util.ToastUtil
import com.brameria.haiwainet.framework.util.UNBDLocationUtil
import com.brameria.haiwainet.framework.widget.bigpic.SendDongTaiDialog
import com.brameria.haiwainet.framework.widget.dialog.AppealDailog
import com.brameria.haiwainet.framework.widget.dialog.FiveToSixDailog
import com.brameria.haiwainet.framework.widget.itface.IResult
import com.brameria.haiwainet.receiver.MessageEvent
import com.brameria.haiwainet.ui.login.bean.LoginBean
import com.brameria.haiwainet.ui.login.bean.UserBean
import com.brameria.haiwainet.ui.login.model.LoginModel
import com.brameria.haiwainet.ui.login.modelimpl.LoginImpl
import com.brameria.haiwainet.ui.login.presenter.LoginPresenter
import com.brameria.haiwainet.ui.login.view.KeyBoardListenerHelper
import com.brameria.haiwainet.ui.login.view.LoginView
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.ThreadUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaaach.citypicker.model.CountryBean

import java.util.Calendar
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the LoginView callbacks that the presenter calls with results, and acts as the single
 * click listener for every button wired in initListner.
 */
class LoginRegisterActivity :
    BaseActivity<LoginModel, LoginView, LoginPresenter>(),
    LoginView, View.OnClickListener {
    /**
     * These are shared by all instances and read without an activity reference, for example by
     * JsBridge. initView sets countryCode to "86" when no value is passed, and the login button
     * sets verifyType to "login" when it is empty.
     */
    companion object {
        var contentType: String? = ""
        var verifyType: String? = null
        /**
         * Passed to PermissionUtils.checkPermissionLocation and matched again in
         * onRequestPermissionsResult, so both places must use the same value.
         */
        const val PERMISSION_REQUEST_CODE = 1001
        var countryCode: String? = ""
    }

    private var sendDongTaiDialog: SendDongTaiDialog? = null
    lateinit var dataBinding: ActLoginRegisterBinding
    private lateinit var webSettings: WebSettings
    private var alertDialog: AlertDialog? = null
    var openAppDetDialog: AlertDialog? = null
    /**
     * This is separate from the companion contentType; refresh reads only the companion field.
     */
    var contentType = ""
    /**
     * Starts false, so the third-party buttons refuse to proceed until the agreement icon is
     * tapped. Outside modes 1, 2, 3 and 5 the login button also stays disabled until then.
     */
    var agreement = false
    /**
     * Rebuilt with nickName, avatar and gender from the platform's stored user data on each
     * successful third-party authorization in mHandler.
     */
    private var thirdpartmap: HashMap<String, String>? = null
    /**
     * Stays -1 when the extra is missing. Per the labels in initView, 1 verifies the original
     * phone, 2 and 5 bind a phone, and 3 enters a new phone.
     */
    private var fromPage = -1
    /**
     * Created in dealLogicAfterInits. showCountry, getCountryCode and the permission dialog fill
     * its fields before showCountryPop runs.
     */
    lateinit var countryBean: CountryBean
    /**
     * Changed only by the KeyBoardListenerHelper callbacks. It decides whether a focus gain or a
     * touch on the phone field replays the slide-up animation.
     */
    var isKeyBoardShow = false
    /**
     * Makes the position measurement in onWindowFocusChanged run once. The login button also sets
     * it before leaving, so focus returning later does not measure again.
     */
    var isHasFocus = false
    var keyBoardListenerHelper: KeyBoardListenerHelper? = null
    /**
     * Screen Y positions in pixels of the appeal row and the agreement row, captured on the first
     * window focus and used by both animations.
     */
    var appealY = 0f
    var protocolPrivacyY = 0f
    private var phoneNum: String? = ""
    var isThirdPatyLogin = false
    /**
     * The lazy value is just this; it is handed to ActivitiesAdd so other code can reach this
     * screen.
     */
    val instance: LoginRegisterActivity by lazy { this }
    private var fiveToSixDialog: FiveToSixDailog? = null
    /**
     * Only read in refreshuser: when true, RESULT_OK is set before finishing.
     */
    private var isFromMainActivty: Boolean = false

    /**
     * Positions are read when the window first gains focus, because the views are placed on screen
     * by then; read earlier, they could still be zero.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && !isHasFocus) {
            isHasFocus = true
            val location = IntArray(2)
            dataBinding.llAppeal.getLocationInWindow(location)
            // The on-screen call overwrites the in-window values, so appealY is measured from the
            // top of the screen.
            dataBinding.llAppeal.getLocationOnScreen(location)
            appealY = location[1].toFloat()
            val location_ = IntArray(2)
            dataBinding.llProtocolPrivacy.getLocationInWindow(location_)
            dataBinding.llProtocolPrivacy.getLocationOnScreen(location_)
            protocolPrivacyY = location_[1].toFloat()
            // The slide-up plays only when the keyboard is hidden; with the keyboard up, the rows
            // have already moved.
            if (!isKeyBoardShow) {
                objectAnimal()
            }
            // Only the modes with an editable phone field take focus; in mode 1 the field is
            // disabled.
            if (fromPage == -1 ||
                fromPage == 5 ||
                fromPage == 2 ||
                fromPage == 3
            ) {
                dataBinding.etPhone.requestFocus()
            }
        }
    }

    /**
     * Sets the layout binding that every other method uses, and registers with EventBus. That
     * registration must be matched by the unregister in onDestroy. It also prepares the captcha
     * WebView.
     */
    override fun onCreate() {
        dataBinding = DataBindingUtil.setContentView(this, R.layout.act_login_register)
        EventBus.getDefault()
            .register(this)
        StringUtil.setTypeFaceBold(dataBinding.tvTitle, this)
        initWebSetting()
        //软键盘监控隐藏监控
        keyBoardListenerHelper = KeyBoardListenerHelper(this)
        // Each callback acts only when the state really changes, so repeated show or hide reports
        // do not restart the animation.
        keyBoardListenerHelper!!.setOnKeyBoardChangeListener(object : KeyBoardListenerHelper.OnKeyBoardChangeListener {
            override fun OnKeyBoardShow() {
                if (!isKeyBoardShow) {
                    isKeyBoardShow = true
                }
            }

            override fun OnKeyBoardHide() {
                if (isKeyBoardShow) {
                    isKeyBoardShow = false
                    //隐藏底部隐私、用户协议动画
                    ObjectAnimator.ofFloat(
                        dataBinding.llProtocolPrivacy,
                        View.TRANSLATION_Y, appealY - protocolPrivacyY, 0f
                    ).start()
                }
            }
        })
        // Returns false so the EditText still handles the touch and opens the keyboard; only
        // ACTION_DOWN triggers the animation.
        dataBinding.etPhone.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (!isKeyBoardShow) {
                    objectAnimal()
                }
            }
            false
        }
    }

    /**
     * Animates the absolute Y of the agreement row from maxY to minY over 300 ms. On a 2000 px
     * screen at density 3, maxY = 2000 - 300 = 1700. With appealY 1500 and an appeal row 120 px
     * tall, minY = 1500 - 120 + 18 = 1398, so the row rises from 1700 to 1398.
     */
    fun objectAnimal() {
        val maxY =
            ScreenUtils.getScreenHeight(this).toFloat() - ScreenUtils
                .dip2px(this, 100f)
        val minY = (appealY - AppUtils.getMeasureHeight(dataBinding.llAppeal) + ScreenUtils
            .dip2px(this, 6f))
        ObjectAnimator.ofFloat(dataBinding.llProtocolPrivacy, View.Y, maxY, minY)
            .apply {
                duration = 300L
            }.start()
    }

    /**
     * dataBinding is lateinit and set only in onCreate, so this relies on onCreate having run.
     * getPre runs first so a forced logout is handled before the form is set up; protocol() then
     * applies the initial agreement state.
     */
    override fun initView() {
        getPre()
        initListner()
        protocol()
        intent?.run {
            fromPage = getIntExtra("fromPage", -1)
            verifyType = getStringExtra("verifyType")
            countryCode = getStringExtra("countryCode")
            phoneNum = getStringExtra("phoneNum")
        }
        // The default is written to the companion field, so later calls and JsBridge see "86" as
        // well.
        if (countryCode.isNullOrEmpty()) {
            countryCode = "86"
        }
        if (!phoneNum.isNullOrBlank()) {
            dataBinding.etPhone.setText(phoneNum)
        }
        if (!countryCode.isNullOrBlank()) {
            dataBinding.loginCountrycode.text = "+$countryCode"
        }
        dataBinding.ivAgreement.setImageDrawable(if (agreement) resources.getDrawable(R.mipmap.icon_agreement) else resources.getDrawable(R.mipmap.icon_agreement_default))
        // Any other fromPage value, including the default -1, keeps the plain login layout.
        when (fromPage) {
            // The number cannot be edited here: a masked phone and the saved login country code
            // are shown. The button is enabled without any typing or agreement check.
            1 -> {//变更手机号，先验证原手机号
                dataBinding.tvTitle.text = "变更手机号"
                dataBinding.tvNotice.text = "原手机号码验证"
                dataBinding.llCountrycode.isEnabled = false
                dataBinding.etPhone.setText(StringUtil.setStarMyPhone())
                countryCode = UserData.getUgcLoginInfo().countryCode
                dataBinding.loginCountrycode.text = "+$countryCode"

                dataBinding.etPhone.setTextColor(Color.parseColor("#99999A"))
                dataBinding.etPhone.isEnabled = false
                dataBinding.llAppeal.visibility = View.GONE
                dataBinding.llThird.visibility = View.GONE
                dataBinding.llProtocolPrivacy.visibility = View.GONE

                dataBinding.loginBtn.background = resources.getDrawable(R.drawable
                    .shape_login_pwd_blue_btn)
                dataBinding.loginBtn.isEnabled = true
                dataBinding.loginBtn.setTextColor(Color.WHITE)
            }

            // Binding hides the appeal, third-party and agreement rows, leaving only phone entry.
            2, 5 -> {//绑定手机号
                dataBinding.tvTitle.text = "绑定手机号"
                dataBinding.tvNotice.text = "请输入您的新手机号码"
                dataBinding.llAppeal.visibility = View.GONE
                dataBinding.llThird.visibility = View.GONE
                dataBinding.llProtocolPrivacy.visibility = View.GONE
            }

            3 -> {//变更手机号
                dataBinding.tvTitle.text = "变更手机号"
                dataBinding.tvNotice.text = "请输入您的新手机号码"
                dataBinding.llAppeal.visibility = View.GONE
                dataBinding.llThird.visibility = View.GONE
                dataBinding.llProtocolPrivacy.visibility = View.GONE
            }
        }
    }

    /**
     * When the extras carry code "1202" or "1205", all local login data is cleared and the
     * accompanying message is toasted. Any other code, or no extras at all, is ignored.
     */
    private fun getPre() {
        val bundle = intent.extras
        if (null != bundle) {
            val code = bundle.getString("code")
            val errText = bundle.getString("message")
            if (code != null && code == "1202" || code != null && code == "1205") {
                loginOut()//退出登录
                ToastUtil.showShort(StringUtil.setStrText(errText))
            }
        }
    }

    /**
     * Every click goes to onClick. The text watcher recomputes the login button state after each
     * edit of the phone field.
     */
    private fun initListner() {
        dataBinding.ivBack.setOnClickListener(this)
        dataBinding.ivBack.setOnClickListener(this)
        dataBinding.tvRead.setOnClickListener(this)
        dataBinding.loginBtn.setOnClickListener(this)
        dataBinding.relLoginRegister.setOnClickListener(this)
        dataBinding.loginVerificationCode.setOnClickListener(this)
        dataBinding.loginWx.setOnClickListener(this)
        dataBinding.loginQq.setOnClickListener(this)
        dataBinding.loginSina.setOnClickListener(this)
        dataBinding.loginPwd.setOnClickListener(this)
        dataBinding.llCountrycode.setOnClickListener(this)
        dataBinding.ivAgreement.setOnClickListener(this)
        dataBinding.ivAgreementFast.setOnClickListener(this)
        dataBinding.tvProtocol.setOnClickListener(this)
        dataBinding.tvPrivacy.setOnClickListener(this)
        dataBinding.tvProtocolFast.setOnClickListener(this)
        dataBinding.loginAppeal.setOnClickListener(this)
        dataBinding.loginBtnFast.setOnClickListener(this)
        dataBinding.tvOtherLogin.setOnClickListener(this)
        dataBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // In modes 1, 2, 3 and 5 the button is enabled exactly when the text is non-empty,
            // ignoring agreement. In other modes setLoginBtnBackGround also requires agreement.
            override fun afterTextChanged(editText: Editable) {
                if (editText.toString().isNotEmpty() && (fromPage == 1 ||
                            fromPage == 2 ||
                            fromPage == 3 || fromPage == 5)
                ) {
                    dataBinding.loginBtn.background = resources.getDrawable(R.drawable
                        .shape_login_pwd_blue_btn)
                    dataBinding.loginBtn.isEnabled = true
                    dataBinding.loginBtn.setTextColor(Color.WHITE)
                } else if (fromPage == 1 ||
                    fromPage == 2 ||
                    fromPage == 3 ||
                    fromPage == 5
                ) {
                    dataBinding.loginBtn.background = resources.getDrawable(R.drawable
                        .shape_login_pwd_btn)
                    dataBinding.loginBtn.isEnabled = false
                    dataBinding.loginBtn.setTextColor(Color.parseColor("#8B8C8C"))
                } else {
                    setLoginBtnBackGround()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.login_phone -> {
                isThirdPatyLogin = false
            }

            R.id.rel_login_register -> {
                hideKeyboard(dataBinding.relLoginRegister.windowToken)
            }

            // Marks this as a phone login in both the local and global flags, and registers this
            // screen with ActivitiesAdd. For +86 the number must be exactly 11 characters:
            // "1381234567" (10 characters) only shows a toast. Other country codes accept any
            // length.
            R.id.login_btn -> {
                isThirdPatyLogin = false
                Constants.isThirdPatyLogin = false//非三方登录
                ActivitiesAdd.addActivity(instance)
                if (verifyType.isNullOrEmpty()) {
                    verifyType = "login"
                }
                val phone = dataBinding.etPhone.text.toString()
                if (countryCode == "86" && phone.length != 11) {
                    ToastUtil.showShort("请输入正确的手机号")
                } else {
                    //隐藏软键盘
                    val manager = this
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as
                            InputMethodManager
                    manager.hideSoftInputFromWindow(dataBinding.etPhone.windowToken, 0)
                    //避免跳转软键盘控制露出布局顶部
                    isHasFocus = true
                    TransitIntent.getInstance()
                        .intentVerificationCode(
                            dataBinding.etPhone.text.toString(), countryCode,
                            verifyType, fromPage
                        )
                }
            }

            R.id.login_qq -> {
                // Goes on only when AppUtils.isFastClick() returns true; otherwise the click is
                // dropped before the agreement check.
                if (!AppUtils.isFastClick()) {
                    return
                }
                if (agreement) {
                    isThirdPatyLogin = true
                    Constants.isThirdPatyLogin = true//第三方登录
                    // The authorization result arrives asynchronously in MyPlatformActionListener
                    // and then in mHandler.
                    val qq: Platform = ShareSDK.getPlatform(QQ.NAME)
                    authorize(qq)
                } else {
                    ToastUtil.showShort("请先勾选同意《用户协议》和《隐私政策》")
                }
            }

            R.id.login_sina -> {
                if (!AppUtils.isFastClick()) {
                    return
                }
                if (agreement) {
                    isThirdPatyLogin = true
                    Constants.isThirdPatyLogin = true//第三方登录
                    val weibo: Platform = ShareSDK.getPlatform(SinaWeibo.NAME)
                    authorize(weibo)
                } else {
                    ToastUtil.showShort("请先勾选同意《用户协议》和《隐私政策》")
                }
            }

            // Unlike QQ and Weibo there is no click throttle, and agreement is checked first.
            // Nothing is returned here; onMessage handles the LOGIN_WECHAT event that carries a
            // LoginBean or error text.
            R.id.login_wx -> {
                if (!agreement) {
                    ToastUtil.showShort("请先勾选同意《用户协议》和《隐私政策》")
                    return
                }
                isThirdPatyLogin = true
                Constants.isThirdPatyLogin = true//第三方登录
                val wxapi =
                    WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
                if (wxapi.isWXAppInstalled) {
                    val req = SendAuth.Req()
                    // Requests the user-info scope; the state string is sent along with the
                    // request.
                    req.scope = "snsapi_userinfo"
                    req.state = "carjob_wx_login"
                    wxapi.sendReq(req)
                } else {
                    ToastUtil.showShort("没有安装微信应用!")
                }
            }

            // Hands the current mode, verifyType, country code, typed phone and agreement to the
            // password screen, then finishes this one.
            R.id.login_pwd -> {
                isThirdPatyLogin = false
                TransitIntent.getInstance()
                    .intentPasswordLogin(
                        fromPage, verifyType, countryCode, dataBinding
                            .etPhone.text.toString(), agreement
                    )
                finish()
            }

            R.id.login_appeal -> {
                showAppeal()
            }

            // Both protocol links open the same page; only tv_privacy opens the privacy page.
            R.id.tv_protocol, R.id.tv_protocol_fast -> {
                showProtocolPrivacy("protocol")
            }

            R.id.tv_privacy -> {
                showProtocolPrivacy("privacy")
            }

            // Both agreement icons toggle the same flag, and protocol() redraws both icons and the
            // buttons.
            R.id.iv_agreement, R.id.iv_agreement_fast -> {
                agreement = !agreement
                protocol()
            }

            R.id.iv_back -> {
                val manager = this
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as
                        InputMethodManager
                manager.hideSoftInputFromWindow(dataBinding.etPhone.windowToken, 0)
                finish()
            }

            // Hides the keyboard before the location permission check. If the check passes, the
            // country picker opens at once; otherwise onRequestPermissionsResult continues with
            // the same request code.
            R.id.ll_countrycode -> {
                //隐藏软键盘
                val manager = this
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as
                        InputMethodManager
                manager.hideSoftInputFromWindow(dataBinding.etPhone.windowToken, 0)
                if (PermissionUtils.checkPermissionLocation(this, PERMISSION_REQUEST_CODE)) {
                    showCountry()
                }
            }
        }
    }

    //验证码
    private fun getVerCode() {
        // An empty phone field stops here with a toast. Otherwise the captcha page from assets is
        // shown, and it answers through the jsBridge methods.
        if (TextUtils.isEmpty(dataBinding.etPhone.text.toString())) {
            showToast(getString(R.string.enter_phone))
            return
        }
        dataBinding.webview.visibility = View.VISIBLE
        dataBinding.webview.loadUrl("file:///android_asset/tcaptcha.html")

    }

    //WebView基本设置
    private fun initWebSetting() {
        // A transparent background lets the captcha page float over the form.
        dataBinding.webview.setBackgroundColor(0)
        dataBinding.webview.background.alpha = 0

        webSettings = dataBinding.webview.settings
        webSettings.useWideViewPort = true //将图片调整到适合webView的大小
        webSettings.loadWithOverviewMode = true //缩放至屏幕的大小
        // LOAD_NO_CACHE makes the captcha page reload each time instead of coming from cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        dataBinding.webview.webViewClient = object : WebViewClient() {}
        // JavaScript must be on for the page to call the object registered under the name
        // "jsBridge".
        webSettings.javaScriptEnabled = true //支持js
        dataBinding.webview.addJavascriptInterface(JsBridge(dataBinding, this), "jsBridge")
    }

    //JS接口类
    class JsBridge(
        binding: ActLoginRegisterBinding,
        loginRegisterActivity: LoginRegisterActivity,
    ) {
        /**
         * JavascriptInterface methods are called on a WebView worker thread. For this reason every
         * view or presenter call below is posted through ThreadUtils.runOnUiThread.
         */
        var dataBinding: ActLoginRegisterBinding = binding

        var loginRegisterActivity = loginRegisterActivity

        /**
         * Expects JSON with "ticket" and "randstr". Bad JSON or a missing key throws
         * JSONException, which is only printed, and the WebView stays visible. On success it
         * starts a 60 s countdown with 1 s ticks on loginBtn and requests the SMS code.
         */
        @JavascriptInterface
        fun getData(data: String?) {
            try {
                val jsonObject = JSONObject(data)
                val ticket = jsonObject.getString("ticket")
                val randstr = jsonObject.getString("randstr")

                ThreadUtils.runOnUiThread {
                    TimeCountUtil(loginRegisterActivity, 60000, 1000, dataBinding.loginBtn).start()
                    loginRegisterActivity.getPresenter()
                        .getCode(
                            ticket,
                            randstr,
                            dataBinding.etPhone.text.toString(),
                            LoginRegisterActivity.countryCode.toString().trim { it <= ' ' },
                            "login"
                        )
                    dataBinding.webview.visibility = View.GONE
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * The user closed the captcha: only the WebView is hidden, and no code is requested.
         */
        @JavascriptInterface
        fun cancelCaptcha() {
            ThreadUtils.runOnUiThread { dataBinding.webview.visibility = View.GONE }
        }

        @JavascriptInterface
        fun captchaError() {
            ThreadUtils.runOnUiThread {
                ToastUtil.showShort("发生错误，请重试")
                dataBinding.webview.visibility = View.GONE
            }
        }
    }

    /**
     * With a location fix, the presenter resolves the country from latitude and longitude and
     * answers in getCountryCode. Without one, the China, CN and 86 defaults are set and the picker
     * opens at once.
     */
    private fun showCountry() {
        dataBinding.loginContainer.visibility = View.VISIBLE
        if (UNBDLocationUtil.getInstance().getLocations(this) != null) {
            val countrycodeBean = UNBDLocationUtil.getInstance().getLocations(this)
            getPresenter().getCountryCode(countrycodeBean.latitude, countrycodeBean.longitude)
        } else {
            countryBean.countryName = "中国"
            countryBean.countryCode2 = "CN"
            countryBean.phoneCode = "86"
            showCountryPop()
        }
    }

    /**
     * The dialog is built once and reused, but its click listener is set again on every call. One
     * button opens the personal-account appeal (false), the other the alternate-account appeal
     * (true), and any click dismisses it.
     */
    fun showAppeal() {
        if (sendDongTaiDialog == null) {
            sendDongTaiDialog = SendDongTaiDialog(this)
            sendDongTaiDialog!!.setButtonTextShow("个人账号", "海客号", "取消")
        }
        sendDongTaiDialog!!.setmDialogClickListener { id ->
            when (id) {
                R.id.btn_pick_photo -> TransitIntent.intentAppeal(false)

                R.id.btn_take_photo -> TransitIntent.intentAppeal(true)
            }
            sendDongTaiDialog!!.dismiss()
        }
        sendDongTaiDialog!!.show()
    }

    /**
     * The key and the value are the same string, so "privacy" is stored under the key "privacy".
     */
    private fun showProtocolPrivacy(protocolORPrivacy: String) {
        val bundle = Bundle()
        bundle.putString(protocolORPrivacy, protocolORPrivacy)
        TransitIntent.intentProtocolActivity(bundle)
    }

    /**
     * Syncs both agreement icons and the fast button with agreement. It then calls
     * setLoginBtnBackGround, which can override the enabled state set on the first line depending
     * on the phone text.
     */
    private fun protocol() {
        dataBinding.loginBtn.isEnabled = agreement
        dataBinding.ivAgreement.setImageDrawable(if (agreement) resources.getDrawable(R.mipmap.icon_agreement) else resources.getDrawable(R.mipmap.icon_agreement_default))
        dataBinding.ivAgreementFast.setImageDrawable(
            if (agreement) resources.getDrawable(R.mipmap.icon_agreement) else resources
                .getDrawable(R.mipmap.icon_agreement_default)
        )
        dataBinding.loginBtnFast.isEnabled = agreement
        dataBinding.loginBtnFast.background = if (agreement) resources.getDrawable(
            R.drawable
                .shape_login_pwd_blue_btn
        ) else resources
            .getDrawable(R.drawable.shape_login_pwd_btn)
        setLoginBtnBackGround()
    }

    /**
     * Enabled with the blue style only when agreement is true and the phone text is non-empty;
     * both other cases show the grey disabled style.
     */
    private fun setLoginBtnBackGround() {
        if (agreement) {
            if (StringUtil.isNotNull(dataBinding.etPhone.text.toString())) {
                dataBinding.loginBtn.background = resources.getDrawable(
                    R.drawable.shape_login_pwd_blue_btn
                )
                dataBinding.loginBtn.isEnabled = true
                dataBinding.loginBtn.setTextColor(Color.WHITE)
            } else {
                dataBinding.loginBtn.background = resources.getDrawable(R.drawable.shape_login_pwd_btn)
                dataBinding.loginBtn.isEnabled = false
                dataBinding.loginBtn.setTextColor(Color.parseColor("#8B8C8C"))
            }
        } else {
            dataBinding.loginBtn.background = resources.getDrawable(R.drawable.shape_login_pwd_btn)
            dataBinding.loginBtn.isEnabled = false
            dataBinding.loginBtn.setTextColor(Color.parseColor("#8B8C8C"))
        }
    }

    /**
     * A null platform does nothing. removeAccount(true) drops any cached authorization so the user
     * authorizes again. showUser(null) asks for the current user's info, which completes with
     * action 8 in the listener.
     */
    private fun authorize(plat: Platform?) {
        if (plat == null) {
            return
        }
        plat.removeAccount(true)
        plat.SSOSetting(false)
        plat.platformActionListener = MyPlatformActionListener(mHandler)
        plat.showUser(null)
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this activity. It
     * turns listener messages into toasts and presenter calls on that thread.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // WeChat success only fills thirdpartmap; no presenter login is started on this
                // path.
                Constants.MSG_WEIXIN_LOGIN_SUCCESS -> {//微信授权成功
                    showToast(getString(R.string.wechatauthorizsuccess))
                    if (null != msg.obj) {
                        val wechat = msg.obj as Platform
                        thirdpartmap = HashMap()
                        thirdpartmap!!["nickName"] = wechat.db.userName
                        thirdpartmap!!["avatar"] = wechat.db.userIcon
                        thirdpartmap!!["gender"] = wechat.db.userGender
                    }
                }

                // NO_CLIENT is set by the listener's onError, and is read and reset here so the
                // missing-client toast shows once.
                Constants.MSG_WEIXIN_LOGIN_FAIL -> if (Constants.NO_CLIENT) {//微信授权失败
                    Constants.NO_CLIENT = false
                    showToast(resources.getString(R.string.no_wechat_client))
                } else {
                    showToast(resources.getString(R.string.login_error))
                }

                Constants.MSG_SHARE_CANCLE -> {//取消授权
                    showToast(resources.getString(R.string.login_cancle))
                    if (null != msg.obj) {
                        showToast(resources.getString(R.string.login_cancle))
                    }
                }

                Constants.MSG_QQ_LOGIN_SUCCESS -> {//QQ授权成功
                    showToast(getString(R.string.qqauthorizsuccess))
                    if (null != msg.obj) {
                        val qq = msg.obj as Platform
                        thirdpartmap = HashMap()//存放用户信息
                        thirdpartmap!!["nickName"] = qq.db.userName
                        thirdpartmap!!["avatar"] = qq.db.userIcon
                        thirdpartmap!!["gender"] = qq.db.userGender
                        // Calls the presenter with type "login-003", no user id and the QQ token;
                        // the result comes back in thirdpartloginSucc or thirdpartloginFail.
                        presenter.thirdpartlogin(
                            "login-003",
                            null,
                            qq.db.token
                        )
                    }
                }

                Constants.MSG_QQ_LOGIN_FAIL -> if (Constants.NO_CLIENT) {//QQ授权失败
                    Constants.NO_CLIENT = false
                    showToast(resources.getString(R.string.no_qq_client))
                } else {
                    showToast(resources.getString(R.string.login_error))
                }

                Constants.MSG_SINA_LOGIN_SUCCESS -> {//微博授权成功
                    showToast(getString(R.string.weiboauthorizsuccess))
                    if (null != msg.obj) {
                        val weibo = msg.obj as Platform
                        thirdpartmap = HashMap()
                        thirdpartmap!!["nickName"] = weibo.db.userName
                        thirdpartmap!!["avatar"] = weibo.db.userIcon
                        thirdpartmap!!["gender"] = weibo.db.userGender
                        // Weibo also sends the platform user id, with type "login-004".
                        presenter.thirdpartlogin(
                            "login-004",
                            weibo.db.userId,
                            weibo.db.token
                        )
                    }
                }

                Constants.MSG_SINA_LOGIN_FAIL -> if (Constants.NO_CLIENT) {//微博授权失败
                    Constants.NO_CLIENT = false
                    showToast(resources.getString(R.string.no_weibo_client))
                } else {
                    showToast(resources.getString(R.string.login_error))
                }
            }
        }
    }

    /**
     * Saves the login bean, stores its token as both the UGC and the current token, then requests
     * the profile by mediaId. The profile arrives in getUserInfoSucc.
     */
    override fun loginSucc(bean: LoginBean) {
        val schoolName = if (bean.school != null) bean.school
            .schoolName else ""
        UserData.setUgcLoginInfo(bean)
        UserData.setUgcToken(bean.tokenInfo)
        UserData.setNowToken(bean.tokenInfo)
        presenter.getUserInfo(StringUtil.setStrText(bean.mediaId))
    }

    override fun getUserInfoSucc(mList: MutableList<out UserBean>) {
        // Only the first element is used; an empty list throws IndexOutOfBoundsException.
        refreshuser(mList[0])
    }

    /**
     * Saves the profile and posts the content refresh and LOGIN_SUCC_ events, then finishes. A
     * non-numeric age throws NumberFormatException before any of that.
     */
    private fun refreshuser(bean: UserBean) {
        UserData.setUserInfo(bean)
        val c = Calendar.getInstance()
        var birthday = 0
        val year = c[Calendar.YEAR]
        if (!TextUtils.isEmpty(bean.age)) {
            birthday = bean.age.toInt()
        }
        refresh()
        showToast(resources.getString(R.string.login_succ))
        EventBus.getDefault()
            .post(MessageEvent<Any>(MessageEvent.LOGIN_SUCC_))
        if (isFromMainActivty){
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * Clears the phone field and focuses it again so a new number can be typed.
     */
    override fun unRegistError() {
        dataBinding.etPhone.setText("")
        dataBinding.etPhone.requestFocus()
    }

    override fun getVerificationCodesucc() {
        ToastUtil.showShort(getString(R.string.getverificationcodesucc))
    }

    /**
     * An empty message falls back to the generic failure string; otherwise the server text is
     * shown as a long toast.
     */
    override fun getVerificationCodefail(message: String) {
        if ("" == message) {
            ToastUtil.showShort(getString(R.string.getverificationcodefail))
        } else {
            ToastUtil.showLong(message)
        }
    }

    /**
     * Copies the country the presenter resolved from the location into countryBean, then opens the
     * picker.
     */
    override fun getCountryCode(countryCodeBean: CountryCodeBean) {
        countryBean.countryName = StringUtil.setStrText(countryCodeBean.countryName)
        countryBean.countryCode2 = StringUtil.setStrText(countryCodeBean.countryCode2)
        countryBean.phoneCode = StringUtil.setStrText(countryCodeBean.phoneCode)
        showCountryPop()
    }

    /**
     * A message of exactly "1203" shows a FiveToSixDailog, built once and shown only if not
     * already showing. A message containing "1202@#%ABC" or "1205@#%ABC" has the text after the
     * marker shown in an appeal dialog or a toast. For example, "1205@#%ABCtext" splits into
     * ["1205", "text"] and index 1 is shown. Event 1036 is posted in every case.
     */
    override fun loginError(message: String) {
        if (StringUtil.setStrText(message) == "1203") {
            if (fiveToSixDialog == null) {
                fiveToSixDialog = FiveToSixDailog(this)
            }
            if (!fiveToSixDialog!!.isShowing) {
                fiveToSixDialog!!.show()
            }
        } else if (StringUtil.setStrText(message).contains("1202@#%ABC")) {
            showAppealDialog(message.split("@#%ABC").toTypedArray()[1])
        } else if (StringUtil.setStrText(message).contains("1205@#%ABC")) {
            ToastUtil.showShort(message.split("@#%ABC").toTypedArray()[1])
        }
        EventBus.getDefault()
            .post(
                MessageEvent<Any>(
                    1036
                )
            )
    }

    /**
     * QQ and Weibo login results join the WeChat path through setNext.
     */
    override fun thirdpartloginSucc(loginBean: LoginBean) {
        setNext(loginBean)
    }

    /**
     * Shows progress and the container, then subscribes CountryPopSubscriber to the country-list
     * request made by RetrofitUtils.getCountry.
     */
    private fun showCountryPop() {
        showProgressDialog()
        dataBinding.loginContainer.visibility = View.VISIBLE
        val observable = RetrofitUtils.getCountry()
        observable.subscribe(CountryPopSubscriber(this, mvpView))
    }

    override fun thirdpartloginFail() {
        showToast(getString(R.string.login_error))

    }

    /**
     * Delivered on the main thread. Null events and every code other than LOGIN_WECHAT are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: MessageEvent<*>?) {
        if (event == null) {
            return
        }
        if (event.code == MessageEvent.LOGIN_WECHAT) {
            LogUtils.d("w微信第一步")
            if (event.data is LoginBean) {
                setNext(event.data as LoginBean?)
            } else {
                // Without a LoginBean, param1 is read with the same marker format as in
                // loginError.
                val errText = event.param1
                if (StringUtil.setStrText(errText).contains("1202@#%ABC")) {
                    showAppealDialog(errText.split("@#%ABC").toTypedArray()[1])
                } else if (StringUtil.setStrText(errText).contains("1205@#%ABC")) {
                    ToastUtil.showShort(errText.split("@#%ABC").toTypedArray()[1])
                }
            }
        }
    }

    /**
     * The login bean is saved before the branch. When isGrant is "0", this screen is reopened in
     * mode 2 with verifyType "register" to bind a phone, and this instance finishes. Otherwise the
     * tokens are stored and the profile is fetched, as in loginSucc.
     */
    private fun setNext(loginBean: LoginBean?) {
        UserData.setUgcLoginInfo(loginBean)
        //isGrant为"0"时跳转注册
        if (loginBean != null && loginBean.isGrant != null && loginBean.isGrant == "0") {
            TransitIntent.intentLoginRegister(
                2,
                "register", ""
            )
            finish()
        } else {
            UserData.setUgcToken(loginBean!!.tokenInfo)
            UserData.setNowToken(loginBean!!.tokenInfo)
            presenter.getUserInfo(StringUtil.setStrText(loginBean.mediaId))
        }
    }

    /**
     * Unregisters from EventBus to match onCreate. Removing all callbacks and messages stops
     * queued authorization results from reaching a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissProgressDialog()
        EventBus.getDefault()
            .unregister(this)
        keyBoardListenerHelper!!.destroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Maps the companion contentType to one refresh event: CT001 to article, CT007 to fresh, CT003
     * to video and CT002 to atlas. Any other or empty value posts nothing.
     */
    fun refresh() {
        //根据不同的类型,刷新不同的页面
        if (!TextUtils.isEmpty(LoginRegisterActivity.contentType)) {
            if (LoginRegisterActivity.contentType == "CT001") {
                EventBus.getDefault()
                    .post(MessageEvent<Any>(MessageEvent.ARTICLE_REFRESH))
            } else if (LoginRegisterActivity.contentType == "CT007") {
                EventBus.getDefault()
                    .post(MessageEvent<Any>(MessageEvent.FRESH_REFRESH))
            } else if (LoginRegisterActivity.contentType == "CT003") {

                EventBus.getDefault()
                    .post(MessageEvent<Any>(MessageEvent.VIDEO_REFRESH))
            } else if (LoginRegisterActivity.contentType == "CT002") {
                EventBus.getDefault()
                    .post(MessageEvent<Any>(MessageEvent.ALTAS_REFRESH))
            }
        }
    }

    /**
     * Clears the login info, user info, UGC token, current token and PGC token list, then
     * announces LOGIN_LOGOUT.
     */
    private fun loginOut() {//退出登录
        UserData.setUgcLoginInfo(null)
        UserData.setUserInfo(null)
        UserData.setUgcToken(null)
        UserData.setNowToken(null)
        UserData.setPgcTokenList(null)
        EventBus.getDefault()
            .post(MessageEvent<Any>(MessageEvent.LOGIN_LOGOUT))
    }

    /**
     * On a successful result this screen is registered with ActivitiesAdd; a failed result does
     * nothing.
     */
    private fun showAppealDialog(message: String) {
        val appealDailog = AppealDailog(this, message, true)
        appealDailog.show()
        appealDailog.setOnResult(object : IResult {
            override fun sucess() {
                ActivitiesAdd.addActivity(instance)
            }

            override fun fail() {}
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A single denied entry shows the settings dialog. An empty grantResults array contains no
        // denial, so it opens the picker just like a full grant.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            var foundDenied = false
            for (grant in grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    foundDenied = true
                    break
                }
            }
            if (foundDenied) {
                showPermissionDialog()
            } else { //权限已授予
                showCountry()
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. "Go to settings" opens this
     * package's app details screen in a new task that is kept out of history and recents. "Not
     * now" uses the China defaults and opens the picker. The dialog is built on the first call and
     * reused after that.
     */
    private fun showPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(
            this.getString(R.string.app_name) +
                    "需要访问 \"位置读写权限\"," +
                    "否则会影响获取位置的功能使用, 请到 \"应用信息 -> 权限\" 中设置！"
        )
        builder.setPositiveButton(
            "去设置"
        ) { _, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:$packageName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        }
        builder.setCancelable(false)
        builder.setNegativeButton(
            "暂不设置"
        ) { _, _ ->
            countryBean.countryName = "中国"
            countryBean.countryCode2 = "CN"
            countryBean.phoneCode = "86"
            showCountryPop()
        }
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create()
        }
        if (openAppDetDialog != null && !openAppDetDialog!!.isShowing) {
            openAppDetDialog!!.show()
        }
    }

    override fun dealLogicAfterInits() {
        // countryBean is lateinit and is created only here, so this must run before any
        // country-picker path writes to it.
        countryBean = CountryBean()
    }

    /**
     * The base class uses these two factories to create the presenter and model named in its type
     * parameters.
     */
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun createModel(): LoginModel {
        return LoginImpl()
    }

    /**
     * Back first closes the country container if it is showing; only when it is hidden does the
     * screen close.
     */
    override fun onBackPressed() {
        if (null != dataBinding.loginContainer) {
            if (dataBinding.loginContainer.visibility == View.VISIBLE) {
                dataBinding.loginContainer.visibility = View.GONE
                return
            }
        }
        super.onBackPressed()
    }

    //第三方授权回调，结果转发给mHandler
    class MyPlatformActionListener(handler: Handler) : PlatformActionListener {
        /**
         * Every result from the SDK callbacks is turned into a Message and posted to this handler,
         * so mHandler handles the results on its own thread.
         */
        val mHandler: Handler = handler

        /**
         * Only action code 8 produces a message. "Wechat" and "QQ" are matched by name, and any
         * other platform is treated as a Weibo success. QQ also attaches the raw info map under
         * the key "map".
         */
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            val thirdPartyType = platform.name
            val message = Message()
            LogUtils.d("i==$i  thirdPartyType==$thirdPartyType")
            //8：获取用户信息完成
            if (i == 8) {
                if (thirdPartyType == "Wechat") {
                    message.what = Constants.MSG_WEIXIN_LOGIN_SUCCESS
                    message.obj = platform
                } else if (thirdPartyType == "QQ") {
                    message.what = Constants.MSG_QQ_LOGIN_SUCCESS
                    message.obj = platform
                    val bundle = Bundle()
                    bundle.putSerializable("map", hashMap)
                    message.data = bundle
                } else {
                    message.what = Constants.MSG_SINA_LOGIN_SUCCESS
                    message.obj = platform
                }
                mHandler.sendMessage(message)
            }
        }

        /**
         * A platform-specific failure code, together with NO_CLIENT, is set only when that
         * platform's client is not valid. The message is sent in every case.
         */
        override fun onError(platform: Platform, i: Int, throwable: Throwable) {
            LogUtils.d("error i==$i  thirdPartyType==${platform.name}")
            if (platform.name == Wechat.NAME && !platform.isClientValid) {
                Constants.NO_CLIENT = true
            }
            val message = Message()
            if (platform.name == Wechat.NAME && !platform.isClientValid) {
                Constants.NO_CLIENT = true
                message.what = Constants.MSG_WEIXIN_LOGIN_FAIL
            }
            if (platform.name == QQ.NAME && !platform.isClientValid) {
                Constants.NO_CLIENT = true
                message.what = Constants.MSG_QQ_LOGIN_FAIL
            }
            if (platform.name == SinaWeibo.NAME && !platform.isClientValid) {
                Constants.NO_CLIENT = true
                message.what = Constants.MSG_SINA_LOGIN_FAIL
            }
            mHandler.sendMessage(message)
        }

        /**
         * Every platform's cancel maps to the same MSG_SHARE_CANCLE code.
         */
        override fun onCancel(platform: Platform, i: Int) {
            val message = Message()
            message.what = Constants.MSG_SHARE_CANCLE
            mHandler.sendMessage(message)
        }
    }
}
