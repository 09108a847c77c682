/*
 * Drives the recommendation screen: top circle card, special videos, the paged recommendation
 * feed, top items, a banner and three advert slots. Each is fetched from the model and delivered
 * to a matching view callback. The feed methods carry an index, current, which is handed back
 * unchanged to stopRefresh and setData, so the view can match each reply to the request that
 * caused it. Failure handling varies by call. Some calls report a dedicated fail callback, some
 * only stop refreshing, and the video-top and special-video calls ignore failures entirely.
 */
package com.brameria.haiwainet.ui.home.presenter;

import android.app.Activity;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.bean.AdResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;
import com.brameria.haiwainet.ui.home.model.RecommendModel;
import com.brameria.haiwainet.ui.home.view.RecommendView;
import com.brameria.haiwainet.ui.video.bean.TopCircleCardBean;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.rx.MvpRxPresenter;

public class RecommendPresenter extends MvpRxPresenter<RecommendModel, RecommendView> {

    /**
     * There is no view or nbtstat check before the request, and success forwards the data as is,
     * even when null.
     */
    public void getRecommendVideoTop() {
        getModel().getRecommendVideoTop().subscribe(new RxSubscriberCallBack<BaseDataResponse<TopCircleCardBean>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<TopCircleCardBean> mResponse) {
                if (getView() != null) {
                    getView().getTopCircleSucc(mResponse.getData());
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    public void getSpecialVideo(int pageNum, int type) {
        // The sort order is fixed to the comma-separated field list priority,releaseTimeStamp;
        // pageNum and type come from the caller.
        getModel().getSpecialVideo(pageNum, type, "priority,releaseTimeStamp").subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (getView() != null) {
                    getView().getSpecialVideoSucc(mResponse.getData());
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * current is final so the anonymous callback can echo it back; followHidden, data and action
     * pass through to the model untouched.
     */
    public void recommendVideo(int followHidden, String data, int action, final int current) {

        if (!getView().nbtstat()) {
            getView().stopRefresh(current);
            return;
        }
        getModel().recommendVideo(followHidden, data, action, current).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    getView().stopRefresh(current);
                }
            }

            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (null == getView()) {
                    return;
                }
                getView().stopRefresh(current);
                // Only a non-empty list reaches setData, so an empty page just ends the refresh.
                if (mResponse.getData() != null) {
                    if (mResponse.getData().size() > 0) {
                        getView().setData(mResponse.getData(), current);
                    }
                }
            }
        });
    }

    /**
     * There is no nbtstat check here. Unlike recommendVideo, a non-null empty list is still passed
     * to setData.
     */
    public void recommendList(Activity acitity, int size, final int current, String data, int action) {

        getModel().recommendList(acitity, size, current, data, action).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    getView().stopRefresh(current);
                }
            }

            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (null == getView()) {
                    return;
                }
                getView().stopRefresh(current);
                if (mResponse.getData() != null) {
                    getView().setData(mResponse.getData(), current);
                }
            }
        });
    }

    /**
     * There is no view or nbtstat check before the request.
     */
    public void recommendTop(int type) {

        getModel().recommendTop(type).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                // Failure reports setTopDataFail while the view is attached. Success with null or
                // empty data reports nothing.
                if (null == getView()) {
                    return;
                }
                getView().setTopDataFail();

            }

            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (null == getView()) {
                    return;
                }
                if (mResponse.getData() != null) {
                    if (mResponse.getData().size() > 0) {
                        getView().setTopData(mResponse.getData());

                    }
                }
            }
        });
    }


    public void banner(Integer adposition) {
        if (null == getView()) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }

        getModel().ad(adposition).subscribe(new RxSubscriberCallBack<AdResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                if (null == getView()) {
                    return;
                }
                getView().setAdDataFail();

            }

            @Override
            public void onSuccess(AdResponse mResponse) {
                if (null == getView()) {
                    return;
                }
                // Unlike recommendTop, success forwards the data even when it is null or empty.
                getView().setAdData(mResponse.getData());
            }
        });

    }

    /**
     * The three wrappers below differ only in the advert slot id they pass to getAdVert.
     */
    public void getAdvertTop() {
        getAdVert(3);
    }

    public void getAdvertRandom() {

        getAdVert(4);

    }

    public void getAdvertPaper() {
        getAdVert(5);
    }

    public void getAdVert(int id) {
        if (null == getView()) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }

        // id: 3 top advert, 4 random advert, 5 newspaper advert
        getModel().getAdVert(id).subscribe(new RxSubscriberCallBack<BaseDataResponse<AdVertBean>>(getView()) {
            // Slot 5 has no failure callback, so a failed newspaper advert reports nothing to the
            // view.
            @Override
            public void onFailed(String message) {
                if (getView() == null) return;
                if (id == 3) {
                    getView().setAdVertDataTopFail();
                } else if (id == 4) {
                    getView().setAdVertDataRandomFail();
                }
            }

            @Override
            public void onSuccess(BaseDataResponse<AdVertBean> baseResponse) {
                // An id other than 3, 4 or 5 still sends a request, but neither outcome reaches
                // the view.
                if (getView() == null) return;
                if (id == 3) {
                    getView().setAdVertDataTop(baseResponse.getData());
                } else if (id == 4) {
                    getView().setAdVertDataRandom(baseResponse.getData());
                } else if (id == 5) {
                    getView().setAdPaper(baseResponse.getData());
                }
            }
        });
    }
}
