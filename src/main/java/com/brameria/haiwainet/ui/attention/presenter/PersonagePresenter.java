/*
 * Loads a person's details. userInfo checks that a view is attached and that nbtstat() is true,
 * requests personDetail from the model, and passes the list inside the response to
 * setUserInfoData.
 */
package com.brameria.haiwainet.ui.attention.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.attention.model.PersonageModel;
import com.brameria.haiwainet.ui.attention.view.PersonageView;
import com.brameria.haiwainet.ui.login.bean.UserBean;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class PersonagePresenter extends MvpRxPresenter<PersonageModel, PersonageView> {

    public void userInfo(String entityType, String entityId) {
        if (getView() == null) {
            return;
        }
        // A false nbtstat() ends the call with no request and no callback.
        if (!getView().nbtstat()) {
            return;
        }
        getModel().personDetail(entityType, entityId)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<UserBean>>>(getView()) {

                    @Override
                    public void onSuccess(BaseDataResponse<List<UserBean>> response) {
                        // The view is checked again because it can detach before the response
                        // arrives.
                        if (getView() == null) return;
                        // Only the data list is passed on, and the rest of the response is
                        // dropped, so the view receives getData() exactly as parsed.
                        getView().setUserInfoData(response.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                    }

                });

    }

}
