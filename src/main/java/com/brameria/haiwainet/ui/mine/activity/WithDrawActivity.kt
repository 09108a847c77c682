/*
 * Shows the account-cancellation explanation screen: initView loads a web page into a WebView and
 * posts a one-second delayed Handler message that reveals the bottom bar. Tapping the agreement
 * row flips a boolean that restyles and enables or disables the next button. Tapping next opens a
 * WithdrawDailog whose result either registers this activity with ActivitiesAdd or finishes it and
 * calls ActivitiesAdd.finishAllActivity.
 */
package com.brameria.haiwainet.ui.mine.activity

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.aliyun.svideo.editor.util.ActivitiesAdd
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.dialog.WithdrawDailog
import com.brameria.haiwainet.framework.widget.itface.IResult
import com.brameria.haiwainet.ui.main.model.TestModel
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl
import com.brameria.haiwainet.ui.main.presenter.TestPresenter
import com.brameria.haiwainet.ui.main.view.TestView

/**
 * 注销账号
 */
class WithDrawActivity : BaseActivity<TestModel, TestView, TestPresenter>() {

    /**
     * Any message, whatever its what value, makes lin_bottom visible; the only sender shown is the
     * delayed message from initView.
     */
    var mHandler: Handler =
        @SuppressLint("HandlerLeak") object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val lin_bottom = findViewById<LinearLayout>(R.id.lin_bottom)
                lin_bottom.visibility = View.VISIBLE
            }
        }

    override fun onCreate() {
        setContentView(R.layout.activity_withdraw_explain)
        // Binding must come after setContentView so the @OnClick handler finds views that already
        // exist.
        ButterKnife.bind(this)
        showMusicControl()
    }

    override fun initView() {
        StringUtil.setTypeFaceBold(findViewById(R.id.tv_title), this)
        val mTvProtocol = findViewById<TextView>(R.id.tv_protocol)
        // Assigning rather than OR-ing makes underline the only flag set on this paint.
        mTvProtocol.getPaint().flags = Paint.UNDERLINE_TEXT_FLAG
        val webView = findViewById<WebView>(R.id.webview_withdraw)
        webView.loadUrl("https://mk.portal.example/news_cancellation.html")
        mHandler.sendEmptyMessageDelayed(0, 1 * 1000.toLong())//发送一个延时1秒消息
    }

    @OnClick(
        R.id.img_back,
        R.id.tv_close,
        R.id.ll_protocol_privacy,
        R.id.tv_next,
    )
    /**
     * Back and close both just finish the screen, and tv_next acts only while protocol() has left
     * it enabled.
     */
    fun click(view: View) {
        when (view.id) {
            R.id.img_back -> {
                finish()
            }

            R.id.tv_close -> {
                finish()
            }

            R.id.ll_protocol_privacy -> {
                protocol()
            }

            R.id.tv_next -> {
                withDrawDialog()
            }
        }
    }

    private fun withDrawDialog(){
        val withdrawDailog = WithdrawDailog(this)
        withdrawDailog.show()
        // The listener is set right after show(), so it is in place for whichever result the
        // dialog reports.
        withdrawDailog.setOnResult(object : IResult {
            override fun sucess() {
                ActivitiesAdd.addActivity(this@WithDrawActivity)
            }

            override fun fail() {
                finish()
                ActivitiesAdd.finishAllActivity()
            }

        })
    }

    /**
     * Starts false, so the first tap on ll_protocol_privacy sets it true, shows the checked icon
     * and enables tv_next, and a second tap reverts both.
     */
    var agreement = false //是否同意协议公约
    private fun protocol() {
        agreement = !agreement
        if (agreement) {
            findViewById<ImageView>(R.id.iv_agreement).setImageDrawable(
                resources.getDrawable(
                    com.brameria.haiwainet.R.mipmap.icon_agreement
                )
            )
            findViewById<TextView>(R.id.tv_next).setBackgroundDrawable(resources.getDrawable(R.drawable.shape_2_44a8fe))
            findViewById<TextView>(R.id.tv_next).isEnabled = true
        } else {
            findViewById<ImageView>(R.id.iv_agreement).setImageDrawable(
                resources.getDrawable(
                    com.brameria.haiwainet.R.mipmap.icon_agreement_default
                )
            )
            findViewById<TextView>(R.id.tv_next).setBackgroundDrawable(resources.getDrawable(R.drawable.shape2_d8d8d8))
            findViewById<TextView>(R.id.tv_next).isEnabled = false

        }
    }


    override fun createPresenter(): TestPresenter {
        return TestPresenter()
    }

    override fun createModel(): TestModel {
        return TestImpl()
    }

    /**
     * Nothing runs after the base class finishes its init steps.
     */
    override fun dealLogicAfterInits() {

    }

}
