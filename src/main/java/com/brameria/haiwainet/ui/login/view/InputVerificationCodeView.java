/*
 * Lists the callbacks for a code-entry screen. They cover sending and checking a code, changing
 * the phone, login, phone binding, user info and withDraw. The failure variants carry a message
 * string, except for binding and user info, which have none.
 */
package com.brameria.haiwainet.ui.login.view;

import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface InputVerificationCodeView extends MvpView {

    void getVerificationCodesucc();
    void getVerificationCodefail(String message);
    void changePhonesucc();
    void changePhoneError(String msg);
    void testCodefail(String message);
    void testCodesucc();
    void loginSucc(LoginBean data);
    void loginError(String message);
    void bindPhoneSucc(LoginBean data);
    void getUserInfoSucc(List<UserBean> data);
    void withDrawSucc();
    void withDrawFail(String message);
}
