/*
 * Final step of setting a new password. initView reads verifyType, phoneNo, phoneCode and verCode
 * from the intent. Text watchers on the two password fields restyle the commit button on every
 * edit. On commit, the input is validated and then sent through the presenter. On success, every
 * tracked activity is closed, and only the retrieve flow opens password login. Of the RegisterView
 * callbacks, only resetpasswordsucc acts; the rest are empty.
 */
package com.brameria.haiwainet.ui.login.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.aliyun.svideo.editor.util.ActivitiesAdd
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.network.BaseResponse
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.util.ToastUtil
import com.brameria.haiwainet.ui.login.bean.LoginBean
import com.brameria.haiwainet.ui.login.bean.UserBean
import com.brameria.haiwainet.ui.login.model.RegisterModel
import com.brameria.haiwainet.ui.login.modelimpl.RegisterImpl
import com.brameria.haiwainet.ui.login.presenter.RegistPresenter
import com.brameria.haiwainet.ui.login.view.ClearEditText
import com.brameria.haiwainet.ui.login.view.RegisterView
import com.brameria.haiwainet.ui.utils.TransitIntent

class SettingPwdActivity : BaseActivity<RegisterModel, RegisterView, RegistPresenter>(),
    RegisterView {

    override fun createPresenter(): RegistPresenter {
        return RegistPresenter()
    }

    override fun createModel(): RegisterModel {
        return RegisterImpl()
    }

    override fun onCreate() {
        setContentView(R.layout.act_pwd_setting)
        ButterKnife.bind(this)
        showMusicControl()
    }

    override fun initView() {
        // Without extras, all four fields stay null and are still passed to the presenter and the
        // login intent as they are.
        if (this.intent != null && intent.extras != null) {
            val bundle = intent.extras
            verifyType = bundle!!.getString("verifyType")
            phoneNo = bundle.getString("phoneNo")
            phoneCode = bundle.getString("phoneCode")
            verCode = bundle.getString("verCode")
        }
        // The casts require these layout ids to be a TextView and ClearEditTexts; any other view
        // type throws ClassCastException here.
        StringUtil.setTypeFaceBold(findViewById<View>(R.id.tv_id_1) as TextView, this)
        StringUtil.setTypeFaceBiao(findViewById<View>(R.id.et_input_pwd_one) as ClearEditText, this)
        StringUtil.setTypeFaceBiao(findViewById<View>(R.id.et_input_pwd_two) as ClearEditText, this)
    }

    /**
     * Both the commit view and the view with the raw id route to this handler; ids not matched
     * below are ignored.
     */
    @OnClick(R.id.tv_commit, 2131297014)
    fun click(v: View) {
        when (v.id) {
            R.id.tv_commit -> commitSettingPwd()
            // 返回按钮
            2131297014 -> {
                // Closes the activities tracked by ActivitiesAdd, then finishes this screen
                // explicitly as well.
                ActivitiesAdd.finishAllActivity()
                finish()
            }
            else -> {
            }
        }
    }

    override fun dealLogicAfterInits() {
        // The watchers are attached here, after the layout is set and bound, so findViewById finds
        // both fields.
        editTextLisnter()
    }

    /**
     * Each field gets its own watcher, and both call the same restyle method, so the button style
     * always reflects both fields after any edit.
     */
    private fun editTextLisnter() {
        findViewById<ClearEditText>(R.id.et_input_pwd_one).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setCommitBtnBackGround()
            }
        })
        findViewById<ClearEditText>(R.id.et_input_pwd_two).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setCommitBtnBackGround()
            }
        })
    }

    /**
     * Blue background and white text only when StringUtil.isNotNull accepts both texts; otherwise
     * grey with grey text. For example, "abc" and "" gives grey, and "abc" and "x" gives blue.
     * Matching is not checked here.
     */
    private fun setCommitBtnBackGround() {
        if (StringUtil.isNotNull(findViewById<ClearEditText>(R.id.et_input_pwd_one).text.toString())
            && StringUtil.isNotNull(findViewById<ClearEditText>(R.id.et_input_pwd_two).text.toString())
        ) {
            findViewById<TextView>(R.id.tv_commit).background =
                resources.getDrawable(R.drawable.shape_2_44a8fe)
            findViewById<TextView>(R.id.tv_commit).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_commit).isEnabled
        } else {
            findViewById<TextView>(R.id.tv_commit).background =
                resources.getDrawable(R.drawable.shape_2_solid_a_f6f6f7)
            findViewById<TextView>(R.id.tv_commit).setTextColor(resources.getColor(R.color.a8B8C8C))
            findViewById<TextView>(R.id.tv_commit).isEnabled
        }
    }

    /**
     * Checks run in order: an empty first password shows the login_pwd toast; then any mismatch
     * shows a toast and gives the second field a red background. For example, "abc1" and "abc2" is
     * a mismatch, and so is "abc1" with an empty second field.
     */
    private fun commitSettingPwd() {
        val pwdOne = findViewById<ClearEditText>(R.id.et_input_pwd_one).text.toString()
        val pwdTwo = findViewById<ClearEditText>(R.id.et_input_pwd_two).text.toString()
        if (TextUtils.isEmpty(pwdOne)) {
            showToast(getString(R.string.login_pwd))
            return
        } else {
            if (pwdOne != pwdTwo) {
                ToastUtil.showShort("两次密码不一致")
                findViewById<ClearEditText>(R.id.et_input_pwd_two).background =
                    resources.getDrawable(R.drawable.shape2_ff3e35)
                return
            }
        }

        // Both passwords are equal at this point; phoneCode is not sent and is kept only for the
        // login screen opened on success.
        presenter?.resetpassword(phoneNo, pwdOne, pwdTwo, verCode)
    }

    /**
     * All tracked activities close before the next screen opens. Only the "retrieve_pwd" flow
     * opens password login prefilled with phoneNo and its country code; any other type, including
     * null, just closes.
     */
    override fun resetpasswordsucc(mResponse: BaseResponse?) {
        ToastUtil.showShort("密码设置成功")
        ActivitiesAdd.finishAllActivity()
        finish()
        if (verifyType.equals("retrieve_pwd")) {
            TransitIntent.getInstance().intentPasswordLogin(-1, null, phoneCode, phoneNo, false)
        }
    }

    /**
     * Failure and all unrelated callbacks are empty, so this screen itself shows nothing when a
     * reset fails.
     */
    override fun resetpasswordfail() {}
    override fun getVerificationCodesucc() {}
    override fun getVerificationCodefail(message: String?) {}
    override fun registError(message: String?) {}
    override fun registSucc(loginBean: LoginBean?) {}
    override fun loginSucc(bean: LoginBean?) {}
    override fun loginError(msg: String?) {}
    override fun bindPhoneSucc(loginBean: LoginBean?) {}
    override fun getUserInfoSucc(mList: List<UserBean?>?) {}

    private var verifyType: String? = null//获取验证码类型
    /**
     * phoneNo and phoneCode are both used to prefill the login screen after a retrieve flow
     * succeeds.
     */
    private var phoneNo: String? = null
    private var phoneCode: String? = null
    private var verCode: String? = null
}
