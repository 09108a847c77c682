/*
 * Runs the screen where the user enters a six-digit SMS code. On creation it shows a web captcha
 * from the app's assets. That page's script calls JsBridge with a ticket and random string, which
 * are used to request the code, and a 60-second resend countdown starts. Six one-character fields
 * move focus forward as characters are typed and backward on delete. Once the sixth box gets a
 * character, the joined code goes to the presenter call chosen by fromPage. Presenter callbacks
 * save login data in UserData, post EventBus events, and then either close the tracked activities
 * or mark the boxes as wrong.
 */
package com.brameria.haiwainet.ui.login.activity

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnKeyListener
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.aliyun.svideo.editor.util.ActivitiesAdd
import com.brameria.haiwainet.R
import com.brameria.haiwainet.contant.Constants
import com.brameria.haiwainet.databinding.ActivityInputVerificationCodeLayoutBinding
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.util.TimeCountUtil
import com.brameria.haiwainet.framework.util.ToastUtil
import com.brameria.haiwainet.framework.widget.MyEditText
import com.brameria.haiwainet.framework.widget.dialog.AppealDailog
import com.brameria.haiwainet.framework.widget.dialog.FiveToSixDailog
import com.brameria.haiwainet.framework.widget.itface.IResult
import com.brameria.haiwainet.receiver.MessageEvent
import com.brameria.haiwainet.ui.login.bean.LoginBean
import com.brameria.haiwainet.ui.login.bean.UserBean
import com.brameria.haiwainet.ui.login.model.InputVerificationModel
import com.brameria.haiwainet.ui.login.modelimpl.InputVerificationCodeImpl
import com.brameria.haiwainet.ui.login.presenter.InputVerificationCodePresenter
import com.brameria.haiwainet.ui.login.view.InputVerificationCodeView
import com.brameria.haiwainet.ui.login.view.KeyBoardListenerHelper
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.luck.picture.lib.tools.ThreadUtils
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 输入验证码
 */
