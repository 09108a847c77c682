/*
 * Shows a Baidu map centred on the stored location and lets the user choose a place to sign in at,
 * then sends that place to the presenter. Places reach the list in two ways: keyword search
 * through citySearch and poiListener, and reverse geocoding of the map centre or a tapped marker
 * through latlngToAddress and the geoCoder listener. The isSearch and isMarker flags decide which
 * of these handles the next map movement or geocode result. The chosen place is kept in currLat,
 * currLng, address, city, street and province, which the sign button sends and signInSucc forwards
 * to MainActivity. dealLogicAfterInits uses the views and GeoCoder that initView creates, so it
 * must run after it.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.receiver.StickyEvent;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.main.adapter.PoiResultAdapter;
import com.brameria.haiwainet.ui.main.model.SignInModel;
import com.brameria.haiwainet.ui.main.modelimpl.SignInImpl;
import com.brameria.haiwainet.ui.main.presenter.SignInPresenter;
import com.brameria.haiwainet.ui.main.view.SignInView;
import com.brameria.haiwainet.ui.mine.activity.MyTracksActivity;
import com.brameria.haiwainet.ui.mine.bean.SignBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity<SignInModel, SignInView, SignInPresenter> implements SignInView, View.OnClickListener {
    private ImageView ivBack;
    private TextView tvSign;
    private MapView bmapView;
    private BaiduMap mBaiduMap;
    private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_avatar_default);
    /**
     * Starting coordinates and address come from stored preferences when the activity object is
     * built; dealLogicAfterInits reads address and city again.
     */
    private double currLng = SharedPrefHelper.getInstance(this).getLongitude();//经度
    private double currLat = SharedPrefHelper.getInstance(this).getLatitude();//纬度
    private String address = SharedPrefHelper.getInstance(this).getLocationAddress();
    /**
     * city, street and province start empty; only a marker's reverse-geocode result fills street
     * and province.
     */
    private String city = "";
    private String street = "";
    private String province = "";
    private GeoCoder geoCoder;
    private EditText etSearch;
    private RelativeLayout markerInfo, rlContent;
    private TextView tvPoiName, tvAddress;
    private ListView lvContent;
    private PoiSearch mPoiSearch;
    private PoiResultAdapter adapter;
    private RelativeLayout viewPage, rl_tracks;
    /**
     * Holds the first result of the last keyword search, used to recentre the map.
     */
    private PoiInfo info;
    /**
     * Set when a marker is tapped so that the next reverse-geocode result fills the info card
     * instead of the list; cleared when the next map movement finishes, and that movement then
     * triggers no lookup.
     */
    private boolean isMarker = false;
    /**
     * Set by a keyword search so that the map move to the first result does not start a reverse
     * geocode that would replace the search list; cleared when that move finishes.
     */
    private boolean isSearch = false;
    private RelativeLayout rlMap;
    private LinearLayout llTracks;
    private TextView tvDistance, tvTracks;

    /**
     * Read from the intent extra; when true the tracks entry row is hidden.
     */
    private boolean isFromTrack = false;
    /**
     * Kept across marker taps: it changes only when a result has POIs, or when it is empty and
     * falls back to the address.
     */
    private String name = "";
    @Override
    public void onCreate() {
        setContentView(R.layout.act_sign);
    }

    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenter();
    }

    @Override
    public SignInModel createModel() {
        return new SignInImpl();
    }

    @Override
    public void initView() {
        viewPage = ((RelativeLayout) findViewById(R.id.viewpage));
        rlMap = ((RelativeLayout) findViewById(R.id.rl_map));
        bmapView = ((MapView) findViewById(R.id.bmapView));
        mBaiduMap = bmapView.getMap();
        ivBack = ((ImageView) findViewById(R.id.iv_back));
        ivBack.setOnClickListener(this);
        etSearch = ((EditText) findViewById(R.id.et_search));
        markerInfo = ((RelativeLayout) findViewById(R.id.marker_info));
        markerInfo.setVisibility(View.GONE);
        tvPoiName = ((TextView) findViewById(R.id.tv_poi_name));
        tvAddress = ((TextView) findViewById(R.id.tv_address));
        tvSign = ((TextView) findViewById(R.id.tv_sign));
        tvSign.setOnClickListener(this);
        lvContent = ((ListView) findViewById(R.id.lv_content));
        mBaiduMap.getUiSettings().setAllGesturesEnabled(true);//地图手势可用
        bmapView.showZoomControls(false);//关闭放大缩小按钮
        bmapView.showScaleControl(false);//关闭比例尺
        geoCoder = GeoCoder.newInstance();
        rlContent = ((RelativeLayout) findViewById(R.id.rl_content));

        rl_tracks = ((RelativeLayout) findViewById(R.id.rl_tracks));
        // Without the extra, the default false keeps the tracks row visible.
        isFromTrack = getIntent().getBooleanExtra("isFromTrack", false);
        if (isFromTrack) {
            rl_tracks.setVisibility(View.GONE);
        } else {
            rl_tracks.setVisibility(View.VISIBLE);
        }
        llTracks = ((LinearLayout) findViewById(R.id.ll_tracks));
        tvTracks = ((TextView) findViewById(R.id.tv_tracks));
        llTracks.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInits() {
        // Centres the map on the stored coordinates at zoom 15 and places the avatar marker there.
        LatLng ll = new LatLng(SharedPrefHelper.getInstance(this).getLatitude(), SharedPrefHelper.getInstance(this).getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(15.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        address = SharedPrefHelper.getInstance(this).getLocationAddress();
        city =  SharedPrefHelper.getInstance(this).getCity();
        addMarker(ll);
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs on the keyboard's search action or on the press of a hardware
                // enter key. An empty query shows a toast and sends nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //按动键盘的搜索键后，触发点搜索
                    String address = etSearch.getText().toString();
                    if(TextUtils.isEmpty(address)){
                        ToastUtil.showShort(getResources().getString(R.string.enter_search));
                    }else{
                        isSearch = true;
                        // Searches in the stored city, not in the city field that geocoding or
                        // list sign-ins update.
                        citySearch(SharedPrefHelper.getInstance(SignInActivity.this).getCity(), address);
                    }
                }
                // Returning false leaves the key event to the default editor handling.
                return false;
            }
        });
        adapter = new PoiResultAdapter(this, true);
        lvContent.setAdapter(adapter);

        adapter.setCallBack(new PoiResultAdapter.MyCallBack() {
            @Override
            public void sign(PoiInfo bean) {
                LogUtils.d("签到：" + bean.toString());
                // A list sign-in takes coordinates, address and city from the POI, sends an empty
                // country, and reuses whatever province and street the last marker lookup left.
                currLat = bean.location.latitude;
                currLng = bean.location.longitude;
                address = bean.address;
                city = bean.city;
                getPresenter().saveSign(SharedPrefHelper.getInstance(SignInActivity.this).getUserid(), bean.location.latitude + "", bean.location.longitude + ""
                        , SignInActivity.this.address, "", SignInActivity.this.province, SignInActivity.this.city, SignInActivity.this.street);
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Set before the lookup starts because the geocode result arrives later in the
                // listener below, which branches on this flag.
                isMarker = true;
                LatLng latLng = marker.getPosition();
                latlngToAddress(latLng);
                markerInfo.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = rlMap.getLayoutParams();
                // The map grows to the page height less 60 dp, leaving room for the info card that
                // replaces the result list.
                lp.height = viewPage.getHeight() - DensityUtils.dip2px(SignInActivity.this, 60);
                rlMap.setLayoutParams(lp);
                // Returning false leaves the marker click to the map's default handling.
                return false;
            }
        });

        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Without a marker tap the result is a map pan: its POIs replace the list. After a
                // marker tap it fills the current place and the info card.
                if(!isMarker){
                    if (reverseGeoCodeResult != null
                            && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                            // clear() removes every overlay, including the avatar marker, before
                            // one marker is drawn per POI.
                            adapter.setItemList(reverseGeoCodeResult.getPoiList());
                            mBaiduMap.clear();
                            for (int i = 0; i < reverseGeoCodeResult.getPoiList().size(); i++) {

                                addPoiMarker(reverseGeoCodeResult.getPoiList().get(i).location.latitude, reverseGeoCodeResult.getPoiList().get(i).location.longitude);
                            }
                        } else {
                            // The list may not exist yet, so it is only cleared when present; the
                            // adapter is refreshed in both cases.
                            if (adapter.getItemList() != null) {
                                adapter.getItemList().clear();
                            }
                            adapter.notifyDataSetChanged();
                        }
                        isMarker = false;
                    } else {
                        showToast("未找到结果");
                        if (adapter.getItemList() != null) {
                            adapter.getItemList().clear();
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (reverseGeoCodeResult != null
                        && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    currLat = reverseGeoCodeResult.getLocation().latitude;
                    currLng = reverseGeoCodeResult.getLocation().longitude;
                    // An empty address is shown as a fixed placeholder text, which is also what
                    // gets sent on sign-in.
                    address = TextUtils.isEmpty(reverseGeoCodeResult.getAddress())?"未知地址":reverseGeoCodeResult.getAddress();
                    city = reverseGeoCodeResult.getAddressDetail().city;
                    street = reverseGeoCodeResult.getAddressDetail().street;
                    province = reverseGeoCodeResult.getAddressDetail().province;
                    if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                        // The name of the first nearby POI labels the card; without POIs the name
                        // from the previous tap is kept.
                        name = reverseGeoCodeResult.getPoiList().get(0).name;
                    }
                    if(TextUtils.isEmpty(name)){
                        name = address;
                    }
                    tvPoiName.setText(name);
                    tvAddress.setText(address);
                }
            }
        });

        // The initial search uses the stored address joined to the stored street as keyword.
        // isSearch stays false, so the map is not moved to the first result.
        citySearch(SharedPrefHelper.getInstance(this).getCity(), SharedPrefHelper.getInstance(this).getLocationAddress() + SharedPrefHelper.getInstance(this).getLocationStreet());

        getData();

    }

    /**
     * 城市内检索
     */
    public void citySearch(String city, String worlds) {
        // Switches back to list mode if the info card was showing: map height 250 dp, card hidden,
        // list shown.
        showProgressDialog();
        if (rlContent.getVisibility() != View.VISIBLE) {
            ViewGroup.LayoutParams lp = rlMap.getLayoutParams();
            lp.height = DensityUtils.dip2px(this, 250);
            rlMap.setLayoutParams(lp);
            markerInfo.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
        }
        PoiCitySearchOption option = new PoiCitySearchOption();
        option.city(city);
        option.keyword(worlds);
        // Asks for up to 50 results; only the first page is requested.
        option.pageCapacity(50);
        mPoiSearch.searchInCity(option);
    }

    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            dismissProgressDialog();
            // Only RESULT_NOT_FOUND counts as failure here; other error codes still reach the
            // result-list check.
            if (poiResult != null && poiResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() != 0) {
                    adapter.setItemList(poiResult.getAllPoi());
                    // Replaces all overlays, the avatar marker included, with one marker per
                    // result.
                    mBaiduMap.clear();
                    for (int i = 0; i < poiResult.getAllPoi().size(); i++) {

                        addPoiMarker(poiResult.getAllPoi().get(i).location.latitude, poiResult.getAllPoi().get(i).location.longitude);
                    }

                    // Only a user keyword search recentres the map on the first result; the move
                    // then finishes with isSearch set and triggers no reverse geocode.
                    if (isSearch) {
                        info = poiResult.getAllPoi().get(0);
                        LatLng ll = new LatLng(info.location.latitude, info.location.longitude);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(ll).zoom(15.0f);
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }

                } else {
                    // An empty result and a failed search are handled the same way: a toast and an
                    // emptied list.
                    showToast("未找到结果");
                    if (adapter.getItemList() != null) {
                        adapter.getItemList().clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                showToast("未找到结果");
                if (adapter.getItemList() != null) {
                    adapter.getItemList().clear();
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    public void addPoiMarker(double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 24), DensityUtils.dip2px(this, 24));
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        // Each POI marker uses the default avatar resource as its icon, at the fixed zIndex 9
        // shared with the avatar marker.
        Bitmap bitmap= ImageUtils.ReadBitmapById(R.mipmap.ic_avatar_default,80);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmapDescriptor)
                .zIndex(9)
                .draggable(true);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }


    /**
     * 往图中添加标记图层
     */
    public void addMarker(final LatLng latLng) {

        // Clears every overlay first. The avatar marker is added only when Glide delivers the
        // image, so it appears after loading and not at all if loading fails.
        mBaiduMap.clear();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 24), DensityUtils.dip2px(this, 24));
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        // The ImageView only serves as Glide's target and is never added to a layout.
        GlideUtil.showHkCircleImage(SharedPrefHelper.getInstance(this).getAvatar(), imageView, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // The loaded avatar is cut to a circle 24 dp across before it becomes the marker
                // icon.
                Bitmap bitmap = ImageUtils.drawCircleView((Bitmap) resource, DensityUtils.dip2px(SignInActivity.this, 24));
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                OverlayOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(bitmapDescriptor)
                        .zIndex(9)
                        .draggable(true);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
                // Returning false lets Glide still deliver the image to the target view.
                return false;
            }
        });
    }

    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Only one flag is cleared per finished movement, isSearch first; if both are set,
            // isMarker waits for the next movement.
            if (isSearch) {
                isSearch = false;
            }else if(isMarker){
                isMarker = false;
            } else {
                // A pan by the user restores list mode and reverse geocodes the new map centre,
                // whose POIs then replace the list.
                markerInfo.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = rlMap.getLayoutParams();
                lp.height = DensityUtils.dip2px(SignInActivity.this, 250);
                rlMap.setLayoutParams(lp);
                LatLng latLng = mapStatus.target;
                latlngToAddress(latLng);
            }
        }
    };

    /**
     * 逆地址解析
     *
     * @param latlng 经纬度
     */
    private void latlngToAddress(LatLng latlng) {
        // The call only starts the lookup; the result arrives in the listener set in
        // dealLogicAfterInits.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
    }

    @Override
    protected void onDestroy() {
        // The search objects and the map view are released before the base class finishes
        // destruction.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sign:
                // Sends the current place fields; string concatenation turns the coordinates into
                // text, and the country comes from stored preferences.
                getPresenter().saveSign(SharedPrefHelper.getInstance(this).getUserid(), "" + currLat, "" + currLng
                        , "" + address, "" + SharedPrefHelper.getInstance(this).getCountry(), "" + province, "" + city, "" + street);
                break;
            case R.id.ll_tracks:
                // Opens the tracks screen without closing this one.
                UIManager.turnToAct(this, MyTracksActivity.class);
                break;
        }
    }

    /**
     * Requests the user's sign records; the presenter answers through setData.
     */
    public void getData() {
        getPresenter().mySign(SharedPrefHelper.getInstance(this).getUserid());
    }

    @Override
    public void setData(List<SignBean> list) {
        // Shows the number of returned records as the track count.
        tvTracks.setText(String.valueOf(list.size()));
    }

    @Override
    public void signInSucc() {
        // Stores the signed place's city, so later searches that read the stored city use it.
        SharedPrefHelper.getInstance(this).saveCity(city);

        // A sticky post stays with EventBus, so subscribers that register later still receive it.
        EventBus.getDefault().postSticky(new StickyEvent(10001));
        showToast(getResources().getString(R.string.sign_in_succ));
        // MainActivity receives tab position 1 with the signed coordinates and address; this
        // screen then closes.
        Bundle b = new Bundle();
        b.putInt("pos", 1);
        b.putDouble("latitude", currLat);
        b.putDouble("longitude", currLng);
        b.putString("address", address);
        UIManager.turnToAct(this, MainActivity.class, b);
        finish();
    }
}
