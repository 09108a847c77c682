/*
 * Shows the cities of one province, passed in the launch extras, as a paged list and returns the
 * tapped city's name to the caller. The adapter and its backing list are built first, then the
 * inherited list-view setup runs. request asks the presenter for the cities of provinceId, and the
 * answer arrives in getProvinces, which pages the list in steps of 10. When no city exists, the
 * screen finishes at once with an empty name.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.ListViewActivity;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.adapter.ProvincesAdapter;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;
import com.brameria.haiwainet.ui.mine.bean.ProvincesBean;
import com.brameria.haiwainet.ui.mine.model.ThreeLevelModel;
import com.brameria.haiwainet.ui.mine.modelimpl.ThreeLeveImpl;
import com.brameria.haiwainet.ui.mine.presenter.ThreeLevePresenter;
import com.brameria.haiwainet.ui.mine.view.ThreeLeveView;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.citycode.AddressDictionaryBean;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends ListViewActivity<ThreeLevelModel , ThreeLeveView , ThreeLevePresenter> implements ThreeLeveView {

	private SharedPrefHelper mPreference;
	private CustomSmartRefreshLayout smartRefreshLayout;
	private TitleBarView titlebarView;
	private ListView lvContent;
	private String provinceName;
	private String provinceId;
	private String countryName;
	private String countryId;
	private ProvincesAdapter adapter;
	private List<ProvincesBean> mList;
	private List<ProvincesBean> mHotList;
	
	@Override
	public void onCreate() {
		setContentView(R.layout.act_mime_country);
		showMusicControl();
	}
	
	@Override
	public ThreeLevelModel createModel() {
		return new ThreeLeveImpl();
	}
	
	@Override
	public void requestCountry() {

	}
	
	@Override
	public ThreeLevePresenter createPresenter() {
		return new ThreeLevePresenter();
	}
	
	@Override
	public void initView() {
		mPreference = SharedPrefHelper.getInstance(this);

		// Country fields are read but only provinceId is used, as the key for the city request.
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			countryName = bundle.getString("countryName");
			countryId = bundle.getString("countryId");

			provinceName = bundle.getString("provinceName");
			provinceId = bundle.getString("provinceId");
		}

	    titlebarView = (TitleBarView) findViewById(R.id.titlebar_view);
	    lvContent = (ListView) findViewById(R.id.lv_content);
		smartRefreshLayout = (CustomSmartRefreshLayout) findViewById(R.id.smart_refresh_layout);


	}
	
	@Override
	public void dealLogicAfterInits() {
		// The adapter and mList must exist before getProvinces runs, because it clears mList and
		// notifies the adapter.
		inidAdapter();
		showProgressDialog();
		initListView(smartRefreshLayout, lvContent);
	}
	
	@Override
	public void request() {
		// isRefreshing and currentPage are inherited list state; stopRefresh resets the flag.
		isRefreshing = true;
		getPresenter().getCity(provinceId);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 初始化适配器
	 */
	public void inidAdapter() {
		mList = new ArrayList<>();
		mHotList = new ArrayList<>();
		adapter = new ProvincesAdapter(this);
		adapter.setItemList(mList);
		lvContent.setAdapter(adapter);
		adapter.setMyCallBack(new ProvincesAdapter.MyCallback(){
			@Override
			public void itemClick(String name, String id,String isProvince) {
				// Only the name goes back in the result, under cityName; the id and isProvince
				// arguments are not passed on.
				Intent intent = new Intent();
				intent.putExtra("cityName",name);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	@Override
	public void getHotAddress(List<AddressDictionaryBean> bean,String type) {

	}

	@Override
	public void getProvinces(List<ProvincesBean> list,String provice) {
		stopRefreshLoad();
		// Page 1 replaces the list, and later pages are appended to it.
		if (currentPage==1){
			mList.clear();
		}
		// A full page of exactly 10 means more may follow: currentPage goes from 1 to 2 and
		// load-more is enabled. A page of 7 items, or a null list, turns load-more off.
		if (list != null && list.size() ==10){
			currentPage++;
			smartRefreshLayout.setEnableLoadMore(true);
		}else {
			smartRefreshLayout.setEnableLoadMore(false);
		}
		if (list != null) {
			mList.addAll(list);
		}
		// With no cities at all, the caller still gets RESULT_OK with an empty cityName, so it can
		// carry on without a city.
		if (mList.size()<=0){
			Intent intent = new Intent();
			intent.putExtra("cityName","");
			setResult(RESULT_OK,intent);
			finish();
		}else{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void getSucc(UserBean bean) {

	}

	@Override
	public void getAddress(List<AddressDictionaryBean> list,String id) {

	}

	@Override
	public void getCountryCode(CountryCodeBean bean, CityPicker picker) {

	}

	@Override
	public void stopRefresh() {
		isRefreshing = false;
		stopRefreshLoad();
	}

	public void stopRefreshLoad(){
		smartRefreshLayout.finishRefresh();
		// Ends load-more through SmartRefreshLayout's delayed overload, with a 10 ms delay here.
		smartRefreshLayout.finishLoadMore(10);
	}
}
