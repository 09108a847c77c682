/*
 * Shows a full-width popup grid of numbered pages and reports the chosen page to a Handler.
 * setValue must run first to build one entry per page and attach the adapter. A grid tap then
 * marks that entry as the only selected one, refreshes the adapter and posts the position. A tap
 * on the close image dismisses the window.
 */
package com.brameria.haiwainet.framework.widget.newspapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.ui.home.adapter.GridviewCatalogAdapter;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutPageBean;

import java.util.ArrayList;

public class CatalogPopupWindow extends PopupWindow {

	private Context mContext;
	private View mView;
	public SharedPrefHelper mPreference;
	private Handler mHandler;
	private ShowGridView mGridview;
	private GridviewCatalogAdapter adapter;
	private ArrayList<LayoutPageBean> list;
	private ImageView close_iv;

	public CatalogPopupWindow(final Activity context, Handler handler, AdapterView.OnItemClickListener itemsOnClick) {
		super(context);
		mContext = context;
		mHandler = handler;
		mPreference = SharedPrefHelper.getInstance(mContext);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.catalog_detail, null);
		mGridview = (ShowGridView) mView.findViewById(R.id.catalog_default_colum);
		close_iv = (ImageView) mView.findViewById(R.id.catalog_default_img);
		close_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				refresh(position);
				// Called with true after every page pick; refresh does not dismiss, so the window
				// stays open.
				AppUtils.setBackgroudDark(mContext, true);
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		list = new ArrayList<LayoutPageBean>();

	}

	/**
	 * Rebuilds the list in place: totle 3 gives titles 1, 2 and 3, each followed by the page
	 * string, none selected. With totle 0 the list is only cleared and the grid keeps any earlier
	 * adapter.
	 */
	public void setValue(int totle) {
		if (null != list && list.size() > 0) {
			list.clear();
		}
		if (0 != totle) {
			for (int i = 1; i < totle + 1; i++) {
				LayoutPageBean bean = new LayoutPageBean();
				bean.setTitle(i + mContext.getResources().getString(R.string.news_catalog_page));
				bean.setIsshow(false);
				list.add(bean);
			}
			adapter = new GridviewCatalogAdapter(mContext, mHandler, list);
			mGridview.setAdapter(adapter);
		}
	}

	public void refresh(int position) {
		// A non-empty list means setValue already created the adapter, so this guard also keeps
		// adapter from being null; before setValue a tap does nothing.
		if (null != list && 0 != list.size()) {
			for (int i = 0; i < list.size(); i++) {
				if (i == position) {
					list.get(i).setIsshow(true);
				} else {
					list.get(i).setIsshow(false);
				}
			}
			// By now the entry at position is the only one marked shown; after the refresh,
			// message 131 is sent to the Handler with position as arg1.
			adapter.refreshList(list);
			// 通知跳转到所选版面
			mHandler.obtainMessage(131, position, 0).sendToTarget();
		}
	}
}
