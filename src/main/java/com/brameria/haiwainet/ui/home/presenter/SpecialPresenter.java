/*
 * Loads the detail for one special by its id and then further pages of its news by code, and sends
 * each response to the view. Both requests stop when there is no view or when nbtstat() is false.
 * Both show the progress dialog before subscribing and ignore failures.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.model.SpecialModel;
import com.brameria.haiwainet.ui.home.response.SearchNewsResponse;
import com.brameria.haiwainet.ui.home.response.SpecialDetailResponse;
import com.brameria.haiwainet.ui.home.view.SpecialView;

import mvp.cn.rx.MvpRxPresenter;

public class SpecialPresenter extends MvpRxPresenter<SpecialModel, SpecialView> {
    public void categoryDetail(String specialId) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        getModel().categoryDetail(specialId)
                .subscribe(new RxSubscriberCallBack<SpecialDetailResponse>(getView()) {
                    @Override
                    public void onSuccess(SpecialDetailResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // The whole response object, not only its data field, goes to setData.
                        getView().setData(mResponse);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    /**
     * index is not sent to the server. It is captured for the callback and returned with the page
     * through setMoreData, so the view can match the items to the place they were requested for.
     */
    public void moreNews(String specialCode, int pageNo, int size, final int index) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        getModel().moreNews(specialCode, pageNo, size)
                .subscribe(new RxSubscriberCallBack<SearchNewsResponse>(getView()) {
                    @Override
                    public void onSuccess(SearchNewsResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setMoreData(mResponse.getData(), index);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }


}
