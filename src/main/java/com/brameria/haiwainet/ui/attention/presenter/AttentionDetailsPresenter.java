/*
 * Drives the topic-details view. Each public method checks that a view is attached and that its
 * nbtstat() check passes, shows a progress dialog where it does, and then subscribes to the
 * matching model Observable. A response with status 200 triggers a view callback for that action,
 * and any other status shows the server message as a toast. onCompleted and onError both dismiss
 * the progress dialog. Every callback re-reads getView(), so a view detached before the response
 * arrives is left alone.
 */
package com.brameria.haiwainet.ui.attention.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.attention.bean.AttentionDeatilsResponse;
import com.brameria.haiwainet.ui.attention.model.AttentionDeatilsModel;
import com.brameria.haiwainet.ui.attention.view.AttentionDeatilsView;
import com.brameria.haiwainet.ui.mine.bean.SaveConcernResponse;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

/**
 * The generic arguments bind getModel() to AttentionDeatilsModel and getView() to
 * AttentionDeatilsView. The model's raw Observables are subscribed with typed Subscribers, so each
 * emitted item must really be that Subscriber's response type, or its onNext fails with a
 * ClassCastException.
 */
public class AttentionDetailsPresenter extends MvpRxPresenter<AttentionDeatilsModel, AttentionDeatilsView> {
    /**
     * Loads a topic's details for the member at the given coordinates. Unlike the other actions it
     * opens no progress dialog, and it ends the refresh state through stopRefresh on every path.
     */
    public void detail(String memberId, String topicId, String longitude, String latitude) {
        if (getView() == null)
            return;
        // When nbtstat() is false the refresh is stopped here, because no callback will run later
        // to stop it.
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        // The Observable is subscribed directly and this class sets no scheduler, so the thread
        // the callbacks run on depends on what the model returns.
        getModel().detail(memberId, topicId, longitude, latitude)
                .subscribe(new Subscriber<AttentionDeatilsResponse>() {
                    @Override
                    public void onCompleted() {
                        // This stops the refresh after a normal finish, including after a
                        // successful setData, which does not stop it itself.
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
                    public void onNext(AttentionDeatilsResponse myResponse) {
                        if (getView() == null)
                            return;
                        // A null response only stops the refresh, and a non-200 status also shows
                        // the message. Only status 200 passes the payload to setData.
                        if (myResponse == null) {
                            getView().stopRefresh();
                        } else if (myResponse.getStatus() != 200) {
                            getView().showToast(myResponse.getMessage());
                            getView().stopRefresh();
                        } else {
                            //请示成功
                            getView().setData(myResponse.getData());
                        }

                    }

                });
    }

    /**
     * position is the caller's list index and is carried only to postSucc. For example, upPost(m,
     * p, 3) ends in postSucc(3) on status 200.
     */
    public void upPost(String memberId, String postId, int position) {
        if (getView() == null || !getView().nbtstat()) {
            return;
        }
        if (getView() != null) {
            getView().showProgressDialog();
        }
        getModel().upPost(memberId, postId).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged and the dialog closed; no toast is shown, so a failed
                // request gives the user no message.
                LogUtils.d("接口异常" + e);
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }

            }

            @Override
            public void onNext(BaseResponse myResponse) {
                // A null response is dropped with no toast, and the dialog still closes in
                // onCompleted.
                if (getView() == null || myResponse == null)
                    return;
                if (myResponse.getStatus() != 200) {
                    getView().showToast(myResponse.getMessage());
                } else {
                    getView().postSucc(position);
                }
            }
        });
    }

    /**
     * Sends a reply. topicType, parentId, address and anonymou pass through untouched, and success
     * calls commentSucc with no data. Latitude precedes longitude here, opposite to detail.
     */
    public void save(String memberId, int topicType, String topicId, String parentId, String latitude, String longitude, String address, String content, String anonymou) {
        if (getView() == null || !getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        getModel().save(memberId, topicType, topicId, parentId, latitude, longitude, address, content, anonymou)
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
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
                        if (getView() == null || myResponse == null)
                            return;
                        if (myResponse.getStatus() != 200) {
                            getView().showToast(myResponse.getMessage());
                        } else {
                            getView().commentSucc();
                        }
                    }

                });
    }

    /**
     * Status 200 calls liketSucc with no position, unlike upPost, which reports a list index.
     */
    public void upTopic(String memberId, String topicId) {
        if (getView() == null || !getView().nbtstat()) {
            return;
        }
        if (getView() != null) {
            getView().showProgressDialog();
        }
        getModel().upTopic(memberId, topicId).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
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
                if (getView() == null || myResponse == null)
                    return;
                if (myResponse.getStatus() != 200) {
                    getView().showToast(myResponse.getMessage());
                } else {
                    getView().liketSucc();
                }
            }
        });
    }

    /**
     * Removes the concern from memberId toward tomemberId. On status 200 it calls cancelAttSucc
     * with no data.
     */
    public void deleteConcern(String memberId, String tomemberId) {
        if (getView() == null || !getView().nbtstat()) {
            return;
        }
        if (getView() != null) {
            getView().showProgressDialog();
        }
        getModel().deleteConcern(memberId, tomemberId)
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("接口异常" + e);
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onNext(BaseResponse mResponse) {
                        if (getView() == null || mResponse == null)
                            return;
                        if (mResponse.getStatus() != 200) {
                            getView().showToast(mResponse.getMessage());
                        } else {
                            getView().cancelAttSucc();
                        }
                    }
                });
    }

    /**
     * Unlike the other actions, its response type is SaveConcernResponse, and on success that
     * response's getData() payload is handed to attAttSucc.
     */
    public void saveConcern(String memberId, String tomemberId) {
        if (getView() == null || !getView().nbtstat()) {
            return;
        }
        if (getView() != null) {
            getView().showProgressDialog();
        }
        getModel().saveConcern(memberId, tomemberId)
                .subscribe(new Subscriber<SaveConcernResponse>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("接口异常" + e);
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onNext(SaveConcernResponse mResponse) {
                        if (getView() == null || mResponse == null)
                            return;
                        if (mResponse.getStatus() != 200) {
                            getView().showToast(mResponse.getMessage());
                        } else {
                            getView().attAttSucc(mResponse.getData());
                        }
                    }
                });
    }

    /**
     * Counterpart of upTopic. Status 200 calls canceltLikeSucc, which takes no position.
     */
    public void deleteUpTopic(String umemberId, String topicId) {
        if (getView() == null || !getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        getModel().deleteUpTopic(umemberId, topicId).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("接口异常" + e);
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getView() == null || baseResponse == null)
                    return;
                if (baseResponse.getStatus() != 200) {
                    getView().showToast(baseResponse.getMessage());
                } else {
                    getView().canceltLikeSucc();
                }
            }
        });
    }

    /**
     * Counterpart of upPost. position passes through unchanged, so deleteUpPost(m, p, 0) ends in
     * cancelLikeSucc(0) on status 200.
     */
    public void deleteUpPost(String memberId, String postId, int position) {
        if (getView() == null || !getView().nbtstat()) {
            return;
        }
        if (getView() != null) {
            getView().showProgressDialog();
        }
        getModel().deleteUpPost(memberId, postId).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // As elsewhere, a failure closes the dialog without telling the view, so
                // cancelLikeSucc is never called and the row keeps its state.
                LogUtils.d("接口异常" + e);
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getView() == null || baseResponse == null)
                    return;
                if (baseResponse.getStatus() != 200) {
                    getView().showToast(baseResponse.getMessage());
                } else {
                    getView().cancelLikeSucc(position);
                }
            }
        });
    }
}
