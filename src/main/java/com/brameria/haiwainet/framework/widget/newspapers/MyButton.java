/*
 * Button that fills a polygon over its own area. init stores the corner points with one of two
 * item bean types, and the matching getter returns that bean. onDraw joins the points in order and
 * fills the closed shape with the colour from setPaintColor. The colour starts fully transparent,
 * so nothing shows until setPaintColor sets a visible one.
 */
package com.brameria.haiwainet.framework.widget.newspapers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.widget.Button;

import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutItemBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutItemBean;

import java.util.ArrayList;

/**
 * 
 * <p>
 * 点选体
 * 
 */
public class MyButton extends Button {
	/** 翻转按钮背景透明色 **/
	private final int TURN_BUTTON_BACKGROUND_TO_TRANSLUTE = 0x00000000;

	private ArrayList<PointF> areas;
	private int color = 0x00000000;
	private LayoutItemBean bean;
	private HWLayoutItemBean beanHW;

	/**
	 * 华网用这个
	 * 
	 * @param ps
	 * @param bean
	 */
	public void init(ArrayList<PointF> ps, HWLayoutItemBean bean) {
		// Each init overload sets only its own bean type and leaves the other bean as it was.
		this.areas = ps;
		this.beanHW = bean;
	}

	public void init(ArrayList<PointF> ps, LayoutItemBean bean) {
		this.areas = ps;
		this.bean = bean;
	}

	public MyButton(Context context) {
		super(context);
	}

	public HWLayoutItemBean getItemBeanHW() {
		return this.beanHW;
	}

	/**
	 * 获得对应点选体信息
	 * 
	 * @return
	 */
	public LayoutItemBean getItemBean() {
		return this.bean;
	}

	public void setPaintColor(int color) {
		this.color = color;
	}

	public ArrayList<PointF> getPs() {
		return areas;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Path drawPath = new Path();
		// areas must be set through init before the first draw; a null point is skipped, and if
		// the first is null the path starts at 0,0.
		for (int i = 0; i < areas.size(); i++) {
			PointF pf = areas.get(i);
			if (pf != null) {
				if (i == 0) {
					drawPath.moveTo(pf.x, pf.y);
				} else {
					drawPath.lineTo(pf.x, pf.y);
				}
			}
		}
		// Closing joins the last point back to the first, so three points make a filled triangle
		// with the default fill style.
		drawPath.close();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		canvas.drawPath(drawPath, paint);
	}
}
