/*
 * Base class for the app's bottom sheets. When started, it sizes the dialog's sheet to
 * getHeight(), opens it fully expanded with the collapsed state skipped, and treats hiding as
 * cancelling. A listener set through setOnSelectHuati receives slide offsets while the sheet is
 * dragged and -1 on dismiss or cancel. Subclasses can override getHeight, setDayNight and
 * setTextClear; setTextClear is called when back is pressed.
 */
package com.brameria.haiwainet.framework.widget.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper
import com.brameria.haiwainet.ui.utils.Utils
import com.brameria.haiwainet.ui.video.inteface.ISelectHuatiListner
import android.content.DialogInterface

/**
 * 底部弹窗基类
 */
open class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Behavior of the sheet frame, null until onStart finds it. Subclasses hide the sheet through
     * it, which leads to the cancel in MyBottomSheetCallback.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null

    private var bottomSheet: FrameLayout? = null
    /**
     * Copied into MyBottomSheetCallback at each onStart, so a listener set later gets slide events
     * only after the next start. onDismiss and onCancel read the field directly.
     */
    protected var iSelectHuatiListner: ISelectHuatiListner? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDayNight()
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetDialog wraps the content in the frame with the design_bottom_sheet id, so
        // resizing that frame sets the visible height.
        val dialog = getDialog() as BottomSheetDialog?
        bottomSheet = dialog!!.delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        dialog.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (bottomSheet != null) {
            val layoutParams = bottomSheet!!.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = getHeight()
            bottomSheet!!.layoutParams = layoutParams
            behavior = BottomSheetBehavior.from(bottomSheet!!)
            //初始显示高度
            behavior?.run {
                // A peek height equal to the full height, together with skipCollapsed, leaves the
                // sheet no smaller resting state between expanded and hidden.
                peekHeight = getHeight()
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                setBottomSheetCallback(MyBottomSheetCallback(dialog, iSelectHuatiListner))
            }
        }
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(false)
        }

        // Back dismisses at once instead of sliding the sheet away, then lets the subclass clear
        // its input. Returning true consumes the key; other keys pass through.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                setTextClear()
                return@setOnKeyListener true
            }
            false
        }
    }

    protected open fun getHeight() = resources.displayMetrics.heightPixels

    /**
     * Shows the view_day_night overlay only when the stored mode is 1 and Utils.isIsDayNight()
     * holds. Layouts without that view are left alone.
     */
    open fun setDayNight() {
        val theme = SharedPrefHelper.getInstance(context).dayNightMode
        if (requireView().findViewById<View>(R.id.view_day_night) != null) {
            //夜间模式
            if (theme == 1 && Utils.isIsDayNight()) {
                requireView().findViewById<View>(R.id.view_day_night).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.view_day_night).visibility = View.GONE
            }
        }
    }


    fun setOnSelectHuati(iSelectHuatiListner: ISelectHuatiListner) {
        this.iSelectHuatiListner = iSelectHuatiListner
    }


    private class MyBottomSheetCallback(var dialogSheet: BottomSheetDialog, var iSelectHuatiListner: ISelectHuatiListner?) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dialogSheet.cancel()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The offset goes negative while the sheet slides below its peek, so the absolute
            // value is forwarded, e.g. -0.4 becomes 0.4. This keeps -1 free as the closed signal
            // sent from onDismiss and onCancel.
            iSelectHuatiListner?.onSlide(Math.abs(slideOffset))
        }
    }


    open fun setTextClear() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        iSelectHuatiListner?.onSlide(-1f)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        iSelectHuatiListner?.onSlide(-1f)
    }

    override fun getTheme() = R.style.basedialog_anim_style
}
