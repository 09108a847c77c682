/*
 * Drives a people list along with saving and deleting a concern between two members. nearPeoples
 * loads one page and makes sure the view's refresh is stopped on every outcome: nbtstat() false, a
 * null response, a non-200 status, completion or error. saveConcern and deleteConcern show a
 * progress dialog and call the model. On status 200 they hand back the position they were given;
 * any other status shows the response message as a toast.
 */
package com.brameria.haiwainet.ui.nearby.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.mine.bean.SaveConcernResponse;
import com.brameria.haiwainet.ui.nearby.bean.PersonResponse;
import com.brameria.haiwainet.ui.nearby.model.PersonModel;
import com.brameria.haiwainet.ui.nearby.view.PersonView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class PersonPresenter extends MvpRxPresenter<PersonModel, PersonView> {

    public void nearPeoples(String memberId, String longitude, String latitude, String location, final int pageNo) {
        if (getView() == null) return;
        // Unlike the other methods, a false nbtstat() still calls stopRefresh, so the view is told
        // to end its refresh even though no request is made.
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().nearPeoples(memberId,longitude,latitude,location,pageNo).subscribe(new Subscriber<PersonResponse>() {
            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                    // Stopping the refresh here covers the success path, because onNext with
                    // status 200 only calls setData.
                    getView().stopRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("接口异常"+e);
                if (getView() != null) {
                    getView().dismissProgressDialog();
                    getView().stopRefresh();
                }
            }

            @Override
            public void onNext(PersonResponse mResponse) {
                // A null response only stops the refresh, a non-200 response also shows its
                // message, and status 200 passes the data to setData.
                if (getView() == null ) {
                    return;
                }   if (mResponse == null) {
                    getView().stopRefresh();
                }else if (mResponse.getStatus() != 200) {
                    getView().showToast(mResponse.getMessage());
                    getView().stopRefresh();
                } else {
                    getView().setData(mResponse.getData());
                }
            }
        });
    }

    /**
     * position is final so the anonymous Subscriber can capture it and pass it unchanged to
     * attSucc along with the returned data.
     */
    public void saveConcern(String memberId, String tomemberId, final int position) {
        if (getView() == null || !getView().nbtstat()) return;
        // The dialog opened here is closed in onCompleted or onError, whichever ends the stream.
        getView().showProgressDialog();
        getModel().saveConcern(memberId,tomemberId).subscribe(new Subscriber<SaveConcernResponse>() {
            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("接口异常"+e);
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onNext(SaveConcernResponse mResponse) {
                if (getView() == null || mResponse == null) return;
                if (mResponse.getStatus() != 200) {
                    getView().showToast(mResponse.getMessage());
                } else {
                    getView().attSucc(mResponse.getData(), position);
                }
            }

        });

    }

    /**
     * Mirrors saveConcern for deletion, with the same guard and dialog handling, but success
     * carries no data and only calls cancelSucc(position).
     */
    public void deleteConcern(String memberId, String tomemberId, final int position) {
        if (getView() == null || !getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().deleteConcern(memberId,tomemberId).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("接口异常"+e);
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onNext(BaseResponse mResponse) {
                if (getView() == null || mResponse == null) return;
                // For example, status 200 with position 3 calls cancelSucc(3), while any other
                // status only shows the message.
                if (mResponse.getStatus() != 200) {
                    getView().showToast(mResponse.getMessage());
                } else {
                    getView().cancelSucc(position);
                }
            }

        });
    }
}
