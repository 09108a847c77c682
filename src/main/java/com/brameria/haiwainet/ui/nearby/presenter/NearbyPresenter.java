/*
 * Drives the nearby screen's people and topics lists. Each public method checks that a view exists
 * and that its nbtstat() returns true, then asks the model for an Observable and subscribes with a
 * Subscriber that reports back to the view. A response counts as success only when its status is
 * 200: people data goes to setAttData and topics data to setDynamictData, while any other status
 * shows the response message as a toast. Both completion and error dismiss the progress dialog.
 */
package com.brameria.haiwainet.ui.nearby.presenter;

import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.nearby.bean.PersonResponse;
import com.brameria.haiwainet.ui.nearby.bean.TopicsResponse;
import com.brameria.haiwainet.ui.nearby.model.NearbyModel;
import com.brameria.haiwainet.ui.nearby.view.NearbyView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class NearbyPresenter extends MvpRxPresenter<NearbyModel, NearbyView> {

    public void nearPeoples(String memberId, String longitude, String latitude, String location, final int pageNo) {
        // When there is no view or nbtstat() is false, it returns silently, so no request is made
        // and nothing is shown.
        if (getView() == null || !getView().nbtstat()) return;
        getModel().nearPeoples(memberId,longitude,latitude,location,pageNo).subscribe(new Subscriber<PersonResponse>() {
            @Override
            public void onCompleted() {
                // Every callback reads getView() again and checks it for null before any UI call,
                // because the view seen at subscribe time may be absent when the result arrives.
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("接口异常"+e);
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onNext(PersonResponse mResponse) {
                if (getView() == null || mResponse == null) return;
                // For example, a response with status 500 shows its message and leaves the list
                // data untouched; only a status of 200 reaches setAttData.
                if (mResponse.getStatus() != 200) {
                    getView().showToast(mResponse.getMessage());
                } else {
                    getView().setAttData(mResponse.getData());
                }
            }

        });
    }

    public void nearTopics(String memberId, String longitude, String latitude, int pageNo) {
        // Uses the same guard, callbacks and status rule as nearPeoples; only the success target,
        // setDynamictData, differs.
        if (getView() == null || !getView().nbtstat()) return;
        getModel().nearTopics(memberId,longitude,latitude,pageNo).subscribe(new Subscriber<TopicsResponse>() {
            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("接口异常"+e);
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onNext(TopicsResponse mResponse) {
                if (getView() == null || mResponse == null) return;
                if (mResponse.getStatus() != 200) {
                    getView().showToast(mResponse.getMessage());
                } else {
                    getView().setDynamictData(mResponse.getData());
                }
            }
        });
    }
}
