/*
 * Fetches a newspaper page by date, with the isHw flag and display width and height strings. It
 * calls getBaseAppInstance() first and discards the result, the same steps
 * NewspapersDateImpl.getNewsPaper takes.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.NewspapersModel;

import rx.Observable;

public class NewspapersImpl implements NewspapersModel {
    @Override
    public Observable getNewsPaper(String date, Boolean isHw,String show_width,String show_height) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getNewsPaper(date, isHw,show_width,show_height);
    }
}
