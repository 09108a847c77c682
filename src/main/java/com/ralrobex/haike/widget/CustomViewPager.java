package com.ralrobex.haike.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A custom ViewPager.
 * <li>Scrolling can be switched off with setCantScroll</li>
 * 
 * 
 */
public class CustomViewPager extends ViewPager {
	private boolean cantScroll = false;

	/**
	 * Instantiates a new custom view pager.
	 * 
	 * @param context
	 *            the context
	 */
	public CustomViewPager(Context context) {
		super(context);
	}

	/**
	 * Instantiates a new custom view pager.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.ViewPager#canScroll(android.view.View,
	 * boolean, int, int, int)
	 */
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// While cantScroll is set, children are not asked whether they can scroll, touches are not
		// intercepted, and onTouchEvent reports them unhandled.
		if (cantScroll) {
			return false;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean res = false;
		// An exception from the pager's own touch handling is printed, and the event is reported
		// unhandled instead of propagating.
		if (!cantScroll) {
			try {
				res = super.onTouchEvent(ev);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent
	 * )
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (cantScroll) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Checks if is cant scroll.
	 * 
	 * @return true, if is cant scroll
	 */
	public boolean isCantScroll() {
		return cantScroll;
	}

	/**
	 * Sets the cant scroll.
	 * 
	 * @param cantScroll
	 *            the new cant scroll
	 */
	public void setCantScroll(boolean cantScroll) {
		// Checked on every touch event, so a change applies from the next one.
		this.cantScroll = cantScroll;
	}
}
