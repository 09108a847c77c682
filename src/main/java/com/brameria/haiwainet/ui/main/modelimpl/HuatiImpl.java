/*
 * Topic data model that forwards each call to the shared Retrofit API from
 * RetrofitUtils.getBaseAppInstance(). Each call returns the RxJava Observable without subscribing,
 * so no request starts until a presenter such as HuatiPresenter subscribes. It keeps no state of
 * its own, and the response type is fixed only by the subscriber.
 */
package com.brameria.haiwainet.ui.main.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.main.model.HuatiModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class HuatiImpl implements HuatiModel {

    public HuatiImpl() {
    }


    @Override
    public Observable searchHuati(String searchText, int size, int current) {
        return RetrofitUtils.getBaseAppInstance().searchHuati(searchText, size, current);
    }

    @Override
    public Observable huatiRefresh(int pageNum, String contentType, String topicId, String word, BaseSwitch switchs) {
        // Page number, content type, topic id, search word and switch settings are passed
        // unchanged to queryHuatiDetail.
        return RetrofitUtils.getBaseAppInstance().queryHuatiDetail(pageNum, contentType, topicId, word, switchs);
    }

    @Override
    public Observable huati2(String topicId, int currentPage) {
        return RetrofitUtils.getBaseAppInstance().huati(topicId, currentPage);
    }

    @Override
    public Observable getHuatiDetail(String topicId) {
        return RetrofitUtils.getBaseAppInstance().getHuatiDetail(topicId);
    }

    @Override
    public Observable createHuati(String topicTitle, String topicPicture, double longitude, double latitude) {
        return RetrofitUtils.getBaseAppInstance().createHuati(topicTitle, "", longitude, latitude);
    }

}
