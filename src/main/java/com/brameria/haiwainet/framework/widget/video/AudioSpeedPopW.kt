/*
 * A bottom-sheet popup offering six playback speeds from 0.5x to 2x. The constructor inflates and
 * binds the layout and sizes the window to half the screen height. Each speed option runs through
 * click into setSpeedChange, which recolors the options, reports the chosen speed to the
 * SpeedChangeListener and closes the popup. initSpeed marks 1x as selected without notifying
 * anyone. Because the same instance keeps its text colors, the last highlight is still visible the
 * next time the popup is shown.
 */
package com.brameria.haiwainet.framework.widget.video

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import cn.qqtheme.framework.util.ScreenUtils
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.itface.IitemClick

class AudioSpeedPopW(val mContext: Context?) : PopupWindow(mContext) {

    private var itemClick: IitemClick? = null

    /**
     * Optional: when it is unset, picking a speed still recolors the options and dismisses the
     * popup.
     */
    private var speedChangeListener : SpeedChangeListener?=null
    @JvmField @BindView(R.id.pop_speed_2) var popSpeed2 : TextView? = null
    @JvmField @BindView(R.id.pop_speed_1_5) var popSpeed1_5 : TextView? = null
    @JvmField @BindView(R.id.pop_speed_1_25) var popSpeed1_25 : TextView? = null
    @JvmField @BindView(R.id.pop_speed_1) var popSpeed1 : TextView? = null
    @JvmField @BindView(R.id.pop_speed_0_75) var popSpeed0_75 : TextView? = null
    @JvmField @BindView(R.id.pop_speed_0_5) var popSpeed0_5 : TextView? = null
    @JvmField @BindView(R.id.tv_detail) var tvDetail : TextView? = null


    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.popup_audio_speed, null)
        // Binding precedes setTypeFaceBold so that tvDetail is set by the time it is styled.
        ButterKnife.bind(this, view)
        contentView = view
        StringUtil.setViewGray(view)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Half the screen height, truncated: a 1999 px screen gives 999 px.
        height = (ScreenUtils.heightPixels(mContext) * 0.5f).toInt()
        isFocusable = true
        animationStyle = R.style.AnimBottom
        val transparent = mContext!!.getResources().getColor(R.color.transparent)
        this.setBackgroundDrawable(ColorDrawable(transparent))
        //设置软键盘不挡住pop
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        StringUtil.setTypeFaceBold(tvDetail, mContext)

    }


    fun show(view: View) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }


    fun setOnItemClick(itemClick: IitemClick) {
        this.itemClick = itemClick
    }

    /**
     * One handler for the close button and all six options; for example, a tap on pop_speed_1_25
     * calls setSpeedChange with its TextView and 1.25f.
     */
    @OnClick(R.id.iv_close,R.id.pop_speed_2,R.id.pop_speed_1_5,R.id.pop_speed_1_25,R.id.pop_speed_1,R.id.pop_speed_0_75,R.id.pop_speed_0_5)
    fun click(view: View) {
        when (view.id) {
            R.id.iv_close -> dismiss()
            R.id.pop_speed_2 -> setSpeedChange(popSpeed2,2f)
            R.id.pop_speed_1_5 -> setSpeedChange(popSpeed1_5,1.5f)
            R.id.pop_speed_1_25 -> setSpeedChange(popSpeed1_25,1.25f)
            R.id.pop_speed_1 -> setSpeedChange(popSpeed1,1f)
            R.id.pop_speed_0_75 -> setSpeedChange(popSpeed0_75,0.75f)
            R.id.pop_speed_0_5 -> setSpeedChange(popSpeed0_5,0.5f)
        }
    }

    // Reset every option to the default color, then highlight the selected one
    private fun setSpeedColor(selectText: TextView?, speed: Float) {
        // With a null context none of the colors change; a null selectText leaves every option in
        // the default color.
        mContext?.let { it.getResources()?.let { it.getColor(R.color.color_202437)?.let { popSpeed2?.setTextColor(it) } } }
        mContext?.let { it.getResources()?.let { it.getColor(R.color.color_202437)?.let { popSpeed1_5?.setTextColor(it) } } }
        mContext?.let { it.getResources()?.let { it.getColor(R.color.color_202437)?.let { popSpeed1_25?.setTextColor(it) } } }
        mContext?.let { it.getResources()?.let { it.getColor(R.color.color_202437)?.let { popSpeed1?.setTextColor(it) } } }
        mContext?.let { it.getResources()?.let { it.getColor(R.color.color_202437)?.let { popSpeed0_75?.setTextColor(it) } } }
        mContext?.let { it.getResources()?.let { it.getColor(R.color.color_202437)?.let { popSpeed0_5?.setTextColor(it) } } }
        mContext?.let { it.getResources()?.let { it.getColor(R.color.color_F0454C)?.let { selectText?.setTextColor(it) } } }
    }

    /**
     * Colors are updated before the listener is told and the popup is dismissed last, so the
     * highlight is already in place if the popup is reopened.
     */
    fun setSpeedChange(selectText: TextView?,speed: Float) {
        setSpeedColor(selectText,speed)
        speedChangeListener?.speedChange(speed)
        dismiss()
    }

    /**
     * Only sets colors: the listener is not called and the popup is not dismissed, so callers can
     * mark the default before showing it.
     */
    fun initSpeed() {
        setSpeedColor(popSpeed1,1f)
    }
    fun setSpeedChangeListener(speedChangeListener: SpeedChangeListener) {
        this.speedChangeListener = speedChangeListener
    }

    /**
     * Implemented by the caller to receive the speed factor, for example 0.75f for the 0.75x
     * option.
     */
    interface SpeedChangeListener
    {
        fun speedChange(speed: Float)
    }
}
