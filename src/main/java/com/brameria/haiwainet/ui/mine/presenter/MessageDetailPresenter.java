/*
 * Loads and deletes message entries for a MessageDetailView through MessageDetailModle using plain
 * Rx Subscribers, so the status check and dialog handling happen in this class. Both calls need an
 * attached view whose nbtstat() is true, and both show a progress dialog that onCompleted or
 * onError closes. A response counts as success only with status 200; anything else shows the
 * server message as a toast.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.mine.bean.MessageDetailResponse;
import com.brameria.haiwainet.ui.mine.model.MessageDetailModle;
import com.brameria.haiwainet.ui.mine.view.MessageDetailView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class MessageDetailPresenter extends MvpRxPresenter<MessageDetailModle, MessageDetailView> {
    //获取信息列表
    public void messageDetail(String userCode, String messagetype) {
        if (getView() == null) {
            return;
        }
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        // The view is fetched again in every callback because it may have been detached between
        // subscribing and the response.
        getModel().messageDetail(userCode, messagetype).subscribe(new Subscriber<MessageDetailResponse>() {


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
                LogUtils.d("接口异常" + e);
                getView().dismissProgressDialog();
                getView().stopRefresh();
                // On error, setData receives null, so setData must accept null.
                getView().setData(null);
            }

            @Override
            public void onNext(MessageDetailResponse myResponse) {
                if (getView() == null) {
                    return;
                }
                // Each early return in onNext still stops the refresh indicator, so it ends on a
                // null or non-200 response as well as on success.
                if (myResponse == null) {
                    getView().stopRefresh();
                    return;
                }
                if (myResponse.getStatus() != 200) {
                    getView().showToast(myResponse.getMessage());
                    getView().stopRefresh();
                    return;
                }
                getView().stopRefresh();
                getView().setData(myResponse.getData());
            }
        });
    }

    //删除信息列表
    public void delete(String ids) {
        if (getView() == null) {
            return;
        }
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        // Unlike messageDetail, delete never calls stopRefresh; a failure only logs and closes the
        // dialog.
        getModel().delete(ids).subscribe(new Subscriber<BaseResponse>() {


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
                if (myResponse.getStatus() != 200) {
                    getView().showToast(myResponse.getMessage());
                    return;
                }
                // Reached only for a non-null response with status 200; for example, a 403 status
                // shows its message and returns before this call.
                getView().deleteSucc();
            }
        });
    }

}
