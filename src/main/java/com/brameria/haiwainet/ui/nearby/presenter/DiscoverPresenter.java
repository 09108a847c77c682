/*
 * Presenter for the discover screen built on BasePresenter: it loads the filtered content feed, a
 * banner ad list and a single advert through the registered model, and pushes each result or
 * failure to the weakly held view. Every request is skipped when the view is gone or nbtstat
 * returns false, and each callback checks the view again before touching it.
 */
package com.brameria.haiwainet.ui.nearby.presenter;

import android.content.Context;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.bean.AdResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;
import com.brameria.haiwainet.ui.nearby.model.DiscoverModel;
import com.brameria.haiwainet.ui.nearby.view.DiscoverBannerView;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

/**
 * @description ：发现
 */
public class DiscoverPresenter extends BasePresenter<DiscoverModel, DiscoverBannerView> {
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
        if (!getView().nbtstat()) {

            return;
        }

        // Uses the model field directly, so registerModel must have been called first or this
        // throws a NullPointerException.
        model.queryAllType(context, pageNum, contentType, columnId, topicId, circleId, keyWord,
                keyWordArr, templateType, baseSwitch).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() == null) {
                    return;
                }
                // A failed feed only stops the refresh indicator, and setDetailsData is not
                // called.
                getView().stopRefresh();
            }

            @Override
            public void onSuccess(BaseSearchResponse baseSearchResponse) {
                if (getView() == null) {
                    return;
                }

                // Unlike DiscoverDetailsPresenter, success here does not dismiss a progress
                // dialog.
                getView().setDetailsData(baseSearchResponse);
            }
        });
    }


    /**
     * 轮播图
     */
    public void banner() {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {


            return;
        }
        // Banner ads are fetched with the fixed advert code 65, and the list handed to the view is
        // the response's getData.
        model.ad(65).subscribe(new RxSubscriberCallBack<AdResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() == null) {
                    return;
                }
                // A banner failure is reported through its own setAdDataFail hook, separately from
                // the feed's stopRefresh.
                getView().setAdDataFail();
            }

            @Override
            public void onSuccess(AdResponse mResponse) {
                if (getView() == null) {
                    return;
                }
                getView().setAdData(mResponse.getData());
            }
        });
    }

    public void getAdVert(int advId) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }

        // Unlike banner, the advert is looked up by the caller's id, and the reply is a generic
        // BaseDataResponse wrapping one AdVertBean.
        model.getAdVert(advId).subscribe(new RxSubscriberCallBack<BaseDataResponse<AdVertBean>>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() == null) {
                    return;
                }
                getView().setAdVertDataFail();
            }

            @Override
            public void onSuccess(BaseDataResponse<AdVertBean> baseResponse) {
                if (getView() == null) {
                    return;
                }
                // The view receives the unwrapped bean, not the response envelope.
                getView().setAdVertData(baseResponse.getData());
            }
        });
    }

    /**
     * There is nothing extra to release here, since BasePresenter.destroy has already cleared the
     * view reference before calling this.
     */
    @Override
    protected void onViewDestroy() {

    }
}
