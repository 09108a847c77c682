/*
 * Runs a six-box SMS code screen. On open it shows a captcha page in a WebView. When the page
 * hands back a ticket through the JS bridge, the activity asks the presenter to send a code and
 * starts a 60-second resend countdown. Each box holds one character and passes focus forward as it
 * fills and back on delete. When the sixth box fills, the characters are joined into verCode and
 * sent to the presenter call picked by fromPage. Success callbacks store or clear UserData, post
 * EventBus messages and close activities; failures paint every box with the error background.
 */
package com.brameria.haiwainet.ui.login.activity

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.aliyun.svideo.editor.util.ActivitiesAdd
import com.brameria.haiwainet.R
import com.brameria.haiwainet.contant.Constants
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

class InputCodeWithdrawActivity :
    BaseActivity<InputVerificationModel, InputVerificationCodeView, InputVerificationCodePresenter>(),
    InputVerificationCodeView, View.OnClickListener {


    /**
     * Companion fields are static, so every instance and the nested watcher share them. onCreate
     * fills them from the intent before the watchers or presenter callbacks read them.
     */
    companion object {
        /**
         * Target number shown on screen and sent with every presenter call; a value containing "*"
         * is replaced in onCreate.
         */
        var phoneNum: String? = null
        /**
         * Built from the six boxes when box 6 fills; read again in testCodesucc and toLogin.
         */
        var verCode: String? = null
        /**
         * Sent with the phone number on every call; also compared with "86" in toLogin to apply
         * the 11-character length check.
         */
        var countryCode: String? = null

        //登錄，註冊 1  綁定手機號 3 重設密碼4 提現 6
        var fromPage: Int = -1

        /**
         * Used as the code type only for fromPage 2 and 6 in getCode, and passed on to the
         * set-password screen for fromPage 4.
         */
        var verifyType: String? = null
        //本輪是否移除了最後一位元
        var isLast: Boolean? = false
    }

    /**
     * Created on the first "1203" login error and reused afterwards, so repeated errors never
     * stack a second dialog.
     */
    private var fiveToSixDialog: FiveToSixDailog? = null

    /**
     * Order matters here. EventBus is registered first so onDestroy can unregister it. The layout
     * must be set before any findViewById. initWebSetting runs before getVerCode so the bridge
     * already exists when the captcha page loads.
     */
    override fun onCreate() {
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_input_withdraw_code_layout)
        ButterKnife.bind(this)

        initWebSetting()
        getVerCode()
        StringUtil.setTypeFaceBold(findViewById<TextView>(R.id.tv_title), this)

        setListener()

        // getStringExtra returns null when the extra is absent, so this default only survives when
        // the intent itself is null.
        countryCode = "86"

        if (intent != null) {
            phoneNum = intent.getStringExtra("phoneNum")
            countryCode = intent.getStringExtra("countryCode")
            verifyType = intent.getStringExtra("verifyType")
            fromPage = intent.getIntExtra("fromPage", -1)
        }

        // A masked number containing "*" can't be sent to the server, so the full number stored at
        // login is used instead. phoneNum must be non-null by this point.
        if (phoneNum!!.contains("*")) {
            phoneNum = UserData.getUgcLoginInfo().getPhone()
        }

        // With countryCode "86" this reads "+86" followed by the number, with no space between
        // them.
        findViewById<TextView>(R.id.tv_phoneno).text = "验证码已发送至您的手机号+${countryCode}${phoneNum}"

        // When the keyboard appears, focus goes to the first empty box among 1 to 5, and filled
        // boxes are unfocused along the way. If all five are filled, box 6 gets focus with the
        // cursor at its end. When the keyboard hides, all six boxes are re-enabled and unfocused.
        // isKeyBoardShow makes each handler act once per change.
        KeyBoardListenerHelper(this)
            .setOnKeyBoardChangeListener(object : KeyBoardListenerHelper.OnKeyBoardChangeListener {
                override fun OnKeyBoardShow() {
                    // Example: boxes 1 and 2 filled and box 3 empty. Box 1 and box 2 lose focus,
                    // box 3 gets it, and the method returns.
                    if (!isKeyBoardShow) {
                        isKeyBoardShow = true
                        if (findViewById<EditText>(R.id.et_verify_code_1).getText().isBlank()) {
                            findViewById<EditText>(R.id.et_verify_code_1).requestFocus()
                            return
                        } else {
                            findViewById<EditText>(R.id.et_verify_code_1).clearFocus()
                        }

                        if (findViewById<EditText>(R.id.et_verify_code_2).getText().isBlank()) {
                            findViewById<EditText>(R.id.et_verify_code_2).requestFocus()
                            return
                        } else {
                            findViewById<EditText>(R.id.et_verify_code_2).clearFocus()
                        }

                        if (findViewById<EditText>(R.id.et_verify_code_3).getText().isBlank()) {
                            findViewById<EditText>(R.id.et_verify_code_3).requestFocus()
                            return
                        } else {
                            findViewById<EditText>(R.id.et_verify_code_3).clearFocus()
                        }

                        if (findViewById<EditText>(R.id.et_verify_code_4).getText().isBlank()) {
                            findViewById<EditText>(R.id.et_verify_code_4).requestFocus()
                            return
                        } else {
                            findViewById<EditText>(R.id.et_verify_code_4).clearFocus()
                        }

                        if (findViewById<EditText>(R.id.et_verify_code_5).getText().isBlank()) {
                            findViewById<EditText>(R.id.et_verify_code_5).requestFocus()
                            return
                        } else {
                            findViewById<EditText>(R.id.et_verify_code_5).clearFocus()
                        }

                        findViewById<EditText>(R.id.et_verify_code_6).requestFocus()
                        findViewById<EditText>(R.id.et_verify_code_6).setSelection(
                            findViewById<EditText>(
                                R.id.et_verify_code_6
                            ).getText().length
                        )
                    }
                }

                // Boxes are re-enabled here because the watchers and key listeners leave filled
                // boxes disabled while typing.
                override fun OnKeyBoardHide() {
                    if (isKeyBoardShow) {
                        isKeyBoardShow = false

                        findViewById<EditText>(R.id.et_verify_code_1).setEnabled(true)
                        findViewById<EditText>(R.id.et_verify_code_2).setEnabled(true)
                        findViewById<EditText>(R.id.et_verify_code_3).setEnabled(true)
                        findViewById<EditText>(R.id.et_verify_code_4).setEnabled(true)
                        findViewById<EditText>(R.id.et_verify_code_5).setEnabled(true)
                        findViewById<EditText>(R.id.et_verify_code_6).setEnabled(true)

                        findViewById<EditText>(R.id.et_verify_code_1).clearFocus()
                        findViewById<EditText>(R.id.et_verify_code_2).clearFocus()
                        findViewById<EditText>(R.id.et_verify_code_3).clearFocus()
                        findViewById<EditText>(R.id.et_verify_code_4).clearFocus()
                        findViewById<EditText>(R.id.et_verify_code_5).clearFocus()
                        findViewById<EditText>(R.id.et_verify_code_6).clearFocus()
                    }
                }
            })
    }

    override fun createPresenter(): InputVerificationCodePresenter? {
        return InputVerificationCodePresenter()
    }

    override fun createModel(): InputVerificationModel? {
        return InputVerificationCodeImpl()
    }

    /**
     * Boxes 1 to 5 each get a watcher that hands focus to the next box. Box 6 gets a watcher that
     * submits the code. Boxes 2 to 6 get delete listeners that step back one box. Box 1 has no
     * delete listener, so a delete there is left to the EditText.
     */
    fun setListener() {
        val code1: EditText = findViewById<View>(R.id.et_verify_code_1) as EditText
        val code2: EditText = findViewById<View>(R.id.et_verify_code_2) as EditText
        val code3: EditText = findViewById<View>(R.id.et_verify_code_3) as EditText
        val code4: EditText = findViewById<View>(R.id.et_verify_code_4) as EditText
        val code5: EditText = findViewById<View>(R.id.et_verify_code_5) as EditText
        val code6: EditText = findViewById<View>(R.id.et_verify_code_6) as EditText
        code1.addTextChangedListener(VerifyCodeTextWatcher(code1, code2))
        code2.addTextChangedListener(VerifyCodeTextWatcher(code2, code3))
        code3.addTextChangedListener(VerifyCodeTextWatcher(code3, code4))
        code4.addTextChangedListener(VerifyCodeTextWatcher(code4, code5))
        code5.addTextChangedListener(VerifyCodeTextWatcher(code5, code6))
        code6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable?) {

                // An empty box 6 means it was cleared, by delete or by resend, so nothing is
                // submitted.
                if (editable.toString().isEmpty()) {
                    return
                }

                // The leading "" forces string concatenation. Boxes holding 1,2,3,4,5,6 give
                // "123456".
                verCode =
                    "" + code1.getText() + code2.getText() + code3.getText() + code4.getText() + code5.getText() + code6.getText()
                // Box 6 is disabled and the keyboard hidden before the request, so no more
                // characters can be typed while it is sent.
                code6.setEnabled(false)
                hideKeyboard(code6)
                // -1 logs in at once. 1 and 4 first verify the code with different scene strings,
                // and the reply goes to testCodesucc. 2 binds a third-party login. 3 sends the
                // stored old phone while 5 sends null for it. 6 sends only the phone and the code.
                // Any other value submits nothing.
                when (fromPage) {
                    -1 -> {
                        // 登录
                        toLogin()
                    }
                    1 -> {
                        //   检验 验证码
                        presenter!!.testCode(
                            phoneNum, verCode, countryCode, "login"
                        )
                    }
                    2 -> {
                        //  第三方登录后 绑定手机号
                        val loginInfo = UserData.getUgcLoginInfo()
                        presenter!!.bindThirdLogin(
                            loginInfo.getLoginType(),
                            loginInfo.getOpenId(),
                            loginInfo.getUnionId(),
                            loginInfo.getMediaName(),
                            loginInfo.getIcon(),
                            phoneNum,
                            countryCode,
                            verCode, ""
                        )
                    }
                    3 -> {
                        //   更换手机号
                        presenter!!.changePhone(
                            UserData.getUgcLoginInfo().getPhone(),
                            phoneNum,
                            countryCode,
                            verCode
                        )
                    }
                    4 -> {
                        //    重置密码
                        presenter!!.testCode(
                            phoneNum, verCode, countryCode, "retrieve_pwd"
                        )
                    }
                    5 -> {
                        presenter!!.changePhone(
                            null,
                            phoneNum,
                            countryCode,
                            verCode
                        )
                    }
                    6 -> {
                        presenter!!.withdraw(
                            phoneNum,
                            verCode
                        )
                    }

                }

            }
        })
        // Each listener pairs a box with the one before it, so a delete moves focus exactly one
        // box back.
        code2.setOnKeyListener(VerifyCodeOnKeyListener(code1, code2))
        code3.setOnKeyListener(VerifyCodeOnKeyListener(code2, code3))
        code4.setOnKeyListener(VerifyCodeOnKeyListener(code3, code4))
        code5.setOnKeyListener(VerifyCodeOnKeyListener(code4, code5))
        code6.setOnKeyListener(VerifyCodeOnKeyListener(code5, code6))
    }


    /**
     * 隐藏键盘
     */
    fun hideKeyboard(view: View) {
        // A NullPointerException here is caught and printed instead of propagating to the caller.
        try {
            (view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * SHOW_FORCED asks the input method to show the keyboard even when the view was not focused by
     * touch.
     */
    private fun showKeyboard(v: View) {
        val imm =
            v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Declared without inner, so it can't reach activity members other than companion fields such
     * as isLast. When its box holds exactly one character, it enables the next box, moves focus
     * and the keyboard there, then disables its own box. Example: typing "7" into box 2 leaves box
     * 2 disabled and box 3 focused, with isLast set to true. A box emptied to length 0 triggers
     * nothing.
     */
    private class VerifyCodeTextWatcher(var editText: EditText, var nextEditText: EditText) :
        TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i2: Int,
            i3: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i2: Int,
            i3: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            if (editText.text.toString().length == 1) {
                nextEditText.isEnabled = true
                editText.clearFocus()
                nextEditText.requestFocus()
                nextEditText.findFocus()
                //显示键盘
                MyEditText.showKeyboard(nextEditText)
                editText.isEnabled = false
                // Marks that focus has just moved forward, so the next delete in the new box only
                // resets the backgrounds.
                isLast = true
            }
        }
    }

    /**
     * Inner so it can call findViewById and showKeyboard on the activity. lastEditText is the box
     * before editText.
     */
    inner class VerifyCodeOnKeyListener(
        var lastEditText: EditText,
        var editText: EditText
    ) :
        View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            // Acting only on key release handles one press once, not on both down and up.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                //如果是本轮移除最后一个
                if (isLast == true) {
                    // After a forward move, the first delete in the new, empty box only clears the
                    // error colouring and consumes the key. A second delete then clears the
                    // previous box.
                    isLast = false
                    findViewById<EditText>(R.id.et_verify_code_1).setBackgroundResource(
                        R.drawable.verification_code_et_bg_normal
                    )
                    findViewById<EditText>(R.id.et_verify_code_2).setBackgroundResource(
                        R.drawable.verification_code_et_bg_normal
                    )
                    findViewById<EditText>(R.id.et_verify_code_3).setBackgroundResource(
                        R.drawable.verification_code_et_bg_normal
                    )
                    findViewById<EditText>(R.id.et_verify_code_4).setBackgroundResource(
                        R.drawable.verification_code_et_bg_normal
                    )
                    findViewById<EditText>(R.id.et_verify_code_5).setBackgroundResource(
                        R.drawable.verification_code_et_bg_normal
                    )
                    findViewById<EditText>(R.id.et_verify_code_6).setBackgroundResource(
                        R.drawable.verification_code_et_bg_normal
                    )
                    return true
                }
                // Example: focus in empty box 4 with isLast false. Box 3 is cleared, enabled and
                // focused, box 4 is disabled, and the key is consumed. Clearing box 3 fires its
                // watcher with length 0, which does nothing.
                lastEditText.setText("")
                lastEditText.isEnabled = true
                editText.clearFocus()
                lastEditText.requestFocus()
                lastEditText.findFocus()
                //显示键盘
                showKeyboard(lastEditText)
                editText.isEnabled = false
                // Every box from 1 to 5 that still holds a character is disabled again, so only
                // the focused empty box accepts input.
                if (!findViewById<EditText>(R.id.et_verify_code_1).getText()
                        .isBlank()
                ) {
                    findViewById<EditText>(R.id.et_verify_code_1).isEnabled = false
                }
                if (!findViewById<EditText>(R.id.et_verify_code_2).getText()
                        .isBlank()
                ) {
                    findViewById<EditText>(R.id.et_verify_code_2).isEnabled = false
                }
                if (!findViewById<EditText>(R.id.et_verify_code_3).getText()
                        .isBlank()
                ) {
                    findViewById<EditText>(R.id.et_verify_code_3).isEnabled = false
                }
                if (!findViewById<EditText>(R.id.et_verify_code_4).getText()
                        .isBlank()
                ) {
                    findViewById<EditText>(R.id.et_verify_code_4).isEnabled = false
                }
                if (!findViewById<EditText>(R.id.et_verify_code_5).getText()
                        .isBlank()
                ) {
                    findViewById<EditText>(R.id.et_verify_code_5).isEnabled = false
                }
                return true
            }
            // Other keys, and the key-down of delete, are left to the EditText's own handling.
            return false
        }
    }

    /**
     * Kept only so initWebSetting can configure the settings after fetching them once.
     */
    private var webSettings: WebSettings? = null

    /**
     * Called on start and on each resend. A code is requested only from the bridge's getData, so
     * every resend must pass the captcha again.
     */
    private fun getVerCode() {

        findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
        findViewById<WebView>(R.id.webview).loadUrl("file:///android_asset/tcaptcha.html")
    }

    /**
     * The WebView gets a fully transparent background and no cache, so each load fetches the
     * captcha page afresh. Setting a WebViewClient keeps page loads inside this WebView.
     * JavaScript must be enabled before the page can call the "jsBridge" object registered here.
     */
    private fun initWebSetting() {
        findViewById<WebView>(R.id.webview).setBackgroundColor(0)
        findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
        findViewById<WebView>(R.id.webview).background.alpha = 0

        webSettings = findViewById<WebView>(R.id.webview).settings
        webSettings!!.useWideViewPort = true
        webSettings!!.loadWithOverviewMode = true
        webSettings!!.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {}
        webSettings!!.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).addJavascriptInterface(JsBridge(this), "jsBridge")
    }

    override fun initView() {


    }

    override fun dealLogicAfterInits() {


    }

    override fun getVerificationCodesucc() {
        ToastUtil.showShort(this.getString(R.string.getverificationcodesucc))
    }

    /**
     * An empty message falls back to the generic failure text; any other message is shown as is,
     * for a longer time.
     */
    override fun getVerificationCodefail(meg: String?) {
        if (("" == meg)) {
            ToastUtil.showShort(this.getString(R.string.getverificationcodefail))

        } else {
            ToastUtil.showLong(meg)
        }
    }

    /**
     * In this class testCode is only called for fromPage 1 and 4. For 4 it opens the set-password
     * screen with the checked code. Otherwise toLogin runs, which for fromPage 1 restarts the
     * login/register screen.
     */
    override fun testCodesucc() {
        if (fromPage == 4) {
            TransitIntent.getInstance().intentSettingPwd(verifyType, phoneNum, verCode, countryCode)
            finish()
        } else {
            toLogin()
        }
    }

    override fun testCodefail(meg: String?) {
        ToastUtil.showShort(StringUtil.setStrText(meg))
        codeError()
    }

    /**
     * The error backgrounds stay until the delete path that follows a forward move, or a resend,
     * puts the normal background back.
     */
    private fun codeError() {
        findViewById<EditText>(R.id.et_verify_code_1).setBackgroundResource(R.drawable.verification_code_et_bg_error)
        findViewById<EditText>(R.id.et_verify_code_2).setBackgroundResource(R.drawable.verification_code_et_bg_error)
        findViewById<EditText>(R.id.et_verify_code_3).setBackgroundResource(R.drawable.verification_code_et_bg_error)
        findViewById<EditText>(R.id.et_verify_code_4).setBackgroundResource(R.drawable.verification_code_et_bg_error)
        findViewById<EditText>(R.id.et_verify_code_5).setBackgroundResource(R.drawable.verification_code_et_bg_error)
        findViewById<EditText>(R.id.et_verify_code_6).setBackgroundResource(R.drawable.verification_code_et_bg_error)
    }

    /**
     * Stores the login data and the same token under both UserData token keys, then fetches the
     * user by mediaId. The flow goes on in getUserInfoSucc and then refreshuser.
     */
    override fun loginSucc(data: LoginBean?) {


        data!!.getSchool()?.getSchoolName()
        UserData.setUgcLoginInfo(data)
        UserData.setUgcToken(data.getTokenInfo())
        UserData.setNowToken(data.getTokenInfo())
        presenter!!.getUserInfo(StringUtil.setStrText(data.mediaId))
    }

    /**
     * An error of exactly "1203" shows the five-to-six dialog. One containing "1202@#%ABC" is
     * split on "@#%ABC", and the part after it goes to the appeal dialog. "1205@#%ABC" is split
     * the same way, and that part is shown as a toast. Example: "1205@#%ABCabc" splits into "1205"
     * and "abc". Every case then paints the error backgrounds and posts LOGIN_FAIL_.
     */
    override fun loginError(errer: String?) {
        if (StringUtil.setStrText(errer) == "1203") {
            if (fiveToSixDialog == null) {
                fiveToSixDialog = FiveToSixDailog(this)
            }
            if (!fiveToSixDialog!!.isShowing) {
                fiveToSixDialog!!.show()
            }
        } else if (StringUtil.setStrText(errer).contains("1202@#%ABC")) {
            val data = errer!!.split("@#%ABC")
            showAppealDialog(data[1])
        } else if (StringUtil.setStrText(errer).contains("1205@#%ABC")) {
            val data = errer!!.split("@#%ABC")
            ToastUtil.showShort(data[1])
        }
        codeError()
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.LOGIN_FAIL_))

    }

    /**
     * On success the dialog's callback registers this activity with ActivitiesAdd; on failure it
     * does nothing.
     */
    private fun showAppealDialog(res: String) {
        val dailog = AppealDailog(this, res, true)
        dailog.show()
        dailog.setOnResult(object : IResult {
            override fun sucess() {
                ActivitiesAdd.addActivity(this@InputCodeWithdrawActivity)

            }

            override fun fail() {

            }
        })
    }

    /**
     * Only the first entry is used, so the list must be non-null and non-empty.
     */
    override fun getUserInfoSucc(data: MutableList<UserBean>?) {
        refreshuser(data!!.get(0))
    }

    /**
     * Updates the stored phone and country code to the new values. It then posts
     * CHHANGE_PHONE_SUCC carrying the number and fromPage, so receivers can tell flow 3 from flow
     * 5.
     */
    override fun changePhonesucc() {
        ToastUtil.showShort("手机号绑定成功")

        //更换手机号成功
        val loginInfo = UserData.getUgcLoginInfo()

        loginInfo.phone = phoneNum
        loginInfo.countryCode = countryCode

        UserData.setUgcLoginInfo(loginInfo)
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.CHHANGE_PHONE_SUCC, phoneNum, fromPage))
        ActivitiesAdd.finishAllActivity()
        this.finish()
    }

    override fun changePhoneError(errer: String?) {
        ToastUtil.showShort(StringUtil.setStrText(errer))
        codeError()
    }

    /**
     * Same storage steps as loginSucc, followed by the same user-info fetch.
     */
    override fun bindPhoneSucc(registerBean: LoginBean?) {
        UserData.setUgcLoginInfo(registerBean)
        UserData.setUgcToken(registerBean!!.tokenInfo)
        UserData.setNowToken(registerBean.tokenInfo)

        presenter!!.getUserInfo(StringUtil.setStrText(registerBean.mediaId))
    }

    /**
     * Clears every stored login record, user record and token list, then posts LOGIN_LOGOUT before
     * closing all activities.
     */
    override fun withDrawSucc() {
        UserData.setUgcLoginInfo(null)
        UserData.setUserInfo(null)
        UserData.setUgcToken(null)
        UserData.setNowToken(null)
        UserData.setPgcTokenList(null)
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.LOGIN_LOGOUT))
        ActivitiesAdd.finishAllActivity()
        this.finish()

    }

    override fun withDrawFail(errer: String?) {
        ToastUtil.showShort(StringUtil.setStrText(errer))
        codeError()
    }

    /**
     * Stores the user, sends the content refresh, and shows "绑定成功" for fromPage 2 or the
     * login-success string otherwise. It then posts LOGIN_SUCC_ and closes all activities.
     */
    private fun refreshuser(userBean: UserBean) {
        UserData.setUserInfo(userBean)
        var age = 0
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        if (!TextUtils.isEmpty(userBean.age)) {
            age = Integer.valueOf(userBean.age)
            age = year - age
        }
        refresh()
        if (fromPage==2){
            showToast( "绑定成功")
        }else{
            showToast(resources.getString(R.string.login_succ))
        }

        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.LOGIN_SUCC_))

        ActivitiesAdd.finishAllActivity()
        this.finish()
    }

    /**
     * Tracks the last keyboard state seen, so the show and hide handlers each act once per change.
     */
    var isKeyBoardShow = false

    @OnClick(
        R.id.code_1,R.id.code_2,R.id.code_3,
        R.id.code_4,R.id.code_5,R.id.code_6,
        R.id.iv_back, R.id.tv_resend
    )
    /**
     * Tapping a box's container while that box holds a character disables and unfocuses it. Empty
     * boxes are left as they are.
     */
    override fun onClick(v: View?) {

        when (v!!.id) {
            R.id.code_1 -> {
                if (!findViewById<EditText>(R.id.et_verify_code_1).getText().isBlank()) {
                    findViewById<EditText>(R.id.et_verify_code_1).isEnabled = false
                    findViewById<EditText>(R.id.et_verify_code_1).clearFocus()
                }

            }
            R.id.code_2 -> {
                if (!findViewById<EditText>(R.id.et_verify_code_2).getText().isBlank()) {
                    findViewById<EditText>(R.id.et_verify_code_2).isEnabled = false
                    findViewById<EditText>(R.id.et_verify_code_2).clearFocus()
                }
            }
            R.id.code_3 -> {
                if (!findViewById<EditText>(R.id.et_verify_code_3).getText().isBlank()) {
                    findViewById<EditText>(R.id.et_verify_code_3).isEnabled = false
                    findViewById<EditText>(R.id.et_verify_code_3).clearFocus()
                }
            }
            R.id.code_4 -> {
                if (!findViewById<EditText>(R.id.et_verify_code_4).getText().isBlank()) {
                    findViewById<EditText>(R.id.et_verify_code_4).isEnabled = false
                    findViewById<EditText>(R.id.et_verify_code_4).clearFocus()
                }
            }
            R.id.code_5 -> {
                if (!findViewById<EditText>(R.id.et_verify_code_5).getText().isBlank()) {
                    findViewById<EditText>(R.id.et_verify_code_5).isEnabled = false
                    findViewById<EditText>(R.id.et_verify_code_5).clearFocus()
                }
            }
            R.id.code_6 -> {
                if (!findViewById<EditText>(R.id.et_verify_code_6).getText().isBlank()) {
                    findViewById<EditText>(R.id.et_verify_code_6).isEnabled = false
                    findViewById<EditText>(R.id.et_verify_code_6).clearFocus()
                }
            }
            // Reloads the captcha, clears all six boxes and resets their backgrounds. Clearing the
            // boxes fires the watchers with empty text, so boxes 1 to 5 do nothing and box 6
            // returns early without submitting.
            R.id.tv_resend -> {

                hideKeyboard(findViewById<TextView>(R.id.tv_resend))

                getVerCode()
                findViewById<EditText>(R.id.et_verify_code_1).setText("")
                findViewById<EditText>(R.id.et_verify_code_2).setText("")
                findViewById<EditText>(R.id.et_verify_code_3).setText("")
                findViewById<EditText>(R.id.et_verify_code_4).setText("")
                findViewById<EditText>(R.id.et_verify_code_5).setText("")
                findViewById<EditText>(R.id.et_verify_code_6).setText("")
                setBackgroundNormal()

            }
            com.aliyun.svideo.record.R.id.iv_back -> {
                finish()
            }
        }
    }

    /**
     * Puts back the normal background that codeError and the delete path replace.
     */
    private fun setBackgroundNormal(){
        findViewById<EditText>(R.id.et_verify_code_1).setBackgroundResource(R.drawable.verification_code_et_bg_normal)
        findViewById<EditText>(R.id.et_verify_code_2).setBackgroundResource(R.drawable.verification_code_et_bg_normal)
        findViewById<EditText>(R.id.et_verify_code_3).setBackgroundResource(R.drawable.verification_code_et_bg_normal)
        findViewById<EditText>(R.id.et_verify_code_4).setBackgroundResource(R.drawable.verification_code_et_bg_normal)
        findViewById<EditText>(R.id.et_verify_code_5).setBackgroundResource(R.drawable.verification_code_et_bg_normal)
        findViewById<EditText>(R.id.et_verify_code_6).setBackgroundResource(R.drawable.verification_code_et_bg_normal)
    }
    /**
     * 根据内容类型通知刷新相对应的数据源
     */
    fun refresh() {
        // Each of the four content types posts its own refresh event. Any other value, empty or
        // null, posts nothing.
        if (!TextUtils.isEmpty(LoginRegisterActivity.contentType)) {
            if (LoginRegisterActivity.contentType.equals("CT001")) {
                EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.ARTICLE_REFRESH))
            } else if (LoginRegisterActivity.contentType.equals("CT007")) {
                EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.FRESH_REFRESH))
            } else if (LoginRegisterActivity.contentType.equals("CT003")) {
                EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.VIDEO_REFRESH))
            } else if (LoginRegisterActivity.contentType.equals("CT002")) {
                EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.ALTAS_REFRESH))
            }
        }
    }

    /**
     * For every fromPage except 1, the inputs are checked in order: a missing phone, then a wrong
     * length for "86", then a missing code. The first failure shows a message and stops. Example:
     * code "86" with a 10-character number stops at the length check. Otherwise login is sent with
     * "login-006". trim removes every character up to and including the space character.
     */
    private fun toLogin() {
        if (fromPage != 1) {
            Constants.isThirdPatyLogin = false
            if (TextUtils.isEmpty(phoneNum)) {
                showToast(getString(R.string.enter_phone))
                return
            }
            if (countryCode == "86") {
                if (phoneNum!!.length != 11) {
                    ToastUtil.showShort("请输入正确的手机号")
                    return
                }
            }

            if (TextUtils.isEmpty(verCode)) {
                showToast(getString(R.string.enter_captcha))
                return
            }

            presenter!!.login(
                phoneNum, verCode, countryCode.toString().trim { it <= ' ' }, "login-006"
            )

        } else {
            // Reached for fromPage 1 after testCodesucc. It closes all activities and reopens the
            // login/register screen with 3.
            ActivitiesAdd.finishAllActivity()
            TransitIntent.intentLoginRegister(3)
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: MessageEvent<*>) {

    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the register call in onCreate, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * js桥梁
     */
    inner class JsBridge {
        /**
         * Held so the bridge can reach the presenter. Being inner, the class can also call
         * findViewById on the activity directly.
         */
        var inputVerificationCodeActivity: InputCodeWithdrawActivity

        constructor(inputVerificationCodeActivity: InputCodeWithdrawActivity) {
            this.inputVerificationCodeActivity = inputVerificationCodeActivity
        }

        /*用于JS调用的方法供给JS*/
        @JavascriptInterface
        fun getData(data: String?) {
            // The page sends JSON with "ticket" and "randstr". A missing key or bad JSON throws
            // JSONException, which is printed; the WebView then stays visible and no code is
            // requested.
            try {
                val jsonObject = JSONObject(data)
                val ticket = jsonObject.getString("ticket")
                val randStr = jsonObject.getString("randstr")

                // JavascriptInterface methods are called on a WebView background thread, so view
                // and presenter work moves to the UI thread.
                ThreadUtils.runOnUiThread {

                    findViewById<TextView>(R.id.tv_phoneno).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.et_verify_code_1).setEnabled(true)
                    findViewById<EditText>(R.id.et_verify_code_1).requestFocus()
                    showKeyboard(findViewById<EditText>(R.id.et_verify_code_1))

                    //获取验证码
                    val textV = TimeCountUtil(inputVerificationCodeActivity,
                        60000L, 1000L, findViewById<TextView>(R.id.tv_resend))
                    // Counts down 60000 ms in 1000 ms steps on the resend text view.
                    textV.start()

                    // -1, 1, 3 and 5 request the code with "login". 2 and 6 use verifyType from
                    // the intent, and 4 uses "retrieve_pwd". Any other fromPage starts the
                    // countdown but requests nothing.
                    when (fromPage) {
                        -1, 1, 3, 5 -> {
                            inputVerificationCodeActivity.presenter!!.getCode(
                                ticket, randStr, phoneNum, countryCode, "login"
                            )
                        }
                        2, 6 -> {
                            inputVerificationCodeActivity.presenter!!.getCode(
                                ticket, randStr, phoneNum, countryCode, verifyType
                            )
                        }
                        4 -> {
                            inputVerificationCodeActivity.presenter!!.getCode(
                                ticket, randStr, phoneNum, countryCode, "retrieve_pwd"
                            )
                        }
                    }

                    // The captcha is hidden only after the code request is sent.
                    findViewById<WebView>(R.id.webview).visibility = View.GONE
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /*
        退出js调用的方法供给js
    */
        @JavascriptInterface
        fun cancelCaptcha() {
            // Closing the captcha only hides it. No code is requested, and the boxes stay as they
            // are.
            ThreadUtils.runOnUiThread { findViewById<WebView>(R.id.webview).visibility = View.GONE }
        }

        @JavascriptInterface
        fun captchaError() {
            runOnUiThread {
                ToastUtil.showShort("发生错误，请重试")
                findViewById<WebView>(R.id.webview).visibility = View.GONE
            }
        }
    }

}
