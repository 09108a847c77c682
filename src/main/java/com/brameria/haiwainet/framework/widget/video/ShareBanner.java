/*
 * Installs a fixed-duration MyScroller into itself at construction, then runs a self-reposting
 * task that advances one page per interval until the view is detached.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every setTime milliseconds once startAutoPlay is called.
 */
public class ShareBanner extends ViewPager {

    private final MyScroller scroller;
    private int time = 3000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1, true);
            // time is read on each run, so setTime takes effect from the next step.
            postDelayed(this, time);
        }
    };

    public ShareBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new MyScroller(context);
        scroller.initViewPagerScroll(this);
    }

    public void setScrollDuration(int duration) {
        scroller.setScrollDuration(duration);
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void startAutoPlay() {
        // Removing first keeps repeated calls from running two loops at once.
        removeCallbacks(next);
        postDelayed(next, time);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
