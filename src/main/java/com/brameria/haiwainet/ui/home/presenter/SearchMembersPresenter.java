/*
 * Presenter that runs member search, follow, unfollow and search-history requests through the
 * model and reports results to the view. Every method does nothing when no view is attached and
 * checks the view's nbtstat before any request. Each subscriber repeats the view null check, since
 * getView can be null by the time a callback runs. Only status 200 counts as success, and any
 * other status shows the server message as a toast.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.SearchHistoryResponse;
import com.brameria.haiwainet.ui.home.bean.SearchMembersResponse;
import com.brameria.haiwainet.ui.home.model.SearchMembersModel;
import com.brameria.haiwainet.ui.home.view.SearchMembersView;
import com.brameria.haiwainet.ui.mine.bean.SaveConcernResponse;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class SearchMembersPresenter extends MvpRxPresenter<SearchMembersModel, SearchMembersView> {

    /**
     * When nbtstat fails, the refresh indicator is stopped before returning, so a pull-to-refresh
     * started by the view ends even though no request is sent.
     */
    public void searchMembers(String userId, String longitude, String latitude, String orderBy, int pageNo, int pageSize, String str) {
        if (getView() != null) {
            if (!getView().nbtstat()) {
                getView().stopRefresh();
                return;
            }

            // A new subscriber is created on each call, so overlapping searches each deliver their
            // own result to the view.
            getModel().searchMembers(userId, longitude, latitude, orderBy, pageNo, pageSize, str).subscribe(new Subscriber<SearchMembersResponse>() {
                @Override
                public void onCompleted() {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onNext(SearchMembersResponse mResponse) {
                    if (getView() != null) {
                        // A null response or a non-200 status stops refresh early; on success
                        // setData receives the data as is, and refresh is then stopped by
                        // onCompleted.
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
                }
            });
        }
    }

    /**
     * position is not sent to the server; it is carried into the subscriber so attSucc can tell
     * the view which list row was followed.
     */
    public void saveConcern(String memberId, String tomemberId, int position) {
        if (getView() != null) {
            if (!getView().nbtstat()) {
                getView().stopRefresh();
                return;
            }
            // The dialog opened here is closed by onCompleted or onError.
            getView().showProgressDialog();

            getModel().saveConcern(memberId, tomemberId).subscribe(new Subscriber<SaveConcernResponse>() {
                @Override
                public void onCompleted() {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onNext(SaveConcernResponse mResponse) {
                    if (getView() != null) {
                        if (mResponse == null) {
                            getView().stopRefresh();
                            return;
                        }
                        if (mResponse.getStatus() != 200) {
                            getView().showToast(mResponse.getMessage());
                            getView().stopRefresh();
                            return;
                        }
                        // On success the view gets the returned data and the row position, and
                        // refresh is stopped here as well as in onCompleted.
                        getView().attSucc(mResponse.getData(), position);
                        getView().stopRefresh();
                    }
                }
            });
        }
    }

    /**
     * Unlike saveConcern, a failed nbtstat check returns without stopping refresh, and a null
     * response is passed over by the combined check in onNext.
     */
    public void deleteConcern(String memberId, String tomemberId, int position) {
        if (getView() != null) {
            if (!getView().nbtstat()) {
                return;
            }
            getView().showProgressDialog();

            getModel().deleteConcern(memberId, tomemberId).subscribe(new Subscriber<BaseResponse>() {
                @Override
                public void onCompleted() {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                    }
                }

                @Override
                public void onNext(BaseResponse mResponse) {
                    if (getView() != null && mResponse != null) {
                        if (mResponse.getStatus() != 200) {
                            getView().showToast(mResponse.getMessage());
                            return;
                        }
                        // cancelSucc gets only the row position; nothing in the response beyond
                        // its status and message is read.
                        getView().cancelSucc(position);
                    }
                }
            });
        }
    }

    /**
     * Loads the search history list together with the hot word list for the given user and type.
     */
    public void searchHistoryData(String userId, String type) {
        if (getView() != null) {
            if (!getView().nbtstat()) {
                getView().stopRefresh();
                return;
            }
            getView().showProgressDialog();

            getModel().searchHistoryData(userId, type).subscribe(new Subscriber<SearchHistoryResponse>() {
                @Override
                public void onCompleted() {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onNext(SearchHistoryResponse mResponse) {
                    if (getView() != null) {
                        if (null == mResponse) {
                            getView().stopRefresh();
                            return;
                        }
                        if (mResponse.getStatus() != 200) {
                            getView().showToast(mResponse.getMessage());
                            getView().stopRefresh();
                            return;
                        }
                        // A 200 response with null data only stops refresh, so the view keeps what
                        // it showed before. Otherwise refresh is stopped before setHistoryData
                        // receives the history list and the hot word list from the same data
                        // object.
                        if (null == mResponse.getData()) {
                            getView().stopRefresh();
                            return;
                        }
                        getView().stopRefresh();
                        getView().setHistoryData(mResponse.getData().getSearchHistoryList(), mResponse.getData().getSearchHotWordList());
                    }
                }
            });
        }
    }

    /**
     * The delete reply is read as a SaveConcernResponse, and only its status and message are used.
     * On success deleteSucc is called with no arguments, and a null response is passed over.
     */
    public void deleteHistoryData(String searchId, String memberId) {
        if (getView() != null) {
            if (!getView().nbtstat()) {
                return;
            }
            getView().showProgressDialog();

            getModel().deleteHistoryData(searchId, memberId).subscribe(new Subscriber<SaveConcernResponse>() {
                @Override
                public void onCompleted() {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().dismissProgressDialog();
                    }
                }

                @Override
                public void onNext(SaveConcernResponse mResponse) {
                    if (getView() != null && mResponse != null) {
                        if (mResponse.getStatus() != 200) {
                            getView().showToast(mResponse.getMessage());
                            return;
                        }
                        getView().deleteSucc();
                    }
                }
            });
        }
    }

}
