/*
 * Network operations behind sign-in, each returning an untyped RxJava Observable: save a sign with
 * coordinates and address parts, fetch a member's sign records, and check candidate PoiInfo places
 * near a position.
 */
package com.brameria.haiwainet.ui.main.model;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface SignInModel extends MvpModel {
	public Observable saveSign(String memberId, String latitude,
			String longitude, String address, String country, String province,
			String city, String street);

	public Observable mySign(String memberId);

	public Observable listCheck(String memberId, String latitude,
			String longitude, List<PoiInfo> list);
}
