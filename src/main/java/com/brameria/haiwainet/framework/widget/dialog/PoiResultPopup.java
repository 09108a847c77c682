/*
 * Shows a list of map search results in a full-width popup that slides in with a bottom animation
 * over a translucent dark background. The constructor inflates the layout, and init configures the
 * window and fills the list through the adapter, so the list view exists by the time callers
 * attach an item listener.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.search.core.PoiInfo;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.main.adapter.PoiResultAdapter;

import java.util.List;

public class PoiResultPopup extends PopupWindow {
	private ListView lvContent;

	private View mView;
	private List<PoiInfo> list;
	private Activity activity;

	public PoiResultPopup(Activity activity, List<PoiInfo> list) {
		super(activity);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.dialog_poi_result, null);
		this.list = list;
		this.activity = activity;
		init();
	}

	private void init() {
		this.setContentView(mView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 0xB0000000 is ARGB: black at alpha 0xB0, about 69 percent opaque.
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		lvContent = (ListView) mView.findViewById(R.id.lv_content);

		PoiResultAdapter adapter = new PoiResultAdapter(activity);
		adapter.setItemList(list);
		lvContent.setAdapter(adapter);
	}

	/**
	 * Can be called right after construction, because init has already looked up lvContent.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		lvContent.setOnItemClickListener(itemClickListener);
	}
}
