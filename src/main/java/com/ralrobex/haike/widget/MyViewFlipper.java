/*
 * A ViewFlipper that auto-advances with a left-push animation and lets the user swipe between
 * children. Any touch stops flipping and cancels the pending restart. When the gesture ends, the
 * restart Runnable is posted again after DELAY_MILLIS if there is more than one child.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;

public class MyViewFlipper extends ViewFlipper {

	public static final int DELAY_MILLIS = 3000;

	/**
	 * Start point of the gesture, used at ACTION_UP to measure total travel; lastX and lastY hold
	 * the previous move point for judging each step's direction.
	 */
	private float x;
	private float y;
	private float lastX;
	private float lastY;
	private long startTime;

	private Runnable action = new Runnable() {

		@Override
		public void run() {
			// Restarts only when stopped, so a repeated post does not restart a flip that is
			// already running.
			if (!isFlipping()) {
				setInAnimation(App.getInstance(), R.anim.push_left_in);
				setOutAnimation(App.getInstance(), R.anim.push_left_out);
				startFlipping();
			}
		}
	};

	public MyViewFlipper(Context context) {
		super(context);
	}

	@Override
	public void startFlipping() {
		setInAnimation(App.getInstance(), R.anim.push_left_in);
		setOutAnimation(App.getInstance(), R.anim.push_left_out);
		super.startFlipping();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Stopping here pauses auto-flip for the whole gesture, and disallowing interception keeps
		// a scrolling parent from taking horizontal drags.
		if (getParent() != null) {
			stopFlipping();
			removeCallbacks(action);
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {// 获取事件类型
		case MotionEvent.ACTION_DOWN:
			x = event.getX();
			y = event.getY();
			lastX = x;
			lastY = y;// 记录触屏的坐标
			startTime = System.currentTimeMillis();
			// Returning true on down is what makes this view receive the move and up events that
			// follow.
			return true;
		case MotionEvent.ACTION_UP:
			float moveX = x - event.getX();
			float moveY = y - event.getY();

			// 判断手势是否有移动并作出响应
			// 手势可能有上下滑动和向右向左滑动
			if ((Math.abs(moveX) < 50f) && (Math.abs(moveY) < 50f)) {// 当没有移动时：
				// A tap moves less than 50 pixels on both axes; e.g. 30 right and 10 down counts,
				// and releasing within 500 ms also fires a click.
				if (System.currentTimeMillis() - startTime < 500)
					performClick();
				removeCallbacks(action);
				if (getChildCount() > 1) {
					postDelayed(action, DELAY_MILLIS);
				}
			} else {// 当有移动时
				// Only horizontally dominant drags flip. moveX is start minus end, so dragging
				// left by 120 gives +120 and shows the next child.
				if (Math.abs(moveX) > Math.abs(moveY)) {// 左右滑动
					// 负-向右滑
					if (moveX > 0.0f) {// 向左滑
						setInAnimation(App.getInstance(), R.anim.push_left_in);
						setOutAnimation(App.getInstance(), R.anim.push_left_out);
						showNext();
					} else {
						setInAnimation(App.getInstance(), R.anim.push_right_in);
						setOutAnimation(App.getInstance(),
								R.anim.push_right_out);
						showPrevious();
					}
					removeCallbacks(action);
					if (getChildCount() > 1) {
						postDelayed(action, DELAY_MILLIS);
					}
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			float dx = Math.abs(x - lastX);
			float dy = Math.abs(y - lastY);
			// A mostly vertical step hands the touch back to the parent and returns false so the
			// parent can scroll.
			if (dx < dy) {
				getParent().requestDisallowInterceptTouchEvent(false);
				removeCallbacks(action);
				if (getChildCount() > 1) {
					postDelayed(action, DELAY_MILLIS);
				}
				return false;
			} else {
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(action);
			if (getChildCount() > 1) {
				postDelayed(action, DELAY_MILLIS);
			}
			break;
		}// end switch
		return super.onTouchEvent(event);
	}

	/**
	 * Call when the owner is torn down so a pending restart does not run later.
	 */
	public void onDestroy() {
		removeCallbacks(action);
	}
}
