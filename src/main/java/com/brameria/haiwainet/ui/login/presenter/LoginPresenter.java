/*
 * Drives the login screen: password login, third-party login, user-info lookup, SMS code requests,
 * a country code from coordinates, and a follow-up call that links third-party ids to a member.
 * Each method passes its arguments to a LoginModel observable and subscribes with an
 * RxSubscriberCallBack built from the LoginView. It then routes the result to a named view
 * callback. Most callbacks read getView() again and drop the result when it is null.
 */
package com.brameria.haiwainet.ui.login.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.login.bean.VerificationCodeResponse;
import com.brameria.haiwainet.ui.login.model.LoginModel;
import com.brameria.haiwainet.ui.login.view.LoginView;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class LoginPresenter extends MvpRxPresenter<LoginModel, LoginView> {
    //   用户登录
    public void login(final String memberName, final String password, String countryId, String loginType) {
        // Returns without showing a dialog or sending anything when nbtstat() is false.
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
                        // Both callbacks close the dialog first, so loginError and loginSucc run
                        // with it already dismissed. loginSucc receives the LoginBean from
                        // getData().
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
     * Fetches the users for media_id. Errors go to loginError, the same callback as a failed
     * login, so the view handles both the same way.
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
     * Logs in with a third-party loginType, userId and weiboToken. The result goes to
     * thirdpartloginSucc, or to loginError with resultMessage.
     */
    public void thirdpartlogin(String loginType, String userId, String weiboToken) {
        if(getView() == null){
            return;
        }
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        getModel().thirdpartlogin(loginType,userId,weiboToken)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        if(getView() == null){
                            return;
                        }
                        getView().loginError(resultMessage);
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> userResponse) {
                        if(getView() == null){
                            return;
                        }
                        getView().thirdpartloginSucc(userResponse.getData());
                    }
                });
    }

    /**
     * ticket and randstr go to the model along with the phone number, phone code and verifyType.
     * The view learns the outcome only through getVerificationCodesucc or getVerificationCodefail.
     */
    public void getCode(final String ticket, final String randstr, final String phoneNo, final String phoneCode, String verifyType) {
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

    //获取国家编码
    public void getCountryCode(Double Lat,Double lon) {
        // No progress dialog is shown here. A failure becomes a short toast of the message, after
        // it passes through StringUtil.setStrText, and onFailed does not look at the view before
        // toasting.
        getModel().getCountryCode(Lat,lon)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<CountryCodeBean>>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        ToastUtil.showShort(StringUtil.setStrText(resultMessage));
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<CountryCodeBean> mResponse) {
                        if(getView() == null){
                            return;
                        }
                        // The CountryCodeBean from getData() is handed to the view as it is.
                        getView().getCountryCode(mResponse.getData());
                    }
                });
    }

    /**
     * Binds the third-party uuids of a newly registered member to it; only a failure is shown.
     */
    public void getUserAmend(String memberId, String wechatuuid, String weibouuid, String qquuid) {
        // Both callbacks are empty. The request is sent, but the view is told nothing about either
        // outcome.
        getModel().getUserAmend(memberId, wechatuuid, weibouuid, qquuid)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
    }
}
