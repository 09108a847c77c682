/*
 * Shows a centered, cancelable account-deletion confirmation dialog whose whole view is built in
 * the constructor. ButterKnife routes taps on tv_appeal and tv_giveup to onClick. Confirming
 * starts the withdraw-phone transit and reports success, giving up reports failure, and both paths
 * then dismiss. The IResult callback is read only at click time, so setOnResult may be called
 * after construction.
 */
package com.brameria.haiwainet.framework.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.AppUtils
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.itface.IResult
import com.brameria.haiwainet.ui.mine.view.textalign.JustTextView
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.sirit.android.support.lib.extention.color
import com.sirit.android.support.lib.extention.createShapeDrawable
import com.sirit.android.support.lib.extention.dp2px

class WithdrawDailog(val mContext: Context) : Dialog(mContext, R.style.dialog_update) {
    /**
     * Optional outcome callback; while it is null, both buttons only dismiss the dialog.
     */
    private var iResult: IResult? = null

    init {
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_appeal, null)
        // Binding this dialog against the inflated view is what wires the @OnClick method below,
        // so it has to happen before either button can react.
        ButterKnife.bind(this, view)
        setContentView(view)
        val drawable = mContext.createShapeDrawable(dp2px(mContext,2f), mContext.color(R.color.white))
        (findViewById<RelativeLayout>(R.id.rk_background))!!.background = drawable
        StringUtil.setTypeFaceBold(findViewById<TextView>(R.id.tv_title),mContext)

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        findViewById<TextView>(R.id.tv_title).text =  "注销账号提示"
        findViewById<JustTextView>(R.id.tv_appeal_message).text =  "账号注销操作提交成功后，当前账号将完成注销，账号信息及数据将被清空！"
        findViewById<TextView>(R.id.tv_appeal).text =  "确认注销"

        // 居中显示，并按状态栏高度的一半上移
        val window = window!!
        val layoutParams = window.attributes
        // Integer division truncates: a 75 px status bar gives y = -37, moving the window 37 px up
        // from center.
        layoutParams.y = -(AppUtils.getStatusBarHeight(mContext) / 2)
        window.attributes = layoutParams
        window.setGravity(Gravity.CENTER)
    }

    @OnClick(R.id.tv_giveup, R.id.tv_appeal)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_appeal -> {
                // Navigation and the success callback run before dismiss, so the listener is
                // notified while the dialog is still showing.
                IntentProtocolActivity()
                dismiss()
            }
            R.id.tv_giveup ->{
                backMineFragment()
            }

        }
    }

    private fun backMineFragment() {
        if (iResult != null) {
            iResult!!.fail()
        }
        dismiss()
    }

     /**
      * Does not dismiss on its own; the tv_appeal branch of onClick does that after this returns.
      */
     fun IntentProtocolActivity() {
         TransitIntent.getInstance().intentWithdrawPhone()
         if (iResult != null) {
            iResult!!.sucess()
        }
    }

    fun setOnResult(iResult: IResult?) {
        this.iResult = iResult
    }
}
