/*
 * Shows a paged list of provinces for the country given in the launching intent and returns the
 * user's choice to the caller as an activity result. request asks the presenter for the provinces,
 * and the answer arrives in getProvinces, which fills mList behind the adapter and stops the
 * refresh indicators. A tap usually returns provinceName and provinceId at once. For country "CN"
 * items flagged as having children, it opens CityActivity and then forwards that screen's result
 * with the province name added. If the loaded list comes back empty, the screen finishes at once
 * with empty strings.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.ListViewActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.util.StringUtil;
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

public class ProvinceActivity extends ListViewActivity<ThreeLevelModel, ThreeLeveView, ThreeLevePresenter>  implements ThreeLeveView {
    private TitleBarView titlebarView;
    private ListView lvContent;
    private ProvincesAdapter adapter;
    private List<ProvincesBean> mList;
    private CustomSmartRefreshLayout smartRefreshLayout;
    private static final int REQUEST_CITY = 0;
    /**
     * countryName and countryId come from the launching extras and stay null when none were
     * passed. provinceNameStr and provinceIdStr hold the last tapped item for the result intents.
     */
    private String countryName,countryId,provinceNameStr,provinceIdStr;
    @Override
    public void initView() {
        showMusicControl();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            countryName = bundle.getString("countryName");
            countryId = bundle.getString("countryId");
        }
        titlebarView = (TitleBarView) findViewById(R.id.titlebar_view);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        lvContent = (ListView) findViewById(R.id.lv_content);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.act_mime_country);
    }

    @Override
    public void dealLogicAfterInits() {
        // The adapter and mList are created before the list is wired, because getProvinces writes
        // into mList without a null check.
        inidAdapter();
        showProgressDialog();
        initListView(smartRefreshLayout,lvContent);

    }

    public void inidAdapter() {
        mList = new ArrayList<>();
        adapter = new ProvincesAdapter(this);
        adapter.setItemList(mList);
        lvContent.setAdapter(adapter);

        adapter.setMyCallBack(new ProvincesAdapter.MyCallback() {
            @Override
            public void itemClick(String provinceName, String provinceId, String isHaveChild) {
                provinceIdStr = provinceId;
                provinceNameStr=provinceName;
                // Only a "CN" country whose item has isHaveChild "1" goes one level deeper. Every
                // other tap ends the screen with the province as the result, including any tap
                // when countryId is null.
                if (countryId!=null&&"CN".equals(countryId)) {
                    if ("1".equals(isHaveChild)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("countryName", countryName);
                        bundle.putString("countryId", countryId);
                        bundle.putString("provinceName", provinceNameStr);
                        bundle.putString("provinceId", provinceIdStr);
                        // The country and province are passed along for CityActivity. Its answer
                        // comes back through onActivityResult under REQUEST_CITY.
                        UIManager.turnToActForresult(ProvinceActivity.this, CityActivity.class, REQUEST_CITY, bundle);
                    } else {
                        intentToResult();
                    }
                } else {
                    intentToResult();
                }
            }
        });



    }
    /**
     * Returns the tapped province as RESULT_OK and closes; no city key is set on this path.
     */
    private void intentToResult(){
        Intent intent = new Intent();
        intent.putExtra("provinceName", provinceNameStr);
        intent.putExtra("provinceId",  provinceIdStr);
        ProvinceActivity.this.setResult(Activity.RESULT_OK, intent);


        ProvinceActivity.this.finish();
    }

    @Override
    public void getAddress(List<AddressDictionaryBean> addressList, String pid) {

    }

    @Override
    public void getHotAddress(List<AddressDictionaryBean> addressList, String pid) {

    }

    @Override
    public void getProvinces(List<ProvincesBean> addressList, String pid) {
        stopRefreshLoad();
        // Load-more stays on only when a page holds exactly 10 items. For example, 10 items let
        // the user pull for the next page, while 7 items or a null list turn it off.
        if (addressList != null && addressList.size() == 10) {
            smartRefreshLayout.setEnableLoadMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        // A first-page response replaces the list; later pages append to it.
        if (currentPage == 1) {
            mList.clear();
        }
        if (addressList != null) {
            mList.addAll(addressList);
        }
        // An empty list after merging means the country has no provinces, so the caller gets
        // RESULT_OK with empty name and id instead of seeing an empty screen.
        if (mList.size() <= 0) {
            Intent intent = new Intent();
            intent.putExtra("provinceName", "");
            intent.putExtra("provinceId", "");
            ProvinceActivity.this.setResult(Activity.RESULT_OK, intent);
            ProvinceActivity.this.finish();
        } else {
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public void getCountryCode(CountryCodeBean countryCodeBean, CityPicker cityPicker) {

    }

    @Override
    public void getSucc(UserBean userBean) {

    }

    @Override
    public void stopRefresh() {
        // The flag was set true in request and is cleared here when the presenter reports that the
        // request has ended.
        isRefreshing = false;
        stopRefreshLoad();
    }

    @Override
    public ThreeLevelModel createModel() {
        return new ThreeLeveImpl();
    }

    @Override
    public ThreeLevePresenter createPresenter() {
        return new ThreeLevePresenter();
    }

    @Override
    public void request() {
        // Marks a request as in flight, then loads provinces for countryId, which is null when no
        // extras were given.
        isRefreshing = true;
        getPresenter().getProvince(countryId);
    }
    public void stopRefreshLoad() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore(10);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void requestCountry() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful city pick whose data carries cityName is forwarded. A cancelled or
        // empty CityActivity result leaves this list open, so another province can be chosen.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            if (data.getStringExtra("cityName") != null)
               {
                data.putExtra("cityName", data.getStringExtra("cityName"));
                // The child's intent is reused as this screen's result, so its cityName and any
                // other extras reach the caller together with the province name.
                data.putExtra("provinceName", StringUtil.setStrText(provinceNameStr));
                ProvinceActivity.this.setResult(Activity.RESULT_OK, data);
                ProvinceActivity.this.finish();
            }
        }
    }
}
