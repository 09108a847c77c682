/*
 * Receives the user list that PersonagePresenter unwraps from a personDetail response.
 */
package com.brameria.haiwainet.ui.attention.view;

import com.brameria.haiwainet.ui.login.bean.UserBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface PersonageView extends MvpView {
    void setUserInfoData(List<UserBean> userBean);

}
