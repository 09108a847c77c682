/*
 * Loads the member's track list for a given latitude and longitude and hands it to MyTracksView.
 * It uses a plain RxJava Subscriber, so the presenter checks the response itself: only status 200
 * reaches setData, and any other status shows the server message as a toast. The progress dialog
 * opened before the request is closed in onCompleted or onError, whichever ends the stream.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.mine.bean.MyTracksResponse;
import com.brameria.haiwainet.ui.mine.model.MyTracksModel;
import com.brameria.haiwainet.ui.mine.view.MyTracksView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class MyTracksPresenter extends MvpRxPresenter<MyTracksModel, MyTracksView> {

    /**
     * 我的足迹列表
     */
    public void mySign(String memberId, String latitude,String longitude) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        // The dialog opened here is closed only in the terminal callbacks, not in onNext.
        getView().showProgressDialog();
        getModel()
                .mySign(memberId,latitude,longitude)
                .subscribe(new Subscriber<MyTracksResponse>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // The throwable is logged as concatenated text before the dialog closes.
                        LogUtils.d("接口异常" + e);
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onNext(MyTracksResponse myResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // A null item is dropped with nothing shown; the dialog still closes when
                        // onCompleted follows.
                        if (myResponse == null) {
                            return;
                        }
                        // Example: status 500 shows getMessage() as a toast and leaves the list
                        // unchanged; only 200 calls setData.
                        if (myResponse.getStatus()!= 200) {
                            getView().showToast(myResponse.getMessage());
                            return;
                        }
                        getView().setData(myResponse.getData());
                    }
                });
    }
}
