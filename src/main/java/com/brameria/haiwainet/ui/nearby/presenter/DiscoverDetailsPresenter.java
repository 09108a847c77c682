/*
 * Presenter for a discover details screen: it runs the filtered content search through its model
 * and hands the result to the view. It relies on the framework presenter's getModel and getView
 * rather than BasePresenter, and drops the request when there is no view or nbtstat returns false.
 */
package com.brameria.haiwainet.ui.nearby.presenter;

import android.content.Context;

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.nearby.model.DiscoverModel;
import com.brameria.haiwainet.ui.nearby.view.DiscoverView;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.rx.MvpRxPresenter;

public class DiscoverDetailsPresenter extends MvpRxPresenter<DiscoverModel, DiscoverView> {
    /**
     * 全部
     *
     * @param pageNum
     * @param contentType
     */

    public void queryAllType(Context context, int pageNum, String contentType, String columnId,
                             String topicId, String circleId, String keyWord,
                             String keyWordArr, String templateType, BaseSwitch baseSwitch) {

        if (getView() == null) {
            return;
        }
        // Returning here gives the view no feedback, so any progress dialog it showed stays open.
        if (!getView().nbtstat()) {

            return;
        }

        // RxSubscriberCallBack wraps the view and splits the outcome into onFailed and onSuccess.
        // Each callback re-reads getView, because the response can arrive after the view is gone.
        getModel().queryAllType(context, pageNum, contentType, columnId, topicId, circleId, keyWord,
                keyWordArr, templateType, baseSwitch).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                // On failure only the progress dialog is closed; no data and no error is shown.
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onSuccess(BaseSearchResponse baseSearchResponse) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }

                getView().setDetailsData(baseSearchResponse);
            }
        });
    }
}
