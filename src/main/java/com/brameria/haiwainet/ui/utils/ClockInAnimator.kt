/*
 * Builds a floating clock-in overlay on the activity's content view and plays a short animation on
 * it each time startAnimation is called. attach2Window must run first: it creates one hidden clock
 * image and ten hidden "+1" images and records them in clockList and addOneList. startAnimation
 * then adds a ChristmasView above the given view and animates the clock together with the next
 * "+1" image, cycling through the ten images so that overlapping calls use different images.
 */
package com.brameria.haiwainet.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.ScreenUtil
import kotlin.random.Random

class ClockInAnimator(val activity: Activity) {


    private val duration: Long = 1500L //动画时长
    private val transY: Float = -200f //"+1" 向上移动的距离
    private val addOneList = arrayListOf<ImageView>() //所有的"+1"图片
    private val clockList = arrayListOf<ImageView>() //所有的时钟图片
    /**
     * Next slot in addOneList to animate; it stays in 0..9 and wraps back to 0 after slot 9 is
     * used.
     */
    private var currentIndex = 0; //当前播放动画的"+1"索引

    /**
     * 在window中添加一个 ConstraintLayout 容器
     * 容器里是 时钟图片和 10个 "+1"图片
     */
    fun attach2Window() {
        // The lists are emptied so that a repeated call indexes only the views it has just
        // created.
        addOneList.clear()
        clockList.clear()
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        val clClock = ConstraintLayout(activity).apply {
            id = R.id.cl_clockin_wrapper
        }
        rootView.addView(clClock, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = ScreenUtil.getScreenHeight(activity) / 2 //容器底部位于屏幕高度的一半处
        })
        clClock.bringToFront()

        val clock = ImageView(activity).apply {
            setImageResource(R.mipmap.icon_clockin)
            id = R.id.iv_clock_in
            visibility = View.GONE
        }
        clockList.add(clock)
        clClock.addView(clock, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = clClock.id
            topToTop = clClock.id
            topMargin = 200
        })

        for (i in 0..9) { //在时钟右侧添加十个"+1"图片，动画时轮流使用
            val ivAddOne = ImageView(activity).apply {
                setImageResource(R.mipmap.icon_add_1)
                visibility = View.GONE
            }
            clClock.addView(ivAddOne, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToEnd = clock.id
                // The negative start margin pulls each "+1" image 25dp back over the clock's right
                // edge.
                leftMargin = -ScreenUtil.dip2px(activity, 25f)
                bottomToBottom = clClock.id
                bottomMargin = ScreenUtil.dip2px(activity, 36f)
            })
            addOneList.add(ivAddOne)
        }
    }

    /**
     * Requires attach2Window to have run first; otherwise clockList[0] and
     * addOneList[currentIndex] throw IndexOutOfBoundsException.
     */
    fun startAnimation(view: View) {
        val christmasView = ChristmasView(view.context).apply {
            id = Random.nextInt() + 10000
        }
        val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
        decorView.addView(christmasView, FrameLayout.LayoutParams(ScreenUtil.dip2px(activity, 100f), ScreenUtil.dip2px(activity, 200f)).apply {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // The frame is 200dp tall, so subtracting 200dp from the view's screen y puts the
            // frame's bottom at the view's top edge; the frame also starts 30dp left of the view.
            topMargin = location[1] - ScreenUtil.dip2px(activity, 200f)
            leftMargin = location[0] - ScreenUtil.dip2px(activity, 30f)
        })

        christmasView.stopTimer()
        christmasView.setOnClick()
        // The ChristmasView removes itself from the content view once its play-end callback fires.
        christmasView.setOnPlayEndListener {
            decorView.removeView(christmasView)
        }

        val iv = clockList[0]
        // Images are used in turn. For example, with currentIndex at 9 this call uses image 9 and
        // resets the index to 0, so the next call reuses image 0.
        val currentImg = addOneList[currentIndex]
        currentIndex++
        if (currentIndex == 10) {
            currentIndex = 0
        }
        iv.visibility = View.VISIBLE
        currentImg.visibility = View.VISIBLE
        iv.alpha = 1f
        currentImg.alpha = 1f
        currentImg.translationY = 0f
        currentImg.scaleX = 0f
        currentImg.scaleY = 0f

        // These animators have no target. Each update listener copies the current value onto the
        // views, so the scale set to 0 above jumps to 0.3 on the first frame.
        val animatorScall = ObjectAnimator.ofFloat(0.3f, 1f)
        animatorScall.addUpdateListener { animation ->
            currentImg.scaleX = animation.animatedValue as Float
            currentImg.scaleY = animation.animatedValue as Float
        }
        animatorScall.duration = duration

        val animatorAlpha = ObjectAnimator.ofFloat(1f, 0f)
        animatorAlpha.addUpdateListener { animation ->
            iv.alpha = animation.animatedValue as Float
            currentImg.alpha = animation.animatedValue as Float
        }
        animatorAlpha.duration = duration

        val animatorTransY = ObjectAnimator.ofFloat(0f, transY)
        animatorTransY.addUpdateListener { animation ->
            currentImg.translationY = animation.animatedValue as Float
        }
        animatorTransY.duration = duration
        // The rise from 0 to -200px starts 150ms late and ends at 1650ms, after the 1500ms fade
        // has already reached zero.
        animatorTransY.startDelay = 150
        animatorTransY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Leaves the image transparent and back at its start offset, so the next use of
                // this slot begins from the same state.
                currentImg.alpha = 0f
                currentImg.translationY = 0f
            }
        })

        // All three animators run in parallel. Nothing waits for an earlier call's animation, so
        // rapid calls overlap on different "+1" images.
        animatorScall.start()
        animatorAlpha.start()
        animatorTransY.start()
    }

}
