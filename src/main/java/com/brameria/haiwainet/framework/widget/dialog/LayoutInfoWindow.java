/*
 * Shows a full-screen, focusable popup holding a grid of two-digit labels from 01 up to count,
 * built by LayoutAdapter with the given index. Grid taps go straight to the caller's
 * OnItemClickListener, while taps on the ll_other area or the catalog_default_img image close the
 * window.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.ui.home.adapter.LayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class LayoutInfoWindow extends PopupWindow {
	private Activity context;
	private LinearLayout llOther;

	private GridView lvContent;
	private ImageView img;

	private List<String> mList;
	private int index;
	private OnItemClickListener callBack;

	@SuppressWarnings("deprecation")
	public LayoutInfoWindow(Activity context, int count, int index, final OnItemClickListener callBack) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_info, null);
		view.measure(0, 0);
		setContentView(view);
		mList = new ArrayList<String>();
		// Numbers below 10 get a leading zero: count 12 yields 01 to 09, then 10, 11, 12; a count
		// of 0 or less leaves the list empty.
		for (int i = 1; i <= count; i++) {
			if (i < 10) {
				mList.add("0" + i);
			} else {
				mList.add(i + "");
			}
		}
		this.index = index ;
		this.context = context;
		this.callBack = callBack;

		setContentView(view);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.anim_dialog);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		initView(view);
	}

	/**
	 * 初始化View
	 */
	private void initView(View view) {
		llOther = (LinearLayout) view.findViewById(R.id.ll_other);
		lvContent = (GridView) view.findViewById(R.id.lv_content);
		img=(ImageView) view.findViewById(R.id.catalog_default_img);
		LayoutAdapter adapter = new LayoutAdapter(context,index);
		adapter.setItemList(mList);
		lvContent.setAdapter(adapter);
		// The window does not dismiss itself on an item tap; the listener must call dismiss if the
		// popup should close.
		lvContent.setOnItemClickListener(callBack);

		llOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInfoWindow.this.dismiss();
			}
		});
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LayoutInfoWindow.this.dismiss();
			}
		});
	}

	public void show(View view) {
		// Calling show while the popup is already showing does nothing; the y offset is 68 dp
		// converted to pixels and moved upward.
		if (!this.isShowing()) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			this.showAtLocation(view, Gravity.NO_GRAVITY, android.R.attr.width, -DensityUtils.dip2px(context, 68.0F));
		}
	}

}
