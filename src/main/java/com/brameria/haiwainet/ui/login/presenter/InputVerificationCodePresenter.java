/*
 * Presents the verification-code screen shared by several account flows: requesting and checking
 * SMS codes, password login, loading user info, changing a phone, binding a third-party account to
 * a phone, and withdraw. Every method follows one pattern. It checks the view's nbtstat(), shows
 * the progress dialog, subscribes to the matching InputVerificationModel observable with an
 * RxSubscriberCallBack built from the view, and maps onSuccess and onFailed to a pair of
 * InputVerificationCodeView callbacks. getView() is read again inside each callback, so a result
 * that arrives once the view is null is discarded. Several different requests report failure
 * through loginError, so that callback alone does not say which request failed.
 */
package com.brameria.haiwainet.ui.login.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.login.bean.VerificationCodeResponse;
import com.brameria.haiwainet.ui.login.model.InputVerificationModel;
import com.brameria.haiwainet.ui.login.view.InputVerificationCodeView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class InputVerificationCodePresenter extends MvpRxPresenter<InputVerificationModel, InputVerificationCodeView> {

    /**
     * All five arguments go to the model as given. The view hears back only through
     * getVerificationCodesucc or getVerificationCodefail, and the presenter closes the dialog in
     * neither.
     */
    public void getCode(String ticket, String randstr, final String phoneNo, final String phoneCode, String verifyType) {
        if(getView() == null){
            return;
        }
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        getModel().getCode(ticket,randstr,phoneNo,phoneCode,verifyType)
                .subscribe(new RxSubscriberCallBack<VerificationCodeResponse>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        if(getView() == null){
                            return;
                        }
                        getView().getVerificationCodefail(resultMessage);
                    }

                    @Override
                    public void onSuccess(VerificationCodeResponse mResponse) {
                        if(getView() == null){
                            return;
                        }
                        getView().getVerificationCodesucc();
                    }
                });
    }

    /**
     * Checks verCode for phoneNumber. As in getCode, neither callback closes the progress dialog.
     */
    public void testCode(String phoneNumber, String verCode, String countryCode, String phoneType) {
        if(getView() == null){
            return;
        }
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        getModel().testCode(phoneNumber,verCode,countryCode,phoneType)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        if(getView() == null){
                            return;
                        }
                        getView().testCodefail(resultMessage);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if(getView() == null){
                            return;
                        }
                        getView().testCodesucc();
                    }
                });
    }
//       用户登录
    public void login(final String memberName, final String password, String countryId, String loginType) {
        // Unlike getCode and testCode, this method and the ones after it call getView().nbtstat()
        // straight away, so they rely on a view being present when they are invoked.
        if(!getView().nbtstat()){
            return;
        }

        getView().showProgressDialog();
        getModel().login(memberName,password,countryId,loginType)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        if(getView() == null){
                            return;
                        }
                        // In both callbacks the dialog is closed before loginError or loginSucc
                        // runs, so those handlers start with it already dismissed.
                        getView().dismissProgressDialog();
                        getView().loginError(resultMessage);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> mResponse) {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().loginSucc(mResponse.getData());
                    }
                });
    }

    /**
     * Loads the user list for media_id. A failure is reported through loginError, the same
     * callback a failed login uses. On success, the list from getData() goes to getUserInfoSucc.
     */
    public void getUserInfo(String media_id){
        if(!getView().nbtstat()){
            return;
        }

        getView().showProgressDialog();
        getModel().getUserInfo(media_id)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<UserBean>>>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        if(getView() == null){
                            return;
                        }
                        getView().loginError(resultMessage);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<UserBean>> userResponse) {
                        if(getView() == null){
                            return;
                        }
                        getView().getUserInfoSucc(userResponse.getData());
                    }
                });
    }

    /**
     * Failures here go to changePhoneError on the view, not to a toast as in
     * ChangePhonePresenter's method with the same parameters.
     */
    public void changePhone(String beforePhone, String changePhone, String countryCode, String smsCode) {
        if(getView() == null){
            return;
        }
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        getModel().changePhone(beforePhone,changePhone,countryCode,smsCode)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
            @Override
            public void onFailed(String resultMessage) {
                if(getView() == null){
                    return;
                }
                getView().changePhoneError(resultMessage);
            }

            @Override
            public void onSuccess(BaseResponse mResponse) {
                if(getView() == null){
                    return;
                }
                getView().changePhonesucc();
            }
        });
    }

    /**
     * Sends the third-party identity together with the phone, phone code, SMS code and password in
     * one request. On success, the LoginBean goes to bindPhoneSucc. A failure closes the dialog
     * first and is then reported as loginError.
     */
    public void bindThirdLogin(String loginType, String openId, String unionId, String mediaName,
                               String icon, String phone, String phoneCode, String smsCode, String password){
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        getModel().bindThirdLogin(loginType,openId,unionId,mediaName,icon,phone,phoneCode,smsCode,password)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().loginError(resultMessage);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> userResponse) {
                        if(getView() == null){
                            return;
                        }
                        // Only the failure path of this request closes the dialog.
                        getView().bindPhoneSucc(userResponse.getData());
                    }
                });
    }

    /**
     * Sends phone and smsCode for withdraw. A failure closes the dialog and passes resultMessage
     * to withDrawFail, while success only calls withDrawSucc.
     */
    public void withdraw(String phone, String smsCode) {
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        getModel().withdraw(phone,smsCode)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissProgressDialog();
                        getView().withDrawFail(resultMessage);
                    }

                    @Override
                    public void onSuccess(BaseResponse userResponse) {
                        if(getView() == null){
                            return;
                        }
                        getView().withDrawSucc();
                    }
                });
    }
}
