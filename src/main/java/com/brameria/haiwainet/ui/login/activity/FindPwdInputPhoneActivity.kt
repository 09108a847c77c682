/*
 * Collects a phone number and a dialing code for password recovery, then passes both to the
 * verification-code screen. Tapping the code label hides the keyboard and checks location
 * permission. showCountry then either asks LoginPresenter for the country at the current location,
 * whose answer returns through getCountryCode(CountryCodeBean), or falls back to China and 86.
 * Both paths end in showCountryPop, which loads the country list and shows CityCodePicker inside
 * login_container. The picked code goes into the companion countryCode and the label. commitPhone
 * later reads it back from the label. countryBean is created in dealLogicAfterInits and must exist
 * before any of these calls.
 */
package com.brameria.haiwainet.ui.login.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.aliyun.svideo.common.utils.PermissionUtils
import com.aliyun.svideo.editor.util.ActivitiesAdd
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.util.ToastUtil
import com.brameria.haiwainet.framework.util.UNBDLocationUtil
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

class FindPwdInputPhoneActivity : BaseActivity<LoginModel, LoginView, LoginPresenter>(), LoginView {


    override fun onCreate() {
        setContentView(R.layout.act_findpwd_inputphone)
        ButterKnife.bind(this)
        showMusicControl()
    }

    /**
     * The local country handed to CityCodePicker, filled from the location lookup or the China
     * default before each picker display.
     */
    var countryBean: CountryBean? = null

    override fun initView() {
        StringUtil.setTypeFaceBold(findViewById(R.id.tv_id_1), this)
    }

    /**
     * countryBean is created here, and showCountry, getCountryCode and the permission dialog all
     * dereference it with !!, so they rely on this having run first.
     */
    override fun dealLogicAfterInits() {
        countryBean = CountryBean()
        // The watcher restyles the get-code button as soon as StringUtil.isNotNull accepts the
        // text and restores the grey style otherwise. This code never disables the button, so
        // commitPhone checks for an empty number again.
        findViewById<ClearEditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (StringUtil.isNotNull(findViewById<ClearEditText>(R.id.et_phone).text.toString())) {
                    findViewById<TextView>(R.id.tv_getcode).setBackground(resources.getDrawable(R.drawable.shape_2_44a8fe))
                    findViewById<TextView>(R.id.tv_getcode).setTextColor(resources.getColor(R.color.white))
                } else {
                    findViewById<TextView>(R.id.tv_getcode).setBackground(resources.getDrawable(R.drawable.shape_2_solid_a_f6f6f7))
                    findViewById<TextView>(R.id.tv_getcode).setTextColor(resources.getColor(R.color.a8B8C8C))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * One handler for the three bound views: back closes the screen, the code label opens the
     * picker, and the get-code button submits the number.
     */
    @OnClick(R.id.iv_back_left, R.id.tv_getcode, R.id.login_countrycode)
    fun click(view: View) {
        when (view.id) {
            R.id.iv_back_left -> finish()
            R.id.login_countrycode -> {
                getCountryCode()//选择区号
            }
            R.id.tv_getcode -> commitPhone()
        }
    }

    /*获取国家区号*/
    fun getCountryCode() {
        //先隐藏键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<ClearEditText>(R.id.et_phone).windowToken, 0)
        // With location permission already held, the picker flow starts at once; otherwise the
        // flow resumes in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        if (PermissionUtils.checkPermissionLocation(this, PERMISSION_REQUEST_CODE)) {
            showCountry()
        }

    }


    companion object {
        const val PERMISSION_REQUEST_CODE = 1001
        /**
         * countryCode lives in the companion object, so every instance shares it and it outlives
         * this activity. It starts as 86 and is overwritten by a pick and by commitPhone.
         */
        var countryCode = "86"
    }

    /* 提交手机号码 */
    fun commitPhone() {

        val phone = findViewById<ClearEditText>(R.id.et_phone)
        val phoneNum = phone.text.toString()
        if (!StringUtil.isNotNull(phoneNum)) {
            ToastUtil.showShort("请输入手机号")
            return
        }
        // The code is taken from the label text rather than the companion value, with every plus
        // removed: "+86" gives "86" and "+852" gives "852".
        countryCode = findViewById<TextView>(R.id.login_countrycode).text.toString().replace("+", "")
        // Only code 86 has a length rule. Under "+86" a 10-digit number is rejected, while under
        // "852" any non-empty number passes.
        if (countryCode == "86") {
            if (phoneNum.length != 11) {
                ToastUtil.showShort("请输入正确的手机号")
                return
            }
        }
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<ClearEditText>(R.id.et_phone).windowToken, 0)

        //跳转 --》输入验证码界面
        TransitIntent.getInstance().intentVerificationCode(phoneNum, countryCode, "retrieve_pwd", 4)
        //保留当前的activity
        ActivitiesAdd.addActivity(this)
    }

