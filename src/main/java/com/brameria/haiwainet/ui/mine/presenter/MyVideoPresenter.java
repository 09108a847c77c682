/*
 * Lists and deletes the user's videos for MyVideoView by subscribing plain RxJava Subscribers to
 * MyVideoModel observables and checking the response bodies here. The list request uses the
 * refresh indicator rather than a progress dialog and treats code "0" as success. The delete
 * request uses a progress dialog and treats status 200 as success. Any other code or status shows
 * the response message as a toast instead of updating the view.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.SmallVideoResponse;
import com.brameria.haiwainet.ui.mine.model.MyVideoModel;
import com.brameria.haiwainet.ui.mine.view.MyVideoView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class MyVideoPresenter extends MvpRxPresenter<MyVideoModel, MyVideoView> {

    /**
     * 我的视频列表
     */
    public void getMyVideo(String media_id, int pageNum, int pageSize) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        // The third argument is a fixed string sent to the model with every page request;
        // media_id, pageNum and pageSize come from the caller unchanged.
        getModel()
                .myVideo(media_id, pageNum,"1,3,5,6", pageSize)
                .subscribe(new Subscriber<SmallVideoResponse>() {
                    // onCompleted only checks the view. The refresh indicator is stopped in
                    // onNext and onError.
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                    }
                    @Override
                    public void onNext(SmallVideoResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // stopRefresh runs before the null and code checks, so the indicator stops
                        // even when the response is then dropped or rejected.
                        getView().stopRefresh();
                        if (mResponse == null) {
                            return;
                        }
                        // The code is compared as a string: "0" calls setData, while for example
                        // "1" shows getMsg() as a toast and leaves the list as it was.
                        if (!mResponse.getCode().equals("0")) {
                            getView().showToast(mResponse.getMsg());
                            return;
                        }
                        getView().setData(mResponse.getData());
                    }
                });
    }

    /**
     * 删除多个视频
     */
    public void deleteMyVideo(final List<String> mids) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        // Unlike the list request, deletion shows a progress dialog while it runs.
        getView().showProgressDialog();
        // All ids in mids go to the model in a single call; the presenter does not loop over them.
        getModel()
                .deleteMyVideo(mids)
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
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onNext(BaseResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // The dialog is closed as soon as a response arrives, before its status is
                        // checked.
                        getView().dismissProgressDialog();
                        if (mResponse == null) {
                            return;
                        }
                        // Example: status 200 calls deleteSuccess(); any other status, such as
                        // 400, shows getMsg() and deleteSuccess() is not called.
                        if (mResponse.getStatus()!= 200) {
                            getView().showToast(mResponse.getMsg());
                            return;
                        }
                        getView().deleteSuccess();
                    }
                });
    }
}