class InputVerificationCodeActivity constructor(
) : BaseActivity<InputVerificationModel, InputVerificationCodeView, InputVerificationCodePresenter>(),
    InputVerificationCodeView, OnClickListener {
    /**
     * Set in onCreate by setContentView. Every other method dereferences it with !!, so none of
     * them may run before that point.
     */
    var dataBinding: ActivityInputVerificationCodeLayoutBinding? = null
    /**
     * Created the first time a "1203" login error arrives, then reused so repeated errors do not
     * stack dialogs.
     */
    private var fiveToSixDialog: FiveToSixDailog? = null
    /**
     * Lets the keyboard show and hide handlers act only on a real change of state, not on repeated
     * callbacks for the same state.
     */
    var isKeyBoardShow = false
    private var webSettings: WebSettings? = null

    override fun onCreate() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        dataBinding = DataBindingUtil.setContentView<ActivityInputVerificationCodeLayoutBinding>(
            this,
            R.layout.activity_input_verification_code_layout
        )
        // Must run before getVerCode, so that JavaScript and the "jsBridge" object are in place
        // before the captcha page loads.
        initWebSetting()
        getVerCode()
        //设置返回
        dataBinding!!.ivBack.setOnClickListener { finish() }
        StringUtil.setTypeFaceBold(dataBinding!!.tvTitle, this)
        setListener()
        // This default is kept only when intent is null. Otherwise the countryCode extra replaces
        // it, even when that extra is absent.
        countryCode = "86"
        if (intent != null) {
            phoneNum = intent.getStringExtra("phoneNum")
            countryCode = intent.getStringExtra("countryCode")
            verifyType = intent.getStringExtra("verifyType")
            // A missing extra gives -1, which sends a filled code straight to toLogin.
            fromPage = intent.getIntExtra("fromPage", -1)
        }
        // A masked number containing "*" is replaced by the phone stored with the login info. The
        // !! requires a phoneNum extra to have been supplied.
        if (phoneNum!!.contains("*")) {
            phoneNum = UserData.getUgcLoginInfo().phone
        }
        // For example, countryCode "86" and phone "13800000000" display as "...+8613800000000".
        dataBinding!!.tvPhoneno.text =
            "验证码已发送至您的手机号+" + countryCode + phoneNum
        val keyBoardListenerHelper = KeyBoardListenerHelper(this)
        keyBoardListenerHelper.setOnKeyBoardChangeListener(object :
            KeyBoardListenerHelper.OnKeyBoardChangeListener {
            // Gives focus to the first blank box among 1 to 5 and returns. For example, if boxes 1
            // to 3 are filled, those three lose focus and box 4 gets it. If all five are filled,
            // box 6 gets focus with the cursor at the end of its text.
            override fun OnKeyBoardShow() {
                if (!isKeyBoardShow) {
                    isKeyBoardShow = true
                    if (dataBinding!!.etVerifyCode1.text.isBlank()) {
                        dataBinding!!.etVerifyCode1.requestFocus()
                        return
                    } else {
                        dataBinding!!.etVerifyCode1.clearFocus()
                    }
                    if (dataBinding!!.etVerifyCode2.text.isBlank()) {
                        dataBinding!!.etVerifyCode2.requestFocus()
                        return
                    } else {
                        dataBinding!!.etVerifyCode2.clearFocus()
                    }
                    if (dataBinding!!.etVerifyCode3.text.isBlank()) {
                        dataBinding!!.etVerifyCode3.requestFocus()
                        return
                    } else {
                        dataBinding!!.etVerifyCode3.clearFocus()
                    }
                    if (dataBinding!!.etVerifyCode4.text.isBlank()) {
                        dataBinding!!.etVerifyCode4.requestFocus()
                        return
                    } else {
                        dataBinding!!.etVerifyCode4.clearFocus()
                    }
                    if (dataBinding!!.etVerifyCode5.text.isBlank()) {
                        dataBinding!!.etVerifyCode5.requestFocus()
                        return
                    } else {
                        dataBinding!!.etVerifyCode5.clearFocus()
                    }
                    dataBinding!!.etVerifyCode6.requestFocus()
                    dataBinding!!.etVerifyCode6.setSelection(dataBinding!!.etVerifyCode6.text.length)
                }
            }

            // Re-enables all six boxes and clears their focus, so a tap can reach any box. The
            // next keyboard show runs the focus routing above again.
            override fun OnKeyBoardHide() {
                if (isKeyBoardShow) {
                    isKeyBoardShow = false
                    dataBinding!!.etVerifyCode1.isEnabled = true
                    dataBinding!!.etVerifyCode2.isEnabled = true
                    dataBinding!!.etVerifyCode3.isEnabled = true
                    dataBinding!!.etVerifyCode4.isEnabled = true
                    dataBinding!!.etVerifyCode5.isEnabled = true
                    dataBinding!!.etVerifyCode6.isEnabled = true
                    dataBinding!!.etVerifyCode1.clearFocus()
                    dataBinding!!.etVerifyCode2.clearFocus()
                    dataBinding!!.etVerifyCode3.clearFocus()
                    dataBinding!!.etVerifyCode4.clearFocus()
                    dataBinding!!.etVerifyCode5.clearFocus()
                    dataBinding!!.etVerifyCode6.clearFocus()
                }
            }
        })
    }

    /**
     * Returns a new presenter. Every request on this screen goes through presenter!!.
     */
    override fun createPresenter(): InputVerificationCodePresenter? {
        return InputVerificationCodePresenter()
    }

    override fun createModel(): InputVerificationModel? {
        return InputVerificationCodeImpl()
    }

    /**
     * Sends taps on resend and on each box to onClick. Boxes 1 to 5 get a forward watcher aimed at
     * the next box, and box 6 gets the submit watcher. Boxes 2 to 6 get a delete listener aimed at
     * the previous box. Box 1 has no key listener, so delete in box 1 gets only the field's own
     * handling.
     */
    fun setListener() {
        dataBinding!!.tvResend.setOnClickListener(this)
        dataBinding!!.etVerifyCode1.setOnClickListener(this)
        dataBinding!!.etVerifyCode2.setOnClickListener(this)
        dataBinding!!.etVerifyCode3.setOnClickListener(this)
        dataBinding!!.etVerifyCode4.setOnClickListener(this)
        dataBinding!!.etVerifyCode5.setOnClickListener(this)
        dataBinding!!.etVerifyCode6.setOnClickListener(this)
        dataBinding!!.etVerifyCode1.addTextChangedListener(
            VerifyCodeTextWatcher(
                dataBinding!!.etVerifyCode1, dataBinding!!.etVerifyCode2
            )
        )
        dataBinding!!.etVerifyCode2.addTextChangedListener(
            VerifyCodeTextWatcher(
                dataBinding!!.etVerifyCode2, dataBinding!!.etVerifyCode3
            )
        )
        dataBinding!!.etVerifyCode3.addTextChangedListener(
            VerifyCodeTextWatcher(
                dataBinding!!.etVerifyCode3, dataBinding!!.etVerifyCode4
            )
        )
        dataBinding!!.etVerifyCode4.addTextChangedListener(
            VerifyCodeTextWatcher(
                dataBinding!!.etVerifyCode4, dataBinding!!.etVerifyCode5
            )
        )
        dataBinding!!.etVerifyCode5.addTextChangedListener(
            VerifyCodeTextWatcher(
                dataBinding!!.etVerifyCode5, dataBinding!!.etVerifyCode6
            )
        )
        dataBinding!!.etVerifyCode6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Clearing box 6, for example by resend's setText(""), fires this watcher too. The
            // empty check stops that from submitting.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    return
                }
                // For example, boxes "1","2","3","4","5","6" give "123456". It is stored in the
                // companion, so later callbacks such as testCodesucc and toLogin read the same
                // value.
                verCode = (dataBinding!!.etVerifyCode1.text.toString()
                        + dataBinding!!.etVerifyCode2.text.toString()
                        + dataBinding!!.etVerifyCode3.text.toString()
                        + dataBinding!!.etVerifyCode4.text.toString()
                        + dataBinding!!.etVerifyCode5.text.toString()
                        + dataBinding!!.etVerifyCode6.text)
                // Disabling box 6 and hiding the keyboard stops further input while the request is
                // in flight.
                dataBinding!!.etVerifyCode6.isEnabled = false
                hideKeyboard(dataBinding!!.etVerifyCode6)
                // -1 logs in directly. 1 and 4 check the code with type "login" or "retrieve_pwd".
                // 2 binds a third-party account. 3 and 5 change or bind the phone. Any other value
                // does nothing.
                when (fromPage) {
                    -1 -> toLogin()
                    1 -> presenter!!.testCode(
                        phoneNum, verCode,
                        countryCode, "login"
                    )
                    2 -> {
                        // The third-party identity comes from the stored login info, and the last
                        // argument is passed as an empty string.
                        val ugcLoginInfo = UserData.getUgcLoginInfo()
                        presenter!!.bindThirdLogin(
                            ugcLoginInfo.loginType,
                            ugcLoginInfo.openId,
                            ugcLoginInfo.unionId,
                            ugcLoginInfo.mediaName,
                            ugcLoginInfo.icon,
                            phoneNum,
                            countryCode,
                            verCode, ""
                        )
                    }
                    // The old phone is the one currently stored, and the new one is the number
                    // this screen was opened with.
                    3 -> presenter!!.changePhone(
                        UserData.getUgcLoginInfo().phone,
                        phoneNum,
                        countryCode,
                        verCode
                    )
                    4 -> presenter!!.testCode(
                        phoneNum, verCode,
                        countryCode, "retrieve_pwd"
                    )
                    // Same call as case 3, but with no old phone.
                    5 -> presenter!!.changePhone(null, phoneNum, countryCode, verCode)
                }
            }
        })
        // Each box's listener is given the box before it, so delete walks backward through the
        // boxes from 6 down to 1.
        dataBinding!!.etVerifyCode2.setOnKeyListener(
            VerifyCodeOnKeyListener(
                dataBinding!!.etVerifyCode1, dataBinding!!.etVerifyCode2, dataBinding!!
            )
        )
        dataBinding!!.etVerifyCode3.setOnKeyListener(
            VerifyCodeOnKeyListener(
                dataBinding!!.etVerifyCode2, dataBinding!!.etVerifyCode3, dataBinding!!
            )
        )
        dataBinding!!.etVerifyCode4.setOnKeyListener(
            VerifyCodeOnKeyListener(
                dataBinding!!.etVerifyCode3, dataBinding!!.etVerifyCode4, dataBinding!!
            )
        )
        dataBinding!!.etVerifyCode5.setOnKeyListener(
            VerifyCodeOnKeyListener(
                dataBinding!!.etVerifyCode4, dataBinding!!.etVerifyCode5, dataBinding!!
            )
        )
        dataBinding!!.etVerifyCode6.setOnKeyListener(
            VerifyCodeOnKeyListener(
                dataBinding!!.etVerifyCode5, dataBinding!!.etVerifyCode6, dataBinding!!
            )
        )
    }

    /**
     * Acts only when its box holds exactly one character. It enables the next box, moves focus and
     * the keyboard to it, and disables the current box so it cannot be retyped. Any other length,
     * including 0 after a clear, leaves focus where it is.
     */
    private class VerifyCodeTextWatcher(
        var editText: EditText,
        var nextEditText: EditText
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if ((editText.text.toString().length) == 1) {
                nextEditText.isEnabled = true
                editText.clearFocus()
                nextEditText.requestFocus()
                nextEditText.findFocus()
                MyEditText.showKeyboard(nextEditText)
                editText.isEnabled = false
                // Marks that focus has just moved forward. VerifyCodeOnKeyListener reads this flag
                // and clears it on the next delete.
                isLast = true
            }
        }
    }

    /**
     * Handles delete on key up in box n. The key-down event returns false, so the field's own
     * delete handling still runs first. After a forward move, the first delete only resets the
     * backgrounds. After that, delete clears box n-1 and moves focus to it.
     */
    private class VerifyCodeOnKeyListener(
        var lastEditText: EditText,
        var editText: EditText,
        var dataBinding: ActivityInputVerificationCodeLayoutBinding
    ) : OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            return if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                // Consumes the first delete after a forward move. It only restores the normal
                // backgrounds, which also clears the red error state from codeError, and leaves
                // focus where it is.
                if (isLast == true) {
                    isLast = false
                    dataBinding.etVerifyCode1.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
                    dataBinding.etVerifyCode2.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
                    dataBinding.etVerifyCode3.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
                    dataBinding.etVerifyCode4.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
                    dataBinding.etVerifyCode5.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
                    dataBinding.etVerifyCode6.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
                    return true
                }
                // Clears the previous box and hands it focus and the keyboard, then disables the
                // current box so input resumes one step back.
                lastEditText.setText("")
                lastEditText.isEnabled = true
                editText.clearFocus()
                lastEditText.requestFocus()
                lastEditText.findFocus()
                MyEditText.showKeyboard(lastEditText)
                editText.isEnabled = false
                // Disables every filled box among 1 to 5, so the box just cleared stays enabled
                // for input. Box 6 is already disabled either by submit or by the step above.
                if (!dataBinding.etVerifyCode1.text.isBlank()) {
                    dataBinding.etVerifyCode1.isEnabled = false
                }
                if (!dataBinding.etVerifyCode2.text.isBlank()) {
                    dataBinding.etVerifyCode2.isEnabled = false
                }
                if (!dataBinding.etVerifyCode3.text.isBlank()) {
                    dataBinding.etVerifyCode3.isEnabled = false
                }
                if (!dataBinding.etVerifyCode4.text.isBlank()) {
                    dataBinding.etVerifyCode4.isEnabled = false
                }
                if (!dataBinding.etVerifyCode5.text.isBlank()) {
                    dataBinding.etVerifyCode5.isEnabled = false
                }
                // true consumes the key-up of delete. Any other key or action returns false and is
                // handled normally.
                true
            } else {
                false
            }
        }
    }

    //隐藏键盘
    fun hideKeyboard(view: View) {
        // A NullPointerException raised here is printed and ignored, so a missing window or
        // service does not crash the screen.
        try {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    //显示键盘
    private fun showKeyboard(v: View) {
        // Asks the input method service to show the keyboard for v.
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    //获取验证码
    private fun getVerCode() {
        // Also called by resend. Each call shows the WebView again and reloads the captcha page.
        dataBinding!!.webview.visibility = View.VISIBLE
        dataBinding!!.webview.loadUrl("file:///android_asset/tcaptcha.html")
    }

    /**
     * Makes the WebView transparent and turns off the cache, so each load fetches the page again.
     * It also enables JavaScript and exposes JsBridge to the page.
     */
    private fun initWebSetting() {
        dataBinding!!.webview.setBackgroundColor(0)
        dataBinding!!.webview.visibility = View.VISIBLE
        dataBinding!!.webview.background.alpha = 0
        webSettings = dataBinding!!.webview.settings
        webSettings!!.useWideViewPort = true
        webSettings!!.loadWithOverviewMode = true
        webSettings!!.cacheMode = WebSettings.LOAD_NO_CACHE
        // With a WebViewClient set, links opened by the page load inside this WebView instead of
        // being handed to another app.
        dataBinding!!.webview.setWebViewClient(object : WebViewClient() {})
        webSettings!!.javaScriptEnabled = true
        // "jsBridge" is the name the page script must use to call getData, cancelCaptcha and
        // captchaError.
        dataBinding!!.webview.addJavascriptInterface(JsBridge(dataBinding!!, this), "jsBridge")
    }

    //js桥
    class JsBridge(
        var dataBinding: ActivityInputVerificationCodeLayoutBinding,
        var inputVerificationCodeActivity: InputVerificationCodeActivity
    ) {
        /**
         * Expects JSON with "ticket" and "randstr". If either key is missing or the JSON is
         * malformed, a JSONException is thrown, printed and ignored, and the captcha stays
         * visible. The UI work is posted to the main thread because JavascriptInterface methods
         * are called off the UI thread.
         */
        @JavascriptInterface
        fun getData(data: String?) {
            try {
                val jsonObject = JSONObject(data)
                val ticket = jsonObject.getString("ticket")
                val randstr = jsonObject.getString("randstr")
                ThreadUtils.runOnUiThread {
                    dataBinding.tvPhoneno.visibility = View.VISIBLE
                    dataBinding.etVerifyCode1.isEnabled = true
                    dataBinding.etVerifyCode1.requestFocus()
                    MyEditText.showKeyboard(dataBinding.etVerifyCode1)
                    // Runs a 60000 ms countdown with 1000 ms ticks on tvResend.
                    TimeCountUtil(inputVerificationCodeActivity, 60000, 1000, dataBinding.tvResend).start()
                    // Sends type "login" for -1, 1, 3 and 5, the intent's verifyType for 2, and
                    // "retrieve_pwd" for 4.
                    when (fromPage) {
                        -1, 1 -> inputVerificationCodeActivity.presenter!!.getCode(
                            ticket,
                            randstr,
                            phoneNum,
                            countryCode,
                            "login"
                        )
                        2 -> inputVerificationCodeActivity.presenter!!.getCode(
                            ticket, randstr,
                            phoneNum, countryCode, verifyType
                        )
                        3 -> inputVerificationCodeActivity.presenter!!.getCode(
                            ticket, randstr,
                            phoneNum, countryCode, "login"
                        )
                        4 -> inputVerificationCodeActivity.presenter!!.getCode(
                            ticket, randstr,
                            phoneNum, countryCode, "retrieve_pwd"
                        )
                        5 -> inputVerificationCodeActivity.presenter!!.getCode(
                            ticket, randstr,
                            phoneNum, countryCode, "login"
                        )
                    }
                    // The captcha is hidden only after the code request is sent.
                    dataBinding.webview.visibility = View.GONE
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * The page reports a cancel. The WebView is hidden, and no code request or countdown is
         * made.
         */
        @JavascriptInterface
        fun cancelCaptcha() {
            ThreadUtils.runOnUiThread { dataBinding.webview.visibility = View.GONE }
        }

        /**
         * Shows an error toast and hides the captcha. Tapping resend loads it again.
         */
        @JavascriptInterface
        fun captchaError() {
            inputVerificationCodeActivity.runOnUiThread {
                ToastUtil.showShort("发生错误，请重试")
                dataBinding.webview.visibility = View.GONE
            }
        }
    }

    override fun getVerificationCodesucc() {
        ToastUtil.showShort(getString(R.string.getverificationcodesucc))
    }

    /**
     * An empty message shows the generic failure string. Any other message is shown as it is, for
     * a long duration.
     */
    override fun getVerificationCodefail(message: String) {
        //错误提示
        if ("".equals(message)) {
            ToastUtil.showShort(getString(R.string.getverificationcodefail))
        } else {
            ToastUtil.showLong(message)
        }
    }

    /**
     * For fromPage 4, opens the password-setting screen with the stored type, phone, code and
     * country code, then closes this screen. Otherwise it goes to toLogin, which is reached from
     * case 1.
     */
    override fun testCodesucc() {
        if (fromPage == 4) {
            TransitIntent.getInstance().intentSettingPwd(verifyType, phoneNum, verCode, countryCode)
            finish()
        } else {
            toLogin()
        }
    }

    /**
     * Shows the message and turns all six boxes red.
     */
    override fun testCodefail(message: String) {
        ToastUtil.showShort(StringUtil.setStrText(message))
        codeError()
    }

    /**
     * The red state lasts until a delete right after a forward move, or until resend calls
     * setBackgroundNormal.
     */
    private fun codeError() {
        dataBinding!!.etVerifyCode1.setBackgroundResource(R.drawable.verification_code_et_bg_error)
        dataBinding!!.etVerifyCode2.setBackgroundResource(R.drawable.verification_code_et_bg_error)
        dataBinding!!.etVerifyCode3.setBackgroundResource(R.drawable.verification_code_et_bg_error)
        dataBinding!!.etVerifyCode4.setBackgroundResource(R.drawable.verification_code_et_bg_error)
        dataBinding!!.etVerifyCode5.setBackgroundResource(R.drawable.verification_code_et_bg_error)
        dataBinding!!.etVerifyCode6.setBackgroundResource(R.drawable.verification_code_et_bg_error)
    }

    override fun withDrawSucc() {}
    override fun withDrawFail(meg: String) {}
    /**
     * Saves the login info and both tokens, then requests the user profile by mediaId. The screen
     * closes later, in refreshuser.
     */
    override fun loginSucc(bean: LoginBean) {
        val school: String
        school = if (bean.school != null) {
            bean.school.schoolName
        } else {
            ""
        }
        UserData.setUgcLoginInfo(bean)
        UserData.setUgcToken(bean.tokenInfo)
        UserData.setNowToken(bean.tokenInfo)
        presenter!!.getUserInfo(StringUtil.setStrText(bean.mediaId))
    }

    /**
     * The checks run against StringUtil.setStrText(message). "1203" shows the single reused
     * dialog. A message containing "1202@#%ABC" shows the text after that separator in an appeal
     * dialog. A message containing "1205@#%ABC" toasts that text. For example, "1202@#%ABCxyz"
     * splits into ["1202","xyz"] and shows "xyz". Every branch then turns the boxes red and posts
     * LOGIN_FAIL_.
     */
    override fun loginError(message: String) {
        if (StringUtil.setStrText(message) == "1203") { //弹框提示
            if (fiveToSixDialog == null) {
                fiveToSixDialog = FiveToSixDailog(this)
            }
            if (!fiveToSixDialog!!.isShowing) {
                fiveToSixDialog!!.show()
            }
        } else if (StringUtil.setStrText(message).contains("1202@#%ABC")) {
            val split = message.split("@#%ABC").toTypedArray()
            showAppealDialog(split[1])
        } else if (StringUtil.setStrText(message).contains("1205@#%ABC")) {
            val split = message.split("@#%ABC").toTypedArray()
            ToastUtil.showShort(split[1])
        }
        codeError()
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.LOGIN_FAIL_))
    }

    /**
     * If the dialog reports success, this activity is added to ActivitiesAdd's list.
     */
    private fun showAppealDialog(toSting: String) {
        val dailog = AppealDailog(this, toSting, true)
        dailog.show()
        dailog.setOnResult(object : IResult {
            override fun sucess() {
                ActivitiesAdd.addActivity(this@InputVerificationCodeActivity)
            }

            override fun fail() {}
        })
    }

    /**
     * Uses only the first entry, and the !! requires it to be non-null.
     */
    override fun getUserInfoSucc(beans: List<UserBean?>) {
        refreshuser(beans[0]!!)
    }

    /**
     * Saves the new phone and country code into the stored login info. It posts CHHANGE_PHONE_SUCC
     * with the phone and fromPage, then closes the tracked activities and this one.
     */
    override fun changePhonesucc() {
        ToastUtil.showShort("手机号绑定成功")
        val ugcLoginInfo = UserData.getUgcLoginInfo()
        ugcLoginInfo.phone = phoneNum
        ugcLoginInfo.countryCode = countryCode
        UserData.setUgcLoginInfo(ugcLoginInfo)
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.CHHANGE_PHONE_SUCC, phoneNum, fromPage))
        ActivitiesAdd.finishAllActivity()
        finish()
    }

    override fun changePhoneError(message: String) {
        ToastUtil.showShort(StringUtil.setStrText(message))
        codeError()
    }

    /**
     * Stores data the same way as loginSucc, and reaches the same finish through getUserInfoSucc
     * and refreshuser.
     */
    override fun bindPhoneSucc(loginBean: LoginBean) {
        UserData.setUgcLoginInfo(loginBean)
        UserData.setUgcToken(loginBean.tokenInfo)
        UserData.setNowToken(loginBean.tokenInfo)
        presenter!!.getUserInfo(StringUtil.setStrText(loginBean.mediaId))
    }

    /**
     * Saves the user, posts the refresh event for the pending content type and shows a toast. The
     * toast says the bind succeeded for fromPage 2 and the login succeeded otherwise. It then
     * posts LOGIN_SUCC_ and closes the tracked activities and this screen.
     */
    private fun refreshuser(bean: UserBean) {
        UserData.setUserInfo(bean)
        val calendar = Calendar.getInstance()
        val yearNow = calendar[Calendar.YEAR]
        var myage = 0
        if (!TextUtils.isEmpty(bean.age)) {
            myage = Integer.valueOf(bean.age)
        }
        refresh()
        if (fromPage == 2) {
            showToast("绑定成功")
        } else {
            showToast(resources.getString(R.string.login_succ))
        }
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.LOGIN_SUCC_))
        ActivitiesAdd.finishAllActivity()
        finish()
    }

    /**
     * Resend hides the keyboard, reloads the captcha and clears all boxes. Clearing box 6 hits
     * that watcher's empty check, so nothing is submitted. Tapping a filled box disables it and
     * drops its focus, so only empty boxes take input from a tap.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tv_resend) {
            hideKeyboard(dataBinding!!.tvResend)
            getVerCode()
            dataBinding!!.etVerifyCode1.setText("")
            dataBinding!!.etVerifyCode2.setText("")
            dataBinding!!.etVerifyCode3.setText("")
            dataBinding!!.etVerifyCode4.setText("")
            dataBinding!!.etVerifyCode5.setText("")
            dataBinding!!.etVerifyCode6.setText("")
            setBackgroundNormal()
        } else if (id == R.id.et_verify_code_6) {
            if (!dataBinding!!.etVerifyCode6.text.isBlank()) {
                dataBinding!!.etVerifyCode6.isEnabled = false
                dataBinding!!.etVerifyCode6.clearFocus()
            }
        } else if (id == R.id.et_verify_code_5) {
            if (!dataBinding!!.etVerifyCode5.text.isBlank()) {
                dataBinding!!.etVerifyCode5.isEnabled = false
                dataBinding!!.etVerifyCode5.clearFocus()
            }
        } else if (id == R.id.et_verify_code_4) {
            if (!dataBinding!!.etVerifyCode4.text.isBlank()) {
                dataBinding!!.etVerifyCode4.isEnabled = false
                dataBinding!!.etVerifyCode4.clearFocus()
            }
        } else if (id == R.id.et_verify_code_3) {
            if (!dataBinding!!.etVerifyCode3.text.isBlank()) {
                dataBinding!!.etVerifyCode3.isEnabled = false
                dataBinding!!.etVerifyCode3.clearFocus()
            }
        } else if (id == R.id.et_verify_code_2) {
            if (!dataBinding!!.etVerifyCode2.text.isBlank()) {
                dataBinding!!.etVerifyCode2.isEnabled = false
                dataBinding!!.etVerifyCode2.clearFocus()
            }
        } else if (id == R.id.et_verify_code_1) {
            if (!dataBinding!!.etVerifyCode1.text.isBlank()) {
                dataBinding!!.etVerifyCode1.isEnabled = false
                dataBinding!!.etVerifyCode1.clearFocus()
            }
        }
    }

    /**
     * Called only by resend here. VerifyCodeOnKeyListener repeats the same reset.
     */
    private fun setBackgroundNormal() {
        dataBinding!!.etVerifyCode1.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
        dataBinding!!.etVerifyCode2.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
        dataBinding!!.etVerifyCode3.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
        dataBinding!!.etVerifyCode4.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
        dataBinding!!.etVerifyCode5.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
        dataBinding!!.etVerifyCode6.setBackgroundResource(R.drawable.verification_code_et_bg_normal)
    }

    /**
     * 根据登录页的 contentType 发送对应的事件
     */
    fun refresh() {
        // Reads the shared contentType from LoginRegisterActivity. An empty value posts nothing.
        // "CT001", "CT007", "CT003" and "CT002" each post their own refresh event, and any other
        // value posts nothing.
        if (TextUtils.isEmpty(LoginRegisterActivity.contentType)) {
            return
        }
        if (LoginRegisterActivity.contentType == "CT001") {
            EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.ARTICLE_REFRESH))
        } else if (LoginRegisterActivity.contentType == "CT007") {
            EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.FRESH_REFRESH))
        } else if (LoginRegisterActivity.contentType == "CT003") {
            EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.VIDEO_REFRESH))
        } else if (LoginRegisterActivity.contentType == "CT002") {
            EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.ALTAS_REFRESH))
        }
    }

    /**
     * For fromPage 1, the code has already been checked by testCode. It closes the tracked
     * activities and opens the login-register screen with 3. In every other case it validates the
     * input and logs in. For example, with countryCode "86", a 10-digit phone shows a toast and
     * sends no request.
     */
    private fun toLogin() {
        if (fromPage == 1) {
            ActivitiesAdd.finishAllActivity()
            TransitIntent.intentLoginRegister(3)
            finish()
        } else {
            Constants.isThirdPatyLogin = false
            if (TextUtils.isEmpty(phoneNum)) {
                showToast(getString(R.string.enter_phone))
                return
            }
            if (countryCode == "86") if (phoneNum!!.length != 11) {
                ToastUtil.showShort("请输入正确的手机号")
                return
            }
            if (TextUtils.isEmpty(verCode)) {
                showToast(getString(R.string.enter_captcha))
                return
            }
            // trim removes leading and trailing characters at or below a space from the country
            // code before it is sent with "login-006".
            presenter!!.login(phoneNum, verCode, countryCode.toString().trim { it <= ' ' }, "login-006")
        }
    }

    override fun initView() {}

    override fun dealLogicAfterInits() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: MessageEvent<*>?) {}
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Static state read directly by JsBridge and the nested listeners, which hold no reference to
     * the activity's fields. Each launch overwrites it in onCreate, and it outlives the activity.
     */
    companion object {
        var phoneNum: String? = null
        var countryCode: String? = null
        var verCode: String? = null
        var verifyType: String? = null
        /**
         * Set to true by every forward move in VerifyCodeTextWatcher and cleared by the next
         * delete in VerifyCodeOnKeyListener.
         */
        var isLast: Boolean? = false
        // 来源页面：-1 登录，1 校验后回到登录注册页，2 三方登录绑定手机，3 更换手机，4 密码找回，5 绑定手机
        var fromPage = -1
    }
}
