/*
 * Template for pull-to-refresh list screens built on XListView. onCreateView inflates a shared
 * list layout and calls the subclass hooks in a fixed order: initView, bindData(true), getAdapter,
 * then sets the adapter and listener, and finally calls setListener. Pull-down refresh calls
 * bindData(true) and load-more calls bindData(false). Both stop the list's indicators as soon as
 * bindData returns. Network failures reported by DefaultResponsehandler show a toast and also stop
 * the indicators.
 */
package com.ralrobex.haike.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.widget.HKTitleBar;
import com.ralrobex.haike.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;

import taobe.tec.jcc.JChineseConvertor;

public abstract class BaseListFragment<T> extends BaseFragment implements XListView.IXListViewListener {
	private static final String TAG = "BaseListFragment";

	protected XListView mListView;
	protected QuickAdapter<T> mAdapter;

	protected HKTitleBar mTitleView;

	/**
	 * The converter comes from the App singleton when the fragment object is created, so
	 * subclasses can use it from their first hook onward.
	 */
	public JChineseConvertor jChineseConvertor = App.getInstance().getjChineseConvertor();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_base_list, container, false);
		mListView = (XListView) mainView.findViewById(R.id.listview);
		// The title bar is looked up in the host activity's layout, not in this fragment's view,
		// so the activity must contain title_layout.
		mTitleView = (HKTitleBar) getActivity().findViewById(R.id.title_layout);

		initView();
		// On first creation mAdapter is still null here, so bindData(true) must not use it
		// synchronously; only results that arrive later can reach the adapter assigned below.
		bindData(true);
		mAdapter = getAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(this);
		setListener();
		return mainView;
	}

	protected abstract void initView();

	protected abstract void setListener();

	protected abstract void bindData(boolean isFrist);

	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// The last refresh time is shown as minutes and seconds only, for example "07:42".
		mListView.setRefreshTime(new SimpleDateFormat("mm:ss").format(new Date()));
	}

	@Override
	public void onRefresh() {
		MyLog.i("wmm", "onRefresh");
		bindData(true);
		// onLoad runs straight after bindData returns, without waiting for any request it started.
		onLoad();
	}

	@Override
	public void onLoadMore() {
		MyLog.i("wmm", "onLoadMore");
		bindData(false);
		onLoad();
	}

	protected abstract QuickAdapter<T> getAdapter();

	@Override
	protected void onJsonHttpResponseFailure(int statusCode, Header[] headers, Throwable throwable) {
		throwable.printStackTrace();
		shortToast("网络错误");
		onLoad();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// super.onDestroy runs first and cancels Api requests before the list and adapter are
		// released.
		mListView.setAdapter(null);
		mListView = null;
		mAdapter.clear();
		mAdapter = null;
	}
}
