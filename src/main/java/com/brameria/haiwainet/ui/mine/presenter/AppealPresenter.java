/*
 * Sends an appeal built from seven form fields through AppealModel. It shows a progress dialog
 * first, then calls submitAppeal on the model and reports to the view through submitSucc.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.mine.model.AppealModel;
import com.brameria.haiwainet.ui.mine.view.AppealView;

import mvp.cn.rx.MvpRxPresenter;

public class AppealPresenter extends MvpRxPresenter<AppealModel, AppealView> {

    public void submitAppeal(String appealContent, String mediaType, String phone, String mediaName, String pgcEmail, String contactsPhone
            , String contactsName) {
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        getModel().submitAppeal(appealContent, mediaType, phone, mediaName, pgcEmail, contactsPhone, contactsName).subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse mResponse) {
                if (getView() == null) {
                    return;
                }
                // Reached only through onSuccess. Whether a response counts as success is decided
                // by RxSubscriberCallBack, not by a status check in this class.
                getView().submitSucc();
            }
            @Override
            public void onFailed(String message) {
            }
        });
    }
}
