/*
 * Full-width popup that fills the screen below an anchor view and lists two sort options. Tapping
 * an option makes it the only checked entry and reports "1" or "2" to SelectCallBack. Tapping
 * ll_bottom, or any other dismissal, notifies callBack.dismiss before the window closes.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.widget.ShowListView;
import com.brameria.haiwainet.ui.home.adapter.SearchTypeAdapter;
import com.brameria.haiwainet.ui.home.bean.SearchBean;

import java.util.ArrayList;
import java.util.List;

public class SearchTypePopup extends PopupWindow implements View.OnClickListener
{

	private LinearLayout llBottom;
	private View view;
	private Activity activity;
	private View mView;
	private SelectCallBack callBack;
	private ShowListView lvContent;
	private SearchTypeAdapter adapter;

	/**
	 * Dismissals started by PopupWindow itself also pass through here, so callBack must not be
	 * null.
	 */
	@Override
	public void dismiss()
	{
		callBack.dismiss();
		super.dismiss();
	}

	public SearchTypePopup(Activity activity, SelectCallBack callBack, View view)
	{

		super(activity);
		LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mLayoutInflater.inflate(R.layout.dialog_search_type, null);
		this.activity = activity;
		this.callBack = callBack;
		this.view = view;
		init();
	}

	private void init()
	{
		setContentView(mView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 高度为从view底部到屏幕底部
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int y = location[1];
		this.setHeight(AppUtils.getScreenHeight(activity) - y - view.getHeight());
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xB0FFFFFF));

		lvContent = (ShowListView) mView.findViewById(R.id.lv_content);
		llBottom = (LinearLayout) mView.findViewById(R.id.ll_bottom);
		llBottom.setOnClickListener(this);
		final List<SearchBean> strings = new ArrayList<>();
		// The first option starts checked, which matches the "1" reported for position 0.
		strings.add(new SearchBean("最新发布", true));
		strings.add(new SearchBean("离我最近", false));
		adapter = new SearchTypeAdapter(activity);
		adapter.setItemList(strings);
		lvContent.setAdapter(adapter);
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Only the tapped entry stays checked, positions 0 and 1 map to "1" and "2", and
				// the adapter refresh redraws the check marks.
				for (int i = 0; i < strings.size(); i++)
				{
					if (i == position)
					{
						strings.get(i).setCheck(true);
						if (position == 0)
						{
							callBack.onSelected("1");
						}
						else if (position == 1)
						{
							callBack.onSelected("2");
						}
					}
					else
					{
						strings.get(i).setCheck(false);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});

	}

	public void show(View v)
	{
		v.getBottom();
		// Bottom gravity pins the popup's lower edge to the screen bottom. With the height
		// computed in init, its top meets the anchor's bottom edge when AppUtils.getScreenHeight
		// matches that space.
		this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ll_bottom:
				dismiss();
				break;
		}
	}

	public interface SelectCallBack
	{
		void onSelected(String type);

		void dismiss();
	}

}
