/*
 * Feeds a channel screen with four separate loads: a paged content list, an ad list for setAdData,
 * the channel's child channels, and a list for setMoocsData. Each load checks the view and
 * nbtstat(), subscribes to a StudyAbroadModel observable and passes the result to a matching view
 * setter. Only the paged list touches refresh and progress state. Both list queries build a new
 * BaseSwitch with setAllTrue() on every call, so no switch state carries over between requests.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.bean.AdResponse;
import com.brameria.haiwainet.ui.home.bean.ChildChannelResponse;
import com.brameria.haiwainet.ui.home.model.StudyAbroadModel;
import com.brameria.haiwainet.ui.home.view.StudyAbroadView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class StudyAbroadPresenter extends MvpRxPresenter<StudyAbroadModel, StudyAbroadView> {


    public void queryData(int pageNum, String contentType, String channelId, String columnId) {

        if (getView() == null) {
            return;
        }
        // When no request is sent, the progress dialog and refresh are ended here so the screen
        // does not stay in a loading state.
        if (!getView().nbtstat()) {
            getView().dismissProgressDialog();
            getView().stopRefresh();
            return;
        }
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.setAllTrue();
        // channelId and columnId fill the model's third and fourth arguments. queryMoocs makes the
        // same call with an empty channel id.
        getModel().queryOtherNews(pageNum, contentType, channelId, columnId, baseSwitch)
                .subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseSearchResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                        List<BaseSearchBean> data = mResponse.getData();
                        getView().setData(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                    }
                });
    }

    public void banner() {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }

        // The argument 5 goes to the model's ad call as it is. The response's data list goes to
        // setAdData, and a failure leaves the view unchanged.
        getModel().ad(5).subscribe(new RxSubscriberCallBack<AdResponse>(getView()) {
            @Override
            public void onSuccess(AdResponse adResponse) {
                if (getView() == null) {
                    return;
                }
                getView().setAdData(adResponse.getData());
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }


    public void childChannel(String channelCode) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().childChannel(channelCode)
                .subscribe(new RxSubscriberCallBack<ChildChannelResponse>(getView()) {
                    @Override
                    public void onSuccess(ChildChannelResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        // Unlike the other callbacks in this presenter, this one checks the
                        // response itself for null before it reads the data.
                        if (response != null) {
                            getView().setChildChannel(response.getData());
                        }
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    public void queryMoocs(String columnId) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }

        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.setAllTrue();
        // Fixed to page 1, the content type "CT003" and an empty channel id, so only columnId
        // changes between calls. There is no refresh handling here, and failures are ignored.
        getModel().queryOtherNews(1, "CT003", "", columnId, baseSwitch)
                .subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseSearchResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        List<BaseSearchBean> data = mResponse.getData();

                        getView().setMoocsData(data);
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
    }
}
