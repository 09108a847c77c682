/*
 * Lists the callbacks a login screen implements: code sending, password and third-party login
 * results, an unRegistError case with no message, loaded user info, and a CountryCodeBean result.
 */
package com.brameria.haiwainet.ui.login.view;

import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface LoginView extends MvpView {

    void getVerificationCodesucc();
    void getVerificationCodefail(String message) ;
    void loginSucc(LoginBean data);
    void loginError(String message) ;
    void thirdpartloginSucc(LoginBean data);
    void thirdpartloginFail();
    void unRegistError();
    void getUserInfoSucc(List<UserBean> data);
     void getCountryCode(CountryCodeBean data) ;

}
