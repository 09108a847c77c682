/*
 * Lets the user pick a point on a Baidu map, then either publishes a post at that point or returns
 * the point's region to the caller. The map opens on the location saved in SharedPrefHelper, and a
 * marker is drawn from the user's avatar. Each time a pan or zoom finishes, or a POI comes back
 * from PoiSearchActivity, the map centre is reverse-geocoded. That result overwrites the shared
 * fields currLat, currLng, address, city, province and country. The tv_publish click reads those
 * fields, and its action depends on the "type" extra: 0 and 1 publish through the presenter, 2
 * returns a result Intent.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.main.model.PublishModel;
import com.brameria.haiwainet.ui.main.modelimpl.PublishImpl;
import com.brameria.haiwainet.ui.main.presenter.PublishPresenter;
import com.brameria.haiwainet.ui.main.view.PublishView;

import org.greenrobot.eventbus.EventBus;

public class MapActivity extends BaseActivity<PublishModel, PublishView, PublishPresenter> implements PublishView, View.OnClickListener {

	private TextureMapView bmapView;

	private BaiduMap mBaiduMap;

	/**
	 * The selected point. It starts from the saved location, is replaced by reverse-geocode or POI
	 * results, and is sent with a publish or put into the type 2 result.
	 */
	private double currLat, currLng;

	private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_avatar_default_small);

	private GeoCoder geoCoder;

	/**
	 * Text shown in tvAddress and sent as the post's address. It is reassigned by geocoding, by
	 * the POI result and by the "省" trimming on publish.
	 */
	private String address;
	private ImageView ivBack;
	private RelativeLayout llSearch;
	private TextView tvPublish;
	public static final int SEARCH_POI = 1001;
	private TextView tvAddress;
	/**
	 * Only read when type is 2, to fill the region extras of the result Intent.
	 */
	private String country, city, province;
	private String content, newsId, anonymous, publi, fileId;
	/**
	 * Set from the "type" extra and 0 when the extra is absent. 0 and 1 publish with that value as
	 * the post kind, 2 returns a location result, and any other value makes tv_publish do nothing.
	 */
	private int type;

	@Override
	public void onCreate() {
		setContentView(R.layout.act_map);

	}

	@Override
	public PublishPresenter createPresenter() {
		return new PublishPresenter();
	}

	@Override
	public PublishModel createModel() {
		return new PublishImpl();
	}

	@Override
	public void initView() {
		// The extras describe the post being published. Without a bundle the publish fields stay
		// null and type stays 0.
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			content = bundle.getString("content");
			newsId = bundle.getString("newsId");
			anonymous = bundle.getString("anonymous");
			publi = bundle.getString("publi");
			type = bundle.getInt("type");
			LogUtils.d("-----newsId---111--------" + newsId);
            fileId = bundle.getString("fileId");
		}
		LogUtils.d("-----newsId-----------" + newsId);

		bmapView = findViewById(R.id.bmapView);

		mBaiduMap = bmapView.getMap();

		ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		llSearch = (RelativeLayout) findViewById(R.id.ll_search);
		llSearch.setOnClickListener(this);
		tvPublish = findViewById(R.id.tv_publish);
		tvPublish.setOnClickListener(this);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		// In type 2 the button confirms a selection rather than publishing, so only its label
		// changes.
		if (type == 2) {
			tvPublish.setText(getResources().getString(R.string.confirm));
		}
		mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
		bmapView.showZoomControls(false);
		bmapView.showScaleControl(false);

		// The starting point, address and region all come from the last stored location, so
		// publishing without moving the map uses those values.
		currLat = SharedPrefHelper.getInstance(this).getLatitude();
		currLng = SharedPrefHelper.getInstance(this).getLongitude();
		country = SharedPrefHelper.getInstance(this).getCountry();
		city = SharedPrefHelper.getInstance(this).getCity();
		province = SharedPrefHelper.getInstance(this).getProvince();
		geoCoder = GeoCoder.newInstance();
		LatLng ll = new LatLng(currLat, currLng);
		MapStatus.Builder builder = new MapStatus.Builder();
		builder.target(ll).zoom(15.0f);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
		address = SharedPrefHelper.getInstance(this).getLocationAddress();
		tvAddress.setText(address);
		addMarker(ll);
	}

	@Override
	public void dealLogicAfterInits() {
		// Camera changes are only observed from here on, so only gestures and later status updates
		// lead to reverse geocoding.
		mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
	}

	BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			LatLng latLng = mapStatus.target;
			latlngToAddress(latLng);
			addMarker(latLng);
		}

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {

		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {
		}

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

		}
	};

	/**
	 * Draws a single marker at latLng. The icon is the user's avatar, loaded by Glide and cropped
	 * to a 24dp circle, so the marker appears asynchronously once the load ends.
	 */
	public void addMarker(LatLng latLng) {

		// Removes every overlay before the new marker is loaded, which leaves only the newest
		// position marked.
		mBaiduMap.clear();
		// 构建Marker图标
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 24), DensityUtils.dip2px(this, 24));

		final ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(mParams);
		// The ImageView is never attached to a layout. It only serves as the Glide target so the
		// listener receives the loaded bitmap.
		GlideUtil.showHkCircleImage(SharedPrefHelper.getInstance(this).getAvatar(), imageView, new RequestListener() {
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
				// If the avatar fails to load, a bundled place icon is used instead, so a marker
				// is still shown.
				Bitmap bd = ImageUtils.ReadBitmapById(R.mipmap.home_map_place, 48);
				BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bd);

				MarkerOptions ooA = new MarkerOptions().position(latLng).icon(descriptor)
						.zIndex(9) // 覆盖物的Index
						// 覆盖物是否可拖拽
						.draggable(true);

				// 在地图上添加Marker，并显示
				mBaiduMap.addOverlay(ooA);
				// Returning false lets Glide go on with its default handling for the target.
				return false;
			}

			@Override
			public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
				// The loaded avatar is redrawn as a circle 24dp across, to match the layout size
				// given to the ImageView.
				Bitmap center_bitmap = ImageUtils.drawCircleView((Bitmap) resource, DensityUtils.dip2px(MapActivity.this, 24));
				BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(center_bitmap);

				MarkerOptions ooA = new MarkerOptions().position(latLng).icon(descriptor)
						.zIndex(9) // 覆盖物的Index
						// 覆盖物是否可拖拽
						.draggable(true);

				// 在地图上添加Marker，并显示
				mBaiduMap.addOverlay(ooA);
				return false;
			}
		});


	}

	/**
	 * Starts an asynchronous reverse geocode of latlng. The fields and the address label are
	 * updated later, in the callback.
	 */
	private void latlngToAddress(LatLng latlng) {

		/**
		 * 反地理编码-获取地址信息
		 */

		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
					// The coordinates are taken from the geocoder's answer, so the published point
					// is the one that was geocoded.
					currLat = result.getLocation().latitude;
					currLng = result.getLocation().longitude;
					address = result.getAddress();
					tvAddress.setText(address);
					city = result.getAddressDetail().city;
					province = result.getAddressDetail().province;
					country = result.getAddressDetail().countryName;
				} else {
					// On failure only the address field gets a fixed fallback text. The label,
					// coordinates and region keep their earlier values.
					address = "未知地址";
				}
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}
		});
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
	}

	@Override
	protected void onDestroy() {
		// The geocoder and the map view are released before the base class is torn down.
		geoCoder.destroy();
		bmapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.ll_search:
				// The result comes back to onActivityResult under request code SEARCH_POI.
				UIManager.turnToActForresult(this, PoiSearchActivity.class, SEARCH_POI);
				break;
			case R.id.tv_publish:
				// A zero latitude or longitude counts as unset, and the saved location and address
				// are used instead.
				if (currLat == 0 || currLng == 0) {
					currLat = SharedPrefHelper.getInstance(this).getLatitude();
					currLng = SharedPrefHelper.getInstance(this).getLongitude();
					address = SharedPrefHelper.getInstance(this).getLocationAddress();
				}
				// Drops everything up to the province marker. "广东省深圳市" splits into ["广东", "深圳市"]
				// and becomes "深圳市". "广东省" splits into ["广东"] because the trailing empty string is
				// dropped, so it stays unchanged.
				if (address.contains("省")) {
					String[] parts = address.split("省");
					if (parts.length > 1) {
						address = parts[1];
					}
				}
				// Coordinates are sent as strings in longitude-then-latitude order. The type
				// number is passed as the post kind.
				if (type == 0) {
					getPresenter().publish(SharedPrefHelper.getInstance(this).getUserid(), "0", content, null, currLng + "", currLat + "", anonymous,
							publi, address, newsId, fileId);
				} else if (type == 1) {
					getPresenter().publish(SharedPrefHelper.getInstance(this).getUserid(), "1", content, null, currLng + "", currLat + "", anonymous,
							publi, address, newsId, fileId);
				} else if (type == 2) {
					// Every region extra reuses the same current coordinates, and each id is an
					// empty string.
					Intent intent = new Intent();
					if (!TextUtils.isEmpty(country)) {
						// Province and city extras are added only for this country name. Any other
						// named country returns only country extras.
						if (country.equals("中国")) {
							intent.putExtra("countryName", country);
							intent.putExtra("countryId", "");
							intent.putExtra("countryLatitude", currLat);
							intent.putExtra("countryLongitude", currLng);
							if (!TextUtils.isEmpty(province)) {
								intent.putExtra("provinceName", province);
								intent.putExtra("provinceId", "");
								intent.putExtra("provinceLatitude", currLat);
								intent.putExtra("provinceLongitude", currLng);
							}
							if (!TextUtils.isEmpty(city)) {
								intent.putExtra("cityName", city);
								intent.putExtra("cityId", "");
								intent.putExtra("cityLatitude", currLat);
								intent.putExtra("cityLongitude", currLng);
							}
						} else {
							intent.putExtra("countryName", country);
							intent.putExtra("countryId", "");
							intent.putExtra("countryLatitude", currLat);
							intent.putExtra("countryLongitude", currLng);
						}
					} else {
						// With no known country, a fixed placeholder name is returned together
						// with the coordinates.
						intent.putExtra("countryName", "未知");
						intent.putExtra("countryId", "");
						intent.putExtra("countryLatitude", currLat);
						intent.putExtra("countryLongitude", currLng);
					}
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
		}

	}

	@Override
	public void publishSucc() {
		EventBus.getDefault().post(new MessageEvent<>(1008));
		EventBus.getDefault().post(new MessageEvent<>(1010));
		EventBus.getDefault().post(new MessageEvent<>(1003));
		EventBus.getDefault().post(new MessageEvent<>(MessageEvent.PUBLISH_FINISH));
		showToast(getResources().getString(R.string.publish_succ));
		// Only type 0 returns to MainActivity, passing the published point and address and pos 1.
		// Both types then close this screen.
		if (type == 0) {
			Bundle bundle = new Bundle();
			bundle.putDouble("longitude", currLng);
			bundle.putDouble("latitude", currLat);
			bundle.putString("address", address);
			bundle.putInt("pos", 1);
			UIManager.turnToAct(this, MainActivity.class, bundle);
		}
		finish();
	}

	@Override
	public void getImgSucc(String ids) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == SEARCH_POI && resultCode == RESULT_OK) {//地图搜索定位
			// The "info" extra is the PoiInfo chosen in PoiSearchActivity.
			PoiInfo info = intent.getParcelableExtra("info");
			address = info.name;
			currLat = info.location.latitude;
			currLng = info.location.longitude;
			//更新地图界面
			tvAddress.setText(address);
			LatLng ll = new LatLng(currLat, currLng);
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(ll).zoom(15.0f);
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
			addMarker(ll);
			// The map shows the POI name first. When the geocode succeeds, it replaces that name
			// with the full address and region.
			latlngToAddress(ll);
		}
	}
}
