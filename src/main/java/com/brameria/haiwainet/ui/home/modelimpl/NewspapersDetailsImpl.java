/*
 * Loads one newspaper article by date and article id. getdetail and getHwdetail differ only in the
 * static request they call. Both first call getNewspapersInstance() rather than the base app
 * instance and discard its result.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.NewspapersDetailsModel;

import rx.Observable;

public class NewspapersDetailsImpl implements NewspapersDetailsModel {
    @Override
    public Observable getdetail(String date, String articleid) {
        RetrofitUtils.getNewspapersInstance();
        return RetrofitUtils.getdetail(date, articleid);
    }

    @Override
    public Observable getHwdetail(String date, String articleid) {
        RetrofitUtils.getNewspapersInstance();
        return RetrofitUtils.getHwdetail(date, articleid);
    }
}
