/*
 * Presenter that loads one page of contents for a category and passes it to the view. With a view
 * attached and its nbtstat check passing, it shows a progress dialog and subscribes to the model
 * request. The dialog and the refresh indicator are cleared in onCompleted and onError.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.ui.home.bean.SpecialNewsResponse;
import com.brameria.haiwainet.ui.home.model.SpecialNewsModel;
import com.brameria.haiwainet.ui.home.view.SpecialNewsView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class SpecialNewsPresenter extends MvpRxPresenter<SpecialNewsModel, SpecialNewsView> {

    public void contentsBycategoryId(String categoryId, int pageNo) {
        if (getView() != null) {
            // A failed check stops refresh and sends no request, so no dialog is opened.
            if (!getView().nbtstat()) {
                getView().stopRefresh();
                return;
            }
            getView().showProgressDialog();

            getModel().contentsBycategoryId(categoryId, pageNo).subscribe(new Subscriber<SpecialNewsResponse>() {
                @Override
                public void onCompleted() {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onNext(SpecialNewsResponse mResponse) {
                    if (getView() != null) {
                        // A null response or a non-200 status stops refresh at once, the latter
                        // after toasting the server message; a 200 response hands its data to
                        // setData unchanged.
                        if (mResponse == null) {
                            getView().stopRefresh();
                            return;
                        }
                        if (mResponse.getStatus() != 200) {
                            getView().showToast(mResponse.getMessage());
                            getView().stopRefresh();
                            return;
                        }
                        getView().setData(mResponse.getData());
                    }
                }
            });
        }
    }

}
