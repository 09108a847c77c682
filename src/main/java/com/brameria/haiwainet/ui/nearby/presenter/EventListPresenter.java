/*
 * Presenter for event screens: it fetches the event list, single event details and an event's
 * trajectory contents, and toggles following an event, all through the framework presenter's
 * getModel and getView. It subscribes plain RxJava Subscribers and reads the response status
 * itself, treating 200 as success and showing any other status's server message as a toast. Each
 * load ends by dismissing the progress dialog and stopping the refresh, in onCompleted or in
 * onError.
 */
package com.brameria.haiwainet.ui.nearby.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.attention.bean.AttentionDeatilsResponse;
import com.brameria.haiwainet.ui.attention.bean.AttentionResponse;
import com.brameria.haiwainet.ui.nearby.bean.TrajectoryContent;
import com.brameria.haiwainet.ui.nearby.model.EventListModel;
import com.brameria.haiwainet.ui.nearby.view.EventListView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class EventListPresenter extends MvpRxPresenter<EventListModel, EventListView> {
    public void events(String userId, String longitude, String latitude, int pageIndex) {
        if (getView() == null) {
            return;
        }
        // When nbtstat is false the request is dropped, but the refresh and progress indicators
        // are still cleared so the screen does not stay busy.
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            getView().dismissProgressDialog();
            return;
        }
        getModel().events(userId, longitude, latitude, pageIndex).subscribe(new Subscriber<AttentionResponse>() {
            @Override
            public void onCompleted() {
                // Each callback re-checks getView before use, because the response can arrive
                // after the view has been detached.
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
                getView().stopRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged before the view check, so it is recorded even when no view
                // remains.
                LogUtils.d("接口异常" + e);
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
                getView().stopRefresh();
            }

            @Override
            public void onNext(AttentionResponse myResponse) {
                if (getView() == null) {
                    return;
                }
                // A null response only stops the refresh; the dialog is closed when onCompleted
                // runs.
                if (myResponse == null) {
                    getView().stopRefresh();
                    return;
                }
                // Only a non-200 status reaches the view here, with its message as a toast; a 200
                // response passes no data to the view from this callback.
                if (myResponse.getStatus() != 200) {
                    getView().showToast(myResponse.getMessage());
                    getView().stopRefresh();
                }
            }
        });
    }

    /**
     * 事件关注/取消关注
     *
     * @param memberId
     * @param eventId
     * @param isCollecting
     * @param position
     */
    public void eventFollow(final String memberId, final long eventId, final int isCollecting, final int position) {
        if (getView() == null) {
            return;
        }

        // Errors and completion are both ignored, so a failed toggle leaves the follow image
        // unchanged and shows nothing.
        getModel().eventFollow(memberId, eventId, isCollecting)
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The view updates only on status 200: isCollecting 1 marks the item at
                        // position as followed, 0 clears it, and any other value changes nothing.
                        // For example, eventFollow(m, 7, 1, 3) marks row 3 as followed once the
                        // server answers 200.
                        if (baseResponse.getStatus() == 200) {
                            if (isCollecting == 1) {
                                getView().updateFollowImg(true, position);
                            } else if (isCollecting == 0) {
                                getView().updateFollowImg(false, position);
                            }
                        }
                    }
                });

    }

    public void trajectoryContents(String userid, long eventId, int topicRequired, Integer pageNo, Integer pageSize, double longitude, double latitude) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        // Among these loaders, only trajectoryContents opens the progress dialog itself; the
        // others only dismiss it.
        getView().showProgressDialog();
        getModel().trajectoryContents(userid, eventId, topicRequired, pageNo, pageSize, longitude, latitude)
                .subscribe(new Subscriber<TrajectoryContent>() {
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
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onNext(TrajectoryContent trajectoryContent) {
                        if (getView() == null) {
                            return;
                        }
                        // A null response only stops the refresh; the dialog is closed later by
                        // onCompleted or onError.
                        if (trajectoryContent == null && getView() != null) {
                            getView().stopRefresh();
                            return;
                        }
                        // A non-200 status stops the refresh and toasts the server message. Only
                        // status 200 delivers the content to setTrajectoryContent, and on that
                        // path the refresh is stopped in onCompleted.
                        if (trajectoryContent.getStatus() != 200) {
                            getView().stopRefresh();
                            getView().showToast(trajectoryContent.getMessage());
                        } else {
                            getView().setTrajectoryContent(trajectoryContent);
                        }
                    }
                });
    }

    //事件详情
    public void detail(String userId, String topicId, String longitude, String latitude) {
        if (getView() == null) {
            return;
        }
        // Without nbtstat only the refresh is stopped, and the progress dialog is left as it is,
        // unlike in events.
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().detail(userId, topicId, longitude, latitude).subscribe(new Subscriber<AttentionDeatilsResponse>() {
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
                        // Logged first so the failure is recorded even when the view is already
                        // gone.
                        LogUtils.d("接口异常" + e);
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onNext(AttentionDeatilsResponse myResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if (myResponse == null) {
                            getView().stopRefresh();
                            return;
                        }
                        // Status 200 passes getData to setData; any other status toasts the server
                        // message and stops the refresh.
                        if (myResponse.getStatus() != 200) {
                            getView().showToast(myResponse.getMessage());
                            getView().stopRefresh();
                        } else {
                            getView().setData(myResponse.getData());
                        }
                    }
                });
    }
}
