/*
 * Keeps a horizontal row of 56 dp PlateViews in step with a list of channel beans. updateView adds
 * or removes plates at the end until their number matches the list, then binds bean i to plate i.
 * The first plate gets a 20 dp left margin, the others 34 dp, and the last one also gets a 20 dp
 * right margin.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.ui.home.bean.ChildChannelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页 频道介绍
 */
public class MediumPlateLayout extends LinearLayout {
	private Context context;
	private List<PlateView> llPlates = new ArrayList<PlateView>();
	private int lastCount;

	public MediumPlateLayout(Context context) {
		super(context);
		this.context = context;
	}

	public void updateView(List<ChildChannelBean> channelBeanList) {
		int newCount = channelBeanList.size();

		if (newCount > lastCount) {
			// 间距 首尾20dp 中间34dp
			int firstOrLastMargin = ScreenUtil.dip2px(context, 20);
			int middleMargin = ScreenUtil.dip2px(context, 34);
			// 宽度 56dp
			int width = ScreenUtil.dip2px(context, 56);
			for (int i = lastCount; i < newCount; i++) {
				LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Margins are fixed when a plate is created, from its index and the new count.
				// Building 3 plates from empty gives left margins of 20, 34 and 34 dp plus a 20 dp
				// right margin on the third. A single plate takes only this first branch and gets
				// no right margin.
				if (i == 0) {// first
					layoutParams.leftMargin = firstOrLastMargin;
				} else if (i == newCount - 1) {// last
					layoutParams.leftMargin = middleMargin;
					layoutParams.rightMargin = firstOrLastMargin;
				} else {// middle
					layoutParams.leftMargin = middleMargin;
				}

				PlateView plateView = new PlateView(context, width);// 手动控制单个plate宽
				llPlates.add(plateView);
				this.addView(plateView, layoutParams);
			}
		} else if (newCount < lastCount) {
			for (int i = newCount; i < lastCount; i++) {
				// Removes the last child, which the cast expects to be a PlateView.
				PlateView plateView = (PlateView) getChildAt(getChildCount() - 1);
				llPlates.remove(plateView);
				this.removeView(plateView);
			}
		}

		lastCount = newCount;
		setContent(channelBeanList);
	}

	private void setContent(List<ChildChannelBean> channelBeanList) {
		for (int i = 0; i < llPlates.size(); i++) {
			llPlates.get(i).setData(channelBeanList.get(i));
		}
	}
}
