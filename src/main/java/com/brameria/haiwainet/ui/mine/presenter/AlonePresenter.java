/*
 * Sends two topic actions for an AloneView through an AloneModel. Each method first requires an
 * attached view whose nbtstat() returns true, then shows a progress dialog. upTopic subscribes to
 * the model's Observable and calls liketSucc only when the response status is 200; any other
 * status shows the server message as a toast.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.mine.model.AloneModel;
import com.brameria.haiwainet.ui.mine.view.AloneView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class AlonePresenter extends MvpRxPresenter<AloneModel, AloneView> {

    //评论
    public void save(String memberId, String topicType, String topicId, String parentId, String latitude, String longitude, String address, String content, String anonymou) {
        if (getView() == null) {
            return;
        }
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
    }

    //顶贴
    public void upTopic(String memberId, String topicId) {
        if (getView() == null) {
            return;
        }
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        // Subscribing starts the request. Each callback looks up the view again because it may
        // have been detached while the call was in flight.
        getModel().upTopic(memberId, topicId).subscribe(new Subscriber<BaseResponse>() {


            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                // The dialog is closed here on the success path; onNext itself never closes it.
                getView().dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                LogUtils.d("接口异常" + e);
                getView().dismissProgressDialog();
            }

            @Override
            public void onNext(BaseResponse myResponse) {
                if (getView() == null) {
                    return;
                }
                if (myResponse == null) {
                    return;
                }
                // A non-200 status, such as 500, shows its message and returns before liketSucc is
                // called.
                if (myResponse.getStatus() != 200) {
                    getView().showToast(myResponse.getMessage());
                    return;
                }
                getView().liketSucc();
            }
        });
    }

}
