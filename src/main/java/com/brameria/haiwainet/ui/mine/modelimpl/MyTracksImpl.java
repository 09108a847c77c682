/*
 * Forwards the sign request, with its member id and coordinate strings, to RetrofitUtils.mySign
 * and returns its Observable.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.MyTracksModel;

import rx.Observable;

public class MyTracksImpl implements MyTracksModel {
    @Override
    public Observable mySign(String memberId, String latitude, String longitude) {
        // Return value discarded before the static call.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.mySign(memberId, latitude, longitude);
    }

}
