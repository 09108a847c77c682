/*
 * Connects the sign-in screen to SignInModel. Each public method checks the attached view, asks
 * the model for an Observable and subscribes with a Subscriber that reports back to the view. A
 * response status of 200 counts as success and passes the result on through signInSucc or setData;
 * any other status shows the server message as a toast. Completion and errors both dismiss the
 * progress dialog, and every callback checks getView() again because the view may have detached
 * while the request ran.
 */
package com.brameria.haiwainet.ui.main.presenter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.main.model.SignInModel;
import com.brameria.haiwainet.ui.main.view.SignInView;
import com.brameria.haiwainet.ui.mine.bean.MyTracksResponse;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

import rx.Observable;
import rx.Subscriber;

public class SignInPresenter extends MvpRxPresenter<SignInModel, SignInView> {
	//保存签到信息
	public void saveSign(String memberId, String latitude, String longitude,
			String address, String country, String province, String city,
			String street) {
		// Nothing is requested unless a view is attached and its nbtstat() returns true; otherwise
		// the method returns silently.
		if (getView() == null || !getView().nbtstat())
			return;
		Observable observable = getModel().saveSign(memberId, latitude,
				longitude, address, country, province, city, street);
		observable.subscribe(new Subscriber<BaseResponse>() {
			@Override
			public void onCompleted() {
				if (getView() != null) {
					getView().dismissProgressDialog();
				}

			}

			@Override
			public void onError(Throwable e) {
				if (getView() != null) {
					LogUtils.d("接口异常" + e);
					getView().dismissProgressDialog();
				}
			}

			@Override
			public void onNext(BaseResponse mResponse) {
				// A null response shows nothing; the dialog is still closed in onCompleted.
				if (getView() != null && mResponse != null) {
					// 返回操作执行的结果，响应正常
					if (mResponse.getStatus() != 200) {
						getView().showToast(mResponse.getMessage());
					} else {
						getView().signInSucc();
					}
				}
			}
		});
	}
	//我的签到记录
	public void mySign(String memberId) {
		if (getView() == null || !getView().nbtstat())
			return;
		// The dialog is opened before subscribing so that onCompleted or onError can close it
		// however the request ends.
		getView().showProgressDialog();
		Observable observable = getModel().mySign(memberId);
		observable.subscribe(new Subscriber<MyTracksResponse>() {

			@Override
			public void onCompleted() {
				if (getView() != null) {
					getView().dismissProgressDialog();
				}
			}

			@Override
			public void onError(Throwable e) {
				if (getView() != null) {
					LogUtils.d("接口异常" + e);
					getView().dismissProgressDialog();
				}
			}

			@Override
			public void onNext(MyTracksResponse myResponse) {
				if (getView() != null && myResponse != null) {
					// 返回操作执行的结果，响应正常
					if (myResponse.getStatus() != 200) {
						getView().showToast(myResponse.getMessage());
					} else {
						// The record list goes straight to the view through the same setData call
						// that listCheck results use.
						getView().setData(myResponse.getData());
					}
				}
			}
		});
	}
	//附近可签到地点
	 public void listCheck(String memberId, String latitude, String longitude, final List<PoiInfo> list) {
	        if (getView() == null || !getView().nbtstat())
	            return;
	        getView().showProgressDialog();
	        Observable observable = getModel().listCheck(memberId,latitude,longitude,list);
	        // The nearby-place check is parsed as a MyTracksResponse, so its data reaches the view
	        // through setData exactly like the sign records.
	        observable.subscribe(new Subscriber<MyTracksResponse>() {	
	            @Override
	            public void onCompleted() {
	                if (getView() != null) {
	                    getView().dismissProgressDialog();
	                }
	            }

	            @Override
	            public void onError(Throwable e) {
	                if (getView() != null) {
	                    LogUtils.d("接口异常"+e);
	                    getView().dismissProgressDialog();
	                }
	            }

	            @Override
	            public void onNext(MyTracksResponse mResponse) {
	                if (getView() != null && mResponse != null) {
	                    if (mResponse.getStatus() != 200) {
	                        getView().showToast(mResponse.getMessage());
	                    } else {
	                    	getView().setData(mResponse.getData());
	                    }
	                }
	            }
	        });
	    }
}
