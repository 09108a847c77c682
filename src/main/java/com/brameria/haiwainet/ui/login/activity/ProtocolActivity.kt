/*
 * Shows either the privacy policy or the user agreement in a WebView, depending on which intent
 * extra is non-empty. The views must be bound in onCreate before initView runs, because initView
 * uses tvTitle and wvProtocol directly. initView sets the title and the isPrivacy mode, configures
 * the WebView and asks the presenter for the protocol data. The presenter answers through
 * getProtocolSucc, which picks one URL from the ProtocolBean using isPrivacy and the app channel.
 */
package com.brameria.haiwainet.ui.login.activity

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.ui.huodong.WebViewUtils
import com.brameria.haiwainet.ui.login.bean.ProtocolBean
import com.brameria.haiwainet.ui.login.model.ProtocolModel
import com.brameria.haiwainet.ui.login.modelimpl.ProtocolImpl
import com.brameria.haiwainet.ui.login.presenter.ProtocolPresenter
import com.brameria.haiwainet.ui.login.view.ProtocolView

class ProtocolActivity : BaseActivity<ProtocolModel, ProtocolView, ProtocolPresenter>(),
    ProtocolView {
    override fun createPresenter(): ProtocolPresenter {
        return ProtocolPresenter()
    }

    override fun createModel(): ProtocolModel {
        return ProtocolImpl()
    }

    @BindView(R.id.img_back)
    lateinit var imgBack: ImageView

    @JvmField
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    var tvTitle: TextView? = null

    @JvmField
    @BindView(R.id.wv_protocol)
    var wvProtocol: WebView? = null

    /**
     * Defaults to true, so with no extras, or with both extras empty, the privacy policy is shown
     * under whatever title the layout already has.
     */
    private var isPrivacy = true

    override fun initView() {
        val extras = intent.extras
        StringUtil.setTypeFaceBold(tvTitle, this)
        if (extras != null) {
            // Privacy is checked first, so if both "privacy" and "protocol" extras are set, the
            // privacy policy wins.
            if (!TextUtils.isEmpty(extras.getString("privacy"))) {
                tvTitle!!.setText("隐私政策")
                isPrivacy = true
            } else if (!TextUtils.isEmpty(extras.getString("protocol"))) {
                tvTitle!!.setText("用户协议")
                isPrivacy = false
            }
        }
        WebViewUtils.WebViewSetting(this, wvProtocol, true, null)
        // With a null presenter no request is made and the WebView stays blank; otherwise the
        // result comes back through getProtocolSucc.
        presenter?.getProtocol()
        // Returning true consumes the long press, so the WebView's own long-press handling never
        // runs.
        wvProtocol!!.setOnLongClickListener { true }
    }

    @OnClick(R.id.img_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.img_back -> finish()
            else -> {}
        }
    }

    override fun onCreate() {
        setContentView(R.layout.act_protocol)
        ButterKnife.bind(this)
        showMusicControl()
    }

    /**
     * Choice of URL, for example: with isPrivacy true and channel "GooglePlay", the name contains
     * "Google", so PRIVACY_GOOGLE is loaded. With channel "official", privacyPolicy is loaded.
     * With isPrivacy false, videoAgreement is loaded for every channel.
     */
    override fun getProtocolSucc(protocolBean: ProtocolBean?) {
        if (isPrivacy) {
            /**
             * 隐私协议：谷歌渠道加载谷歌隐私协议地址，异常时加载默认谷歌隐私协议地址；其他渠道加载隐私协议地址。
             */
            val ChannelName = StringUtil.getChannelName(this@ProtocolActivity)
            if (ChannelName != null && ChannelName.contains("Google")) {
                try {
                    wvProtocol!!.loadUrl(StringUtil.setStrText(protocolBean?.PRIVACY_GOOGLE))
                } catch (e: Exception) {
                    wvProtocol!!.loadUrl("http://mk.portal.example/news_googleplay_privacy.html")
                    e.printStackTrace()
                }
            } else {
                wvProtocol!!.loadUrl(StringUtil.setStrText(protocolBean?.privacyPolicy))
            }
        } else {
            wvProtocol!!.loadUrl(StringUtil.setStrText(protocolBean?.videoAgreement))
        }
    }

    override fun dealLogicAfterInits() {}
}
