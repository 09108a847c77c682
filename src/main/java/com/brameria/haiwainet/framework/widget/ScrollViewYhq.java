/*
 * A ScrollView whose height is capped at 430 dp. Measuring replaces the parent's height spec with
 * an AT_MOST 430 dp limit, so short content wraps and taller content scrolls within that height.
 */
package com.brameria.haiwainet.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import com.brameria.haiwainet.framework.util.ScreenUtil;

public class ScrollViewYhq extends ScrollView {

	private Context mContext;

	public ScrollViewYhq(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ScrollViewYhq(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.mContext = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			// 获取手机高度
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					ScreenUtil.dip2px(mContext, 430), MeasureSpec.AT_MOST);
		} catch (Exception e) {
			e.printStackTrace();

		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
