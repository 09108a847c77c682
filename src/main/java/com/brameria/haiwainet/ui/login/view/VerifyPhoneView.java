/*
 * Lists the callbacks VerifyPhonePresenter uses to return a binding result's LoginBean, the
 * fetched user list and a located CountryCodeBean.
 */
package com.brameria.haiwainet.ui.login.view;

import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface VerifyPhoneView extends MvpView {

    void bindPhoneSucc(LoginBean data);
    void getUserInfoSucc(List<UserBean> data) ;
    void getCountryCode(CountryCodeBean data) ;
}
