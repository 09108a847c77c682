/*
 * Model that forwards newspaper layout requests to RetrofitUtils. Before each request it calls a
 * different instance getter for each variant: getNewspapersInstance for the plain list and
 * getNewspapersHWInstance for the HW list. The date and size strings pass through unchanged, and
 * the presenter reformats the date before calling.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.NewspapersLayoutModel;

import rx.Observable;

public class NewspapersLayoutImpl implements NewspapersLayoutModel {

    @Override
    public Observable getLayoutlist(String currentDate, String show_width, String show_height) {
        RetrofitUtils.getNewspapersInstance();
        return RetrofitUtils.getLayoutlist(currentDate, show_width, show_height);
    }

    @Override
    public Observable getHWLayoutlist(String currentDate, String show_width, String show_height) {
        RetrofitUtils.getNewspapersHWInstance();
        return RetrofitUtils.getHWLayoutlist(currentDate, show_width, show_height);
    }
}