    /**
     * 选择国家区号
     */
    private fun showCountry() {
        // The container is made visible before any lookup, so onBackPressed can already hide it
        // while the request runs.
        findViewById<FrameLayout>(R.id.login_container).visibility = View.VISIBLE
        //获取地址信息
        if (UNBDLocationUtil.getInstance().getLocations(this) != null) {
            val address = UNBDLocationUtil.getInstance().getLocations(this)
            // The presenter's answer comes back through getCountryCode(CountryCodeBean), which
            // fills countryBean and opens the picker.
            presenter!!.getCountryCode(address.latitude, address.longitude)
        } else {
            // Without a location, China with dialing code 86 becomes the local country. This path
            // also writes LoginRegisterActivity.countryCode.
            countryBean!!.countryName = "中国"
            countryBean!!.countryCode2 = "CN"
            countryBean!!.phoneCode = "86"
            LoginRegisterActivity.countryCode = "86"
            showCountryPop()
        }


    }


    /* 显示国家区号的popupwindow */
    fun showCountryPop() {
        val pop = findViewById<FrameLayout>(R.id.login_container).visibility
        // A progress dialog is shown, then the country list is fetched. The picker is built only
        // on success, and the failure path only dismisses the dialog.
        showProgressDialog()
        RetrofitUtils.getCountry().subscribe(object : RxSubscriberCallBack<AddressResponse>(mvpView) {
            override fun onSuccess(t: AddressResponse?) {
                // CityCodePicker is drawn into login_container, with countryBean as the local
                // entry and the fetched list as the choices; t!! throws if a success delivers no
                // response.
                CityCodePicker.getInstance().setFragmentManager(supportFragmentManager).setContainer(R.id.login_container).setLocalCountry(countryBean).setCountries(t!!.data).setOnPickListener(object : OnCodePickListener {
                    override fun pickLocationAddress() {
                    }

                    override fun onPick(position: Int, data: AddressDictionaryBean) {
                        // A pick stores the bare phone code and shows it with a plus, so 852
                        // becomes "+852", which commitPhone strips again; the container is then
                        // hidden.
                        countryCode = data.phoneCode
                        findViewById<TextView>(R.id.login_countrycode).text = "+" + countryCode
                        findViewById<FrameLayout>(R.id.login_container).visibility = View.GONE
                    }

                    // Backing out of the picker only hides the container, and countryCode keeps
                    // its previous value.
                    override fun onBack() {
                        findViewById<FrameLayout>(R.id.login_container).visibility = View.GONE
                    }

                }).setLocationListener { null }.show()
            }

            override fun onFailed(message: String) {
                dismissProgressDialog()
            }
        })
    }

    /**
     * Supplies the presenter that showCountry uses for the location-to-country lookup.
     */
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun createModel(): LoginModel {
        return LoginImpl()
    }

    override fun getVerificationCodesucc() {
        TODO("Not yet implemented")
    }

    override fun getVerificationCodefail(message: String) {
        TODO("Not yet implemented")
    }

    /**
     * Callback for the presenter's lookup: copies the three fields through StringUtil.setStrText
     * into countryBean, then opens the picker. countryCodeBean!! throws on a null result.
     */
    override fun getCountryCode(countryCodeBean: CountryCodeBean?) {
        countryBean!!.countryName = StringUtil.setStrText(countryCodeBean!!.countryName)
        countryBean!!.countryCode2 = StringUtil.setStrText(countryCodeBean.countryCode2)
        countryBean!!.phoneCode = StringUtil.setStrText(countryCodeBean.phoneCode)
        showCountryPop()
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

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // Only request code 1001 is handled. all() returns true for an empty grantResults
                // array, so an empty result also runs showCountry; any denied entry shows the
                // settings dialog instead.
                val grantedAll = grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }
                if (grantedAll) {
                    showCountry()
                } else {
                    showPermissionDialog()
                }
            }
        }
    }


    /**
     * The dialog is built only once, so the listeners from that first build stay in use, and
     * show() is skipped while it is already on screen.
     */
    var openAppDetDialog: AlertDialog? = null
    private fun showPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"位置读写权限\",否则会影响获取位置的功能使用, 请到 \"应用信息 -> 权限\" 中设置！")
        builder.setPositiveButton("去设置") { _, _ ->
            // 启动应用的设置
            val intent = Intent()
            // Opens this app's details page in system settings. NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep that page out of the back stack and the recents list.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        }
        // The dialog is not cancelable, so the user must press one of the two buttons to leave it.
        builder.setCancelable(false)
        // Declining uses the same China/86 default as showCountry does without a location, and
        // still opens the picker.
        builder.setNegativeButton("暂不设置") { _: DialogInterface, _: Int ->
            findViewById<FrameLayout>(R.id.login_container).visibility = View.VISIBLE
            countryBean!!.countryName = "中国"
            countryBean!!.countryCode2 = "CN"
            countryBean!!.phoneCode = "86"
            LoginRegisterActivity.countryCode = "86"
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
     * While the picker container is visible, back hides it instead of leaving; otherwise the
     * default back handling runs.
     */
    override fun onBackPressed() {
        if (findViewById<FrameLayout>(R.id.login_container) != null) {
            if (findViewById<FrameLayout>(R.id.login_container).visibility == View.VISIBLE) {
                findViewById<FrameLayout>(R.id.login_container).visibility = View.GONE
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }

    }
}
