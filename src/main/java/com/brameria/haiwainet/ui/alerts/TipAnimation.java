/*
 * Slides a tip view open by animating its layout height from 0 to 32 dp over 500 ms. It keeps the
 * tip open for two seconds, then animates it back to 0 and notifies the registered listener. One
 * static ValueAnimator and one static LayoutParams are shared by all calls, so one tip animates at
 * a time. Showing a tip while an animation runs first snaps it shut through a zero-duration hide.
 * The two-second wait runs on a background thread and returns through a Handler.
 */
package com.brameria.haiwainet.ui.alerts;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 通知栏 Tip 动画效果
 *
 */

public class TipAnimation {

    /**
     * Params saved by the latest animateTip call; every update listener, including the hide ones,
     * writes the animated height into them.
     */
    private static ViewGroup.LayoutParams layoutParams; //布局参数
    /**
     * Created without a Looper argument, so it posts to the thread that first loads this class;
     * that thread must have a Looper, normally the main thread.
     */
    private static Handler mHandler = new Handler();
    private static ValueAnimator valueAnimator = new ValueAnimator();

    // 刷新动画监听实例
    public static TipAnimationEndListener listener;


    public static void animateTip(final Context context, final View view) {
        layoutParams = view.getLayoutParams();

        // A running animation is cut short first; the slide-in below starts only if the animator
        // is no longer reported as running.
        if (valueAnimator.isRunning()) {
            tipHide(context, view);
        }

        if (!valueAnimator.isRunning()) {
            // 32 dp in pixels, for example 96 px at density 3.
            valueAnimator = ValueAnimator.ofInt(0, ScreenUtils.dip2px(context, 32));
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
            // Only the show animation gets this listener, so the hide that follows does not start
            // another wait.
            valueAnimator.addListener(new RefreshTipAnimateListener(context, view, listener));
            valueAnimator.start();
        }
    }

    private static void animateTipHide(final Context context, final View view) {
        // Skipped while any animation is running, which leaves the tip at its current height.
        if (!valueAnimator.isRunning()) {
            valueAnimator = ValueAnimator.ofInt(ScreenUtils.dip2px(context, 32), 0);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
            valueAnimator.start();
        }
    }

    private static void tipHide(final Context context, final View view) {
        if (valueAnimator.isRunning()) {
            valueAnimator = ValueAnimator.ofInt(ScreenUtils.dip2px(context, 32), 0);
            // Zero duration jumps straight to height 0 so that a new show can begin.
            valueAnimator.setDuration(0);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
            valueAnimator.start();
        }
    }


    private static class RefreshTipAnimateListener implements Animator.AnimatorListener {

        private Context context;
        private View view;

        private TipAnimationEndListener listener;
        private RefreshTipAnimateListener(Context context, View view, TipAnimationEndListener listener) {
            this.context = context;
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Sleeping on a separate thread keeps the UI thread free during the two-second hold;
            // an interrupt only prints and moves on at once.
            new Thread() {
                public void run() {
                    try {
                        sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            animateTipHide(context, view);
                            // The listener is the one captured when the show started, and it is
                            // called as the hide begins, not after it ends.
                            if (listener != null) {
                                listener.onTipAnimationEnd();
                            }
                        }
                    });
                }
            }.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * 刷新 Tip 动画监听器
     */
    public interface TipAnimationEndListener {

        void onTipAnimationEnd();
    }

    /**
     * This instance method writes the static field, so it affects all later animateTip calls; it
     * must be set before animateTip for that run to pick it up.
     */
    public void setOnTipAnimationEndListener(TipAnimationEndListener listener) {
        TipAnimation.listener = listener;
    }
}
