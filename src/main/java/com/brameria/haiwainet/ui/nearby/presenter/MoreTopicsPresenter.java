/*
 * Fetches a page of nearby news for a map region from MoreTopicsModel and hands it to
 * MoreTopicsView through one Rx Subscriber. nearByNews checks the view first and then subscribes
 * to the model call. Every callback checks the view again before touching it. The loading UI
 * (progress dialog and refresh control) is reset in onCompleted or onError, while onNext only
 * passes on data or shows a toast.
 */
package com.brameria.haiwainet.ui.nearby.presenter;

import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.home.response.NewsResponse;
import com.brameria.haiwainet.ui.nearby.model.MoreTopicsModel;
import com.brameria.haiwainet.ui.nearby.view.MoreTopicsView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class MoreTopicsPresenter extends MvpRxPresenter<MoreTopicsModel, MoreTopicsView> {


    /**
     * 附近新闻接收
     *
     * @param longtitude
     * @param latitude
     */
    public void nearByNews(double longtitude, double latitude, String topLeftLon, String topLeftLat, String bottomRightLon, String bottomRightLat, int currentPage, int dayTime, String memberid) {

        // With no view, no request is made at all. The callbacks below still check again because
        // they run after the request returns, when the view may be gone.
        if (getView() == null) {
            return;
        }
        // When nbtstat() is false the request is skipped, but the dialog and refresh control are
        // still cleared so neither stays showing.
        if (!getView().nbtstat()) {
            getView().dismissProgressDialog();
            getView().stopRefresh();
            return;
        }

        getModel().nearByNews(longtitude, latitude, topLeftLon, topLeftLat, bottomRightLon, bottomRightLat, currentPage, dayTime, memberid)
                .subscribe(new Subscriber<NewsResponse>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("接口异常" + e);
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onNext(NewsResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // A null response only stops the refresh and leaves the shown list
                        // unchanged.
                        if (mResponse == null) {
                            getView().stopRefresh();
                            return;
                        }
                        // Any status other than 200, for example 500, shows the server's message
                        // and stops the refresh without calling setData, so the list keeps its old
                        // items.
                        if (mResponse.getStatus() != 200) {
                            getView().showToast(mResponse.getMessage());
                            getView().stopRefresh();
                            return;
                        }
                        // On this success path the dialog and refresh reset is left to
                        // onCompleted.
                        getView().setData(mResponse.getData());
                    }
                });

    }
}
