/*
 * Passes the attention screen's feed, comment and like actions to the model and sends the results
 * back to the view. Each public method first checks that a view is attached and that
 * getView().nbtstat() returns true. It then subscribes to the model's RxJava Observable with an
 * anonymous Subscriber. Every callback reads getView() again and does nothing if it is null,
 * because the view may detach before a request finishes. A response counts as success only when
 * its status is 200; any other status shows the server message as a toast, and onCompleted or
 * onError closes the progress and refresh indicators.
 */
package com.brameria.haiwainet.ui.attention.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.attention.bean.AttentionResponse;
import com.brameria.haiwainet.ui.attention.model.AttentionModel;
import com.brameria.haiwainet.ui.attention.view.AttentionView;
import com.brameria.haiwainet.ui.nearby.bean.PersonResponse;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

/**
 * The getModel() and getView() calls below come from the MvpRxPresenter parent, typed by the
 * AttentionModel and AttentionView parameters.
 */
public class AttentionPresenter extends MvpRxPresenter<AttentionModel, AttentionView> {
    /**
     * 获取我的关注和附近话题列表
     */
    public void concernTopics(final String memberId, final String longitude, final String latitude, final int pageNo) {
        // Loads one page of followed topics and nearby topics, passing pageNo to the model
        // unchanged; with no view attached, the call does nothing at all.
        if (getView() != null) {
            // When nbtstat() is false, no request is sent, and both the refresh spinner and the
            // progress dialog are closed right away so the screen is not left waiting.
            if (!getView().nbtstat()) {
                getView().stopRefresh();
                getView().dismissProgressDialog();
            } else {
                // Subscribes directly to the model's Observable; no subscribeOn or observeOn is
                // applied here, so the callbacks run on whatever threads that Observable already
                // uses.
                getModel().concernTopics(memberId, longitude, latitude, pageNo).
                        subscribe(new Subscriber<AttentionResponse>() {
                            @Override
                            public void onCompleted() {
                                // The view is checked again because it can detach while the
                                // request is in flight.
                                if (getView() != null) {
                                    getView().dismissProgressDialog();
                                    getView().stopRefresh();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                                LogUtils.d("接口异常" + e);
                                // Besides closing both indicators, the error path also calls the
                                // view's onError(), which the comment, like and nearby-people
                                // calls below do not do.
                                if (getView() != null) {
                                    getView().dismissProgressDialog();
                                    getView().stopRefresh();
                                    getView().onError();
                                }
                            }

                            @Override
                            public void onNext(AttentionResponse myResponse) {
                                if (getView() != null) {
                                    // A null response only stops the refresh, and the progress
                                    // dialog is left for onCompleted to close.
                                    if (myResponse == null) {
                                        getView().stopRefresh();
                                    } else {
                                        // Any status other than 200, for example 500, counts as a
                                        // failure: the message is shown as a toast, the refresh
                                        // stops and the view's onError() runs.
                                        if (myResponse.getStatus() != 200) {
                                            getView().showToast(myResponse.getMessage());
                                            getView().stopRefresh();
                                            getView().onError();
                                        } else {
                                            // On status 200, the topic data, nearby people, follow
                                            // count and getConcern() value reach the view together
                                            // in one four-argument setData call.
                                            getView().setData(myResponse.getData(), myResponse.getPeoples(),
                                                    myResponse.getConcernCount(), myResponse.getConcern());
                                        }
                                    }

                                }
                            }
                        });
            }
        }
    }

    /**
     * 发表评论接口
     *
     * @param memberId
     * @param topicType
     * @param topicId
     * @param parentId
     * @param latitude
     * @param longitude
     * @param address
     * @param content
     * @param anonymous
     */
    public void save(final String memberId, final int topicType, final String topicId, final String parentId,
                     final String latitude, final String longitude, final String address, final String content,
                     final String anonymous) {
        // Posts a comment. Unlike concernTopics, a false nbtstat() does nothing here, and a
        // progress dialog is shown before the request starts.
        if (getView() != null && getView().nbtstat()) {
            getView().showProgressDialog();
            getModel().save(memberId, topicType, topicId, parentId, latitude, longitude, address, content, anonymous)
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            if (getView() != null) {
                                getView().dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure only logs the Throwable and closes the dialog; the view
                            // gets no error callback.
                            LogUtils.d("接口异常" + e);
                            if (getView() != null) {
                                getView().dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onNext(BaseResponse myResponse) {
                            // A null response is ignored. Status 200 calls commentSucc(), and any
                            // other status shows the server message as a toast.
                            if (getView() != null && myResponse != null) {
                                if (myResponse.getStatus() != 200) {
                                    getView().showToast(myResponse.getMessage());
                                } else {
                                    getView().commentSucc();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 取消点赞
     *
     * @param umemberId
     * @param topicId
     */
    public void deleteUpTopic(String umemberId, String topicId) {
        // Removes a like from topicId. No progress dialog is opened here, yet both end callbacks
        // still call dismissProgressDialog().
        if (getView() != null && getView().nbtstat()) {
            getModel().deleteUpTopic(umemberId, topicId).subscribe(new Subscriber<BaseResponse>() {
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
                public void onNext(BaseResponse baseResponse) {
                    // Status 200 calls canLikeSucc(), other statuses show the message as a toast,
                    // and a null response is dropped.
                    if (getView() != null && baseResponse != null) {
                        if (baseResponse.getStatus() != 200) {
                            getView().showToast(baseResponse.getMessage());
                        } else {
                            getView().canLikeSucc();
                        }
                    }
                }
            });
        }
    }

    /**
     * 点赞
     *
     * @param memberId
     * @param topicId
     */
    public void upTopic(String memberId, String topicId) {
        // Adds a like to topicId with the same flow as deleteUpTopic, except that success calls
        // liketSucc().
        if (getView() != null && getView().nbtstat()) {
            getModel().upTopic(memberId, topicId).subscribe(new Subscriber<BaseResponse>() {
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
                public void onNext(BaseResponse myResponse) {
                    if (getView() != null && myResponse != null) {
                        if (myResponse.getStatus() != 200) {
                            getView().showToast(myResponse.getMessage());
                        } else {
                            getView().liketSucc();
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取附近的人
     */
    public void nearPeoples(String umemberId,String longitude,String latitude,String address,int pageNo) {
        // Loads one page of nearby people for the given coordinates and address; when nbtstat() is
        // false, only the refresh is stopped.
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

                            // Errors close both indicators without logging the Throwable and
                            // without calling the view's onError().
                            @Override
                            public void onError(Throwable e) {
                                if (getView() != null) {
                                    getView().dismissProgressDialog();
                                    getView().stopRefresh();
                                }
                            }

                            @Override
                            public void onNext(PersonResponse mResponse) {
                                if (getView() != null) {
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
}
