/*
 * Loads comments for one piece of content and pushes them to the attached view. getNewsPost first
 * checks that a view is attached and that nbtstat() returns true, then subscribes to the model's
 * Observable. Each callback checks the view again, because it may have detached while the request
 * was pending.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.home.model.AtlasCommentModel;
import com.brameria.haiwainet.ui.home.response.NewsPostResponse;
import com.brameria.haiwainet.ui.home.view.AtlasCommentView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class AtlasCommentPresenter extends MvpRxPresenter<AtlasCommentModel, AtlasCommentView> {


    public void getNewsPost(String media_id, String content_id, String content_type, final int page, final int page_size) {


        if (getView() == null) {
            return;
        }
        // With nbtstat() false no request is made, but stopRefresh still runs so the view leaves
        // its refreshing state.
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().getNewsPost(media_id, content_id, content_type, page, page_size).subscribe(new Subscriber<NewsPostResponse>() {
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
                // Errors are only logged and end the refresh; no message reaches the user.
                getView().stopRefresh();
            }

            @Override
            public void onNext(NewsPostResponse mResponse) {
                if (getView() == null) {
                    return;
                }

                if (mResponse == null) {
                    return;
                }
                // Code "0" delivers the comment list, and any other code shows the response's msg
                // as a toast; getCode() is assumed non-null here.
                if (mResponse.getCode().equals("0")) {
                    getView().getCommentSucc(mResponse.getData().getComments());
                } else {
                    getView().showToast(mResponse.getMsg());
                }
            }
        });
    }

}
