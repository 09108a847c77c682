/*
 * Draws a fixed icon with a white ring that grows clockwise from the top over five seconds, then
 * calls an optional end listener. The animator writes the shared angle field and asks for a redraw
 * on every frame, and onDraw centers the icon and sweeps an arc of that angle. start clears
 * isCancel before running and cancel sets it before stopping. The flag is needed because the
 * animator also reports an end on cancel, and without it that end would reach the listener.
 */
package com.brameria.haiwainet.framework.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.ScreenUtil

/**
 * 功能描述：带环形倒计时进度的图标控件
 *
 */
class AutoProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 是否是取消状态，默认是false
     */
    var isCancel = false

    val dp1 = ScreenUtil.dip2px(context, 1f)

    val paint = run {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dp1.toFloat()
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint
    }

    /**
     * The mipmap is scaled to a 40dp square whatever its original aspect ratio.
     */
    val bitmap = run {
        val bitmap = BitmapFactory.decodeResource(this.resources, R.mipmap.next_play)
        val matrix = Matrix()
        val w = ScreenUtil.dip2px(context, 40f).toFloat()
        matrix.setScale(w / bitmap.width, w / bitmap.height)
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The rectangle is inset by one stroke width inside the icon's bounds and anchored at the
     * view's top-left. The ring therefore surrounds the centered icon only when the view is
     * measured at the icon's size.
     */
    val rectF = run {
        RectF(dp1.toFloat(), dp1.toFloat(), bitmap.width - dp1.toFloat(), bitmap.height - dp1.toFloat())
    }


    var angle = 0f

    /**
     * 5秒内转满一圈，结束时若未取消则回调结束监听
     */
    val valueAnimator = run {
        val animator = ValueAnimator.ofFloat(0f, 360f)
        animator.duration = 5000
        animator.interpolator = LinearInterpolator()
        //值更新监听
        animator.addUpdateListener {
            // Linear interpolation keeps the sweep proportional to elapsed time: 2.5 s into the
            // run gives 180 degrees.
            angle = animator.animatedValue as Float
            invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                //结束
                if (!isCancel) {
                    listen?.invoke(Unit)
                }
            }
        })
        animator
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawBitmap(bitmap, (width - bitmap.width) / 2f, (height - bitmap.height) / 2f, null)
        // Starting at -90 degrees puts the arc's origin at twelve o'clock, and a positive angle
        // sweeps clockwise.
        canvas?.drawArc(rectF, -90f, angle, false, paint)
    }

    fun start() {
        isCancel = false
        valueAnimator.start()
    }

    /**
     * 取消动画并重置进度，isCancel 阻止结束回调
     */
    fun cancel() {
        isCancel = true
        valueAnimator.cancel()
        // Resetting angle and invalidating clears the ring at once instead of leaving the partial
        // arc drawn.
        angle = 0f
        invalidate()
    }

    private var listen: ((Unit) -> Unit)? = null

    fun setEndListen(listen: ((Unit) -> Unit)) {
        this.listen = listen
    }
}
