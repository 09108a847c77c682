/*
 * Fetches a list of LoginBean entries, fetches user details for a media, and refreshes a token,
 * all through ChangeAccountModel and reporting to ChangeAccountView. Each call shows a progress
 * dialog before subscribing. Where a callback closes the dialog, it does so before handing data to
 * the view. refreshToken carries the caller's LoginBean through to setNewToken, so the view
 * receives the new token together with that bean.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.model.ChangeAccountModel;
import com.brameria.haiwainet.ui.mine.view.ChangeAccountView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class ChangeAccountPresenter extends MvpRxPresenter<ChangeAccountModel, ChangeAccountView> {

    public void getPgcList() {
        // Because of this null check, getPgcList can run with no attached view. The request is
        // still sent, and its callbacks check the view again.
        if (getView() != null) {
            getView().showProgressDialog();
        }
        getModel().getPgcList().subscribe(new RxSubscriberCallBack<BaseDataResponse<List<LoginBean>>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<List<LoginBean>> listBaseDataResponse) {
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
                getView().getPgcSucc(listBaseDataResponse.getData());
            }

            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }
        });
    }

    /**
     * searchMediainfo and refreshToken call getView() directly, so both need an attached view.
     */
    public void searchMediainfo(String searchType, String mediaId) {
        getView().showProgressDialog();
        getModel().searchMediainfo(searchType, mediaId).subscribe(new RxSubscriberCallBack<BaseDataResponse<List<UserBean>>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<List<UserBean>> listBaseDataResponse) {
                if (getView() == null) {
                    return;
                }
                getView().setUserData(listBaseDataResponse.getData());
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    public void refreshToken(String refreshToken, LoginBean loginBean) {
        getView().showProgressDialog();
        getModel().refreshToken(refreshToken).subscribe(new RxSubscriberCallBack<BaseDataResponse<TokenBean>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<TokenBean> listBaseDataResponse) {
                if (getView() == null) {
                    return;
                }
                // Success does not close the dialog in this class. Failure closes it and then
                // passes the message to setNewTokenFial.
                getView().setNewToken(listBaseDataResponse.getData(), loginBean);
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
                getView().setNewTokenFial(message);
            }
        });
    }
}
