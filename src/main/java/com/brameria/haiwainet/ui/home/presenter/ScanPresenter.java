/*
 * Looks up member data for a media id and reports it through getMediaMemberSuccess or
 * getMediaMemberFail. There is no nbtstat check and no progress dialog; the request is skipped
 * only when no view is attached.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.ui.home.bean.ScanLoginBean;
import com.brameria.haiwainet.ui.home.model.ScanModel;
import com.brameria.haiwainet.ui.home.view.ScanView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class ScanPresenter extends MvpRxPresenter<ScanModel, ScanView> {

    public void getMediaMember(long mediaId) {
        if (null == getView()) {
            return;
        }
        getModel().getMediaMember(mediaId).subscribe(new Subscriber<ScanLoginBean>() {
            // Completion needs no view update, because success and failure are both reported from
            // the other two callbacks.
            @Override
            public void onCompleted() {
                if (null == getView()) {
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null == getView()) {
                    return;
                }
                getView().getMediaMemberFail();
            }

            @Override
            public void onNext(ScanLoginBean mResponse) {
                if (null == getView()) {
                    return;
                }
                // A null item is ignored, so neither success nor failure is reported for it.
                if (mResponse == null) {
                    return;
                }
                getView().getMediaMemberSuccess(mResponse);

            }
        });
    }


}
