/*
 * Floats small icons up from the bottom centre of the layout along random cubic Bézier paths; each
 * icon fades in, grows, and fades out near the top before its ImageView is removed. A Timer fires
 * every 10 seconds and, on the UI thread, starts a burst of one to five icons driven through
 * mHandler as message 10 at 300 ms spacing. setOnClick instead plays all thirteen drawables in
 * order as message 2, and can report the end through PlayEndListener. A background thread keeps
 * scheduling message 1, which turns animation back on after shutdown. The counters idx and num and
 * the flags isOnclick and animationEnabled are shared by the handler, the timer task and
 * addChristmas.
 */
package com.brameria.haiwainet.ui.utils;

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

public class ChristmasView extends RelativeLayout {

    private int width;
    private int height;

    private BezierTimerTask mProgressTimerTask;
    private Timer timer;

    private int drawableWidth;
    private int drawableHeight;
    private Context context;
    //定义icon圣诞元素
    private int[] christmas_drawable = new int[]{R.mipmap.bezier_hww,
            R.mipmap.bezier_awk, R.mipmap.bezier_xin_green, R.mipmap.bezier_xin_huang,
            R.mipmap.bezier_xin_red, R.mipmap.bezier_xin_zi, R.mipmap.bezier_xiao,
            R.mipmap.bezier_xianqi, R.mipmap.bezier_tiaopi, R.mipmap.bezier_like, R.mipmap.bezier_kuxiaobude,
            R.mipmap.bezier_cool, R.mipmap.bezier_xin_blue};

    private Random random = new Random();
    private int idx;
    private boolean isOnclick;

    private List<Integer> intList = new ArrayList<>();
    /**
     * Scratch permutation of drawable indices used by setRandom; its first num entries are copied
     * into intList.
     */
    int x[] = new int[christmas_drawable.length];
    /**
     * Number of icons in the current timer burst, from 1 to 5.
     */
    private int num;
    /**
     * Message codes: 10 steps a timer burst, 2 steps the click sequence, 1 re-enables animation
     * and 3 calls the end listener. Messages 10 and 2 both advance the shared counter idx and
     * requeue themselves after 300 ms.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                int num = msg.arg1;
                idx++;
                // An icon is added while idx is at most arg1. The next step is queued only when no
                // click sequence is running and animation is enabled.
                if (idx <= num) {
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
                // Each step adds the drawable at position idx - 1. Requeueing stops once idx
                // exceeds the array length, and addChristmas clears isOnclick at the last
                // drawable, so later steps add nothing.
                if (isOnclick && animationEnabled) {
                    addChristmas(context);
                    if (idx <= christmas_drawable.length) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.arg1 = msg.arg1;
                        mHandler.sendMessageDelayed(message, 300);
                    }

                    // At the twelfth step, and only when a listener is set, message 3 is queued
                    // one second later to call playEnd.
                    if (idx == 12) {
                        if (endListener != null)
                            mHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                }
            } else if (msg.what == 1) {
                if (!animationEnabled)
                    animationEnabled = true;
            } else if (msg.what == 3) {
                endListener.playEnd(ChristmasView.this);
            }
        }
    };
    private boolean animationEnabled = true;
    private Thread thread;
    /**
     * Every 500 ms this queues message 1 with a 9500 ms delay, so animation disabled by shutdown
     * comes back on about ten seconds later. Interrupting the thread, as stopTimer does, ends the
     * loop.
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
                    return;
                }
            }
        }
    };

    public ChristmasView(Context context) {
        this(context, null);
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChristmasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The size of this one drawable is used for every icon in the path calculations, to centre
        // the start point and to keep the end point within the width.
        Drawable mDrawable = ContextCompat.getDrawable(context, R.mipmap.bezier_xin_blue);
        drawableWidth = mDrawable.getIntrinsicWidth();
        drawableHeight = mDrawable.getIntrinsicHeight();

        setTimer();
    }

    private void setTimer() {
        timer = new Timer();
        mProgressTimerTask = new BezierTimerTask();
        // The task first runs immediately, then every 10000 ms.
        timer.schedule(mProgressTimerTask, 0, 10000);

        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Stops both the timer and the message-1 thread and drops any queued message 1. They cannot be
     * restarted, because setTimer is called only from the constructor.
     */
    public void stopTimer() {
        timer.cancel();
        thread.interrupt();
        mHandler.removeMessages(1);
    }

