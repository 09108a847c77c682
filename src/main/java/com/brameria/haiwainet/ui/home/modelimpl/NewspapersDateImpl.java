package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.NewspapersDateModel;

import rx.Observable;

/**
 * Both methods call getBaseAppInstance() for its effect before a static request. isHello is a
 * boxed Boolean, so null is forwarded.
 */
public class NewspapersDateImpl implements NewspapersDateModel {
    @Override
    public Observable getDate(Boolean isHello) {
       RetrofitUtils.getBaseAppInstance();
       return RetrofitUtils.getDate(isHello);
    }

    @Override
    public Observable getNewsPaper(String date,Boolean isHello,String show_width,String show_height) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getNewsPaper(date,isHello,show_width,show_height);
    }
}
