/*
 * Text view that draws its own text, breaking a line at whatever character would overflow the view
 * width rather than at word boundaries. onDraw measures the text height once, then asks getIndex
 * for the end of each next line and draws that slice lower down. It stops at the end of the text
 * or after the android:maxLines count read from XML.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class ChineseTextView extends TextView {
	/**
	 * The single-argument constructor never reads attributes, so a view built in code draws every
	 * line.
	 */
	private int lineNum = Integer.MAX_VALUE;

	public ChineseTextView(Context context) {
		super(context);
	}

	public ChineseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttrs(attrs);
	}

	public ChineseTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttrs(attrs);
	}

	/**
	 * Without an android:maxLines attribute the line limit stays unbounded, and onDraw draws every
	 * line.
	 */
	private void parseAttrs(AttributeSet attrs) {
		lineNum = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android", "maxLines", Integer.MAX_VALUE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect bounds = new Rect();
		bounds.set(0, 0, getWidth(), getHeight());
		// getTextBounds overwrites bounds with the tight bounds of the whole string, so the height
		// used below is the glyph height, not the view height.
		getPaint().getTextBounds(getText().toString(), 0, getText().length(),
				bounds);
		Log.e(getClass().getSimpleName(), bounds.toString() + "h = "
				+ bounds.height());

		Paint p = getPaint();
		p.setTextSize(getTextSize()); // 字号
		p.setColor(getTextColors().getDefaultColor());
		String str = getText().toString();
		float line = dip2px(1);// 行间距
		// Baseline of line n is (h + line) * n - line; with a text height of 28 and line = 2, h is
		// 30 and the first three baselines fall at 30, 62 and 94.
		float h = bounds.height() + line;// 每行文字的高度
		int oldeindex = 0;
		int drawLines = 1;
		int index;
		while (true) {
			// 获得每行显示多少文字
			index = getIndex(oldeindex);
			canvas.drawText(str.substring(oldeindex, index).toString(), 0,
					(h + line) * drawLines - line, p);
			drawLines++;// 行数加一
			oldeindex = index;// 计算另一行
			// 文字绘制完了
			if (index == str.length()) {
				break;
			}
			// drawLines already names the next line, so with lineNum 3 the loop stops after the
			// third line is drawn.
			if (drawLines > lineNum) {
				break;
			}
		}
	}

	/**
	 * Binary search for the exclusive end index of the longest slice from index whose measured
	 * width still fits getWidth(); for empty text it returns 0, so onDraw draws one empty line and
	 * stops.
	 */
	private int getIndex(int index) {
		String str = this.getText().toString();
		int end = str.length();
		int start = index;
		int mid = (start + end) / 2;
		// 二分查找一行最多能容纳的文字
		while (start <= end) {
			String temp = str.substring(index, mid);
			float w = this.getPaint().measureText(temp);

			// 这里和控件宽度进行比较
			if (w > this.getWidth()) {
				end = mid - 1;
			} else {
				start = mid + 1;
			}
			mid = (start + end) / 2;
		}
		return mid;

	}

	public float dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (dpValue * scale + 0.5f);
	}
}
