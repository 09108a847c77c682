/*
 * Lists the callbacks RegistPresenter calls for registration, login, binding, user info,
 * verification codes and password reset. resetpasswordfail takes no message and is never called by
 * RegistPresenter.
 */
package com.brameria.haiwainet.ui.login.view;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface RegisterView extends MvpView {

    void getVerificationCodesucc();
    void getVerificationCodefail(String message) ;
    void registSucc(LoginBean data) ;
    void registError(String msg);
    void loginSucc(LoginBean data);
    void loginError(String message) ;
    void bindPhoneSucc(LoginBean data);
    void getUserInfoSucc(List<UserBean> data);
    void resetpasswordsucc(BaseResponse data);
    void resetpasswordfail();
}
