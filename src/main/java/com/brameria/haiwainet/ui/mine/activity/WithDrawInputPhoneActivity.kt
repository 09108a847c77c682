/*
 * Collects a phone number and country calling code for a withdrawal check, then passes them on to
 * the code-entry step. When the stored login info has a phone, the field is filled with
 * StringUtil.setStarMyPhone() and both the field and the country selector are locked. Otherwise
 * the user types the number and can pick a code. Picking a code runs in this order: hide the
 * keyboard, check location permission, optionally look up the location through LoginPresenter
 * (answered in getCountryCode(CountryCodeBean)), then fetch the country list and show it with
 * CityCodePicker inside login_container. The chosen code lives in the companion countryCode, which
 * initView, commitPhone and the picker all write.
 */
package com.brameria.haiwainet.ui.mine.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.aliyun.svideo.common.utils.PermissionUtils
import com.aliyun.svideo.editor.util.ActivitiesAdd
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.util.ToastUtil
import com.brameria.haiwainet.framework.util.UNBDLocationUtil
import com.brameria.haiwainet.ui.login.activity.LoginRegisterActivity
import com.brameria.haiwainet.ui.login.bean.LoginBean
import com.brameria.haiwainet.ui.login.bean.UserBean
import com.brameria.haiwainet.ui.login.model.LoginModel
import com.brameria.haiwainet.ui.login.modelimpl.LoginImpl
import com.brameria.haiwainet.ui.login.presenter.LoginPresenter
import com.brameria.haiwainet.ui.login.view.ClearEditText
import com.brameria.haiwainet.ui.login.view.LoginView
import com.brameria.haiwainet.ui.mine.bean.AddressResponse
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.zaaach.citypicker.citycode.AddressDictionaryBean
import com.zaaach.citypicker.citycode.CityCodePicker
import com.zaaach.citypicker.citycode.OnCodePickListener
import com.zaaach.citypicker.model.CountryBean

import rx.Observable

/**
 * Implements LoginView so the LoginPresenter from createPresenter can deliver results here; the
 * country-picking flow depends on the getCountryCode(CountryCodeBean) callback.
 */