    /**
     * Disables animation without stopping the timer or the thread; message 1 re-enables it within
     * about ten seconds.
     */
    public void shutdown() {
        animationEnabled = false;
        isOnclick = false;
        mHandler.removeMessages(1);
    }

    /**
     * Clears every queued handler message and disables animation; the timer and the thread keep
     * running.
     */
    public void ondestroy() {
        if (mHandler.hasMessages(2)) {
            mHandler.removeMessages(2);
        }
        if (mHandler.hasMessages(10)) {
            mHandler.removeMessages(10);
        }
        animationEnabled = false;
        isOnclick = false;
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the Timer thread, so its work is posted to the view's UI thread before it touches
     * shared state. A burst starts only when no click sequence is running: it resets idx, picks
     * num in 1..5, refills intList and sends message 10.
     */
    public class BezierTimerTask extends TimerTask {
        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (animationEnabled && !isOnclick) {
                        idx = 0;
                        num = random.nextInt(5) + 1;
                        intList.clear();
                        setRandom();
                        Message message = new Message();
                        message.what = 10;
                        message.arg1 = num;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getBezierAnimator uses this measured size for the path; both values are 0 until the
        // first measure.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * Adds one ImageView at the bottom centre, animates it, and removes it when the animation
     * ends. In timer mode the drawable comes from intList only when intList.size() equals idx,
     * which is the last icon of a burst because intList holds num entries; otherwise it is picked
     * at random. That last icon also clears any queued message 10. In click mode the view shows
     * drawable idx - 1 and ends the sequence at the final drawable.
     */
    private void addChristmas(Context context) {
        final ImageView imageView = new ImageView(context);
        if (!isOnclick) {
            int idx;
            if (intList.size() == this.idx) {
                idx = intList.get(this.idx - 1);
            } else {
                idx = random.nextInt(christmas_drawable.length);
            }
            imageView.setBackgroundResource(christmas_drawable[idx]);

            if (this.idx == this.num && mHandler.hasMessages(10))
                mHandler.removeMessages(10);
        } else {
            if (idx <= christmas_drawable.length) {
                imageView.setBackgroundResource(christmas_drawable[idx - 1]);
                if (idx == christmas_drawable.length) {
                    isOnclick = false;
                    if (mHandler.hasMessages(2))
                        mHandler.removeMessages(2);
                }
            }
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        imageView.setLayoutParams(lp);
        addView(imageView);

        AnimatorSet set = getAnimatorSet(imageView);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(imageView);
            }
        });
        set.start();
    }

    //随机数
    public void setRandom() {

        // A partial Fisher–Yates shuffle: for each j below num it swaps x[j] with a random slot
        // from j to length-1, so intList receives num distinct indices. With length 13 and num 3,
        // the picks come from 13, then 12, then 11 remaining slots.
        for (int i = 0; i < christmas_drawable.length; i++) {
            x[i] = i;
        }
        for (int j = 0; j < num; j++) {
            int rand = random.nextInt(christmas_drawable.length - j) + j;
            int value = x[j];
            x[j] = x[rand];
            x[rand] = value;
            intList.add(x[j]);
        }
    }

    /**
     * 组合动画 透明度，大小，位移
     */
    private AnimatorSet getAnimatorSet(ImageView target) {
        // Fades from 0.3 to 1 and scales from 0 to 0.3 over 300 ms, then runs the 2000 ms Bézier
        // flight.
        AnimatorSet enter = new AnimatorSet();
        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.3f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0f, 0.3f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0, 0.3f);
        enter.setDuration(300);
        enter.playTogether(alpha, scaleX, scaleY);
        animator.playSequentially(enter, getBezierAnimator(target));
        return animator;
    }

