/*
 * Implements CircleDetailModel by passing each call unchanged to the shared Retrofit service and
 * returning its Observable without subscribing.
 */
package com.brameria.haiwainet.ui.circle.model;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;

import rx.Observable;

public class CircleDetailImpl implements CircleDetailModel {
    @Override
    public Observable getCircleDetail(String circleId) {
        return RetrofitUtils.getBaseAppInstance().getCircleDetail(circleId);
    }

    @Override
    public Observable joinCircle(String circleId, String followType) {
        return RetrofitUtils.getBaseAppInstance().joinCircle(circleId, followType);
    }
}
