/*
 * Loads the protocol data for ProtocolView. getProtocol shows a progress dialog, subscribes to
 * ProtocolModel's request and closes the dialog on either outcome. It passes the ProtocolBean to
 * getProtocolSucc only when both the response and its data are non-null.
 */
package com.brameria.haiwainet.ui.login.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.login.bean.ProtocolBean;
import com.brameria.haiwainet.ui.login.model.ProtocolModel;
import com.brameria.haiwainet.ui.login.view.ProtocolView;

import mvp.cn.rx.MvpRxPresenter;

public class ProtocolPresenter extends MvpRxPresenter<ProtocolModel, ProtocolView> {

    public void getProtocol() {
        getView().showProgressDialog();
        getModel().getProtocol()
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<ProtocolBean>>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        // A failure only closes the dialog, and the message is not shown.
                        getView().dismissProgressDialog();

                    }

                    @Override
                    public void onSuccess(BaseDataResponse<ProtocolBean> protocolBeanBaseDataResponse) {
                        getView().dismissProgressDialog();

                        // A null response or null data stops here with the dialog already closed,
                        // so getProtocolSucc never receives null.
                        if (protocolBeanBaseDataResponse == null || protocolBeanBaseDataResponse.getData() == null) {
                            return;
                        }
                        ProtocolBean protocolBean = protocolBeanBaseDataResponse.getData();
                        getView().getProtocolSucc(protocolBean);

                    }
                });
    }
}
