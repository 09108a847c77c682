/*
 * Shows a full-width quick-login sheet at the bottom of the screen, using the login info already
 * stored in UserData. The fast-login button does nothing useful until the agreement checkbox is
 * ticked. Once it is, the stored refresh token is exchanged for a new token, which is saved before
 * the media profile is looked up by mediaId. When a profile comes back, the first user is stored,
 * a success toast and event are posted, and an extra event chosen by contentType is sent. Other
 * taps open the protocol or privacy page, open the full login screen, or close the sheet.
 */
package com.brameria.haiwainet.framework.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.network.BaseDataResponse
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.GlideUtil
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.util.ToastUtil
import com.brameria.haiwainet.receiver.MessageEvent
import com.brameria.haiwainet.ui.login.bean.LoginBean
import com.brameria.haiwainet.ui.login.bean.TokenBean
import com.brameria.haiwainet.ui.login.bean.UserBean
import com.brameria.haiwainet.ui.utils.TransitIntent
import java.util.Calendar
import kotlinx.android.synthetic.main.dialog_first_login.*
import org.greenrobot.eventbus.EventBus

/**
 * contentType is read only in refresh(), where it picks the extra event posted after a successful
 * login; null or empty posts none.
 */
class FirstLoginDialog(context: Context, private var contentType: String?) : Dialog(context, R.style.dialog_style) {
    /**
     * Toggled by protocol(); fastLogin refuses to go on while this is false, and each new dialog
     * starts with it false.
     */
    var agreement:Boolean=false
    var mContext: Context? = context
    init {
        // Builds and binds the view during construction, so the dialog is ready before show() is
        // called.
        initView()
    }

    fun  initView(){
        val view = View.inflate(mContext, R.layout.dialog_first_login, null)
        // Binds the @OnClick handler to the inflated view before it becomes the content view.
        ButterKnife.bind(this, view)
        // 设置Content前设定
        setContentView(view)
        val dialogWindow = window
        dialogWindow!!.setGravity(Gravity.BOTTOM) // 底部
        this.setCanceledOnTouchOutside(true) // 外部点击取消
        // set宽度
        val metrics = mContext!!.resources!!.displayMetrics
        val params = window!!.attributes
        params.width = metrics.widthPixels
        window!!.attributes = params
        initFont()
    }

