/*
 * Data source for follow and fan requests. Each method first calls
 * RetrofitUtils.getBaseInstance(), discarding the result, then returns the untyped Observable from
 * the matching static RetrofitUtils call, leaving subscription to the caller.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.FansModel;

import rx.Observable;

public class FansImpl implements FansModel{

	@Override
	public Observable saveConcern(String memberId, String tomemberId) {
		RetrofitUtils.getBaseInstance();
		return RetrofitUtils.saveConcern(memberId, tomemberId);
	}

	@Override
	public Observable deleteConcern(String memberId, String tomemberId) {
		RetrofitUtils.getBaseInstance();
		return RetrofitUtils.deleteConcern(memberId, tomemberId);
	}

	@Override
	public Observable getFans(String memberId, String longitude, String latitude, int pageNo) {
		RetrofitUtils.getBaseInstance();
		return RetrofitUtils.getFans(memberId, longitude, latitude, pageNo);
	}

}
