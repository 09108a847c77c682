package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.NewspapersDateModel;

import rx.Observable;

/**
 * Both methods call getBaseAppInstance() for its effect before a static request. isHw is a
 * boxed Boolean, so null is forwarded.
 */
public class NewspapersDateImpl implements NewspapersDateModel {
    @Override
    public Observable getDate(Boolean isHw) {
       RetrofitUtils.getBaseAppInstance();
       return RetrofitUtils.getDate(isHw);
    }

    @Override
    public Observable getNewsPaper(String date,Boolean isHw,String show_width,String show_height) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getNewsPaper(date,isHw,show_width,show_height);
    }
}
