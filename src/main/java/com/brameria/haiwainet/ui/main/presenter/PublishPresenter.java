/*
 * Presenter for creating a post: it uploads images, publishes the post, and loads the user's
 * circles and all circles to pick from, passing the results to PublishView. publish and putImage
 * check the view's nbtstat() flag and show a progress dialog before subscribing, and a failure of
 * either is reported through publishFail. The circle methods skip the nbtstat() check but still
 * call getView() directly, so they need an attached view.
 */
package com.brameria.haiwainet.ui.main.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.main.bean.PublishRequestBean;
import com.brameria.haiwainet.ui.main.bean.PublishResponseBean;
import com.brameria.haiwainet.ui.main.bean.PutImagesResponse;
import com.brameria.haiwainet.ui.main.model.PublishModel;
import com.brameria.haiwainet.ui.main.view.PublishView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class PublishPresenter extends MvpRxPresenter<PublishModel, PublishView> {

    /**
     * 发布
     *
     * @param publishRequestBean
     */
    public void publish(PublishRequestBean publishRequestBean) {
        // getView() is dereferenced without a null check, so the view must be attached when this
        // is called.
        if (!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().publish(publishRequestBean).subscribe(new RxSubscriberCallBack<BaseDataResponse<PublishResponseBean>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<PublishResponseBean> mResponse) {
                if (getView() == null) return;
                getView().publishSucc(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) return;
                getView().publishFail();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param files
     * @param compress
     */
    public void putImage(String[] files, Boolean compress) {
        if (!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().putImage(files, compress).subscribe(new RxSubscriberCallBack<PutImagesResponse>(getView()) {

            @Override
            public void onSuccess(PutImagesResponse mResponse) {
                if (getView() == null) return;
                // The upload result data goes to getImgSucc; publishing the post is a separate
                // call to publish.
                getView().getImgSucc(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) return;
                // Image upload failures reuse publishFail, so the view receives the same callback
                // as for a failed publish.
                getView().publishFail();
            }
        });
    }

    /**
     * 获取我的圈子
     */
    public void getMyCircle() {
        getView().showProgressDialog();
        // Always loads page 1, and PublishImpl asks for 20 circles per page.
        getModel().getMyCircle(1).subscribe(new RxSubscriberCallBack<BaseDataResponse<List<CircleBean>>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<List<CircleBean>> mResponse) {
                if (getView() == null) return;
                getView().getMyCircleSucc(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * 获取所有的圈子
     */
    public void getAllCircle(String circleName, int current) {
        getView().showProgressDialog();
        // circleName and current are passed to the model, which in PublishImpl requests pages of 5
        // circles.
        getModel().getAllCircle(circleName, current).subscribe(new RxSubscriberCallBack<BaseDataResponse<List<CircleBean>>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<List<CircleBean>> mResponse) {
                if (getView() == null) return;
                getView().getCommendCircleSucc(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }


}
