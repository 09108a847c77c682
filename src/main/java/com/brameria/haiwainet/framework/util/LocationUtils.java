/*
 * Runs one Baidu location request and saves the result. The constructor builds the LocationClient
 * and its option, and startLocation applies the option and starts the client. The inner listener
 * handles the first fix that carries address data: it copies the coordinates and address parts
 * into the fields, saves them through SharedPrefHelper, stops the client and posts a sticky
 * EventBus event with code 10001. Setters change both the field and the option, and they take
 * effect on the next startLocation, which reapplies the option.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.receiver.StickyEvent;

import org.greenrobot.eventbus.EventBus;

public class LocationUtils {
	public LocationUtils(Context mContext) {
		this.mContext = mContext;
		initLocation();
	}

	private Context mContext;

	private LocationClient mLocClient;
	private OnRefreshLocationListener listener;
	private LocationClientOption option;
	/**
	 * Fallback coordinates, kept until a fix with an address replaces them; in this class only the
	 * listener overwrites them.
	 */
	private double latitude = 39.23242;// 纬度

	private double longitude = 116.253654;// 经度
	
	private String country;//国家

	private String province;//省

	private String city;//市
	
	private String district;//区县
	
	private String street;//街道
	private String address;

	private LocationMode locationMode = LocationMode.Battery_Saving;// 设置定位模式:LocationMode.Battery_Saving省电模式,LocationMode.Device_Sensors仅设备,LocationMode.Hight_Accuracy高精度

	private boolean isNeedAddress;// 默认为false，设置是否需要位置信息，默认是不需要，即参数为false。如果开发者需要获得当前点的位置信息，此处必须为true。

	private int scanSpan = 2000;// 设置发起定位请求的间隔时间为2000ms，小于1000为手动定位一次。即两次主动请求之间的间隔为2000ms，期间的定位结果为上一次的缓存结果。

	private String coorType = "bd09ll";// //定位结果的坐标系:gcj02国测局加密经纬度坐标
										// ,bd09ll百度加密经纬度坐标,bd09百度加密墨卡托坐标

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes without address data are ignored, so the client is not stopped and keeps
			// delivering fixes until one carries an address.
			if (location == null)
				return;
			if (location.hasAddr()) {
				longitude = location.getLongitude();// 经度
				latitude = location.getLatitude();// 纬度
				country = location.getAddress().country;//国家
				province = location.getAddress().province;//省
				city = location.getAddress().city;//市
				district = location.getAddress().district;//区县
				street = location.getAddress().street;//街道
				address = location.getAddress().address;
				SharedPrefHelper.getInstance(SoftApplication.getInstance()).saveLongitude(longitude);
				SharedPrefHelper.getInstance(SoftApplication.getInstance()).saveLatitude(latitude);
				SharedPrefHelper.getInstance(SoftApplication.getInstance()).saveCountry(country);
				SharedPrefHelper.getInstance(SoftApplication.getInstance()).saveProvince(province);
				SharedPrefHelper.getInstance(SoftApplication.getInstance()).saveCity(city);
				SharedPrefHelper.getInstance(SoftApplication.getInstance()).saveLocationDistrict(district);
				SharedPrefHelper.getInstance(SoftApplication.getInstance()).saveLocationStreet(street);
				StickyEvent event = new StickyEvent();
				event.setCode(10001);
				// The stored address is the plain concatenation city + district + street with no
				// separator, so parts "A", "B" and "C" give "ABC".
				SharedPrefHelper.getInstance(SoftApplication.getInstance()).saveLocationAddress(city+district+street);
				// Stopping before posting the event means each startLocation yields at most one
				// handled fix, and a subscriber reading the saved values finds them already
				// written.
				stopLocation();
              EventBus.getDefault().postSticky(event);
			}

		}
	}

	private void initLocation() {
		mLocClient = new LocationClient(mContext);
		mLocClient.registerLocationListener(new MyLocationListenner()); // 注册定位请求监听

		option = new LocationClientOption();
		option.setLocationMode(locationMode); // 设置定位模式:LocationMode.Battery_Saving省电模式,LocationMode.Device_Sensors仅设备,LocationMode.Hight_Accuracy高精度
		option.setIsNeedAddress(isNeedAddress); // 默认为false，设置是否需要位置信息，默认是不需要，即参数为false。如果开发者需要获得当前点的位置信息，此处必须为true。
		option.setOpenGps(true); // 设置is是否需要卫星定位，即gps定位，默认是false。不需要卫星定位的情况下，设置为false，可以在阴雨天气节省电力，也避免了在室内environment的时候百分百定位不出来的情况。如果开发者需要获得精确到门牌号的地址，此处必须为true。
		option.setCoorType(coorType); // 设置定位结果的坐标系:gcj02国测局加密经纬度坐标
										// ,bd09ll百度加密经纬度坐标,bd09百度加密墨卡托坐标

		if (scanSpan != -1)
			option.setScanSpan(scanSpan); // 设置发起定位请求的间隔时间，小于1000为手动定位一次。期间的定位结果为上一次的缓存结果。
	}

	public void startLocation() {
		// Reapplying the option here is what makes setter changes made after construction take
		// effect.
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	public void stopLocation() {
		mLocClient.stop();
	}

	public void setRefreshLocationListener(
			OnRefreshLocationListener mListener) {
		this.listener = mListener;
	}

	public interface OnRefreshLocationListener {
		public void locationListener(double latitude, double longitude);
	}
	public LocationMode getLocationMode() {
		return locationMode;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
		option.setLocationMode(locationMode);
	}

	public boolean isNeedAddress() {
		return isNeedAddress;
	}

	public void setNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
		option.setIsNeedAddress(isNeedAddress);
	}

	public int getScanSpan() {
		return scanSpan;
	}

	/**
	 * Unlike the constructor, this passes -1 straight to the option too, since only initLocation
	 * checks for it.
	 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
		option.setScanSpan(scanSpan);
	}

	public String getCoorType() {
		return coorType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
		option.setCoorType(coorType);
	}

}
