/*
 * Fetches and updates the user's profile, submits feedback with images, uploads images and loads
 * question categories for UserDetailsView. Each method asks UserDetailsModel for an observable and
 * subscribes an RxSubscriberCallBack whose onSuccess forwards the response, or its getData(), to
 * one view method. Every method checks nbtstat() first and returns early when it is false.
 * getUserDetails, getCoupleBack, putImage and getQuestion show a progress dialog before the
 * request, while updateUserInfo does not.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.main.bean.PutImagesResponse;
import com.brameria.haiwainet.ui.mine.bean.QuestionClassResponse;
import com.brameria.haiwainet.ui.mine.model.UserDetailsModel;
import com.brameria.haiwainet.ui.mine.view.UserDetailsView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class UserDetailsPresenter extends MvpRxPresenter<UserDetailsModel, UserDetailsView> {
    /**
     * 获取用户信息
     *
     * @param mediaId
     */
    public void getUserDetails(String mediaId) {
        // If nbtstat() returns false, neither the dialog nor the request happens.
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();

        getModel().getUserDetails(mediaId)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // Only the LoginBean from getData() reaches getSucc.
                        getView().getSucc(mResponse.getData());
                    }
                });
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(LoginBean loginBean) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        // The LoginBean is sent whole to the model, and the bean in the response, not the one
        // passed in, goes to modifySucc.
        getModel()
                .updateUserInfo(loginBean)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> loginResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().modifySucc(loginResponse.getData());
                    }
                });
    }

    /**
     * 意见反馈
     */
    public void getCoupleBack(String suggestion, String phone, List<String> imageList, String dicKey, String dicValue) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        // This uses the overload of showProgressDialog that takes a text, so the dialog shows the
        // given message.
        getView().showProgressDialog("提交中...");
        // All five arguments go to the model in one call, and the whole BaseResponse, not only its
        // data, is passed to getSucce.
        getModel().getCoupleBack(suggestion, phone, imageList, dicKey, dicValue)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getSucce(baseResponse);
                    }
                });
    }

    /**
     * 上传图片
     */
    public void putImage(String[] files, Boolean isCompress) {
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        // isCompress is passed to the model as it is; the presenter does not touch the files.
        getModel().putImage(files, isCompress)
                .subscribe(new RxSubscriberCallBack<PutImagesResponse>(getView()) {
                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onSuccess(PutImagesResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // getData() of the upload response goes to getImgSucc.
                        getView().getImgSucc(mResponse.getData());
                    }
                });
    }

    /**
     * 获取问题分类
     *
     * @param indexCode
     * @param status
     */
    public void getQuestion(String indexCode, int status) {
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();

        // Both arguments go to the model unchanged.
        getModel().getQuestion(indexCode, status)
                .subscribe(new RxSubscriberCallBack<QuestionClassResponse>(getView()) {
                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onSuccess(QuestionClassResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // A response with null data is dropped here, so getQuestion on the view
                        // never receives null.
                        if (mResponse.getData() == null) {
                            return;
                        }
                        getView().getQuestion(mResponse.getData());
                    }
                });
    }
}
