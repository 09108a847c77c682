/*
 * Generic base presenter for search screens that loads the hot search words. Subclasses narrow M
 * and V to their own SearchBaseModel and SearchBaseView types and inherit searchHotWordData.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.SearchHistoryData;
import com.brameria.haiwainet.ui.home.model.SearchBaseModel;
import com.brameria.haiwainet.ui.home.response.SearchHotKeyResponse;
import com.brameria.haiwainet.ui.home.view.SearchBaseView;

import mvp.cn.rx.MvpRxPresenter;

public class SearchBasePresenter<M extends SearchBaseModel, V extends SearchBaseView> extends MvpRxPresenter<M, V> {

    public void searchHotWordData() {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            // When nbtstat reports false, only the refresh indicator stops and no request is sent.
            getView().stopRefresh();
            return;
        }
        getModel().searchHotWordData().subscribe(new RxSubscriberCallBack<SearchHotKeyResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                if (null == getView()) return;
                getView().stopRefresh();
            }

            @Override
            public void onSuccess(SearchHotKeyResponse mResponse) {
                if (null == getView()) return;
                getView().stopRefresh();
                // The stored history words are read at the moment the response arrives and passed
                // with the server's hot words, so the view gets both lists in one call.
                getView().setHotWordData(SearchHistoryData.getHistoryWord(), mResponse.getData());

            }
        });
    }

}
