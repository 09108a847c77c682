/*
 * Sends small images up from the bottom centre of this RelativeLayout. Each ImageView pops in for
 * 300 ms, follows a random cubic Bézier curve to the top edge for 2000 ms, and is then removed. A
 * Timer fires every 10 s and starts a burst of 1 to 5 images, 300 ms apart, through handler
 * message 10. setOnClick instead plays all 12 drawables in array order through message 2 and calls
 * the PlayEndListener about 1 s after the last one. The timer task, the handler and addChristmas
 * share idx, num, isOnclick and animationEnabled to drive both sequences, and a background thread
 * keeps queuing message 1, which re-enables animation after shutdown.
 */
package com.brameria.haiwainet.framework.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.aliyun.svideo.base.utils.FastClickUtil;
import com.brameria.haiwainet.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ChristmasView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private Timer timer;
    private BezierTimerTask mProgressTimerTask;
    /**
     * Twelve drawables; the click sequence shows them in this order, and the idx == 12 check for
     * the end callback in handleMessage matches this length.
     */
    private int[] christmas_drawable = {R.mipmap.bezier_awk, R.mipmap.bezier_xin_green, R.mipmap.bezier_xin_huang, R.mipmap.bezier_xin_red, R.mipmap.bezier_xin_zi, R.mipmap.bezier_xiao, R.mipmap.bezier_xianqi, R.mipmap.bezier_tiaopi, R.mipmap.bezier_like, R.mipmap.bezier_kuxiaobude, R.mipmap.bezier_cool, R.mipmap.bezier_xin_blue};
    private Random random = new Random();
    private int height;
    private int width;
    /**
     * Size of the current timer burst, from 1 to 5; addChristmas compares idx with it to find the
     * last image of the burst.
     */
    private int num;
    /**
     * 1-based position of the image being started. It is reset to 0 before each burst and each
     * click sequence, and handleMessage increments it before addChristmas reads it.
     */
    private int idx;
    private int drawableWidth, drawableHeight;

    /**
     * The num distinct drawable indices that setRandom draws for the current burst.
     */
    private List<Integer> intList = new ArrayList<>();
    /**
     * Scratch array for the partial shuffle in setRandom, refilled with 0..11 on each call.
     */
    int[] randomOrder = new int[christmas_drawable.length];
    private PlayEndListener endListener;
    private Thread thread;
    /**
     * True while a click sequence runs; it makes addChristmas pick drawables in order and keeps
     * timer bursts from starting.
     */
    private boolean isOnclick;
    public class BezierTimerTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask.run runs on the Timer's thread, so the burst reset is posted to this
            // view's thread, where the handler also reads and writes idx and intList.
            post(new Runnable() {
                @Override
                public void run() {
                    if (animationEnabled && !isOnclick) {
                        idx = 0;
                        num = random.nextInt(5) + 1;
                        intList.clear();
                        setRandom();
                        // Message 10 starts the burst at once; arg1 carries the burst size to
                        // every follow-up step.
                        Message message = new Message();
                        message.what = 10;
                        message.arg1 = num;
                        mHandler.sendMessage(message);
                    }

                }
            });
        }


    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. Codes: 10 is
     * one burst step, 2 is one click-sequence step, 1 re-enables animation, and 3 fires the end
     * callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {

                int burstSize = msg.arg1;
                idx++;
                // idx counts the images already started in this burst.
                if (idx <= burstSize) {
                    // With num 3, the steps at idx 1, 2 and 3 each add an image; the step queued
                    // at idx 3 arrives with idx 4 and ends the chain without adding anything.
                    addChristmas(context);
                    if (!isOnclick && animationEnabled) {
                        Message message = Message.obtain();
                        message.what = 10;
                        message.arg1 = msg.arg1;
                        mHandler.sendMessageDelayed(message, 300);
                    }


                }
            } else if (msg.what == 2) {
                idx++;
                // At idx 12 addChristmas clears isOnclick, so the step queued here arrives with
                // idx 13, fails this check and ends the sequence.
                if (isOnclick && animationEnabled) {
                    addChristmas(context);
                    if (idx <= christmas_drawable.length) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.arg1 = msg.arg1;
                        mHandler.sendMessageDelayed(message, 300);
                    }
                    // Queued only when a listener is set, which is why message 3 calls it without
                    // a null check.
                    if (idx == 12 && endListener != null)
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                }

            } else if (msg.what == 1) {
                if (!animationEnabled)
                    animationEnabled = true;

            } else if (msg.what == 3) {
                endListener.playEnd(ChristmasView.this);
            }
        }
    };
    /**
     * Cleared by shutdown and ondestroy; burst and click steps stop queuing their next step once
     * they see it false.
     */
    private boolean animationEnabled = true;

    /**
     * Cancels future timer bursts, interrupts the background thread (whose sleep then throws so it
     * returns) and drops queued re-enable messages. Images already in flight finish their
     * animation.
     */
    public void stopTimer() {
        timer.cancel();
        thread.interrupt();
        mHandler.removeMessages(1);
    }

    /**
     * Every 500 ms this queues message 1 with a 9.5 s delay, so animationEnabled turns true again
     * roughly 10 s after any shutdown(). It loops until interrupted.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(500);
                    mHandler.sendEmptyMessageDelayed(1, 9500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Returning here is what lets stopTimer end the thread.
                    return;
                }
            }

        }
    };

    /**
     * Pauses both sequences and drops queued re-enable messages. The Timer and the background
     * thread keep running, so newly queued message 1 arrivals turn animation back on.
     */
    public void shutdown() {
        animationEnabled = false;
        isOnclick = false;
        mHandler.removeMessages(1);
    }

    /**
     * Drops every queued message, including end callbacks, but leaves the Timer and the background
     * thread running until stopTimer is called; meanwhile the thread keeps queuing message 1,
     * which sets animationEnabled back to true.
     */
    public void ondestroy() {
        if (mHandler.hasMessages(2))
            mHandler.removeMessages(2);
        if (mHandler.hasMessages(10))
            mHandler.removeMessages(10);
        animationEnabled = false;
        isOnclick = false;
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacksAndMessages(null);

    }

    public ChristmasView(Context context) {
        this(context, null);
    }


    public ChristmasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChristmasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnClickListener(this);
        // This drawable's intrinsic size stands for every image when the start and end points of
        // the curve are placed.
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.bezier_xin_blue);
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();
        setTimer();


    }

    private void setTimer() {
        timer = new Timer();
        mProgressTimerTask = new BezierTimerTask();
        // Runs the first burst task right away, then every 10 s.
        timer.schedule(mProgressTimerTask, 0, 10000);
        thread = new Thread(runnable);
        thread.start();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept for getBezierAnimator, whose Random.nextInt bounds need width greater than
        // drawableWidth and a height of at least 2; otherwise nextInt throws
        // IllegalArgumentException.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

    }

    /**
     * Creates one ImageView for the current step, picks its drawable from idx and the active
     * sequence, adds it at the bottom centre and starts its animation. The view removes itself
     * when the animation ends.
     */
    private void addChristmas(Context context) {
        final ImageView imageView = new ImageView(context);
        //设置资源id
        if (!isOnclick) {
            int i;
            // intList holds num entries, so only the last image of a burst (idx == num) takes a
            // shuffled index; earlier images pick any drawable at random and may repeat.
            if (intList.size() == idx) {
                i = intList.get(idx - 1);
            } else
                i = random.nextInt(christmas_drawable.length);
            imageView.setBackgroundResource(christmas_drawable[i]);
            // The handler still queues one more step after this; that step ends the chain because
            // idx then exceeds the burst size.
            if (idx == num && mHandler.hasMessages(10))
                mHandler.removeMessages(10);
        } else {
            // idx 1..12 maps to drawable 0..11, and the 12th image ends the sequence by clearing
            // isOnclick.
            if (idx <= christmas_drawable.length) {
                imageView.setBackgroundResource(christmas_drawable[idx - 1]);
                if (idx == christmas_drawable.length) {
                    isOnclick = false;
                    if (mHandler.hasMessages(2))
                        mHandler.removeMessages(2);
                }
            }

        }

        //设置宽高
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置底部居中
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // -1 is RelativeLayout.TRUE, which switches the rule on.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        imageView.setLayoutParams(lp);
        // These rules set only the first position; from then on the curve listener moves the view
        // with setX and setY.
        addView(imageView);

        AnimatorSet set = getAnimatorSet(imageView);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished view keeps the child count from growing with every burst.
                removeView(imageView);
            }
        });
        set.start();
    }

    /**
     * Partial Fisher–Yates shuffle: after step i, the first i+1 slots hold distinct random
     * indices, and each one is appended to intList. With num 2, step 0 swaps slot 0 with one of
     * slots 0..11, and step 1 swaps slot 1 with one of slots 1..11.
     */
    public void setRandom() {
        for (int i = 0; i < christmas_drawable.length; ++i)
            randomOrder[i] = i;
        for (int i = 0; i < num; ++i) {
            int ran = random.nextInt(christmas_drawable.length - i) + i; //(random i~n )
            int temp = randomOrder[i];
            randomOrder[i] = randomOrder[ran];
            randomOrder[ran] = temp;
            intList.add(randomOrder[i]);
        }
    }

    /**
     * 设置AnimatorSet
     *
     * @param target
     * @return
     */
    private AnimatorSet getAnimatorSet(ImageView target) {
        // Plays a 300 ms pop-in (alpha 0.3 to 1, scale 0 to 0.3) and then the 2000 ms curve.
        AnimatorSet bouncer = new AnimatorSet();
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.3f, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0, 0.3f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0, 0.3f);
        //同时执行三个动画
        animatorSet.setDuration(300);
        animatorSet.playTogether(alpha, scaleX, scaleY);

        //设置贝塞尔曲线动画
        ValueAnimator bezierValueAnimator = getBezierAnimator(target);
        bouncer.playSequentially(animatorSet, bezierValueAnimator);

        return bouncer;

    }


    /**
     * 设置贝塞尔曲线动画
     *
     * @param target
     * @return
     */
    private ValueAnimator getBezierAnimator(final ImageView target) {
        //居中点
        PointF pointF0 = new PointF((width - drawableWidth) / 2, height - drawableHeight);
        //控制点
        PointF pointF1 = new PointF(random.nextInt(width), random.nextInt(height / 2));
        // The first control point lies in the upper half and this one in the lower half. The start
        // is an image flush with the bottom edge, and the end is on the top edge at a random x
        // that keeps the image inside the width.
        PointF pointF2 = new PointF(random.nextInt(width), random.nextInt(height / 2) + height / 2);
        //结束点
        PointF pointF3 = new PointF(random.nextInt(width - drawableWidth), 0);

        //属性值动画
        ValueAnimator animator = ObjectAnimator.ofObject(new BezierEvaluator(pointF1, pointF2), pointF0, pointF3);
        // Linear timing makes the evaluator's t equal to the elapsed fraction.
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();

                // The y > 0 guard keeps height / y finite. In the lower third (y at least 2/3 of
                // the height), scale is (height / y − 1) × 2: with height 1500, y 1200 gives 0.5
                // and y 1000 gives 1.0. Higher up, the scale keeps its last value.
                if (pointF.y > 0)
                    if ((pointF.y / height) >= 2f / 3) {
                        target.setScaleX((height / pointF.y - 1) * 2);
                        target.setScaleY((height / pointF.y - 1) * 2);
                    }
                target.setX(pointF.x);
                target.setY(pointF.y);
                // The top third fades out: alpha is 3y / height, so y 0 gives 0 and y = height / 3
                // gives 1.
                if (pointF.y <= (1f / 3) * height) target.setAlpha((pointF.y * 3) / height);
                else target.setAlpha(1f);


            }
        });
        return animator;
    }

    /**
     * Registered in the constructor, which makes the view clickable, but does nothing; the click
     * sequence starts through setOnClick.
     */
    @Override
    public void onClick(View v) {

    }

    public void setOnClick() {
        // Proceeds only when FastClickUtil.isCanClick returns false. Queued burst and click steps
        // are dropped, so the new sequence starts from idx 1 with nothing interleaved.
        if (!FastClickUtil.isCanClick(this)) {
            if (mHandler.hasMessages(2))
                mHandler.removeMessages(2);
            if (mHandler.hasMessages(10))
                mHandler.removeMessages(10);
            Message message = Message.obtain();
            message.what = 2;
            message.arg1 = christmas_drawable.length;
            isOnclick = true;
            idx = 0;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Cubic Bézier: B(t) = (1−t)³P0 + 3t(1−t)²P1 + 3t²(1−t)P2 + t³P3, with P0 and P3 passed in
     * each frame and P1 and P2 fixed at construction. At t = 0.5 the weights are 0.125, 0.375,
     * 0.375 and 0.125.
     */
    public class BezierEvaluator implements TypeEvaluator<PointF> {

        private PointF point1;
        private PointF point2;

        public BezierEvaluator(PointF pointF1, PointF pointF2) {
            this.point1 = pointF1;
            this.point2 = pointF2;
        }

        @Override
        public PointF evaluate(float time, PointF pointF0, PointF pointF3) {
            PointF pointF = new PointF();
            pointF.x = pointF0.x * (1 - time) * (1 - time) * (1 - time)
                    + 3 * point1.x * time * (1 - time) * (1 - time)
                    + 3 * point2.x * time * time * (1 - time)
                    + pointF3.x * time * time * time;

            pointF.y = pointF0.y * (1 - time) * (1 - time) * (1 - time)
                    + 3 * point1.y * time * (1 - time) * (1 - time)
                    + 3 * point2.y * time * time * (1 - time)
                    + pointF3.y * time * time * time;
            return pointF;
        }
    }

    /**
     * The listener is used only at the end of a click sequence; without one, message 3 is never
     * queued.
     */
    public void setOnPlayEndListener(PlayEndListener endListener) {
        this.endListener = endListener;
    }

    public interface PlayEndListener {
        void playEnd(View v);
    }
}
