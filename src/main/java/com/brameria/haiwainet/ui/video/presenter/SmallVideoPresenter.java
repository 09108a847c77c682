/*
 * Runs the short-video screen's requests. Each method checks that a view is attached, subscribes
 * to the model's Observable, and hands a successful reply to the view. It checks the view again in
 * the callback, since the view may have gone while the request ran. Failures are left silent in
 * onFailed.
 */
package com.brameria.haiwainet.ui.video.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.view.SmallVideoView;
import com.brameria.haiwainet.ui.video.model.SmallVideoModel;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.rx.MvpRxPresenter;

public class SmallVideoPresenter extends MvpRxPresenter<SmallVideoModel, SmallVideoView> {

    public void queryAllType(String mid) {
        // Without a view there is nothing to update, so no request is made.
        if (getView() == null) return;
        getModel().queryAllType(mid).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (getView() == null) return;
                getView().setSmallData(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /** On success the view gets the id that was deleted. */
    public void deleteVideo(String auditStatus, final String newsId, String isMod) {
        if (getView() == null) return;
        getModel().deleteVideo(auditStatus, newsId, isMod).subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse mResponse) {
                if (getView() == null) return;
                // newsId is captured as final so the callback can tell the view which item was
                // deleted.
                getView().deleteSucc(newsId);
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }
}
