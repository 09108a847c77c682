/*
 * Model that pages through the contents of one category, calling RetrofitUtils.getCMSInstance
 * before forwarding the category id and page number to the static request.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.SpecialNewsModel;

import rx.Observable;

public class SpecialNewsImpl implements SpecialNewsModel {
    @Override
    public Observable contentsBycategoryId(String categoryId, int pageNo) {
        RetrofitUtils.getCMSInstance();
        return RetrofitUtils.contentsBycategoryId(categoryId, pageNo);
    }

}
