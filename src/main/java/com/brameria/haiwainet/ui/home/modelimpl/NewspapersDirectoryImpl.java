package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.NewspapersDirectoryModel;

import rx.Observable;

/**
 * Uses getNewspapersInstance(), not the base app instance, before each static call. The width and
 * height strings are forwarded unparsed.
 */
public class NewspapersDirectoryImpl implements NewspapersDirectoryModel {
    @Override
    public Observable getDirectorylist(String date, String show_width, String show_height) {
        RetrofitUtils.getNewspapersInstance();
        return RetrofitUtils.getDirectorylist(date,show_width,show_height);
    }

    @Override
    public Observable getHWDirectorylist(String date, String show_width, String show_height) {
        RetrofitUtils.getNewspapersInstance();
        return RetrofitUtils.getHWDirectorylist(date,show_width,show_height);
    }
}
