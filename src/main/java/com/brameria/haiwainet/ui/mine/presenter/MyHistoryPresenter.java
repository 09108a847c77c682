/*
 * Loads paged history entries and deletes them by id for a MyHistoryView through MyHistoryModel.
 * Both paths close the progress dialog on success and on failure. Loading calls
 * dismissProgressDialog where the other list presenters stop a refresh indicator.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.mine.model.MyHistoryModel;
import com.brameria.haiwainet.ui.mine.view.MyHistoryView;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.rx.MvpRxPresenter;

public class MyHistoryPresenter extends MvpRxPresenter<MyHistoryModel, MyHistoryView> {

    /**
     * current, size and relatedType go to the model unchanged; the presenter keeps no paging
     * state.
     */
    public void getMyHistoryData(int current, int size, String relatedType) {
        // getView() is used here without a null check, so a view must be attached. If nbtstat() is
        // false, no request is sent and the dialog is closed.
        if (!getView().nbtstat()) {
            getView().dismissProgressDialog();
            return;
        }
        getModel().getMyHistoryData(current, size, relatedType).subscribe(
                new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseSearchResponse myConcernsResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        // The dialog is closed before the null check, so an empty response still
                        // closes it, but getMyHistoryDataSucc is not called.
                        if (myConcernsResponse.getData() != null) {
                            getView().getMyHistoryDataSucc(myConcernsResponse.getData());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }
                });
    }

    public void deleteMyHistoryData(String ids) {
        // Only the dialog call is guarded. The delete request is sent even with no view, and each
        // callback checks the view again before using it.
        if (getView() != null) {
            getView().showProgressDialog();
        }
        getModel().deleteMyHistoryData(ids).subscribe(
                new RxSubscriberCallBack<BaseResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().deleteMyHistoryDataSucc();
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }
                });
    }

}
