/*
 * Keeps a shared list of video items and, once per second, counts down the end time of each item's
 * first vote. Static helpers read the vote and circle fields to show, hide and animate the
 * matching views. listLock guards the list because the countdown runs on the Timer's own thread
 * while other callers add, copy or clear items. A caller can copy the list with getTimeList, read
 * a bean's time with getEndDate and show it with updateCountdownText. stopTimer ends the ticking
 * for good.
 */
package com.brameria.haiwainet.ui.home.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TimeListManager {
    /**
     * The timer changes the beans in this list in place, so callers holding the same bean objects
     * see them count down too.
     */
    private List<BaseSearchBean> mList = new ArrayList<>();
    private Timer timer;
    private Lock listLock = new ReentrantLock();
    private Handler handler = new Handler(Looper.getMainLooper());
    public TimeListManager() {
        // The timer starts as soon as the object is built. stopTimer stops it.
        startTimer();
    }

    private void startTimer() {
        timer = new Timer();
        // The 0 ms delay runs the first tick at once, and fixed-rate scheduling then aims for one
        // tick every 1000 ms, catching up if a run is late.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // The lock keeps addTimeBeans and clearBean from changing mList during the loop,
                // which would otherwise throw ConcurrentModificationException.
                listLock.lock();
                try {
                    for (BaseSearchBean bean : mList) {
                        // Only votes with a positive end date are changed, so counting stops once
                        // the value reaches zero or below. For example, 1500 becomes 500, then
                        // -500, and is skipped after that.
                        if (endDateCanVisible(bean)) {
                            bean.getVotes().get(0).setEndDate(getEndDate(bean) - 1000);
                        }
                    }
                } finally {
                    listLock.unlock();
                }
            }
        }, 0, 1000);
    }

    public void stopTimer() {
        // A cancelled Timer runs no more ticks and cannot be rescheduled, and startTimer is only
        // called from the constructor.
        timer.cancel();
    }
    public void addTimeBeans(List<BaseSearchBean> newTimeBeans) {
        // 获取锁并在锁内更新 mList
        listLock.lock();
        try {
            mList.addAll(newTimeBeans);
        } finally {
            listLock.unlock();
        }
    }
    public List<BaseSearchBean> getTimeList() {
        // 获取锁并在锁内获取 mList 的副本
        listLock.lock();
        try {
            // Returns a new list holding the same bean objects. Iterating the result needs no
            // lock, but the beans themselves still change on every tick.
            return new ArrayList<>(mList);
        } finally {
            listLock.unlock();
        }
    }
    public void clearBean() {
        listLock.lock();
        try {
            mList.clear();
        } finally {
            listLock.unlock();
        }
    }
    /**
     * Each link from the bean down to the first vote's end date is checked for null in order, so
     * any missing piece gives false instead of an exception.
     */
    public static Boolean endDateCanVisible(BaseSearchBean bean) {
        if (bean != null &&
                bean.getVotes() != null &&
                bean.getVotes().size() > 0 &&
                bean.getVotes().get(0) != null &&
                bean.getVotes().get(0).getEndDate() != null &&
                bean.getVotes().get(0).getEndDate() > 0) { // 没传 或者不大于0，则不展示
            return true;
        } else {
            return false;
        }
    }
    public static Long getEndDate(BaseSearchBean bean) {
        if (bean != null &&
                bean.getVotes() != null &&
                bean.getVotes().size() > 0 &&
                bean.getVotes().get(0) != null &&
                bean.getVotes().get(0).getEndDate() != null &&
                bean.getVotes().get(0).getEndDate() > 0) { // 没传 或者不大于0，则返回0
            return bean.getVotes().get(0).getEndDate();
        } else {
            return 0L;
        }
    }
    public static void setEndDate(BaseSearchBean bean, Long endDate) {
        if (bean != null &&
                bean.getVotes() != null &&
                bean.getVotes().size() > 0 &&
                bean.getVotes().get(0) != null){
            // The value is divided by 1000 before it is stored, so 5000 becomes 5. Unlike the
            // getters, this needs no existing end date and also stores zero or negative results.
            bean.getVotes().get(0).setEndDate(endDate/1000);
        }
    }
    public static void setVote(BaseSearchBean bean, FrameLayout flVote, ImageView ivVote){
        // The vote's own icon is loaded when it is present; otherwise the built-in vote icon is
        // shown.
        if (endDateCanVisible(bean)) {
            BaseSearchBean.RelatedVoteBean vote = bean.getVotes().get(0);

            flVote.setVisibility(View.VISIBLE);
            if (vote.getIcon() != null) {
                GlideUtil.showHkImage(vote.getIcon(), ivVote);
            } else {
                ivVote.setImageResource(R.mipmap.icon_video_vote);
            }
        } else {
            flVote.setVisibility(View.GONE);
        }
    }
    public static void setCircle(BaseSearchBean item, FrameLayout flCircle, ImageView ivCircle, ImageView ivIconCircle, TextView tvCircle) {
        // The circle area appears only when the item has a non-null first related circle. The
        // cover and the icon each fall back to the same built-in circle image when they are null.
        if (item != null &&
                item.getRelatedCircle() != null &&
                item.getRelatedCircle().size() > 0 &&
                item.getRelatedCircle().get(0) != null) {

            flCircle.setVisibility(View.VISIBLE);
            BaseSearchBean.RelatedCircleBean relatedCircle = item.getRelatedCircle().get(0);
            tvCircle.setText(StringUtil.setStrText(relatedCircle.getTitle()));
            if (relatedCircle.getCover() != null) {
                GlideUtil.showHkImage(relatedCircle.getCover(), ivCircle);
            } else {
                ivCircle.setImageResource(R.mipmap.icon_video_circle);
            }
            if (relatedCircle.getIcon() != null) {
                GlideUtil.showHkImage(relatedCircle.getIcon(), ivIconCircle);
            } else {
                ivIconCircle.setImageResource(R.mipmap.icon_video_circle);
            }
        } else {
            flCircle.setVisibility(View.GONE);
        }
    }
    public static void updateCircleView(BaseSearchBean bean, int circleDownTime, LinearLayout linVideoCircle, ImageView ivCircle, ImageView ivIconCircle, TextView tvCircle) {
        if (bean != null &&
                bean.getRelatedCircle() != null &&
                bean.getRelatedCircle().size() > 0 &&
                bean.getRelatedCircle().get(0) != null) {
            // Any other circleDownTime does nothing, so a countdown caller reveals the circle only
            // on the tick that reaches 0.
            if (circleDownTime == 0) {

                ivIconCircle.setVisibility(View.GONE);
                linVideoCircle.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleXAnimator;
                // A pivot of 0 anchors the scale at the left edge, so the row grows rightwards
                // from zero width to full width over 300 ms.
                linVideoCircle.setPivotX(0);
                scaleXAnimator = ObjectAnimator.ofFloat(linVideoCircle, "scaleX", 0.0f, 1.0f)
                        .setDuration(300);
                animatorSet.playTogether(scaleXAnimator);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The title and cover stay hidden while the row is still narrow, and they
                        // reappear once it reaches full width.
                        tvCircle.setVisibility(View.GONE);
                        ivCircle.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tvCircle.setVisibility(View.VISIBLE);
                        ivCircle.setVisibility(View.VISIBLE);
                    }
                    @Override public void onAnimationCancel(Animator animation) {
                    }
                    @Override  public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorSet.start();
            }
        }
    }
    public static void updateCountdownText(long timeLeft, FrameLayout flVote, TextView tvTime) {

        // timeLeft is in milliseconds. For example, 90,000,000 ms is at least one day and gives
        // "1天". 5,400,000 ms gives 1 hour and 90 % 60 = 30 minutes, shown as "01:30".
        if (timeLeft >= 24 * 60 * 60 * 1000) {
            long days = timeLeft / (24 * 60 * 60 * 1000);
            tvTime.setText((int) days + "天");
        } else {
            int hours = (int) (timeLeft / (60 * 60 * 1000));
            int minutes = (int) ((timeLeft / (60 * 1000)) % 60);
            tvTime.setText(String.format("%02d:%02d", hours, minutes));
        }
        // At 2000 ms or less the vote area is hidden. This method never shows it again for larger
        // values.
        if (timeLeft <= 2 * 1000) {
            flVote.setVisibility(View.GONE);
        }

    }
}
