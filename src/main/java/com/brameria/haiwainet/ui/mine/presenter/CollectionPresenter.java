/*
 * Pages through collection data and deletes entries by id for a CollectionView through
 * CollectionModel. When nbtstat() is false, both methods stop the refresh indicator instead of
 * sending a request.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.mine.model.CollectionModel;
import com.brameria.haiwainet.ui.mine.view.CollectionView;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.rx.MvpRxPresenter;

public class CollectionPresenter extends MvpRxPresenter<CollectionModel, CollectionView> {

    /**
     * getData calls getView() without a null check, so it requires an attached view;
     * deleteCollections checks first.
     */
    public void getData(int pageNo) {
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().collection(pageNo).subscribe(
                new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseSearchResponse myResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // A null response is ignored, so collectSucc only receives a real
                        // response, although its data may still be null.
                        if (myResponse != null) {
                            getView().collectSucc(myResponse.getData());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
    }

    /**
     * ids is a single string passed unchanged to the model, so the caller decides how several ids
     * are combined.
     */
    public void deleteCollections(String ids) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getView().showProgressDialog();
        getModel().deleteCollections(ids).subscribe(
                new RxSubscriberCallBack<BaseResponse>(getView()) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // deleteSuccess is called whenever RxSubscriberCallBack routes the
                        // response to onSuccess.
                        getView().deleteSuccess();
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
    }
}
