/*
 * Requests one page of topic search results for a content type and keyword, passes a BaseSwitch
 * through to the model, and delivers the list to the view. When nbtstat() is false it dismisses
 * the progress dialog and ends refreshing without sending anything. Otherwise both callbacks end
 * refreshing, and only the success callback sets data.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.model.SearchTopicModel;
import com.brameria.haiwainet.ui.home.view.SearchTopicView;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

public class SearchTopicPresenter extends SearchBasePresenter<SearchTopicModel, SearchTopicView> {

    public void queryOtherNews(int pageNum, String contentType, String word, BaseSwitch baseSwitch) {
        // The view is used here with no null check first, so queryOtherNews must only be called
        // while a view is attached.
        if (!getView().nbtstat()) {
            getView().dismissProgressDialog();
            getView().stopRefresh();
            return;
        }

        getModel().queryOtherNews(pageNum, contentType, word, baseSwitch)
                .subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseSearchResponse mResponse) {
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
