/*
 * Serves three list requests through static RetrofitUtils methods. Each is preceded by a
 * getBaseAppInstance() call whose result is discarded. Arguments, including the long start and end
 * bounds of alertsList, pass through unchanged.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.FirstTimeModel;

import rx.Observable;

public class FirstTimeImpl implements FirstTimeModel {
    @Override
    public Observable firstTimeList(String type, int page) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.firstTimeList(type, page);
    }

    @Override
    public Observable alertsList(String type, long start, long end) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.alertsList(type, start, end);
    }

    @Override
    public Observable firstTimeFigure(String type) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.firstTimeFigure(type);
    }
}
