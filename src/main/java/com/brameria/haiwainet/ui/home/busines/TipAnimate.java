/*
 * Slides a tip view from one offset to another while fading it in over 300 ms, holds it for two
 * seconds, then slides it back to the start offset while fading it out. All state is static and
 * shared by every call: the handler, the start offset read by the hide step, and the end listener.
 * Set the listener before calling animateTip, because the animation's callback copies it at that
 * moment.
 */
package com.brameria.haiwainet.ui.home.busines;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.brameria.haiwainet.framework.util.ScreenUtil;

public class TipAnimate {
    private static ViewGroup.LayoutParams layoutParams;
    /**
     * Created when the class loads, so it posts to that thread's Looper; the first use must come
     * from a thread with a Looper, normally the UI thread.
     */
    private static Handler mHandler = new Handler();
    private static int startAnimY;
    public static TipAnimationEndListener listener;

    public static void animateTip(Context context, final View tv, int startView, int endView) {
        layoutParams = tv.getLayoutParams();
        startAnimY = startView;
        // Both offsets pass through ScreenUtil.dip2px. For example, animateTip(ctx, tip, -40, 0)
        // moves the view from the converted -40 to 0 while its alpha goes from 0 to 1.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(tv, "translationY", ScreenUtil.dip2px(context, startView),
                ScreenUtil.dip2px(context, endView));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(tv, "alpha", 0, 1);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.addListener(new RefreshTipAnimateListener(context, tv, listener));
        animSet.playTogether(translationYAnim, alphaAnim);
        animSet.start();
    }

    private static void animateTipHide(Context context, final View tv) {
        // Starts from the view's current translation rather than from endView. It returns to the
        // static startAnimY, which a later animateTip call may already have overwritten.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(tv, "translationY", tv.getTranslationY(),
                ScreenUtil.dip2px(context, startAnimY));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(tv, "alpha", 1, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(translationYAnim, alphaAnim);
        animSet.start();
    }

    /**
     * An instance method that writes the static field, so it replaces the listener for every later
     * animateTip call.
     */
    public void setOnTipAnimationEndListener(TipAnimationEndListener listener) {
        this.listener = listener;
    }

    public interface TipAnimationEndListener {
        void onTipAnimationEnd();
    }


    private static class RefreshTipAnimateListener implements Animator.AnimatorListener {
        private Context context;
        private TipAnimationEndListener listener;

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // keep the tip visible for two seconds, then hide it on the main thread
            new Thread() {
                @Override
                public void run() {
                    try {
                        // If the thread is interrupted, the trace is printed and the hide runs at
                        // once.
                        sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            animateTipHide(context, view);
                            // Fires as soon as the hide starts, not when it finishes, because the
                            // hide animation set has no listener.
                            if(listener != null)
                                listener.onTipAnimationEnd();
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

        private View view;

        private RefreshTipAnimateListener(Context context, final View tv, TipAnimationEndListener listener) {
            this.context = context;
            this.view = tv;
            this.listener = listener;
        }

    }
}
