/*
 * Loads three kinds of topic lists for the nearby screens from TopicsModel and pushes them into
 * TopicsView. Each public method follows the same path: it returns if there is no view, clears the
 * loading UI and stops when nbtstat() is false, and otherwise subscribes to the model's observable
 * with a Subscriber whose callbacks check the view again. onCompleted and onError reset the
 * progress dialog and refresh control. onNext delivers data only when the response is non-null
 * with status 200. nearTopics differs in that every failure also calls the two-argument setData
 * with null, tagged with the caller's refreshOrLoadMore value.
 */
package com.brameria.haiwainet.ui.nearby.presenter;

import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.main.bean.SearchHuatiResponse;
import com.brameria.haiwainet.ui.nearby.bean.TopicsResponseNew;
import com.brameria.haiwainet.ui.nearby.model.TopicsModel;
import com.brameria.haiwainet.ui.nearby.view.TopicsView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class TopicsPresenter extends MvpRxPresenter<TopicsModel, TopicsView> {
    /**
     * refreshOrLoadMore is final because the anonymous Subscriber reads it. It is also passed to
     * the model, and each setData call hands it back so the view knows which mode the result
     * belongs to.
     */
    public void nearTopics(int current, final int refreshOrLoadMore, int type, String currlat, String currlng) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            // A null list is delivered even though nothing was fetched, so the view can leave its
            // refresh or load-more state for this mode.
            getView().setData(null,refreshOrLoadMore);
            getView().dismissProgressDialog();
            getView().stopRefresh();
            return;
        }

        getModel().nearTopicsNew(current, refreshOrLoadMore, type, currlat, currlng)
                .subscribe(new Subscriber<TopicsResponseNew>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("接口异常" + e);
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                        // Errors also deliver null for the same mode, matching the skipped path
                        // and the failed-status path below.
                        getView().setData(null,refreshOrLoadMore);
                    }

                    @Override
                    public void onNext(TopicsResponseNew mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if (mResponse == null) {
                            getView().setData(null,refreshOrLoadMore);
                            getView().stopRefresh();
                            return;
                        }
                        // For example, a status of 404 shows the message as a toast, stops the
                        // refresh and hands null to the view; only status 200 reaches the real
                        // data.
                        if (mResponse.getStatus() != 200) {
                            getView().showToast(mResponse.getMessage());
                            getView().stopRefresh();
                            getView().setData(null,refreshOrLoadMore);
                            return;
                        }
                        // Reads the public data field directly. The dialog and refresh reset for
                        // this path happens in onCompleted.
                        getView().setData(mResponse.data,refreshOrLoadMore);
                    }
                });

    }

    /**
     * 获取推荐话题
     *
     * @param latitude
     * @param longitude
     */
    public void getTopics(double latitude, double longitude) {

        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().dismissProgressDialog();
            getView().stopRefresh();
            return;
        }

        // Unlike nearTopics, failures here never call a data setter, so the view keeps whatever
        // topics it last showed.
        getModel().getTopics(latitude, longitude)
                .subscribe(new Subscriber<SearchHuatiResponse>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("接口异常" + e);
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onNext(SearchHuatiResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if (mResponse == null) {
                            getView().stopRefresh();
                            return;
                        }
                        if (mResponse.getStatus() != 200) {
                            getView().showToast(mResponse.getMessage());
                            getView().stopRefresh();
                            return;
                        }
                        // The whole response, not only its list, goes to setTopicsData.
                        getView().setTopicsData(mResponse);
                    }
                });

    }
    /**
     * 最新每日
     *
     * @param currentPage 页码
     */
    public void nearFreshNews(int currentPage) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().dismissProgressDialog();
            getView().stopRefresh();
            return;
        }
        // Uses the one-argument setData, so this result carries no refresh or load-more tag, and
        // failures deliver nothing to the list.
        getModel().nearFreshNews(currentPage).subscribe(new Subscriber<TopicsResponseNew>() {
            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
                getView().stopRefresh();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("接口异常" + e);
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
                getView().stopRefresh();
            }

            @Override
            public void onNext(TopicsResponseNew mResponse) {
                if (getView() == null) {
                    return;
                }
                if (mResponse == null) {
                    getView().stopRefresh();
                    return;
                }
                if (mResponse.getStatus() != 200) {
                    getView().showToast(mResponse.getMessage());
                    getView().stopRefresh();
                    return;
                }
                getView().setData(mResponse.getData());
            }
        });
    }
}