    /**
     * 获取贝塞尔曲线动画
     */
    private ValueAnimator getBezierAnimator(final ImageView target) {
        // The path starts at the bottom centre, puts the first control point in the upper half and
        // the second in the lower half, and ends on the top edge at a random x. Random.nextInt
        // needs positive bounds, so width must exceed drawableWidth and height must be at least 2.
        PointF startf = new PointF((width - drawableWidth) / 2, height - drawableHeight);
        PointF point1 = new PointF(random.nextInt(width), random.nextInt(height / 2));
        PointF point2 = new PointF(random.nextInt(width), random.nextInt(height / 2) + height / 2);
        PointF endf = new PointF(random.nextInt(width - drawableWidth), 0);
        ValueAnimator bezierAnimator = ObjectAnimator.ofObject(new BezierEvaluator(point1, point2), startf,
                endf);

        bezierAnimator.setInterpolator(new LinearInterpolator());
        bezierAnimator.setDuration(2000);
        bezierAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                float poi = valueAnimator.getAnimatedFraction();
                // In the bottom third the scale is 2*(height/y - 1). At y = height it is 0, and at
                // y = 2/3 of height it is 2*(1.5 - 1) = 1, so the icon grows to full size as it
                // rises.
                if (pointF.y > 0 && (pointF.y / height) >= (2f / 3f)) {
                    target.setScaleX(2 * (height / pointF.y - 1));
                    target.setScaleY(2 * (height / pointF.y - 1));
                }
                target.setX(pointF.x);
                target.setY(pointF.y);

                // In the top third alpha is 3y/height, for example 0.5 at y = height/6, falling to
                // 0 at the top edge.
                if (pointF.y <= height * (1f / 3f)) {
                    target.setAlpha((pointF.y * 3f) / height);
                } else {
                    target.setAlpha(1f);
                }
            }
        });
        return bezierAnimator;
    }

    /**
     * Cubic Bézier evaluator with fixed control points; the start and end points come from the
     * animator.
     */
    public class BezierEvaluator implements TypeEvaluator<PointF> {

        private PointF point1;
        private PointF point2;

        public BezierEvaluator(PointF point1, PointF point2) {
            this.point1 = point1;
            this.point2 = point2;
        }

        @Override
        public PointF evaluate(float time, PointF startValue, PointF endValue) {
            PointF point = new PointF();
            // The formula is B(t) = (1-t)³·start + 3t(1-t)²·p1 + 3t²(1-t)·p2 + t³·end. At t = 0.5
            // the four weights are 0.125, 0.375, 0.375 and 0.125.
            point.x = startValue.x * (1 - time) * (1 - time) * (1 - time) + 3 * point1.x * time * (1 - time) * (1 - time)
                    + 3 * point2.x * time * time * (1 - time) + endValue.x * time * time * time;

            point.y = startValue.y * (1 - time) * (1 - time) * (1 - time) + 3 * point1.y * time * (1 - time) * (1 - time)
                    + 3 * point2.y * time * time * (1 - time) + endValue.y * time * time * time;

            return point;
        }
    }

    /**
     * Acts only when FastClickUtil.isCanClick(this) returns false. It drops any queued burst or
     * click step, then restarts the click sequence from idx 0 so all drawables play in order.
     */
    public void setOnClick() {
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

    private PlayEndListener endListener;

    /**
     * Message 3 depends on this listener; without it, the twelfth click step does not queue the
     * end callback.
     */
    public void setOnPlayEndListener(PlayEndListener endListener) {
        this.endListener = endListener;
    }

    interface PlayEndListener {
        void playEnd(View view);
    }
}
