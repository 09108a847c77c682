/*
 * Fetches the newspaper cover layout for one date string and shows it. A progress dialog is opened
 * before subscribing and closed on either completion or error, and non-null data goes to
 * setPaperData.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutResponse;
import com.brameria.haiwainet.ui.home.model.NewspapersCoverModel;
import com.brameria.haiwainet.ui.home.view.NewspapersCoverView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class NewspapersCoverPresenter extends MvpRxPresenter<NewspapersCoverModel, NewspapersCoverView> {

    /**
     * 获取报纸封面
     *
     * @param date
     */
    public void getNewsPaperCover(String date) {
        if (getView() == null) return;
        if (!getView().nbtstat()) {
            return;
        }
        // The dialog is shown only after both early returns. Every path that opens it therefore
        // also subscribes and ends in onCompleted or onError, which close it.
        getView().showProgressDialog();
        Subscriber<LayoutResponse> subscriber = new Subscriber<LayoutResponse>() {
            @Override
            public void onCompleted() {
                if (getView() == null) return;
                getView().dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) return;
                getView().dismissProgressDialog();
            }

            @Override
            public void onNext(LayoutResponse mResponse) {
                if (getView() == null) return;
                if (mResponse == null) {
                    return;
                }


                // A null response or null data is skipped without any message; the dialog still
                // closes in onCompleted.
                if (mResponse.getData() != null) {
                    getView().setPaperData(mResponse.getData());
                }

            }
        };

        getModel().getNewsPaperCover(date).subscribe(subscriber);
    }
}
