/*
 * Searches Baidu POIs by keyword within the city saved in SharedPrefHelper, and lists the hits.
 * Tapping a hit sets RESULT_OK with the PoiInfo under "info", which MapActivity reads for request
 * SEARCH_POI. A search starts from the tv_search button or the keyboard search action. startSearch
 * shows a progress dialog, and poiListener dismisses it when results arrive, then fills
 * PoiResultAdapter.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.main.adapter.PoiResultAdapter;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

public class PoiSearchActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView, View.OnClickListener {

	private LinearLayout llBack;
	private TextView tvSearch;
	private ListView lvContent;

	private PoiResultAdapter adapter;
	private EditText etSearch;
	private LinearLayout llSearch;
	private TextView tvNum;

	@Override
	public TestModel createModel() {
		return new TestImpl();
	}

	@Override
	public void onCreate() {
		setContentView(R.layout.act_map_search);
	}

	@Override
	public void initView() {
		llBack = (LinearLayout) findViewById(R.id.ll_back);
		llBack.setOnClickListener(this);
		tvSearch = (TextView) findViewById(R.id.tv_search);
		tvSearch.setOnClickListener(this);
		lvContent = (ListView) findViewById(R.id.lv_content);
		// The adapter holds the list of the latest search. Items are read back from it by position
		// when tapped.
		adapter = new PoiResultAdapter(this);
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PoiInfo info = (PoiInfo) adapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("info", info);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		lvContent.setAdapter(adapter);
		etSearch = (EditText) findViewById(R.id.et_search);
		etSearch.setFocusable(true);
		etSearch.setFocusableInTouchMode(true);
		// The text field takes focus as soon as the screen opens, so the user can type right away.
		etSearch.requestFocus();
		llSearch = (LinearLayout) findViewById(R.id.ll_search);
		tvNum = (TextView) findViewById(R.id.tv_num);
	}

	@Override
	public void dealLogicAfterInits() {
		// mPoiSearch is only created here, so startSearch works only after this has run.
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Searches on an IME action delivered with a null event, or on the key-down of a
				// hardware key only. Both paths return false, so default editor handling still
				// runs.
				if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (null == event || event.getAction() == KeyEvent.ACTION_DOWN) {
						startSearch();
					}
					return false;
				}
				return false;
			}
		});
	}

	@Override
	public TestPresenter createPresenter() {
		return new TestPresenter();
	}

	/**
	 * An empty keyword shows a prompt toast and sends no request, so no progress dialog is left
	 * open.
	 */
	public void startSearch() {
		String address = etSearch.getText().toString();
		if (TextUtils.isEmpty(address)) {
			ToastUtil.showShort(getResources().getString(R.string.enter_search));
			return;
		}
		showProgressDialog();
		// The search is limited to the saved city, not the point chosen on the map.
		citySearch(SharedPrefHelper.getInstance(this).getCity(), address);
	}

	public void citySearch(String city, String worlds) {
		PoiCitySearchOption option = new PoiCitySearchOption();
		option.city(city);
		option.keyword(worlds);
		// Asks for up to 50 results per page.
		option.pageCapacity(50);
		mPoiSearch.searchInCity(option);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.tv_search:
				startSearch();
				break;
			default:
				break;
		}
	}

	/**
	 * Stays null until dealLogicAfterInits creates it, hence the null check in onDestroy.
	 */
	private PoiSearch mPoiSearch = null;

	@Override
	protected void onDestroy() {
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
		super.onDestroy();
	}

	OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
		public void onGetPoiResult(PoiResult result) {
			// Dismissed first so the dialog closes whether or not anything was found.
			dismissProgressDialog();
			//获取POI检索结果
			if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND || result.getAllPoi() == null || result.getAllPoi().size() == 0) {
				showToast("未找到结果");
				return;
			}
			adapter.setItemList(result.getAllPoi());
		}

		public void onGetPoiDetailResult(PoiDetailResult result) {
			//获取Place详情页检索结果
		}

		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

		}
	};
}
