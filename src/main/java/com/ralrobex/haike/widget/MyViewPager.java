/*
 * A ViewPager that hands gestures starting near the left screen edge, or any touch while the
 * activity's mask view is showing, to the hosting MainActivity instead of paging.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralrobex.haike.activity.MainActivity;

public class MyViewPager extends ViewPager {

	MainActivity act;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		act = (MainActivity) context;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == ev.ACTION_DOWN) {
			// Stored only on down, so every later event of the same gesture is routed the same
			// way.
			MainActivity.DOWN_POINT_X = ev.getRawX();
		}
		if (MainActivity.DOWN_POINT_X < 100
				|| (act.mMaskView.getVisibility() != View.GONE)) {
			// 如果距离小于100,或Mask视图未隐藏,则交给Activity处理事件
			return act.onTouchEvent(ev);
		}

		return super.dispatchTouchEvent(ev);
	}

}