class WithDrawInputPhoneActivity : BaseActivity<LoginModel, LoginView, LoginPresenter>(),
    LoginView {
    /**
     * Local country handed to the picker through setLocalCountry, filled either from the location
     * lookup or with the China, CN, 86 default. It is created in dealLogicAfterInits, and the !!
     * reads in showCountry, getCountryCode and the permission dialog need that to have run first.
     */
    var countryBean: CountryBean? = null
    override fun onCreate() {
        setContentView(R.layout.act_withdraw_inputphone)
        ButterKnife.bind(this)
        showMusicControl()
    }

    override fun initView() {
        StringUtil.setTypeFaceBold(findViewById<TextView>(R.id.tv_id_1), this)
        // A logged-in user with a stored phone gets it masked and read-only, and the country code
        // comes from the same stored record, so the label matches what commitPhone later reads.
        if (UserData.getUgcLoginInfo() != null && !TextUtils.isEmpty(UserData.getUgcLoginInfo().phone)) {
            findViewById<TextView>(R.id.tv_id_2).text = "已为您回填当前手机号码"
            findViewById<ClearEditText>(R.id.et_phone).setText(StringUtil.setStarMyPhone())
            countryCode = StringUtil.setStrText(UserData.getUgcLoginInfo().countryCode)
            findViewById<TextView>(R.id.login_countrycode).text = "+$countryCode"
            findViewById<LinearLayout>(R.id.ll_countrycode).isClickable = false
            findViewById<ClearEditText>(R.id.et_phone).isEnabled=false
            findViewById<ClearEditText>(R.id.et_phone).setTextColor(resources.getColor(R.color.a99999A))
        } else {
            findViewById<TextView>(R.id.tv_id_2).text = "请输入手机号完成验证"
            findViewById<LinearLayout>(R.id.ll_countrycode).isClickable = true
            findViewById<ClearEditText>(R.id.et_phone).isEnabled=true
            findViewById<ClearEditText>(R.id.et_phone).setTextColor(resources.getColor(R.color.a434448))
        }

        // The get-code button is styled active only while the phone field holds text, so a
        // prefilled number starts it active.
        if (StringUtil.isNotNull(findViewById<ClearEditText>(R.id.et_phone).text.toString())) {
            findViewById<TextView>(R.id.tv_getcode).background = resources.getDrawable(
                R.drawable.shape_2_44a8fe
            )
            findViewById<TextView>(R.id.tv_getcode).setTextColor(
                resources.getColor(R.color.white)
            )
        } else {
            findViewById<TextView>(R.id.tv_getcode).background = resources.getDrawable(
                R.drawable.shape_2_solid_a_f6f6f7
            )
            findViewById<TextView>(R.id.tv_getcode).setTextColor(
                resources.getColor(R.color.a8B8C8C)
            )
        }
    }

    override fun dealLogicAfterInits() {
        countryBean = CountryBean()
        // Re-applies the initView button styling after every edit, so clearing the field greys the
        // button and typing makes it active again.
        findViewById<ClearEditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (StringUtil.isNotNull(findViewById<ClearEditText>(R.id.et_phone).text.toString())) {
                    findViewById<TextView>(R.id.tv_getcode).background = resources.getDrawable(
                        R.drawable.shape_2_44a8fe
                    )
                    findViewById<TextView>(R.id.tv_getcode).setTextColor(
                        resources.getColor(R.color.white)
                    )
                } else {
                    findViewById<TextView>(R.id.tv_getcode).background = resources.getDrawable(
                        R.drawable.shape_2_solid_a_f6f6f7
                    )
                    findViewById<TextView>(R.id.tv_getcode).setTextColor(
                        resources.getColor(R.color.a8B8C8C)
                    )
                }
            }
        })
    }

    @OnClick(
        R.id.tv_getcode,
        R.id.ll_countrycode,
        R.id.iv_back
    )
    fun click(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_getcode -> {
                commitPhone()
            }
            R.id.ll_countrycode -> {
                getCountryCode()
            }
        }
    }

    fun getCountryCode() {
        // The keyboard is hidden so it doesn't cover the picker.
        val inputMethodManager =
            this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            findViewById<ClearEditText>(R.id.et_phone).windowToken,
            0
        )
        // Only a true result opens the picker here; answers carrying PERMISSION_REQUEST_CODE are
        // handled in onRequestPermissionsResult.
        if (PermissionUtils.checkPermissionLocation(this, PERMISSION_REQUEST_CODE)) {
            showCountry()
        }
    }

    /**
     * Validates the number and forwards it with the code read from the on-screen label rather than
     * the companion value, so the label decides what is submitted.
     */
    fun commitPhone() {
        val phone = findViewById<ClearEditText>(R.id.et_phone).text.toString()
        if (!StringUtil.isNotNull(phone)) {
            ToastUtil.showShort("请输入手机号")
            return
        }
        // Example: label "+852" becomes "852", which skips the length rule below; "+86" becomes
        // "86" and needs exactly 11 characters, so a 10-character entry is stopped with a toast.
        countryCode = findViewById<TextView>(R.id.login_countrycode).text.toString()
            .replace("+", "")
        if (countryCode == "86") {
            if (phone.length != 11) {
                ToastUtil.showShort("请输入正确的手机号")
                return
            }
        }
        val inputMethodManager =
            this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            findViewById<ClearEditText>(R.id.et_phone).windowToken,
            0
        )
        // The phone and code go on to the verification step through TransitIntent, and this
        // activity is then registered with ActivitiesAdd instead of being finished here.
        TransitIntent.getInstance().intentWithdrawCode(phone, countryCode, "login",6)
        ActivitiesAdd.addActivity(this)
    }

    /**
     * Makes the picker container visible first. With a location it asks the presenter to resolve
     * the country from the coordinates, and the answer arrives in getCountryCode(CountryCodeBean).
     * Without one it falls back to China, CN and 86 and fetches the list directly.
     */
    private fun showCountry() {
        findViewById<FrameLayout>(R.id.login_container).visibility = View.VISIBLE
        if (UNBDLocationUtil.getInstance().getLocations(this) != null) {
            val locations = UNBDLocationUtil.getInstance().getLocations(this)
            presenter!!.getCountryCode(
                locations.latitude,
                locations.longitude
            )
        } else {
            countryBean!!.countryName = "中国"
            countryBean!!.countryCode2 = "CN"
            countryBean!!.phoneCode = "86"
            // LoginRegisterActivity's shared countryCode is also set to 86 on this path.
            LoginRegisterActivity.countryCode = "86"
            showCountryPop()
        }
    }

    /**
     * 国家区号选择
     */
    fun showCountryPop() {
        // Shows a progress dialog while the country list is fetched; on failure only that dialog
        // is dismissed, and the container stays visible until back hides it.
        findViewById<FrameLayout>(R.id.login_container).visibility = View.VISIBLE
        showProgressDialog()
        val observable: Observable<AddressResponse> =
            RetrofitUtils.getCountry()
        observable.subscribe(object :
            RxSubscriberCallBack<AddressResponse>(mvpView) {
            override fun onFailed(msg: String) {
                dismissProgressDialog()
            }

            override fun onSuccess(data: AddressResponse?) {
                CityCodePicker.getInstance()
                        .setFragmentManager(supportFragmentManager)
                        .setContainer(R.id.login_container)
                        .setLocalCountry(countryBean) // Location country
                        .setCountries(data!!.data)
                        .setOnPickListener(object : OnCodePickListener {
                            override fun onPick(position: Int, data: AddressDictionaryBean) {
                                // A pick updates both the companion code and the label, then hides
                                // the container; commitPhone later reads the label again.
                                countryCode = data.phoneCode
                                findViewById<TextView>(R.id.login_countrycode).text = "+$countryCode"
                                findViewById<FrameLayout>(R.id.login_container).visibility = View.GONE
                            }

                            override fun pickLocationAddress() {}
                            override fun onBack() {
                                findViewById<FrameLayout>(R.id.login_container).visibility = View.GONE
                            }
                        })
                        .setLocationListener { null }
                        .show()
            }
        })
    }

    /**
     * Back first closes an open picker container; only when the container is absent or already
     * hidden does the activity handle back normally.
     */
    override fun onBackPressed() {
        if (findViewById<FrameLayout>(R.id.login_container) != null) if (findViewById<FrameLayout>(R.id.login_container).visibility == View.VISIBLE) {
            findViewById<FrameLayout>(R.id.login_container).visibility = View.GONE
        } else {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun createModel(): LoginModel {
        return LoginImpl()
    }

    override fun loginSucc(bean: LoginBean?) {
        TODO("Not yet implemented")
    }

    override fun getUserInfoSucc(mList: MutableList<UserBean>?) {
        TODO("Not yet implemented")
    }

    override fun loginError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun thirdpartloginSucc(bean: LoginBean?) {
        TODO("Not yet implemented")
    }

    override fun thirdpartloginFail() {
        TODO("Not yet implemented")
    }

    override fun unRegistError() {
        TODO("Not yet implemented")
    }

    override fun getVerificationCodesucc() {
        TODO("Not yet implemented")
    }

    override fun getVerificationCodefail(message: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Presenter callback for the location lookup: copies the resolved country into countryBean,
     * passing each field through StringUtil.setStrText, then fetches the list so the picker opens
     * with that country as the local one.
     */
    override fun getCountryCode(countryCodeBean: CountryCodeBean?) {
        countryBean!!.countryName = StringUtil.setStrText(countryCodeBean!!.countryName)
        countryBean!!.countryCode2 = StringUtil.setStrText(countryCodeBean.countryCode2)
        countryBean!!.phoneCode =StringUtil.setStrText(countryCodeBean.phoneCode)
        showCountryPop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Starts true, so an empty grantResults array also counts as granted and opens the
            // picker.
            var isAllGranted = true
            // 判断是否所有的权限都已经授予了
            for (grant in grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false
                    break
                }
            }
            if (isAllGranted) {
                showCountry()
            } else {
                // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                showPermissionDialog()
            }
        }
    }

    // 提示用户该请求权限的弹出框
    private fun showPermissionDialog() {
        // The dialog cannot be cancelled, so the user must choose either the settings page or the
        // China default.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"位置读写权限\",否则会影响获取位置的功能使用, 请到 \"应用信息 -> 权限\" 中设置！")
        // Opens this app's system details page, where location permission can be switched on, in a
        // new task kept out of history and recents.
        builder.setPositiveButton("去设置") { dialog, which ->
            val packageURI: Uri =
                Uri.parse("package:" + this@WithDrawInputPhoneActivity.packageName.toString())
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = packageURI
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        }
        builder.setCancelable(false)
        // Declining uses the same China, CN, 86 default as showCountry without a location, and
        // still opens the picker.
        builder.setNegativeButton("暂不设置") { dialog, which ->
            countryBean!!.countryName = "中国"
            countryBean!!.countryCode2 = "CN"
            countryBean!!.phoneCode = "86"
            LoginRegisterActivity.countryCode = "86"
            showCountryPop()
        }
        // The dialog is built once and reused; later calls show it again only when it is not
        // already on screen, and the builders made on those calls go unused.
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
     * Cached dialog from showPermissionDialog, kept across calls so repeated denials do not stack
     * dialogs.
     */
    var openAppDetDialog: AlertDialog? = null

    companion object {
        /**
         * Request code that links the permission check in getCountryCode to
         * onRequestPermissionsResult.
         */
        const val PERMISSION_REQUEST_CODE = 1001
        /**
         * Lives in the companion object, so it is shared by every instance. It starts at 86 and
         * holds the code without the plus sign.
         */
        var countryCode = "86"
    }
}