    private fun  initFont(){
        StringUtil.setTypeFaceBold(findViewById<TextView>(R.id.tv_title),mContext)
        StringUtil.setTypeFaceBold(findViewById<TextView>(R.id.tv_nickname),mContext)
        // Fills in the nickname and avatar from the stored login info; when none is stored, the
        // views keep their layout defaults.
        val bean = UserData.getUgcLoginInfo()
        if(bean != null){
            tv_nickname.text =StringUtil.setStrText(bean.mediaName)
            GlideUtil.showHkCircleImage(StringUtil.setStrText(bean.icon) ,iv_avatar)
        }
        // Assigning flags sets underline as the paint's whole flag set for both link texts.
        tv_protocol.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv_privacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * One handler serves all six clickable views; login_iv_back only dismisses the dialog.
     */
    @OnClick(R.id.login_btn_fast, R.id.tv_privacy, R.id.tv_protocol, R.id.lin_protocol, R.id.tv_other_login, R.id.login_iv_back)
    fun click(view: View) {
        when (view.id) {
            R.id.login_iv_back -> this.dismiss()
            R.id.lin_protocol -> protocol()
            R.id.tv_protocol -> showProtocolPrivacy("protocol")
            R.id.tv_privacy -> showProtocolPrivacy("privacy")
            R.id.login_btn_fast -> fastLogin()
            R.id.tv_other_login -> intentLoginRegiste()

        }
    }

    private fun intentLoginRegiste(){
        TransitIntent.intentLoginRegister(-1)
        dismiss()
    }

    /**
     * Puts the page name under a key equal to itself, e.g. "privacy" maps to "privacy", and opens
     * the protocol screen with it; the dialog stays open.
     */
    private fun showProtocolPrivacy(page:String){
        val bundle = Bundle()
        bundle.putString(page,page)
        TransitIntent.intentProtocolActivity(bundle)
    }

    private fun fastLogin(){
        if(agreement){
            var bean:LoginBean? = UserData.getUgcLoginInfo()
           // When no login info is stored, nothing is sent and the user is told to log in another
           // way.
           if(bean != null) refreshToken(bean) else ToastUtil.showShort("本地token为空，请使用其他方式登录")
        }else{
            ToastUtil.showShort("请先勾选同意《用户协议》和《隐私政策》")
        }
    }

    private fun refreshToken(loginBean:LoginBean){
        // Both tokenInfo and its refreshToken must be present; otherwise the same
        // empty-local-token toast as in fastLogin is shown.
        if(loginBean.tokenInfo!=null && loginBean.tokenInfo.refreshToken!=null){
            RetrofitUtils.getBaseAppInstance().refreshToken(loginBean.tokenInfo.refreshToken).subscribe(object : RxSubscriberCallBack<BaseDataResponse<TokenBean>>(null) {
                override fun onSuccess(t: BaseDataResponse<TokenBean>?) {
                    getMeadiaSearchinfo(t!!.data,loginBean)

                }

                override fun onFailed(message: String?) {
                    // Failure messages may carry a code and text joined by "@#%ABC". Code 1202
                    // opens the appeal dialog with the text after the delimiter, and code 1205
                    // toasts that text. Any other message is toasted whole. Example:
                    // "1205@#%ABCabc" shows "abc".
                    if(StringUtil.setStrText(message).contains("1202@#%ABC")){
                        showAppealDialog(message!!.split("@#%ABC").toTypedArray()[1])
                    }else if(StringUtil.setStrText(message).contains("1205@#%ABC")){
                        ToastUtil.showShort( message!!.split("@#%ABC").toTypedArray()[1])
                    }else{
                        ToastUtil.showShort( message)
                    }
                }
            }

            )
        }else{
           ToastUtil.showShort("本地token为空，请使用其他方式登录")
        }
    }

    private fun showAppealDialog(message: String) {
        //打开用户申诉
        val appealDailog = AppealDailog(mContext!!, message, true)
        appealDailog.show()


    }

    /**
     * Saves the new token as both the UGC token and the current token before sending the "ugc"
     * profile search with the stored mediaId.
     */
    fun getMeadiaSearchinfo(token: TokenBean, loginBean: LoginBean) {
        UserData.setUgcToken(token)
        UserData.setNowToken(token)
        RetrofitUtils.getBaseAppInstance().searchMediainfo("ugc",StringUtil.setStrText(loginBean.mediaId)).subscribe(object : RxSubscriberCallBack<BaseDataResponse<List<UserBean>>>(null) {
            override fun onSuccess(t: BaseDataResponse<List<UserBean>>?) { //存储用户信息
                if(t!= null){
                    // Only the first user in the returned list is used.
                    refreshuser(t.data.get(0))
                    dismiss()
                }

            }
            override fun onFailed(message: String?) {
                ToastUtil.showShort(message)
                // On failure, event 1036 is posted after the toast and this dialog stays open.
                EventBus.getDefault().post(MessageEvent<Any>(1036))
            }
        })
    }

    /**
     * Flips agreement and swaps the checkbox icon to match the new state.
     */
    private fun protocol(){
        agreement = !agreement
        if (agreement) {
            val ivAgree = findViewById<ImageView>(R.id.iv_agreement)
            ivAgree.setImageDrawable(mContext!!.resources.getDrawable(R.mipmap.icon_agreement))
        } else {//未选中
            val ivAgree = findViewById<ImageView>(R.id.iv_agreement)
            ivAgree.setImageDrawable(mContext!!.resources.getDrawable(R.mipmap.icon_agreement_default))
        }
    }

    /**
     * Stores the user, posts the contentType event through refresh(), toasts the login-success
     * string, posts event 1035 and closes the dialog.
     */
    private fun refreshuser(bean: UserBean){
        UserData.setUserInfo(bean)
        //用户年龄
        Calendar.getInstance().get(Calendar.YEAR)
        if (!TextUtils.isEmpty(bean.age)) {
            val age: Int = Integer.valueOf(StringUtil.setIntText(bean.age))
        }

        refresh()

        var message: String? = mContext?.resources?.getString(R.string.login_succ)
        ToastUtil.showShort(message)
        EventBus.getDefault().post(MessageEvent<Any>(1035))
        dismiss()


    }


    /**
     * Maps contentType to an event code, e.g. "CT002" posts 2177; any value not listed posts
     * nothing.
     */
    fun refresh(){
        if(!contentType.isNullOrEmpty()){
            when(contentType){
                "CT001"->{
                    EventBus.getDefault().post(MessageEvent<Any>(2176))
                }
                "CT002"->{
                    EventBus.getDefault().post(MessageEvent<Any>(2177))
                }
                "CT003"->{
                    EventBus.getDefault().post(MessageEvent<Any>(2192))
                }
                "CT007"->{
                    EventBus.getDefault().post(MessageEvent<Any>(2448))
                }
            }
        }
    }
}
