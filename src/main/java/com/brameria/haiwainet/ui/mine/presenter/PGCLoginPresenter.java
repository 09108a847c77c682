/*
 * Handles login with an email, a password and a PGC id, then fetches that user's info for
 * PGCLoginView. Each method asks PGCLoginModel for an observable and subscribes an
 * RxSubscriberCallBack whose onSuccess passes getData() to the view. getPgcLogin closes its
 * progress dialog on both outcomes and sends failures to getPgcLoginError. getUserInfo opens a
 * dialog and forwards the user list on success.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.model.PGCLoginModel;
import com.brameria.haiwainet.ui.mine.view.PGCLoginView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class PGCLoginPresenter extends MvpRxPresenter<PGCLoginModel, PGCLoginView> {

    /**
     * PGC登录
     *
     * @param email
     * @param password
     * @param pgcId
     */
    public void getPgcLogin(String email, String password,String pgcId) {
        // Unlike getUserInfo below, this method runs no nbtstat() check before opening the dialog
        // and sending the request.
        getView().showProgressDialog();
        // The three credentials are passed to the model unchanged; nothing is hashed or trimmed
        // here.
        getModel().getPgcLogin(email, password, pgcId)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().getPgcLoginError(message);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> listBaseDataResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        // Only the LoginBean from getData() goes to the view, after the dialog is
                        // closed.
                        getView().getPgcLogin(listBaseDataResponse.getData());
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @param media_id
     */
    public void getUserInfo(String media_id) {
        // If nbtstat() returns false, the method returns before showing the dialog or sending the
        // request.
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        getModel().getUserInfo(media_id)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<UserBean>>>(getView()) {
                    @Override
                    public void onSuccess(BaseDataResponse<List<UserBean>> userResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // The full UserBean list from getData() is forwarded, so choosing an
                        // element is left to the view.
                        getView().getPgcUserInfo(userResponse.getData());
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }
}
