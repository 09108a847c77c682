/*
 * Runs circle-detail requests through the model and passes the results to the view.
 * getCircleDetail shows a progress dialog and then loads the detail. joinCircle sends the follow
 * change. On success, each request hands the response data to the view if a view is still
 * attached.
 */
package com.brameria.haiwainet.ui.circle.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.circle.bean.AttentionCircleBean;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.circle.model.CircleDetailModel;
import com.brameria.haiwainet.ui.circle.view.CircleDetailView;

import mvp.cn.rx.MvpRxPresenter;

public class CircleDetailPresenter extends MvpRxPresenter<CircleDetailModel, CircleDetailView> {
    public void getCircleDetail(String circleId) {
        // The dialog is shown before the request is subscribed, so it is visible while the
        // response is pending.
        getView().showProgressDialog();
        getModel().getCircleDetail(circleId).subscribe(new RxSubscriberCallBack<BaseDataResponse<CircleBean>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<CircleBean> mResponse) {
                // The view can be detached before the response arrives; in that case the result is
                // dropped.
                if (getView() != null) {
                    getView().getCircleDetailSucc(mResponse.getData());
                }
            }

            @Override
            public void onFailed(String mMessage) {

            }
        });
    }

    public void joinCircle(final String circleId, final String status) {
        getModel().joinCircle(circleId, status).subscribe(new RxSubscriberCallBack<BaseDataResponse<AttentionCircleBean>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<AttentionCircleBean> mResponse) {
                // Passes the returned attention data to the view, so the view gets the server's
                // reply rather than the status that was sent.
                if (getView() != null) {
                    getView().attentionCircleSucc(mResponse.getData());
                }
            }

            @Override
            public void onFailed(String mMessage) {

            }
        });
    }
}
