/*
 * Loads nearby people and follows or unfollows one of them, passing the results to the
 * nearby-person view. Each method runs only when a view is attached and nbtstat() returns true,
 * subscribes to an RxJava Observable from the model, and checks getView() again in every callback
 * in case the view has detached. A status of 200 marks success; any other status shows the server
 * message as a toast. The position argument of the follow methods is captured by the Subscriber
 * and handed back unchanged in the success callback.
 */
package com.brameria.haiwainet.ui.attention.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.attention.model.NearbyPersonModel;
import com.brameria.haiwainet.ui.attention.view.NearbyPersonView;
import com.brameria.haiwainet.ui.mine.bean.SaveConcernResponse;
import com.brameria.haiwainet.ui.nearby.bean.PersonResponse;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

/**
 * The getModel() and getView() calls come from the MvpRxPresenter parent, typed by
 * NearbyPersonModel and NearbyPersonView.
 */
public class NearbyPersonPresenter extends MvpRxPresenter<NearbyPersonModel, NearbyPersonView> {

    /**
     * 获取附近的人
     */
    public void nearPeoples(String umemberId,String longitude,String latitude,String address,int pageNo) {
        // Follows the same paging flow as nearPeoples in AttentionPresenter, but also logs errors;
        // a false nbtstat() only stops the refresh, and no request is sent.
        if (getView() != null) {
            if (!getView().nbtstat()) {
                getView().stopRefresh();
            } else {
                getModel().nearPeoples(umemberId, longitude, latitude, address, pageNo)
                        .subscribe(new Subscriber<PersonResponse>() {
                            @Override
                            public void onCompleted() {
                                if (getView() != null) {
                                    getView().dismissProgressDialog();
                                    getView().stopRefresh();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Logs the Throwable before closing both indicators; the view
                                // receives no error callback.
                                LogUtils.d("接口异常" + e);
                                if (getView() != null) {
                                    getView().dismissProgressDialog();
                                    getView().stopRefresh();
                                }
                            }

                            @Override
                            public void onNext(PersonResponse mResponse) {
                                if (getView() != null) {
                                    // A null response only stops the refresh. A non-200 status
                                    // such as 404 shows the message as a toast and stops the
                                    // refresh, and status 200 passes the data list to setData.
                                    if (mResponse == null) {
                                        getView().stopRefresh();
                                    } else if (mResponse != null) {
                                        if (mResponse.getStatus() != 200) {
                                            getView().showToast(mResponse.getMessage());
                                            getView().stopRefresh();
                                        } else {
                                            getView().setData(mResponse.getData());
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * 关注
     * @param memberId
     * @param tomemberId
     */
    public void saveConcern(String memberId, String tomemberId, final int position) {
        // Follows tomemberId on behalf of memberId; position is declared final so the anonymous
        // Subscriber can read it.
        if (getView() != null && getView().nbtstat()) {
            // The dialog opened here is closed by onCompleted or onError, whichever ends the
            // stream.
            getView().showProgressDialog();
            getModel().saveConcern(memberId, tomemberId)
                    .subscribe(new Subscriber<SaveConcernResponse>() {
                        @Override
                        public void onCompleted() {
                            if (getView() != null) {
                                getView().dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d("接口异常" + e);
                            if (getView() != null) {
                                getView().dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onNext(SaveConcernResponse mResponse) {
                            // On status 200, the response data and the original position go to
                            // attSucc(); a null response is dropped without any view call.
                            if (getView() != null && mResponse != null) {
                                if (mResponse.getStatus() != 200) {
                                    getView().showToast(mResponse.getMessage());
                                } else {
                                    getView().attSucc(mResponse.getData(), position);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 取消关注
     * @param memberId
     * @param tomemberId
     */
    public void deleteConcern(String memberId, String tomemberId, final int position) {
        // Unfollows tomemberId with the same flow as saveConcern, except that only position is
        // passed on success.
        if (getView() != null && getView().nbtstat()) {
            getView().showProgressDialog();
            getModel().deleteConcern(memberId, tomemberId)
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            if (getView() != null) {
                                getView().dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d("接口异常" + e);
                            if (getView() != null) {
                                getView().dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onNext(BaseResponse mResponse) {
                            // A non-200 status only shows the server message as a toast, so
                            // cancelSucc() runs only on 200.
                            if (getView() != null && mResponse != null) {
                                if (mResponse.getStatus() != 200) {
                                    getView().showToast(mResponse.getMessage());
                                } else {
                                    getView().cancelSucc(position);
                                }
                            }
                        }
                    });
        }
    }
}
