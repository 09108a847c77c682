/*
 * Loads a newspaper article's detail in two variants, a regular one and an HW one, and each first
 * reads the local cache through LitePalUtils by article id. A cache hit is shown at once with no
 * network check or request. On a miss the model is called only when nbtstat() is true, and a reply
 * whose error code is 0 is shown and then saved. Both methods share this shape and differ only in
 * the bean, model call and view setter they use.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.ui.home.bean.newspapers.HWPaperDetailBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.HWPaperDetailResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.PaperDetailBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.PaperDetailResponse;
import com.brameria.haiwainet.ui.home.model.NewspapersDetailsModel;
import com.brameria.haiwainet.ui.home.view.NewspapersDetailsView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class NewspapersDetailsPresenter extends MvpRxPresenter<NewspapersDetailsModel, NewspapersDetailsView> {

    /**
     * 获取文章详情，优先使用本地缓存
     */
    public void getdetail(String timestamp, final String articleid) {


        PaperDetailBean peopleDetail = LitePalUtils.getInstance().getPeopleDetail(articleid);
        if (peopleDetail != null) {
            if (getView() == null) return;
            // The cached bean is used even when nbtstat() is false, since the network check comes
            // only on the miss branch.
            getView().setDetailsData(peopleDetail);
        } else {
            if (getView() == null) return;
            if (!getView().nbtstat()) {
                return;
            }
            Subscriber<PaperDetailResponse> subscriber = new Subscriber<PaperDetailResponse>() {
                @Override
                public void onCompleted() {
                    if (getView() == null) return;
                    // Nothing in this class opens a progress dialog; these callbacks only close
                    // one on completion or error.
                    getView().dismissProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return;
                    getView().dismissProgressDialog();
                }

                @Override
                public void onNext(PaperDetailResponse mResponse) {
                    if (getView() == null) return;
                    // A null response or result is dropped with no toast; the dialog still closes
                    // in onCompleted.
                    if (mResponse == null || mResponse.getResult() == null) return;
                    // Any non-zero error code shows the result's error message and skips both
                    // display and saving, so a failed reply is never stored.
                    if (mResponse.getResult().getErrorCode() != 0) {
                        getView().showToast(mResponse.getResult().getErrorMsg());
                        return;
                    }
                    getView().setDetailsData(mResponse.getData());
                    // The data is shown and then saved without a null check of its own.
                    LitePalUtils.getInstance().savePeopleDetail(mResponse.getData());
                }
            };
            getModel().getdetail(timestamp, articleid).subscribe(subscriber);
        }

    }

    /**
     * 获取HW文章详情，优先使用本地缓存
     */
    public void getHwdetail(String timestamp, final String articleid) {

        HWPaperDetailBean hwDetail = LitePalUtils.getInstance().getHWDetail(articleid);
        if (hwDetail != null) {
            if (getView() == null) return;
            // The HW path mirrors getdetail: a cached HW bean skips both nbtstat() and the
            // request.
            getView().setHWDetailsData(hwDetail);
        } else {
            if (getView() == null) return;
            if (!getView().nbtstat()) {
                return;
            }
            Subscriber<HWPaperDetailResponse> subscriber = new Subscriber<HWPaperDetailResponse>() {
                @Override
                public void onCompleted() {
                    if (getView() == null) return;
                    getView().dismissProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return;
                    getView().dismissProgressDialog();
                }

                @Override
                public void onNext(HWPaperDetailResponse mResponse) {
                    if (getView() == null) return;
                    if (mResponse == null || mResponse.getResult() == null) return;
                    // Same error-code rule as getdetail: only a code of 0 reaches setHWDetailsData
                    // and saveHWDetail.
                    if (mResponse.getResult().getErrorCode() != 0) {
                        getView().showToast(mResponse.getResult().getErrorMsg());
                        return;
                    }
                    getView().setHWDetailsData(mResponse.getData());
                    LitePalUtils.getInstance().saveHWDetail(mResponse.getData());
                }
            };
            getModel().getHwdetail(timestamp, articleid).subscribe(subscriber);

        }

    }
}
