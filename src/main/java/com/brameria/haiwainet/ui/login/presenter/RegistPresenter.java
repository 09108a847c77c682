/*
 * Sends registration, login, user-info, verification-code, password-reset and account-binding
 * requests for a RegisterView and routes the results back to it. Each public method calls the
 * matching RegisterModel method and subscribes with an RxSubscriberCallBack built around the
 * current view. The steps run in a fixed order: stop early if the view check fails, show the
 * progress dialog, start the request, then pass success data or a failure message to a view
 * callback. Each non-empty callback reads getView() again and checks it for null, because the view
 * may be gone by the time the response arrives.
 */
package com.brameria.haiwainet.ui.login.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.login.bean.VerificationCodeResponse;
import com.brameria.haiwainet.ui.login.model.RegisterModel;
import com.brameria.haiwainet.ui.login.view.RegisterView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class RegistPresenter extends MvpRxPresenter<RegisterModel, RegisterView> {



    /**
     * Passes the four registration fields to the model unchanged. On success, the LoginBean inside
     * the response goes to registSucc; on failure, only the message string goes to registError.
     */
    public void register(String mobile, String pwd, String country_code, String verify_code) {
        // Checks for a detached view before nbtstat() is called on it, so that nbtstat() never
        // runs on a null view. If the view is detached, no request is sent.
        if (getView() == null) return;
        // When nbtstat() returns false, the method stops before the dialog is shown or the request
        // starts.
        if (!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().register(mobile, pwd, country_code, verify_code)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        // This callback dismisses no dialog itself; it only forwards the message.
                        if (getView() == null) return;
                        getView().registError(message);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> mResponse) {
                        if (getView() == null) return;
                        getView().registSucc(mResponse.getData());
                    }
                });
    }


    /**
     * Works like register, except that a failure dismisses the progress dialog before loginError
     * receives the message. countryId and loginType go to the model as given.
     */
    public void login(final String memberName, final String password, String countryId, final String loginType) {
        if (!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().login(memberName, password, countryId,loginType)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) return;
                        getView().dismissProgressDialog();
                        getView().loginError(message);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> mResponse) {
                        if (getView() == null) return;
                        getView().loginSucc(mResponse.getData());
                    }
                });
    }

    /**
     * On success, the whole user list from the response goes to getUserInfoSucc. A failure is
     * reported through loginError, not through a separate user-info error method.
     */
    public void getUserInfo(String media_id) {
        if (!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().getUserInfo(media_id)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<UserBean>>>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) return;
                        getView().dismissProgressDialog();
                        getView().loginError(message);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<UserBean>> userResponse) {
                        if (getView() == null) return;
                        getView().getUserInfoSucc(userResponse.getData());
                    }
                });
    }

    /**
     * ticket and randstr are sent together with the phone number, phoneCode and verifyType. The
     * response body is never passed on: success only calls getVerificationCodesucc with no
     * arguments.
     */
    public void getCode(final String ticket, final String randstr, final String phoneNo, final String phoneCode,final String verifyType) {
        if (getView() == null) return;
        if (!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().getCode(ticket, randstr, phoneNo,phoneCode,verifyType)
                .subscribe(new RxSubscriberCallBack<VerificationCodeResponse>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) return;
                        getView().getVerificationCodefail(message);
                    }

                    @Override
                    public void onSuccess(VerificationCodeResponse verificationCodeResponse) {
                        if (getView() == null) return;
                        getView().getVerificationCodesucc();
                    }
                });
    }

    /**
     * newPwd and confirmPwd both go to the model without being compared here. On success, the
     * whole BaseResponse is handed to resetpasswordsucc rather than its data field. The failure
     * callback is empty.
     */
    public void resetpassword(String phoneNo, String newPwd, String confirmPwd,String smsCode) {
        if (getView() == null) return;
        if (!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().resetPassword(phoneNo, newPwd, confirmPwd,smsCode)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onSuccess(BaseResponse mResponse) {
                        if (getView() == null) return;
                        getView().resetpasswordsucc(mResponse);
                    }
                });
    }

    /**
     * Passes the nine binding fields to the model in the same order. The resulting LoginBean goes
     * to bindPhoneSucc, while a failure dismisses the dialog and reuses loginError.
     */
    public void bindThirdLogin(String loginType, String openId, String unionId,
                               String mediaName, String icon, String phone,
                               String phoneCode,String smsCode,String password) {
        if (!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().bindThirdLogin(loginType, openId, unionId, mediaName, icon, phone,phoneCode,smsCode,password)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) return;
                        getView().dismissProgressDialog();
                        getView().loginError(message);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> userResponse) {
                        if (getView() == null) return;
                        getView().bindPhoneSucc(userResponse.getData());
                    }
                });
    }

}
