/*
 * Sends a request that marks one piece of content as not of interest for a member, with a type and
 * keywords, and calls setNewUninterested() on the view when the request succeeds. Nothing is sent
 * when there is no view or when nbtstat() is false.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.model.SearchVideoModel;
import com.brameria.haiwainet.ui.home.view.SearchVideoView;

public class SearchVideoPresenter extends SearchBasePresenter<SearchVideoModel, SearchVideoView> {


    public void newUninterested(String memberId, String contentId, String type, String keywords) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        getModel().newUninterested(memberId, contentId, type, keywords)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setNewUninterested();

                    }

                    // A failed request leads to no view callback from this presenter.
                    @Override
                    public void onFailed(String message) {

                    }
                });

    }
}
