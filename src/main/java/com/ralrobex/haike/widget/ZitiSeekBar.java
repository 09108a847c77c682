/*
 * An image that acts as a three-step text size selector. A release picks the third of the width it
 * lands in, swaps to the matching image and reports 0, 1 or 2 through the callback. setTextSize
 * sets the step from a WebSettings.TextSize without calling the callback.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings.TextSize;
import android.widget.ImageView;

import com.brameria.haiwainet.R;

/**
 * 调整字体大小Seekbar
 * 
 */
public class ZitiSeekBar extends ImageView {
	private static final int[] resIds = { R.drawable.xiao, R.drawable.zhong,
			R.drawable.da };
	/**
	 * Current step, 0 to 2, used to index resIds; starts at the middle step.
	 */
	private int mSize = 1;
	private Callback mCallback;

	public ZitiSeekBar(Context context) {
		super(context);
	}

	public ZitiSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP:
			float width = getWidth() / 3.f;
			// E.g. a width of 300 gives thirds of 100, so x 250 gives 2, while x -150 gives -1 and
			// is clamped to 0.
			int s = (int) (event.getX() / width);
			if (s < 0)
				s = 0;
			if (s > 2)
				s = 2;
			if (s != mSize) {
				mSize = s;
				setImageResource(resIds[mSize]);
				if (mCallback != null)
					mCallback.onTextSizeChange(mSize);
			}
			break;
		}
		return true;
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	public void setTextSize(TextSize textSize) {
		if (TextSize.LARGER.equals(textSize)) {
			mSize = 2;
		} else if (TextSize.SMALLER.equals(textSize)) {
			mSize = 0;
		} else {
			mSize = 1;
		}
		setImageResource(resIds[mSize]);
	}

	public static interface Callback {

		void onTextSizeChange(int size);

	}
}
