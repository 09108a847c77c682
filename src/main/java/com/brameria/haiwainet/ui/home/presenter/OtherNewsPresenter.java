/*
 * Loads card lists for several feeds (channel or circle news, hot circles, small videos) and one
 * advert payload, passing results to the view's setData or setAdvertOut. Each list request is
 * guarded by nbtstat. When it reports false, the progress dialog and refresh indicator are stopped
 * so the screen does not stay loading. The four short queryOtherNews overloads fill their unused
 * parameters with empty strings or null and all end in the nine-argument version, which alone may
 * write first-page results to the local cache.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.ali.AdvertOutBean;
import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.model.OtherNewsModel;
import com.brameria.haiwainet.ui.home.view.OtherNewsView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class OtherNewsPresenter extends MvpRxPresenter<OtherNewsModel, OtherNewsView> {

    /**
     * Sets only relatedCircleId; baseSwitch, mediaTopId and HasReseller go through as null.
     */
    public void queryOtherNews(int pageNum, String cardType, String relatedCircleId) {
        queryOtherNews(pageNum, cardType, "", relatedCircleId, "", "", null, null, null);
    }

    /**
     * The only overload that supplies channelId, mediaTopId and HasReseller. Its parameter order
     * differs from the others, with the two media arguments first.
     */
    public void queryOtherNews(String mediaTopId, String HasReseller, int pageNum, String cardType, String channelId, BaseSwitch baseSwitch) {
        queryOtherNews(pageNum, cardType, channelId, "", "", "", mediaTopId, HasReseller, baseSwitch);
    }

    public void queryOtherNews(int pageNum, String cardType, String relatedCircleId, BaseSwitch baseSwitch) {
        queryOtherNews(pageNum, cardType, "", relatedCircleId, "", "", null, null, baseSwitch);
    }

    /**
     * Positions shift here: circleId lands in the sort1 slot and sort in the rcs slot of the full
     * method. That method then passes them as the sixth and seventh model arguments.
     */
    public void queryOtherNews(int pageNum, String cardType, String circleId, String sort, BaseSwitch baseSwitch) {
        queryOtherNews(pageNum, cardType, "", "", circleId, sort, null, null, baseSwitch);
    }

    public void queryOtherNews(int pageNum, String cardType, String channelId, String relatedCircleId, String sort1, String rcs, String mediaTopId, String HasReseller, BaseSwitch baseSwitch) {
        if (null == getView()) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().dismissProgressDialog();
            getView().stopRefresh();
            return;
        }
        // The model receives an extra empty string between relatedCircleId and sort1 that no
        // caller can set.
        getModel().queryOtherNews(pageNum, cardType, channelId, relatedCircleId, "", sort1, rcs, mediaTopId, HasReseller, baseSwitch).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {

            @Override
            public void onFailed(String message) {
                if (null == getView()) {
                    return;
                }
                // A failed page only stops the refresh indicator; the list already on screen is
                // left as it was.
                getView().stopRefresh();
            }

            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (null == getView()) {
                    return;
                }
                getView().stopRefresh();
                List<BaseSearchBean> results = mResponse.getData();
                // only the first page of a channel is cached
                if (pageNum == 1 && results != null && results.size() > 0
                        && StringUtil.isNotNull(channelId)) {
                    // The whole response is cached under channelId. A later page, or an empty
                    // first page, leaves any earlier cache entry as it was.
                    LitePalUtils.getInstance().saveOtherNewsCache(mResponse, channelId);
                }
                // The list is forwarded even when null or empty, so the view decides how to show
                // an empty page.
                getView().setData(results);
            }
        });
    }

    /**
     * Uses the same offline and refresh handling as queryOtherNews, but results are never cached
     * and are forwarded as returned.
     */
    public void queryHotCircle(int pageSize, String cirlceKeyword, String rcs, BaseSwitch baseSwitch) {
        if (!getView().nbtstat()) {
            getView().dismissProgressDialog();
            getView().stopRefresh();
            return;
        }
        getModel().queryHotCircle(pageSize, cirlceKeyword, rcs, baseSwitch).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                if (null == getView()) {
                    return;
                }
                getView().stopRefresh();
            }

            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (null == getView()) {
                    return;
                }
                getView().stopRefresh();
                getView().setData(mResponse.getData());
            }
        });
    }

    /**
     * Runs without an nbtstat check. A failure changes nothing on the view, and a success is
     * forwarded only when its data is non-null.
     */
    public void advertOut(String mediaId) {
        getModel().advertOut(mediaId).subscribe(new RxSubscriberCallBack<BaseDataResponse<AdvertOutBean>>(getView()) {
            @Override
            public void onFailed(String message) {
                if (null == getView()) {
                    return;
                }
            }

            @Override
            public void onSuccess(BaseDataResponse<AdvertOutBean> mResponse) {
                if (null == getView()) {
                    return;
                }
                if (mResponse.getData() == null) return;
                getView().setAdvertOut(mResponse.getData());
            }
        });
    }


    /**
     * Fetches through queryMySmallVideo and, like queryHotCircle, forwards the list as returned
     * without caching.
     */
    public void getMySmallVideo(int pageSize, String cirlceKeyword) {
        if (!getView().nbtstat()) {
            getView().dismissProgressDialog();
            getView().stopRefresh();
            return;
        }
        getModel().queryMySmallVideo(pageSize, cirlceKeyword).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                if (null == getView()) {
                    return;
                }
                getView().stopRefresh();
            }

            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (null == getView()) {
                    return;
                }
                getView().stopRefresh();
                getView().setData(mResponse.getData());
            }
        });
    }
}
