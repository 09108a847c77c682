/*
 * Keeps a horizontal row of PlateViews, each a quarter of the screen wide, in step with a list of
 * channel beans. updateView adds or removes plates at the end until their number matches the list,
 * then binds bean i to plate i. llPlates mirrors the children in order, and lastCount holds the
 * size from the previous call.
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
public class LessPlateLayout extends LinearLayout {
	private Context context;
	private List<PlateView> llPlates = new ArrayList<PlateView>();
	private int lastCount;

	public LessPlateLayout(Context context) {
		super(context);
		this.context = context;
	}

	public void updateView(List<ChildChannelBean> channelBeanList) {
		int newCount = channelBeanList.size();

		if (newCount > lastCount) {
			int width = ScreenUtil.getScreenWidth(context);
			for (int i = lastCount; i < newCount; i++) {
				PlateView plateView = new PlateView(context,
						ScreenUtil.dip2px(context, 60));// 手动控制单个plate宽高

				llPlates.add(plateView);
				this.addView(plateView, new LinearLayout.LayoutParams(width / 4, LayoutParams.WRAP_CONTENT));
			}
		} else if (newCount < lastCount) {
			for (int i = newCount; i < lastCount; i++) {
				// Removes from the tail of both llPlates and the children; the two stay aligned
				// only while the plates are this layout's only children.
				llPlates.remove(llPlates.size() - 1);
				removeViewAt(getChildCount() - 1);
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
