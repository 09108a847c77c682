/*
 * Drives two searches for one screen. One is a keyword search whose results go to setHaikeData.
 * The other is a paged query with sort and BaseSwitch options whose results go to setData. Both
 * check the view and nbtstat(), subscribe to a model observable and call stopRefresh() in each
 * callback. queryOtherNews also dismisses the progress dialog on its early-exit and failure paths.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.model.SearchNewsModel;
import com.brameria.haiwainet.ui.home.response.SearchHaikeHaoResponse;
import com.brameria.haiwainet.ui.home.view.SearchNewsView;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

public class SearchNewsPresenter extends SearchBasePresenter<SearchNewsModel, SearchNewsView> {


    public void searchHaiKeHao(String searchType, String word, int pageNo) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().searchHaiKeHao(searchType, word, pageNo)
                .subscribe(new RxSubscriberCallBack<SearchHaikeHaoResponse>(getView()) {
                    @Override
                    public void onSuccess(SearchHaikeHaoResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                        getView().setHaikeData(mResponse.getData());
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

    public void queryOtherNews(int pageNum, String contentType, String word, String sort, BaseSwitch baseSwitch) {
        // Unlike searchHaiKeHao, a null view does not end this method; it only skips the nbtstat()
        // check, and the request below is still sent.
        if (getView() != null) {
            if (!getView().nbtstat()) {
                getView().dismissProgressDialog();
                getView().stopRefresh();
                return;
            }
        }
        // The sort string and BaseSwitch go to the model unchanged, next to the page number,
        // content type and keyword.
        getModel().queryOtherNews(pageNum, contentType, word, sort, baseSwitch)
                .subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseSearchResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // Success calls only stopRefresh(); dismissProgressDialog() runs only on
                        // the early-exit and failure paths of this method.
                        getView().stopRefresh();
                        getView().setData(mResponse.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }

                });
    }


}
