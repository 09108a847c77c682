/*
 * Loads paged lists for an AttentionView through AttentionModel: followed accounts, fans and a
 * media search. All three follow one pattern. If nbtstat() is false, the refresh indicator is
 * stopped and no request is made; otherwise the model's Observable is subscribed with an
 * RxSubscriberCallBack. Both success and failure stop the refresh indicator. The first two send
 * List<AttentionBean> to the same getAtt method, so the callback alone does not tell the view
 * which query produced a page; searchMedia passes its result to setMedia.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.response.SearchHaikeHaoResponse;
import com.brameria.haiwainet.ui.mine.model.AttentionModel;
import com.brameria.haiwainet.ui.mine.view.AttentionView;
import com.brameria.haiwainet.ui.video.response.AttentionBean;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class AttentionPresenter extends MvpRxPresenter<AttentionModel, AttentionView> {

    /**
     * pageNo goes to the model unchanged. The presenter keeps no paging state, so the caller
     * tracks which page to ask for next.
     */
    public void getAttention(String mediaId, String pgcId, String followedMediaType, int pageNo) {
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().getAttention(mediaId, pgcId, followedMediaType, pageNo).subscribe(
                new RxSubscriberCallBack<BaseDataResponse<List<AttentionBean>>>(getView()) {
                    @Override
                    public void onSuccess(BaseDataResponse<List<AttentionBean>> myConcernsResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // The refresh indicator is stopped before the data check, so it also ends
                        // when the page comes back with null data.
                        getView().stopRefresh();
                        // When the data list is null, getAtt is not called.
                        if (myConcernsResponse.getData() != null) {
                            getView().getAtt(myConcernsResponse.getData());
                        }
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

    /**
     * Same flow as getAttention with fewer filters, and it uses getAtt as its sink too.
     */
    public void searchFans(String mediaId, String pgcId, int pageNo) {
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().searchFans(mediaId, pgcId, pageNo).subscribe(
                new RxSubscriberCallBack<BaseDataResponse<List<AttentionBean>>>(getView()) {
                    @Override
                    public void onSuccess(BaseDataResponse<List<AttentionBean>> myConcernsResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                        if (myConcernsResponse.getData() != null) {
                            getView().getAtt(myConcernsResponse.getData());
                        }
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

    public void searchMedia(String searchType, String word, int pageNo) {
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().searchMedia(searchType, word, pageNo).subscribe(
                new RxSubscriberCallBack<SearchHaikeHaoResponse>(getView()) {
                    @Override
                    public void onSuccess(SearchHaikeHaoResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                        // Unlike the two list queries, the data is passed on without a null check,
                        // so setMedia may receive null.
                        getView().setMedia(mResponse.getData());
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
