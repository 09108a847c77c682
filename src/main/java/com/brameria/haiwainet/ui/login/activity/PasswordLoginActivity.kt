/*
 * Password login screen: it checks the phone number and password, sends them to the presenter, and
 * on success stores the returned tokens, loads the user profile and finishes. QQ and Weibo logins
 * go through ShareSDK: authorize() attaches a MyPlatformActionListener, which turns SDK callbacks
 * into Messages for mHandler, and mHandler's success branches fill thirdpartmap and call
 * presenter.thirdpartlogin. WeChat instead sends a SendAuth request, and this screen reacts to its
 * outcome through an EventBus LOGIN_WECHAT event in onMessage. The password path and the
 * third-party paths meet in presenter.getUserInfo and then refreshuser, unless setNext redirects
 * to registration. The agreement flag gates the login and third-party buttons, while keyboard
 * flags and measured screen positions drive the slide animation of the protocol/privacy row.
 */
package com.brameria.haiwainet.ui.login.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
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
import com.brameria.haiwainet.databinding.ActLoginPwdBinding
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.AppUtils
import com.brameria.haiwainet.framework.util.LogUtils
import com.brameria.haiwainet.framework.util.StringUtil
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
import com.brameria.haiwainet.ui.mine.bean.AddressResponse
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.luck.picture.lib.tools.ScreenUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaaach.citypicker.citycode.AddressDictionaryBean
import com.zaaach.citypicker.citycode.CityCodePicker
import com.zaaach.citypicker.citycode.OnCodePickListener
import com.zaaach.citypicker.model.CountryBean

import java.io.Serializable
import java.util.Calendar
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 密码登录界面
 */

