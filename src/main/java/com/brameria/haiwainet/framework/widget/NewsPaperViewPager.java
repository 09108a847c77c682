/*
 * ViewPager that reports horizontal drags past a pixel threshold to an optional onSideListener.
 * dispatchTouchEvent records the x of each ACTION_DOWN, and onTouchEvent compares later
 * ACTION_MOVE positions with it; the pager's own paging still runs afterwards.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.framework.util.LogUtils;

public class NewsPaperViewPager extends ViewPager {
    private int startX;
    /**
     * Pixel distance, default 50, that a drag must exceed before a callback fires.
     */
    private int criticalValue= 50;
    private onSideListener mOnSideListener;
    public NewsPaperViewPager(Context context) {
        super(context);
    }

    public NewsPaperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSideListener(onSideListener listener) {
        this.mOnSideListener = listener;
    }

    /**
     * 到达临界点的灵敏度,向左或者向右滑动critical像素
     *
     * @param criticalValue 临界点
     */
    public void setCriticalValue(int criticalValue) {
        this.criticalValue = criticalValue;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded in dispatchTouchEvent, which sees every event first, so the start point is
            // kept even when a child consumes the down event.
            startX = (int) ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Fires on every move event past the threshold, so one drag can call the listener many
        // times. Example: start 300 and x 240 gives 60 > 50, so onLeftSide runs.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            //ViewPager页面滑动到左边
            if ((startX - ev.getX()) > criticalValue) {
                LogUtils.d("viewpager左滑");
                if (mOnSideListener != null) {
                    mOnSideListener.onLeftSide();
                }
            }

            //ViewPager页面滑动到右边
            if ((ev.getX() - startX) > criticalValue) {
                LogUtils.d("viewpager右滑");
                if (mOnSideListener != null) {
                    mOnSideListener.onRightSide();
                }
            }
        }

        // The event always reaches ViewPager afterwards, so normal page swiping is unaffected.
        return super.onTouchEvent(ev);
    }

    public interface onSideListener {
        void onLeftSide();

        void onRightSide();
    }
}
