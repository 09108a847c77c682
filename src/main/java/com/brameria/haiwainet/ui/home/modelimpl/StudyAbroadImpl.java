/*
 * Implements the study-abroad model by passing each call to the service from
 * RetrofitUtils.getBaseAppInstance() and returning that Observable without subscribing.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.StudyAbroadModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class StudyAbroadImpl implements StudyAbroadModel {


    @Override
    public Observable queryOtherNews(int pageNum, String contentType, String channelId, String columnId, BaseSwitch baseSwitch) {
        // Only page, content type, channel and column vary here; the four string arguments after
        // columnId are always sent as empty strings.
        return RetrofitUtils.getBaseAppInstance().queryAllType(pageNum, contentType, channelId, columnId, "", "", "", "",baseSwitch);
    }

    @Override
    public Observable ad(int advertCode) {
        return RetrofitUtils.getBaseAppInstance().ad(advertCode);
    }

    @Override
    public Observable childChannel(String channelCode) {
        return RetrofitUtils.getBaseAppInstance().childChannel(channelCode);
    }

    @Override
    public Observable moocs(String newsId) {
        return null;
    }
}