class PasswordLoginActivity : BaseActivity<LoginModel, LoginView, LoginPresenter>(), LoginView, View.OnClickListener {
    /**
     * Whether the agreement box is ticked. It starts false and is flipped by the agreement icon.
     * setLoginBtnBackGround needs it before it enables the login button, and the QQ, WeChat and
     * Weibo buttons need it before they start authorization.
     */
    private var agreement: Boolean = false
    /**
     * Receives the Messages built by MyPlatformActionListener and handles them on the looper of
     * the thread that created this Handler, which is the thread constructing the activity. The
     * what codes come from Constants, and the success messages carry the Platform in obj.
     */
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Posted by MyPlatformActionListener.onCancel for any platform.
                Constants.MSG_SHARE_CANCLE                //授权取消
                -> {
                    showToast(this@PasswordLoginActivity.resources.getString(R.string.login_cancle))
                    if (msg.obj != null) {
                        showToast(this@PasswordLoginActivity.resources.getString(R.string.login_cancle))
                    }
                }
                // QQ success: the profile name, icon and gender are copied into a new
                // thirdpartmap. The presenter is then called with type login-003, a null user id
                // and the platform token, and the reply comes back through thirdpartloginSucc or
                // thirdpartloginFail.
                Constants.MSG_QQ_LOGIN_SUCCESS                //qq授权成功
                -> {
                    showToast(getString(R.string.qqauthorizsuccess))
                    if (msg?.obj != null) {
                        val platform =msg.obj as Platform
                        thirdpartmap = HashMap()
                        thirdpartmap?.put("nickName", platform.getDb().getUserName())
                        thirdpartmap?.put("avatar", platform.getDb().getUserIcon())
                        thirdpartmap?.put("gender", platform.getDb().getUserGender())
                        presenter.thirdpartlogin("login-003", null, platform.getDb().getToken())
                    }
                }
                // Same flow as QQ, but with type login-004 and the platform user id sent along
                // with the token.
                Constants.MSG_SINA_LOGIN_SUCCESS            //新浪微博授权成功
                -> {
                    showToast(getString(R.string.weiboauthorizsuccess))
                    if (msg?.obj != null) {
                        val platform = msg.obj as Platform
                        thirdpartmap = HashMap()
                        thirdpartmap?.put("nickName", platform.getDb().getUserName())
                        thirdpartmap?.put("avatar", platform.getDb().getUserIcon())
                        thirdpartmap?.put("gender", platform.getDb().getUserGender())
                        presenter.thirdpartlogin("login-004", platform.getDb().getUserId(), platform.getDb().getToken())
                    }
                }
                // Fills thirdpartmap from the platform data in the same way as the other two
                // success branches.
                Constants.MSG_WEIXIN_LOGIN_SUCCESS                //微信授权成功
                -> {
                    showToast(getString(R.string.wechatauthorizsuccess))
                    if (msg?.obj != null) {
                        val platform = msg?.obj as Platform
                        thirdpartmap = HashMap()
                        thirdpartmap?.put("nickName", platform.getDb().getUserName())
                        thirdpartmap?.put("avatar", platform.getDb().getUserIcon())
                        thirdpartmap?.put("gender", platform.getDb().getUserGender())
                    }
                }
                // Constants.NO_CLIENT is set by onError when the platform client is not valid.
                // Each fail branch resets it to false as it reads it, so a later failure shows the
                // generic error unless onError sets the flag again.
                Constants.MSG_QQ_LOGIN_FAIL                //qq授权失败
                -> if (Constants.NO_CLIENT) {
                    Constants.NO_CLIENT = false
                    showToast(this@PasswordLoginActivity.resources.getString(R.string.no_qq_client))
                } else {
                    showToast(this@PasswordLoginActivity.resources.getString(R.string.login_error))
                }
                Constants.MSG_SINA_LOGIN_FAIL                //新浪微博授权失败
                -> if (Constants.NO_CLIENT) {
                    Constants.NO_CLIENT = false
                    showToast(this@PasswordLoginActivity.resources.getString(R.string.no_weibo_client))
                } else {
                    showToast(this@PasswordLoginActivity.resources.getString(R.string.login_error))
                }
                Constants.MSG_WEIXIN_LOGIN_FAIL                //微信授权失败
                -> if (Constants.NO_CLIENT) {
                    Constants.NO_CLIENT = false
                    showToast(this@PasswordLoginActivity.resources.getString(R.string.no_wechat_client))
                } else {
                    showToast(this@PasswordLoginActivity.resources.getString(R.string.login_error))
                }
            }
        }
    }
    /**
     * Created lazily in loginError for the exact message "1203" and reused afterwards; it is shown
     * only if it is not already showing.
     */
    private var fiveToSixDialog: FiveToSixDailog? = null
    /**
     * Taken from the "verifyType" extra and passed on unchanged by intentLoginRegister.
     */
    var verifyType: String? = null
    /**
     * Read from the "isFast" extra in getPre and defaults to true when the extra is missing.
     */
    var isFastLogin: Boolean = true
    /**
     * Built in dealLogicAfterInits. It is filled either by getCountryCode or with the China
     * defaults, then handed to CityCodePicker as the local country.
     */
    var countryBean: CountryBean? = null
    /**
     * Phone dialing code without the "+". onCreate sets it to "86", and it can then be replaced by
     * the "countryCode" extra or a picker choice. The value "86" turns on the 11-digit check in
     * the login_btn branch.
     */
    var countryCode: String? = ""
    /**
     * Created once in showAppeal; its click listener is set again on every show.
     */
    private var sendDongTaiDialog: SendDongTaiDialog? = null
    /**
     * Mirrored into Constants.isThirdPatyLogin each time it changes in onClick, so code outside
     * this activity can see which login path was taken.
     */
    var isThirdPatyLogin: Boolean = false
    /**
     * When true, refreshuser sets RESULT_OK before finishing.
     */
    private var isFromMainActivty: Boolean = false
    /**
     * Built the first time showPermissionDialog runs and reused on later calls.
     */
    var openAppDetDialog: AlertDialog? = null
    /**
     * Assigned in onCreate. Every dataBinding!! in this class depends on onCreate having run
     * first.
     */
    var dataBinding: ActLoginPwdBinding? = null
    var contentType = ""
    /**
     * Replaced with a fresh map on each platform success message.
     */
    private var thirdpartmap: HashMap<String, String>? = null
    /**
     * Gate for OnKeyBoardHide. A tap on either input while the keyboard is up clears it until
     * handler message 3 arrives 300 ms later, so a hide event inside that window neither resets
     * isKeyBoardShow nor slides the row back.
     */
    var isKeyBoardHide = true
    // 申述的起始高度
    var appealY: Float = 0.toFloat()
    // 协议隐私的起始高度
    var protocolPrivacyY: Float = 0.toFloat()
    // 软键盘是否显示
    var isKeyBoardShow: Boolean = false
    /**
     * Makes the measuring in onWindowFocusChanged run only on the first gain of focus.
     */
    var isHasFocus = false
    /**
     * Only message code 3 is handled: it restores isKeyBoardHide after the 300 ms delay scheduled
     * by the touch listeners.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 3) {
                isKeyBoardHide = true
            }
        }
    }

    /**
     * The binding is inflated before anything else, because the listeners below and every later
     * method dereference dataBinding.
     */
    override fun onCreate() {
        dataBinding = DataBindingUtil.setContentView(this, R.layout.act_login_pwd)
        dataBinding!!.llCountrycode.setOnClickListener {
            showCountry()
        }
        countryCode = "86"
        EventBus.getDefault().register(this)
        // On ACTION_DOWN in the phone field: if the keyboard is already up, hide handling is
        // suppressed for 300 ms, and removeMessages restarts that timer instead of stacking
        // messages. Otherwise the protocol row is animated up. Returning false leaves the touch to
        // the EditText so it still takes focus and opens the keyboard.
        dataBinding!!.etPhone.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                if (isKeyBoardShow) {
                    isKeyBoardHide = false
                    handler.removeMessages(3)
                    handler.sendEmptyMessageDelayed(3, 300)
                } else {
                    objectAnimal()
                }

            }
            false
        }
        // Same touch handling as the phone field, applied to the password field.
        dataBinding!!.loginPwd.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                if (isKeyBoardShow) {
                    isKeyBoardHide = false
                    handler.removeMessages(3)
                    handler.sendEmptyMessageDelayed(3, 300)
                } else {
                    objectAnimal()
                }
            }
            false
        }
        StringUtil.setTypeFaceBold(dataBinding!!.tvTitle, this)
        // 设置软件盘的监听
        KeyBoardListenerHelper(this).setOnKeyBoardChangeListener(object : KeyBoardListenerHelper.OnKeyBoardChangeListener {
            override fun OnKeyBoardShow() {
                if (!isKeyBoardShow) {
                    isKeyBoardShow = true
                }
            }

            override fun OnKeyBoardHide() {
                if (isKeyBoardShow && isKeyBoardHide) {
                    isKeyBoardShow = false
                    // Example: with appealY 900 and protocolPrivacyY 1500, translationY animates
                    // from -600 back to 0.
                    ObjectAnimator.ofFloat(dataBinding!!.llProtocolPrivacy, View.TRANSLATION_Y, appealY - protocolPrivacyY, 0F).start()
                }
            }
        })
    }

    /**
     * getPre fills the fields before initListner attaches the text watchers, so prefilled text
     * fires no watcher. protocol() runs last to compute the button state from that prefilled text.
     */
    override fun initView() {
        getPre()
        initListner()
        protocol()
    }

    /**
     * countryBean must exist before showCountry, getCountryCode or the permission dialog's
     * fallback write into it.
     */
    override fun dealLogicAfterInits() {
        countryBean = CountryBean()
    }

    /**
     * Layout is finished by the first focus gain, so the positions measured here are real.
     * getLocationOnScreen overwrites what getLocationInWindow wrote into the same array, so both
     * stored Y values are screen coordinates.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && !isHasFocus) {
            isHasFocus = true
            val location = IntArray(2)
            dataBinding!!.llAppeal.getLocationInWindow(location)
            dataBinding!!.llAppeal.getLocationOnScreen(location)
            appealY = location[1].toFloat()
            val privacyLocation = IntArray(2)
            dataBinding!!.llProtocolPrivacy.getLocationInWindow(privacyLocation)
            dataBinding!!.llProtocolPrivacy.getLocationOnScreen(privacyLocation)
            protocolPrivacyY = privacyLocation[1].toFloat()
            if (!isKeyBoardShow) {
                objectAnimal()
            }
            dataBinding!!.etPhone.requestFocus()
        }
    }

    /**
     * Animates llProtocolPrivacy's View.Y over 300 ms. It starts 100dp above the screen bottom and
     * ends at appealY minus llAppeal's measured height plus 6dp. Example: a 2000px screen where
     * dip2px returns 300 for 100dp and 18 for 6dp, with appealY 1500 and a height of 120, animates
     * from 1700 to 1398.
     */
    fun objectAnimal() {
        val animator = ObjectAnimator.ofFloat(dataBinding!!.llProtocolPrivacy, View.Y, (ScreenUtils.getScreenHeight(this) - ScreenUtils.dip2px(this, 100F)).toFloat(), appealY - AppUtils.getMeasureHeight(dataBinding!!.llAppeal) + ScreenUtils.dip2px(this, 6F))
        animator.duration = 300
        animator.start()
    }

    /**
     * Both text watchers reset the llPwd background on every change and re-run
     * setLoginBtnBackGround afterwards, so the button state follows each edit of either field.
     */
    private fun initListner() {
        dataBinding!!.ivBack.setOnClickListener(this)
        dataBinding!!.loginPwdForget.setOnClickListener(this)
        dataBinding!!.tvRead.setOnClickListener(this)
        dataBinding!!.loginBtn.setOnClickListener(this)
        dataBinding!!.imgClear.setOnClickListener(this)
        dataBinding!!.loginPwd.setOnClickListener(this)
        dataBinding!!.loginRegister.setOnClickListener(this)
        dataBinding!!.relLoginPwd.setOnClickListener(this)
        dataBinding!!.loginPhone.setOnClickListener(this)
        dataBinding!!.loginWx.setOnClickListener(this)
        dataBinding!!.loginQq.setOnClickListener(this)
        dataBinding!!.loginSina.setOnClickListener(this)
        dataBinding!!.ivAgreement.setOnClickListener(this)
        dataBinding!!.tvProtocol.setOnClickListener(this)
        dataBinding!!.tvPrivacy.setOnClickListener(this)
        dataBinding!!.loginAppeal.setOnClickListener(this)
        dataBinding!!.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                dataBinding!!.llPwd.setBackgroundResource(R.drawable.shape_login_pwd_btn)
            }

            override fun afterTextChanged(s: Editable) {
                setLoginBtnBackGround()
            }
        })
        dataBinding!!.loginPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                dataBinding!!.llPwd.setBackgroundResource(R.drawable.shape_login_pwd_btn)
            }

            override fun afterTextChanged(s: Editable) {
                // The clear icon is visible only while the password is non-empty.
                if (s.toString().isNotEmpty() && s.toString().isNotEmpty()) {
                    dataBinding!!.imgClear.visibility = View.VISIBLE
                } else {
                    dataBinding!!.imgClear.visibility = View.GONE
                }
                setLoginBtnBackGround()
            }
        })
    }

    /**
     * Reads the launch extras. A "code" of 1202 or 1205 clears all stored login data through
     * loginOut and toasts the accompanying message. The originPhone extra is written first, but a
     * non-blank phoneNum extra then overwrites it, and countryCode keeps its current value when
     * the extra is missing.
     */
    private fun getPre() {
        if (intent.extras != null) {
            val b = intent.extras!!
            val code = b.getString("code")
            val message = b.getString("message")
            if (code != null) {
                if (code == "1202" || code == "1205") {
                    loginOut()
                    ToastUtil.showShort(StringUtil.setStrText(message))
                }
            }
        }
        if (intent != null) {
            isFastLogin = intent.getBooleanExtra("isFast", true)
            val originPhone = intent.getStringExtra("originPhone")
            if (originPhone != null)
                dataBinding!!.etPhone.setText(originPhone)
            phoneNum = intent.getStringExtra("phoneNum")
            countryCode = intent.getStringExtra("countryCode") ?: countryCode
            verifyType = intent.getStringExtra("verifyType")
        }
        if (phoneNum != null && !phoneNum!!.isBlank()) {
            dataBinding!!.etPhone.setText(phoneNum)
        }
        if (countryCode != null && !countryCode!!.isBlank()) {
            dataBinding!!.loginCountrycode.text = "+$countryCode"
        }
        // Sets the agreement icon to match the current flag, which is false on first launch.
        dataBinding!!.ivAgreement.setImageDrawable(resources.getDrawable(if (agreement) R.mipmap.icon_agreement else R.mipmap.icon_agreement_default))
    }

    /**
     * Factory used by BaseActivity to create the presenter that the login calls below go through.
     */
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    /**
     * Factory used by BaseActivity to create the model paired with the presenter.
     */
    override fun createModel(): LoginModel {
        return LoginImpl()
    }

    /**
     * Set from the "phoneNum" extra in getPre and used only to prefill the phone field; it may
     * become null when the extra is missing.
     */
    private var phoneNum: String? = ""

    /**
     * v!! throws if a null view is passed in.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.login_appeal -> showAppeal()
            R.id.iv_back -> {
                hideKeyboard(dataBinding!!.etPhone.windowToken)
                finish()
            }
            // A tap on the background sets isKeyBoardHide, so the hide event that follows is
            // allowed to slide the protocol row back.
            R.id.rel_login_pwd -> {
                isKeyBoardHide = true
                hideKeyboard(dataBinding!!.relLoginPwd.windowToken)
            }
            R.id.login_phone -> intentLoginRegister()
            R.id.login_pwd_forget -> {
                TransitIntent.intentFinePwdInputPhone()
                finish()
            }

            // Checks run in order: empty phone, empty password, then a length of exactly 11 when
            // the code is "86". For example, "86" with the 10-digit "1380013800" is rejected,
            // while code "1" skips the length check. The presenter is then called with type
            // login-001, and the result arrives in loginSucc or loginError.
            R.id.login_btn -> {
                isThirdPatyLogin = false
                Constants.isThirdPatyLogin = isThirdPatyLogin
                val phoneStr=dataBinding!!.etPhone.text.toString()
                val pwdStr=dataBinding!!.loginPwd.text.toString()
                if (TextUtils.isEmpty(phoneStr)) {
                    showToast(getString(R.string.enter_phone))
                    return
                }
                if (TextUtils.isEmpty(pwdStr)) {
                    showToast(getString(R.string.login_pwd))
                    return
                }
                if (countryCode == "86" && phoneStr?.length != 11) {
                    ToastUtil.showShort("请输入正确的手机号")
                    return
                }
                presenter.login(phoneStr,pwdStr,countryCode.toString().trim(),"login-001")
            }
            R.id.login_register -> {
                intentLoginRegister()
            }
            // Returns early when AppUtils.isFastClick() is false, and also while the agreement is
            // unticked. Otherwise it marks a third-party login and starts ShareSDK authorization.
            R.id.login_qq -> {//Qq 登录
                if (!AppUtils.isFastClick()) {
                    return
                }
                if (!agreement) {
                    ToastUtil.showShort("请先勾选同意《用户协议》和《隐私政策》")
                    return
                }
                isThirdPatyLogin = true
                Constants.isThirdPatyLogin = isThirdPatyLogin

                var platform: Platform
                platform = ShareSDK.getPlatform(QQ.NAME)
                authorize(platform)


            }
            // Has no isFastClick check. When the app is installed it sends a SendAuth request with
            // the snsapi_userinfo scope; the outcome this screen reacts to arrives as a
            // LOGIN_WECHAT event in onMessage.
            R.id.login_wx -> {//微信登录
                if (!agreement) {
                    ToastUtil.showShort("请先勾选同意《用户协议》和《隐私政策》")
                    return
                }
                isThirdPatyLogin = true
                Constants.isThirdPatyLogin = isThirdPatyLogin
                val wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
                if (wxApi.isWXAppInstalled) {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "carjob_wx_login"
                    wxApi.sendReq(req)
                } else {
                    ToastUtil.showShort("没有安装微信应用!")
                    return
                }
            }
            R.id.login_sina -> {//新浪账号登录
                if (!AppUtils.isFastClick()) {
                    return
                }
                if (!agreement) {
                    ToastUtil.showShort("请先勾选同意《用户协议》和《隐私政策》")
                    return
                }
                isThirdPatyLogin = true
                Constants.isThirdPatyLogin = isThirdPatyLogin
                val platform = ShareSDK.getPlatform(SinaWeibo.NAME)
                authorize(platform)


            }
            R.id.img_clear -> dataBinding!!.loginPwd.setText("")
            // Opens the picker only after the location permission check passes. Otherwise the
            // answer arrives in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
            R.id.login_country -> {//选择地区
                if (PermissionUtils.checkPermissionLocation(this, PERMISSION_REQUEST_CODE)) {
                    showCountry()
                }
            }

            // Both protocol ids open the same screen, with "protocol" as the type.
            R.id.tv_protocol_fast, R.id.tv_protocol -> showProtocolPrivacy("protocol")
            R.id.tv_privacy -> showProtocolPrivacy("privacy")
            // Toggles the flag, and protocol() redraws the icon and recomputes the button state.
            R.id.iv_agreement_fast, R.id.iv_agreement -> {
                agreement = !agreement
                protocol()

            }
        }
    }

    /**
     * Shows the picker container at once. With a stored location, the presenter resolves the
     * country from latitude and longitude and replies through getCountryCode, which opens the
     * picker. Without one, it falls back to China, CN and 86 and opens the picker directly.
     */
    private fun showCountry() {
        dataBinding!!.loginContainer.visibility = View.VISIBLE
        if (UNBDLocationUtil.getInstance().getLocations(this) != null) {
            val locations = UNBDLocationUtil.getInstance().getLocations(this)
            presenter?.getCountryCode(locations.latitude, locations.longitude)
        } else {
            countryBean?.countryName = "中国"
            countryBean?.countryCode2 = "CN"
            countryBean?.phoneCode = "86"
            countryCode = "86"
            showCountryPop()
        }
    }

    /**
     * Shows a progress dialog, then fetches the country list. On success, CityCodePicker is placed
     * into login_container with countryBean as the local country. A pick updates countryCode and
     * its "+code" label and hides the container, and back hides it as well. A failure only
     * dismisses the progress dialog.
     */
    private fun showCountryPop() {
        showProgressDialog()
        dataBinding!!.loginContainer.visibility = View.VISIBLE
            RetrofitUtils.getCountry().subscribe(object : RxSubscriberCallBack<AddressResponse>(mvpView) {
                override fun onSuccess(addressResponse: AddressResponse?) {
                    CityCodePicker.getInstance()
                            .setFragmentManager(supportFragmentManager)
                            .setContainer(R.id.login_container)
                            .setLocalCountry(countryBean)
                            .setCountries(addressResponse?.data)
                            .setOnPickListener(object : OnCodePickListener {
                                override fun pickLocationAddress() {

                                }

                                override fun onPick(position: Int, data: AddressDictionaryBean) {
                                    countryCode = data.phoneCode
                                    dataBinding!!.loginCountrycode.text = "+$countryCode"
                                    dataBinding!!.loginContainer.visibility = View.GONE
                                }

                                override fun onBack() {
                                    dataBinding!!.loginContainer.visibility = View.GONE
                                }

                            })
                            .setLocationListener {
                                null
                            }
                            .show()
                }

                override fun onFailed(message: String) {
                    dismissProgressDialog()
                }
            })

    }

    /**
     * The dialog is built once with three button labels. The two action buttons open the appeal
     * screen with false or true, and any click dismisses the dialog.
     */
    fun showAppeal() {
        if (sendDongTaiDialog == null) {
            sendDongTaiDialog = SendDongTaiDialog(this)
            sendDongTaiDialog!!.setButtonTextShow("个人账号", "海客号", "取消")

        }
        sendDongTaiDialog!!.setmDialogClickListener { it ->
            when (it) {
                R.id.btn_pick_photo -> {
                    TransitIntent.intentAppeal(false)
                }
                R.id.btn_take_photo -> {
                    TransitIntent.intentAppeal(true)
                }
            }
            sendDongTaiDialog!!.dismiss()
        }
        sendDongTaiDialog!!.show()
    }

    /**
     * The type string is used as both the bundle key and the value, so the protocol screen can
     * tell which document to show from the key alone.
     */
    private fun showProtocolPrivacy(type: String) {
        val bundle = Bundle()
        bundle.putString(type, type)
        TransitIntent.intentProtocolActivity(bundle)
    }


    /**
     * Sets isEnabled from agreement, but setLoginBtnBackGround runs right after and overrides it.
     * The final enabled state therefore depends on all of that method's conditions.
     */
    private fun protocol() {
        dataBinding!!.loginBtn.isEnabled = agreement
        dataBinding!!.ivAgreement.setImageDrawable(resources.getDrawable(if (agreement) R.mipmap.icon_agreement else R.mipmap.icon_agreement_default))
        setLoginBtnBackGround()
    }

    /**
     * Blue, enabled and white text only when the agreement is ticked, the phone is non-empty and
     * the password has at least 6 characters; otherwise grey and disabled. Example: agreement
     * ticked, phone filled and password "12345" stays disabled until a sixth character is typed.
     */
    private fun setLoginBtnBackGround() {
        if (agreement && StringUtil.isNotNull(dataBinding!!.etPhone.text.toString()) && StringUtil.isNotNull(dataBinding!!.loginPwd.text.toString()) && dataBinding!!.loginPwd.text.toString().length >= 6) {
            dataBinding!!.loginBtn.background = resources.getDrawable(R.drawable.shape_login_pwd_blue_btn)
            dataBinding!!.loginBtn.isEnabled = true
            dataBinding!!.loginBtn.setTextColor(Color.WHITE)
        } else {
            dataBinding!!.loginBtn.background = resources.getDrawable(R.drawable.shape_login_pwd_btn)
            dataBinding!!.loginBtn.isEnabled = false
            dataBinding!!.loginBtn.setTextColor(Color.parseColor("#8B8C8C"))
        }
    }


    /**
     * A null platform is ignored. removeAccount(true) clears any cached authorization so the user
     * is prompted again. showUser then starts the request, and its result goes to
     * MyPlatformActionListener.
     */
    private fun authorize(plat: Platform?) {
        if (plat == null) {
            return
        }
        plat.removeAccount(true) //移除授权状态和本地缓存
        plat.SSOSetting(false)

        plat.setPlatformActionListener(MyPlatformActionListener(mHandler))
        plat.showUser(null)
    }

    /**
     * Nested class rather than inner, so it reaches the activity only through the Handler it is
     * given. It turns each ShareSDK callback into a Message for that handler.
     */
    class MyPlatformActionListener(val mHandler: Handler) : PlatformActionListener {
        /**
         * Only action code 8 produces a message. The platform name picks the success code, and any
         * name other than Wechat or QQ is treated as Weibo. QQ also attaches the raw result map
         * under "map" in the message data.
         */
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {

            var i = i
            var thirdPartyType = platform.name
            val message = Message()
            LogUtils.d("i==" + i + "  thirdPartyType==" + thirdPartyType)
            if (i == 8) {
                if (thirdPartyType == Wechat.NAME) {  //微信
                    i = Constants.MSG_WEIXIN_LOGIN_SUCCESS
                    message.obj = platform
                } else if (thirdPartyType == QQ.NAME) { //qq
                    i = Constants.MSG_QQ_LOGIN_SUCCESS
                    message.obj = platform
                    val bundle = Bundle()
                    bundle.putSerializable("map", hashMap as Serializable)
                    message.data = bundle
                } else {  //新浪微博
                    i = Constants.MSG_SINA_LOGIN_SUCCESS
                    message.obj = platform
                }

                message.what = i
                mHandler.sendMessage(message)
            }

        }

        /**
         * For a platform whose client is not valid, it sets Constants.NO_CLIENT and that
         * platform's fail code before sending the message.
         */
        override fun onError(platform: Platform, i: Int, throwable: Throwable) {
            var thirdPartyType = platform.name
            val message = Message()
            LogUtils.d("error i==" + i + "  thirdPartyType==" + thirdPartyType)
            if (platform.name == Wechat.NAME && !platform.isClientValid) { //微信
                Constants.NO_CLIENT = true
            }

            if (platform.getName() == Wechat.NAME && !platform.isClientValid) { //微信
                Constants.NO_CLIENT = true
                message.what = Constants.MSG_WEIXIN_LOGIN_FAIL
            }
            if (platform.getName() == QQ.NAME && !platform.isClientValid) { //qq
                Constants.NO_CLIENT = true
                message.what = Constants.MSG_QQ_LOGIN_FAIL
            }
            if (platform.getName() == SinaWeibo.NAME && !platform.isClientValid) { //新浪微博
                Constants.NO_CLIENT = true
                message.what = Constants.MSG_SINA_LOGIN_FAIL
            }

            mHandler.sendMessage(message)
        }

        /**
         * Sends the cancel code with no payload, whatever the platform.
         */
        override fun onCancel(platform: Platform, i: Int) {
            val message = Message()
            message.what = Constants.MSG_SHARE_CANCLE
            mHandler.sendMessage(message)
        }
    }

    /**
     * Saves the login info and stores tokenInfo as both the UGC token and the current token. It
     * then requests the profile by mediaId, which continues in getUserInfoSucc.
     */
    override fun loginSucc(loginBean: LoginBean) {
        if (null != loginBean.school) {
            loginBean.school.schoolName
        }
        UserData.setUgcLoginInfo(loginBean)
        UserData.setUgcToken(loginBean.tokenInfo)
        UserData.setNowToken(loginBean.tokenInfo)
        presenter.getUserInfo(StringUtil.setStrText(loginBean.mediaId))
    }

    /**
     * Expects a non-null, non-empty list; only the first UserBean is used.
     */
    override fun getUserInfoSucc(mList: MutableList<UserBean>?) {
        refreshuser(mList!![0])
    }

    /**
     * Message forms handled: exactly "1203" shows the FiveToSix dialog. Text containing
     * "1202@#%ABC" shows the part after the separator in an appeal dialog, and "1205@#%ABC" toasts
     * that part, so "1205@#%ABCsome text" toasts "some text". In every case the password is
     * cleared and refocused and LOGIN_FAIL_ is posted.
     */
    override fun loginError(message: String?) {
        if (StringUtil.setStrText(message) == "1203") {
            if (fiveToSixDialog == null) {
                fiveToSixDialog = FiveToSixDailog(this)
            }
            if (!fiveToSixDialog!!.isShowing) {
                fiveToSixDialog!!.show()
            }
        } else if (StringUtil.setStrText(message).contains("1202@#%ABC")) {
            val messageList = message!!.split("@#%ABC")
            showAppealDialog(messageList[1])
        } else if (StringUtil.setStrText(message).contains("1205@#%ABC")) {
            val messageList = message!!.split("@#%ABC")
            ToastUtil.showShort(messageList[1])
        }
        dataBinding!!.loginPwd.setText("")
        dataBinding!!.loginPwd.requestFocus()
        dataBinding!!.llPwd.setBackgroundResource(R.drawable.shape_login_pwd_btn)
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.LOGIN_FAIL_))
    }

    /**
     * Third-party results go through setNext, which may send the user to registration instead.
     */
    override fun thirdpartloginSucc(loginBean: LoginBean) {
        setNext(loginBean)
    }

    override fun thirdpartloginFail() {
        showToast(getString(R.string.login_error))
    }

    /**
     * Clears both fields and puts focus back on the phone input.
     */
    override fun unRegistError() {
        dataBinding!!.loginPwd.setText("")
        dataBinding!!.llPwd.setBackgroundResource(R.drawable.shape_login_pwd_btn)
        dataBinding!!.etPhone.setText("")
        dataBinding!!.etPhone.requestFocus()
    }

    override fun getVerificationCodesucc() {
        ToastUtil.showShort(getString(R.string.getverificationcodesucc))
    }

    /**
     * An empty message falls back to the generic string resource; any other message is shown as it
     * is.
     */
    override fun getVerificationCodefail(message: String?) {
        if ("" == message) {
            ToastUtil.showShort(getString(R.string.getverificationcodefail))
        } else {
            ToastUtil.showLong(message)
        }
    }

    /**
     * Presenter reply to the lookup in showCountry. The resolved country is copied into
     * countryBean for the picker, but countryCode changes only when the user picks an entry.
     */
    override fun getCountryCode(countryCodeBean: CountryCodeBean) {
        countryBean!!.countryName = StringUtil.setStrText(countryCodeBean.getCountryName())
        countryBean!!.countryCode2 = StringUtil.setStrText(countryCodeBean.getCountryCode2())
        countryBean!!.phoneCode = StringUtil.setStrText(countryCodeBean.getPhoneCode())
        showCountryPop()
    }


    /**
     * Delivered on the main thread. Only LOGIN_WECHAT is handled: a LoginBean payload continues
     * through setNext. Otherwise param1 is parsed with the same 1202/1205 separator rules as
     * loginError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: MessageEvent<*>?) {
        if (event != null) {
            when (event.code) {
                MessageEvent.LOGIN_WECHAT -> if (event.data is LoginBean) {
                    setNext(event.data as LoginBean)
                } else {
                    if (StringUtil.setStrText(event.param1).contains("1202@#%ABC")) {
                        val messageList = event.param1.split("@#%ABC")
                        showAppealDialog(messageList[1])
                    } else if (StringUtil.setStrText(event.param1).contains("1205@#%ABC")) {
                        val messageList = event.param1.split("@#%ABC")
                        ToastUtil.showShort(messageList[1])
                    }

                }
            }
        }
    }

    /**
     * The login info is always stored first. If isGrant is "0", it opens registration in mode 2
     * and finishes without saving any token. Otherwise it stores tokenInfo and requests the
     * profile. loginBean!! throws on null.
     */
    private fun setNext(loginBean: LoginBean?) {
        UserData.setUgcLoginInfo(loginBean)
        if (null != loginBean!!.getIsGrant() && loginBean.getIsGrant() == "0") {

            TransitIntent.intentLoginRegister(2, "register", "")
            finish()

        } else {
            UserData.setUgcToken(loginBean.tokenInfo)
            UserData.setNowToken(loginBean.tokenInfo)
            presenter.getUserInfo(StringUtil.setStrText(loginBean.mediaId))
        }
    }

    /**
     * Saves the user, posts the content refresh and LOGIN_SUCC_, then finishes. A non-empty age
     * that is not numeric makes Integer.valueOf throw before any of the steps after it run.
     */
    private fun refreshuser(userBean: UserBean) {
        UserData.setUserInfo(userBean)
        var intAge: Int = 0
        val intPhone: Int = 0
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)

        intAge = if (TextUtils.isEmpty(userBean.age)) 0 else Integer.valueOf(userBean.age)
        refresh()
        showToast(resources.getString(R.string.login_succ))
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.LOGIN_SUCC_))
        if (isFromMainActivty)
            setResult(Activity.RESULT_OK)

        finish()
    }

    /**
     * Reads the contentType kept on LoginRegisterActivity, not this class's field. CT001, CT002,
     * CT003 and CT007 each post their own refresh event; an empty value or any other value posts
     * nothing.
     */
    fun refresh() {
        if (!LoginRegisterActivity.contentType.isNullOrEmpty()) {
            when (LoginRegisterActivity.contentType) {
                "CT001" -> {
                    EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.ARTICLE_REFRESH))
                }
                "CT002" -> {
                    EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.ALTAS_REFRESH))
                }
                "CT003" -> {
                    EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.VIDEO_REFRESH))
                }
                "CT007" -> {
                    EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.FRESH_REFRESH))
                }
            }
        }
    }

    /**
     * Clears every stored login record, including the PGC token list, then posts LOGIN_LOGOUT so
     * other screens can react.
     */
    private fun loginOut() {
        UserData.setUgcLoginInfo(null)
        UserData.setUserInfo(null)
        UserData.setUgcToken(null)
        UserData.setNowToken(null)
        UserData.setPgcTokenList(null)
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.LOGIN_LOGOUT))
    }

    /**
     * A new dialog is created on each call. On success it adds this activity to ActivitiesAdd, and
     * the result listener is attached after show().
     */
    private fun showAppealDialog(message: String) {
        val dailog = AppealDailog(this, message, true)
        dailog.show()
        dailog.setOnResult(object : IResult {
            override fun sucess() {
                ActivitiesAdd.addActivity(this@PasswordLoginActivity)
            }

            override fun fail() {

            }
        })
    }

    /**
     * The EventBus unregistration pairs with the registration in onCreate. Clearing both handlers
     * drops pending platform results and the delayed keyboard message, so they cannot run after
     * the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Opens the country picker only when every result is granted; any denial shows the settings
     * dialog. An empty results array counts as all granted, because the loop never runs.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            var hasAllGranted = true
            loop@ for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false
                    break@loop
                }
            }
            if (hasAllGranted) {
                showCountry()
            } else {
                showPermissionDialog()
            }
        }
    }

    /**
     * Not cancelable, so the user must choose. "去设置" opens this app's details page in system
     * settings. "暂不设置" falls back to China, CN and 86 and opens the picker anyway. Later calls
     * reuse the first dialog that was created.
     */
    private fun showPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"位置读写权限\"," + "否则会影响获取位置的功能使用, 请到 \"应用信息 -> 权限\" 中设置！")
        builder.setPositiveButton("去设置") { dialog, which ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        }
        builder.setCancelable(false)
        builder.setNegativeButton("暂不设置") { dialog, which ->
            countryBean!!.countryName = "中国"
            countryBean!!.countryCode2 = "CN"
            countryBean!!.phoneCode = "86"
            countryCode = "86"
            showCountryPop()
        }

        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create()
        }
        if (openAppDetDialog != null) {
            if (!openAppDetDialog!!.isShowing) {
                openAppDetDialog!!.show()
            }
        }
    }

    /**
     * Passes the current code, the typed phone and the agreement flag, so the registration screen
     * can prefill them, then closes this one.
     */
    private fun intentLoginRegister() {
        isThirdPatyLogin = false
        TransitIntent.intentLoginRegister(-1, verifyType, countryCode, dataBinding!!.etPhone.text.toString(), agreement)
        finish()
    }

    companion object {
        /**
         * Ties PermissionUtils.checkPermissionLocation to the branch in
         * onRequestPermissionsResult.
         */
        const val PERMISSION_REQUEST_CODE = 1001
    }

    /**
     * While the country picker container is visible, back only hides it; a second back leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (dataBinding!!.loginContainer != null && dataBinding!!.loginContainer.visibility == View.VISIBLE) {
            dataBinding!!.loginContainer.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }


}
