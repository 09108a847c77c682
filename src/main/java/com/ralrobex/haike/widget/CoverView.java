/*
 * Overlay that fills one polygon in the colour set by setPaintColor. init supplies the points and
 * a news ID, and the parent reads both back through getPs and getNewsID to hit-test touches. The
 * colour starts transparent, so nothing shows until a caller sets a colour and invalidates.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class CoverView extends View {
	private ArrayList<PointF> areas;
	private static final int ALPHA_DEFAULT = 0x00;
	private static final int ALPHA_CLICKED = 0x50;

	private int alpha = ALPHA_DEFAULT;
	private int alphaSelect = ALPHA_CLICKED;
	private Paint mPaint;
	private String newsID;
	private int color = Color.TRANSPARENT;

	public CoverView(Context context) {
		super(context);
		initView();
	}

	public CoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public ArrayList<PointF> getPs() {
		return areas;
	}

	public void initView() {
		mPaint = new Paint();
		mPaint.setColor(Color.TRANSPARENT);
	}

	public String getNewsID() {
		return newsID;
	}

	public void init(ArrayList<PointF> areas, String newsID) {
		this.newsID = newsID;
		this.areas = areas;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Path path = new Path();
		// init has to run before the first draw, since areas starts unset; null entries are
		// skipped and entry 0 starts the path.
		for (int j = 0; j < areas.size(); j++) {
			PointF p = areas.get(j);
			if (p != null) {
				if (j == 0)
					path.moveTo(p.x, p.y);
				else
					path.lineTo(p.x, p.y);
			}
		}
		// close adds the edge from the last vertex back to the first.
		path.close();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		canvas.drawPath(path, paint);
	}

	public void setPaintColor(int color) {
		this.color = color;
	}

}
