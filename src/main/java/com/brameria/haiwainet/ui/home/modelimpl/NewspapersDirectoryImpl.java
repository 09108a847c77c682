package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.NewspapersDirectoryModel;

import rx.Observable;

/**
 * Uses getNewspapersInstance(), not the base app instance, before each static call. The promotion
 * start and end strings are forwarded unparsed.
 */
public class NewspapersDirectoryImpl implements NewspapersDirectoryModel {
    @Override
    public Observable getDirectorylist(String date, String promotion_start_at, String promotion_end_at) {
        RetrofitUtils.getNewspapersInstance();
        return RetrofitUtils.getDirectorylist(date,promotion_start_at,promotion_end_at);
    }

    @Override
    public Observable getHWDirectorylist(String date, String promotion_start_at, String promotion_end_at) {
        RetrofitUtils.getNewspapersInstance();
        return RetrofitUtils.getHWDirectorylist(date,promotion_start_at,promotion_end_at);
    }
}
