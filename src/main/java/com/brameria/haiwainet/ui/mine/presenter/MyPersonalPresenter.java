/*
 * Drives the personal profile screen. Each public method checks the view, asks MyPersonalModel for
 * an observable and subscribes an RxSubscriberCallBack that sends the result to one MyPersonalView
 * method. The profile fetch, third-party login and binding list show a progress dialog before
 * their request; binding, unbinding and the message count do not. Failures of getUserInfo,
 * message, thirdpartlogin and getAuthorizationList go to loginError, while binding and unbinding
 * failures only dismiss the dialog. The presenter keeps no fields of its own, and getView() is
 * tested again inside every callback because the view may be null by the time a response comes
 * back.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.bean.MessageAllCountBean;
import com.brameria.haiwainet.ui.mine.bean.ThirdBindingBean;
import com.brameria.haiwainet.ui.mine.bean.ThirdBindingListBean;
import com.brameria.haiwainet.ui.mine.model.MyPersonalModel;
import com.brameria.haiwainet.ui.mine.view.MyPersonalView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

/**
 * Stateless presenter: its model and view come from MvpRxPresenter through getModel() and
 * getView(), and every method follows the same check, request, callback pattern.
 */
public class MyPersonalPresenter extends MvpRxPresenter<MyPersonalModel, MyPersonalView> {
    /**
     * 获取用户信息
     *
     * @param mediaType
     * @param mediaId
     */
    public void getUserInfo(String mediaType, String mediaId) {
        // When nbtstat() on the view returns false, the method returns before any dialog or
        // request, so neither callback below will run.
        if (!getView().nbtstat()) {
            return;
        }
        // The dialog opened here is closed in both onFailed and onSuccess, so it does not stay
        // open on either outcome.
        getView().showProgressDialog();
        // mediaType and mediaId are passed to the model unchanged, and the response wraps a list
        // of UserBean rather than a single user.
        getModel().getUserInfo(mediaType, mediaId)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<UserBean>>>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        // Each callback checks getView() again because the response can arrive
                        // after the view is gone; without the check the dialog calls would be made
                        // on null.
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().loginError(message);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<UserBean>> userResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        // The whole list from getData() goes to the view with no element picked
                        // out here, so an empty list reaches getUserInfoSucc as it is.
                        getView().getUserInfoSucc(userResponse.getData());
                    }
                });
    }

    /**
     * 第三方授权绑定
     *
     * @param loginType
     * @param thirdCode
     * @param thirdToken
     */
    public void getAuthorizationBinding(String loginType, String thirdCode, String thirdToken) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        // No progress dialog is opened before this request. The three arguments go to the model
        // unchanged.
        getModel().getAuthorizationBinding(loginType, thirdCode, thirdToken)
                .subscribe(new RxSubscriberCallBack<ThirdBindingBean>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ThirdBindingBean thirdBindingBean) {
                        if (getView() == null) {
                            return;
                        }
                        // The whole ThirdBindingBean, not only its data, goes to thirdBindingSucc.
                        getView().thirdBindingSucc(thirdBindingBean);
                    }
                });
    }

    /**
     * 第三方授权解绑
     *
     * @param loginType
     */
    public void getAuthorizationRelieve(final String loginType) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().getAuthorizationRelieve(loginType)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // loginType is declared final so this anonymous callback can pass it on
                        // with the response, letting the view know which login type was unbound.
                        getView().thirdUnbindingSucc(baseResponse, loginType);
                    }
                });
    }

    /**
     * 系统消息
     */
    public void message() {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        // The count bean goes to the view whole, and a failure is reported through loginError, the
        // same view method the login requests use.
        getModel().message()
                .subscribe(new RxSubscriberCallBack<MessageAllCountBean>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().loginError(message);
                    }

                    @Override
                    public void onSuccess(MessageAllCountBean messageAllCountBean) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().message(messageAllCountBean);
                    }
                });
    }

    /**
     * 第三方授权登录
     *
     * @param loginType
     * @param userId
     * @param weiboToken
     */
    public void thirdpartlogin(String loginType, String userId, String weiboToken) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        // userId and weiboToken are passed unchanged; on success only getData(), the LoginBean,
        // reaches thirdpartloginSucc after the dialog closes.
        getModel().thirdpartlogin(loginType, userId, weiboToken)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().loginError(message);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> userResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().thirdpartloginSucc(userResponse.getData());
                    }
                });
    }

    /***
     * 第三方授权登录绑定列表
     */
    public void getAuthorizationList() {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getView().showProgressDialog();
        getModel().getAuthorizationList()
                .subscribe(new RxSubscriberCallBack<ThirdBindingListBean>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().loginError(message);
                    }

                    @Override
                    public void onSuccess(ThirdBindingListBean thirdBindingListBean) {
                        if (getView() == null) {
                            return;
                        }
                        // The whole ThirdBindingListBean goes to thirdBindingListSucc.
                        getView().thirdBindingListSucc(thirdBindingListBean);
                    }
                });
    }
}
