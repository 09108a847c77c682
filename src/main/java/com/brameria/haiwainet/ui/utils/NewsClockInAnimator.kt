/*
 * Plays the same kind of animation as the clock-in variant but without a clock. attach2Window
 * stacks ten hidden "+1" images in a container centred horizontally, with its bottom at half the
 * screen height. startAnimation places a ChristmasView over the given view and animates the next
 * "+1" image. attach2Window must run before startAnimation, which reads addOneList by index and
 * shares currentIndex across calls.
 */
package com.brameria.haiwainet.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.ScreenUtil
import com.brameria.haiwainet.framework.widget.ChristmasView
import kotlin.random.Random

class NewsClockInAnimator(val activity: Activity) {

    private val duration: Long = 1500L //动画时长
    private val transY: Float = -200f //"+1" 向上移动的距离
    private val addOneList = arrayListOf<ImageView>() //所有的"+1"图片
    /**
     * Cycles through 0..9; for example, after the call that uses image 9 the index returns to 0.
     */
    private var currentIndex = 0; //当前播放动画的"+1"索引

    /**
     * 在window中添加一个 ConstraintLayout 容器
     * 容器里是 10个 "+1"图片
     */
    fun attach2Window() {
        // Only the list is reset; calling again adds a second container and ten more images to the
        // content view.
        addOneList.clear()
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        val clClock = ConstraintLayout(activity).apply {
            id = R.id.cl_clockin_wrapper
        }
        rootView.addView(clClock, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = ScreenUtil.getScreenHeight(activity)/2 //容器底部位于屏幕高度的一半处
        })
        clClock.bringToFront()

        for (i in 0..9) { //添加十个叠放的"+1"图片，动画时轮流使用
            val ivAddOne = ImageView(activity).apply {
                setImageResource(R.mipmap.icon_add_1)
                visibility = View.GONE
            }
            clClock.addView(ivAddOne, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Every image shares the same constraints, so all ten sit on top of each other
                // 200px below the container's top.
                startToStart = clClock.id
                topToTop = clClock.id
                topMargin = 200
            })
            addOneList.add(ivAddOne)
        }
    }

    /**
     * Throws IndexOutOfBoundsException if attach2Window has not yet filled addOneList.
     */
    fun startAnimation(view: View) {
        val christmasView = ChristmasView(view.context).apply {
            val id = Random.nextInt() + 10000
            Log.d("test","===id==="+id)
            this.id = id
        }
        val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
        decorView.addView(christmasView, FrameLayout.LayoutParams(ScreenUtil.dip2px(view.context, 100f), ScreenUtil.dip2px(view.context, 200f)).apply {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // With a 200dp-tall frame, subtracting 200dp from the view's screen y places the
            // frame's bottom at the view's top edge; x is shifted 30dp to the left.
            topMargin = location[1] - ScreenUtil.dip2px(view.context, 200f)
            leftMargin = location[0] - ScreenUtil.dip2px(view.context, 30f)
        })

        christmasView.stopTimer()
        christmasView.setOnClick()
        // Logs the ChristmasView's id, then removes the view from the content view when its
        // play-end callback runs.
        christmasView.setOnPlayEndListener {
            Log.d("test","===remove==="+christmasView.id)
            decorView.removeView(christmasView)
        }

        val currentImg = addOneList[currentIndex]
        currentIndex++
        if (currentIndex == 10) {
            currentIndex = 0
        }
        currentImg.visibility = View.VISIBLE
        currentImg.alpha = 1f
        currentImg.translationY = 0f
        // The scale starts at 0, but the scale animator's first update sets it to 0.3, and it then
        // grows to 1 over 1500ms.
        currentImg.scaleX = 0f
        currentImg.scaleY = 0f

        val animatorScall = ObjectAnimator.ofFloat(0.3f, 1f)
        animatorScall.addUpdateListener { animation ->
            currentImg.scaleX = animation.animatedValue as Float
            currentImg.scaleY = animation.animatedValue as Float
        }
        animatorScall.duration = duration

        val animatorAlpha = ObjectAnimator.ofFloat(1f, 0f)
        animatorAlpha.addUpdateListener { animation ->
            currentImg.alpha = animation.animatedValue as Float
        }
        animatorAlpha.duration = duration

        val animatorTransY = ObjectAnimator.ofFloat(0f, transY)
        animatorTransY.addUpdateListener { animation ->
            currentImg.translationY = animation.animatedValue as Float
        }
        animatorTransY.duration = duration
        // The rise to -200px runs from 150ms to 1650ms, so it finishes after the fade reaches zero
        // at 1500ms.
        animatorTransY.startDelay = 150
        animatorTransY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Resets the image to transparent and unshifted while leaving it VISIBLE, ready
                // for its next turn.
                currentImg.alpha = 0f
                currentImg.translationY = 0f
            }
        })

        animatorScall.start()
        animatorAlpha.start()
        animatorTransY.start()
    }

}
