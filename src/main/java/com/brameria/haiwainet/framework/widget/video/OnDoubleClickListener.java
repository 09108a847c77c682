/*
 * Touch listener that sorts a view's gestures into single tap, double tap and long press and
 * reports them to a MyClickCallBack. A down posts a delayed long-press task and counts taps; a
 * second down within MAX_SINGLE_CLICK_TIME of the first fires doubleClick at once, while a short
 * release schedules a delayed single-click task that the next down cancels. The Handler, counters
 * and timestamps are shared across events, so one instance serves one view's touch stream. onTouch
 * always returns false, leaving the event to the view's own handling.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class OnDoubleClickListener implements View.OnTouchListener {
    private MyClickCallBack myClickCallBack;

    /**
     * Downs seen since the last reset; the timer tasks, a long release or a double tap set it back
     * to 0.
     */
    private int clickCount = 0;

    private Handler handler;
    //长按事件
    private Runnable mLongPressTask;
    //单击事件
    private Runnable mSingleClickTask;
    //判定为长按的时间
    private int MAX_LONG_PRESS_TIME = 500;
    //双击最长间隔
    private int MAX_SINGLE_CLICK_TIME = 350;

    private int MAX_MOVE_FOR_CLICK = 10;
    //是否双击
    private boolean isDoubleClick;

    private long mFirstClick, mSecondClick;

    private long mLastDownTime;

    private long mLastUpTime;

    private int mDownX, mDownY, mUpX, mUpY, mMoveX, mMoveY;


    public OnDoubleClickListener(final MyClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
        // new Handler() binds to the Looper of the constructing thread, so the listener must be
        // created on a thread that has one, normally the UI thread.
        handler = new Handler();
        mSingleClickTask = new Runnable() {
            @Override
            public void run() {
                    // Both tasks reset clickCount before calling back, so the next down starts a
                    // fresh sequence.
                    clickCount = 0;
                    myClickCallBack.oneClick();
            }
        };

        mLongPressTask = new Runnable() {
            @Override
            public void run() {
                clickCount = 0;
                myClickCallBack.longClick();
            }
        };

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN://按下事件
                mLastDownTime = System.currentTimeMillis();
                mDownX = (int) motionEvent.getX();
                mDownY = (int) motionEvent.getY();
                clickCount++;

                // Cancelling the pending single click is what turns a second tap into a double tap
                // instead of two single taps.
                if (null != mSingleClickTask) {
                    handler.removeCallbacks(mSingleClickTask);
                }

                if (!isDoubleClick) {
                    handler.postDelayed(mLongPressTask, MAX_LONG_PRESS_TIME);
                }
                if (1 == clickCount) {
                    mFirstClick = System.currentTimeMillis();
                } else if (2 == clickCount) {
                    mSecondClick = System.currentTimeMillis();
                    // Example: a first down at 1000 ms and a second at 1300 ms gives 300 <= 350, a
                    // double tap; a second down at 1400 ms gives 400, no callback here, and
                    // clickCount stays 2 until a posted task or a long release resets it.
                    if (mSecondClick - mFirstClick <= MAX_SINGLE_CLICK_TIME) {
                        isDoubleClick = true;
                        clickCount = 0;
                        mFirstClick = 0;
                        mSecondClick = 0;
                        handler.removeCallbacks(mSingleClickTask);
                        handler.removeCallbacks(mLongPressTask);
                        myClickCallBack.doubleClick(mDownX,mDownY);
                    }

                }
                break;
            case MotionEvent.ACTION_UP://松开事件
                mLastUpTime = System.currentTimeMillis();
                mUpX = (int) motionEvent.getX();
                mUpY = (int) motionEvent.getY();
                int upDifferenceX = Math.abs(mUpX - mDownX);
                int upDifferenceY = Math.abs(mUpY - mDownY);

                // Example: a down at 0 ms and an up at 400 ms is a short press, so the long-press
                // task is cancelled; an up at 600 ms means the long press already fired at 500 ms
                // unless a move cancelled it, and clickCount is reset.
                if (mLastUpTime - mLastDownTime <= MAX_LONG_PRESS_TIME) {
                    handler.removeCallbacks(mLongPressTask);
                    if (!isDoubleClick) {
                        // The single click fires only if no further down arrives within 350 ms of
                        // this release.
                        handler.postDelayed(mSingleClickTask, MAX_SINGLE_CLICK_TIME);
                        //普通点击事件
                    } else {
                        handler.removeCallbacksAndMessages(this);
                    }

                } else {
                    clickCount = 0;
                }
                // Cleared on each release so the next down can schedule a long press again.
                if (isDoubleClick) {
                    isDoubleClick = false;
                }
                break;
            case MotionEvent.ACTION_MOVE://移动事件
                mMoveX = (int) motionEvent.getX();
                mMoveY = (int) motionEvent.getY();
                // Moving more than 10 px from the down point on either axis cancels only the long
                // press; a tap that moved still counts on release, since the up branch does not
                // check distance.
                if (Math.abs(mMoveX - mDownX) > MAX_MOVE_FOR_CLICK || Math.abs(mMoveY - mDownY) > MAX_MOVE_FOR_CLICK) {
                    //移动超出范围
                    handler.removeCallbacks(mLongPressTask);
                }
                break;
            default:
                break;
        }
        return false;
    }

    public interface MyClickCallBack {

        void oneClick();

        void doubleClick(int x, int y);

        void longClick();

    }
}
