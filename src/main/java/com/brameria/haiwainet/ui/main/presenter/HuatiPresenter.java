/*
 * Presenter for topics that sends searches, topic creation, topic content refreshes and topic
 * detail requests through HuatiModel and pushes the results to HuatiView. Each request first
 * checks the view's nbtstat() flag and returns early when it is false, then subscribes to the
 * model's Observable. The callbacks check getView() for null again because the view can be gone by
 * the time a response arrives. Most requests use an RxSubscriberCallBack bound to the view, which
 * splits the outcome into onSuccess and onFailed, while huati2 uses a plain Subscriber.
 */
package com.brameria.haiwainet.ui.main.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.main.bean.HuatiBean;
import com.brameria.haiwainet.ui.main.bean.HuatiFreshResponse;
import com.brameria.haiwainet.ui.main.bean.SearchHuatiResponse;
import com.brameria.haiwainet.ui.main.model.HuatiModel;
import com.brameria.haiwainet.ui.main.view.HuatiView;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class HuatiPresenter extends MvpRxPresenter<HuatiModel, HuatiView> {

    /**
     * 搜索话题
     *
     * @param topicTitle
     * @param size
     * @param current
     */
    public void searchHuati(String topicTitle, int size, int current) {
        // getView() is dereferenced here without a prior null check, so a view must be attached
        // when this is called.
        if (!getView().nbtstat()) return;
        getModel().searchHuati(topicTitle, size, current).subscribe(new RxSubscriberCallBack<SearchHuatiResponse>(getView()) {
            @Override
            public void onSuccess(SearchHuatiResponse response) {
                if (getView() == null) return;
                // The refresh indicator is stopped on both success and failure, so a search always
                // ends the refresh state.
                getView().stopRefresh();
                getView().setSearchData(response.getData());
            }

            @Override
            public void onFailed(String s) {
                if (getView() == null) return;
                getView().stopRefresh();
            }
        });
    }

    /**
     * 创建话题
     *
     * @param topicTitle
     * @param topicPicture
     * @param longitude
     * @param latitude
     */
    public void createHuati(String topicTitle, String topicPicture, double longitude, double latitude) {
        // As in searchHuati, getView() must be non-null here, because nbtstat() is called on it
        // before any null check.
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        getModel().createHuati(topicTitle, "", longitude, latitude).subscribe(new RxSubscriberCallBack<BaseDataResponse<HuatiBean>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<HuatiBean> mResponse) {
                if (getView() == null) return;
                getView().setHuatiSucc(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * Loads one page of topic content filtered by contentType, topicId and searchWord under the
     * given switch settings, and hands the response data to setTopicsData.
     */
    public void huatiRefresh(int pageNum, String contentType, String topicId, String searchWord, BaseSwitch configurationInfo) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().huatiRefresh(pageNum, contentType, topicId, searchWord, configurationInfo).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (getView() == null) return;
                getView().setTopicsData(mResponse.getData());
            }
        });
    }

    public void huati2(String id, int currentPage) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }

        // A plain Subscriber is used, so errors arrive in onError directly instead of passing
        // through RxSubscriberCallBack's onFailed.
        getModel().huati2(id, currentPage).subscribe(new Subscriber<HuatiFreshResponse>() {
            @Override
            public void onCompleted() {
                if (getView() == null) return;
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() == null) return;

            }

            @Override
            public void onNext(HuatiFreshResponse mResponse) {
                if (getView() == null) return;
                // A null response ends the call without any feedback to the view.
                if (mResponse == null) {
                    if (getView() == null) return;
                    return;
                }
                // Any status other than 200 is reported by showing the response message as a
                // toast.
                if (mResponse.getStatus() == 200) {

                } else {
                    getView().showToast(mResponse.getMessage());
                }
            }
        });
    }

    /**
     * Fetches a single topic by id and passes its data to setTopicsDetail.
     */
    public void getHuatiDetail(String id) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().getHuatiDetail(id).subscribe(new RxSubscriberCallBack<BaseDataResponse<HuatiBean>>(getView()) {
            // onCompleted is overridden without calling super, so no completion handling in
            // RxSubscriberCallBack runs for this request.
            @Override
            public void onCompleted() {
                if (getView() == null) return;
            }

            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onSuccess(BaseDataResponse<HuatiBean> response) {
                if (getView() == null) return;
                getView().setTopicsDetail(response.getData());
            }
        });
    }


}
