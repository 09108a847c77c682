/*
 * Forwards special-topic requests to the service from RetrofitUtils.getBaseAppInstance() and
 * returns each Observable without subscribing, so callers handle responses and errors.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.SpecialModel;

import rx.Observable;

public class SpecialImpl implements SpecialModel {


    @Override
    public Observable categoryDetail(String specialId) {
        return RetrofitUtils.getBaseAppInstance().categoryDetail(specialId);
    }

    @Override
    public Observable moreNews(String specialCode, int pageNo, int size) {
        // moreNews maps to the service method specialMoreNews, with pageNo and size passed through
        // unchanged.
        return RetrofitUtils.getBaseAppInstance().specialMoreNews(specialCode, pageNo, size);
    }

}
