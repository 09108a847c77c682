/*
 * Runs a paged keyword search for one search type and hands the result list to the view, using the
 * model and view bound through SearchBasePresenter. Each request first checks the view and
 * nbtstat(), then subscribes to the model's observable. Both the success and the failure callback
 * call stopRefresh(), so the view leaves its refresh state whatever the outcome.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.model.SearchHaikeHaoModel;
import com.brameria.haiwainet.ui.home.response.SearchHaikeHaoResponse;
import com.brameria.haiwainet.ui.home.view.SearchHaikeHaoView;

public class SearchHaikeHaoPresenter extends SearchBasePresenter<SearchHaikeHaoModel, SearchHaikeHaoView> {

    public void searchHaiKeHao(String searchType, String word, int pageNo) {
        if (getView() == null) {
            return;
        }
        // When nbtstat() is false no request is sent, but stopRefresh() is still called so that a
        // refresh the caller started does not stay active.
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().searchHaiKeHao(searchType, word, pageNo)
                .subscribe(new RxSubscriberCallBack<SearchHaikeHaoResponse>(getView()) {
                    @Override
                    public void onSuccess(SearchHaikeHaoResponse mResponse) {
                        // The view may be detached while the request is in flight, so each
                        // callback checks it again before using it.
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                        getView().setData(mResponse.getData());

                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                    }

                });
    }
}
