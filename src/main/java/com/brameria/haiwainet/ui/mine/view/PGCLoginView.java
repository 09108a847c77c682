/*
 * Declares callbacks for a PGC login flow: the login result, the user info list, and an error code
 * on failure.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface PGCLoginView extends MvpView {
    void getPgcLogin(LoginBean body);

    void getPgcUserInfo(List<UserBean> body);

    void getPgcLoginError(String errCode);
}
