/*
 * Loads a recommended-video list for a detail screen. The model is asked for one page, and the
 * list from the response goes to setVideoDetails, or setVideoDetailsFail on failure.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.model.NewsDetailModel;
import com.brameria.haiwainet.ui.home.view.NewsDetailView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class NewsDetailPresenter extends MvpRxPresenter<NewsDetailModel, NewsDetailView> {
    public void recommendVideoList(int current, int size, String contentCode, String contentType) {
        // The view is checked for null before nbtstat() is called on it. A false nbtstat() result
        // skips the request, so neither view callback fires.
        if (getView() == null) return;
        if (!getView().nbtstat()) {
            return;
        }
        getModel().recommendVideoList(current, size, contentCode, contentType)
                .subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseSearchResponse response) {
                        if (getView() == null) return;
                        // getData() is passed on without a null check, so an empty or missing list
                        // reaches the view as it is.
                        List<BaseSearchBean> recommendVideo = response.getData();
                        getView().setVideoDetails(recommendVideo);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) return;
                        getView().setVideoDetailsFail();
                    }
                });
    }
}
