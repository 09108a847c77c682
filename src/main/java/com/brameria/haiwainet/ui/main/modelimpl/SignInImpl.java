/*
 * Implements SignInModel by passing each call's arguments unchanged to the shared RetrofitUtils
 * base instance and returning its Observable as is. Subscribing, and so handling results and
 * errors, is left to the caller.
 */
package com.brameria.haiwainet.ui.main.modelimpl;

import com.baidu.mapapi.search.core.PoiInfo;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.main.model.SignInModel;

import java.util.List;

import rx.Observable;

public class SignInImpl implements SignInModel {

	@Override
	public Observable saveSign(String memberId, String latitude,
			String longitude, String address, String country, String province,
			String city, String street) {
		RetrofitUtils retrofitUtils = RetrofitUtils.getBaseInstance();
		Observable observer = retrofitUtils.saveSign(memberId, latitude,
				longitude, address, country, province, city, street);
		return observer;
	}

	@Override
	public Observable listCheck(String memberId, String latitude,
			String longitude, List<PoiInfo> list) {
		RetrofitUtils retrofitUtils = RetrofitUtils.getBaseInstance();
		Observable observer = retrofitUtils.listCheck(memberId, latitude,
				longitude, list);
		return observer;
	}

	@Override
	public Observable mySign(String memberId) {
		RetrofitUtils retrofitUtils = RetrofitUtils.getBaseInstance();
		Observable response = retrofitUtils.mySign(memberId);
		return response;
	}
}
