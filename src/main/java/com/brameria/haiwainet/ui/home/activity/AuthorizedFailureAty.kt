/*
 * Shows a failure notice after a scan or authorization attempt, choosing its texts from the "type"
 * string extra, and lets the user close it or go back to scanning. onCreate binds the views before
 * any text is set, and both buttons finish this screen.
 */
package com.brameria.haiwainet.ui.home.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.ui.main.model.TestModel
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl
import com.brameria.haiwainet.ui.main.presenter.TestPresenter
import com.brameria.haiwainet.ui.main.view.TestView
import com.brameria.haiwainet.ui.utils.TransitIntent

/**
 *授权失败及提示页面
 */
class AuthorizedFailureAty : BaseActivity<TestModel, TestView, TestPresenter>() {
    @BindView(R.id.tv_notice)
    @JvmField
    var tvNotice: TextView? = null

    @BindView(R.id.img_failure)
    @JvmField
    var imgFailure: ImageView? = null

    @BindView(R.id.tv_failure)
    @JvmField
    var tvFailure: TextView? = null

    @BindView(R.id.img_cancel)
    @JvmField
    var imgCancel: ImageView? = null

    @BindView(R.id.tv_ensure)
    @JvmField
    var tvEnsure: TextView? = null

    override fun createPresenter(): TestPresenter {
        return TestPresenter()
    }

    override fun createModel(): TestModel? {
        return TestImpl()
    }

    override fun initView() {
    }

    override fun dealLogicAfterInits() {
    }

    /**
     * Views are bound right after the layout is set, because the bold-typeface calls and the text
     * changes below use the bound fields.
     */
    override fun onCreate() {
        setContentView(R.layout.act_authorized_failure)
        ButterKnife.bind(this)
        StringUtil.setTypeFaceBold(tvFailure, this)
        StringUtil.setTypeFaceBold(tvEnsure, this)
        intent.extras?.let {
            // A missing extra becomes an empty string, which skips the when block and keeps the
            // layout's own texts.
            val type = it.getString("type", "")
            if (!TextUtils.isEmpty(type)) {
                when (type) {
                    "authorize" -> {//授权
                        tvFailure!!.text = "身份验证失败，请重新扫描"
                        tvNotice!!.text = "需确保扫描账户为当前海客号的管理员"
                    }

                    "scan" -> {//扫码
                        // Only the plain scan failure hides the notice line; "scan003" sets the
                        // same two texts as "authorize".
                        tvNotice!!.visibility = View.GONE
                        tvFailure!!.text = "扫描失败"
                    }

                    "scan003" -> {//扫码
                        tvFailure!!.text = "身份验证失败，请重新扫描"
                        tvNotice!!.text = "需确保扫描账户为当前海客号的管理员"
                    }

                }
            }

        }

    }

    @OnClick(R.id.img_cancel, R.id.tv_ensure)
    fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.img_cancel ->
                //取消
                finish()

            // Opens the scanner again before closing, so the user returns to a new scan screen
            // instead of this notice.
            R.id.tv_ensure -> {
                //重新扫描
                TransitIntent.intentScanAty()
                finish()
            }
        }

    }
}
