/*
 * Declares callbacks for a personal profile screen, covering user info, third-party binding,
 * unbinding and login, and an aggregate message count. Success and failure arrive through separate
 * methods, such as thirdpartloginSucc and thirdpartloginFail, or loginError with a message.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.bean.MessageAllCountBean;
import com.brameria.haiwainet.ui.mine.bean.ThirdBindingBean;
import com.brameria.haiwainet.ui.mine.bean.ThirdBindingListBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface MyPersonalView extends MvpView {
    void getUserInfoSucc(List<UserBean> body);

    /**
     * Receives the account, access value and nickname obtained from a third party.
     */
    void getthirdpartSucc(String account, String access, String nickName);

    /**
     * Hands back the account together with the raw BaseResponse.
     */
    void thirdUnbindingSucc(BaseResponse baseResponse, String account);

    void thirdBindingSucc(ThirdBindingBean bindingBean);

    void thirdpartloginSucc(LoginBean response);

    void thirdpartloginFail();

    void unbindThirdPartSuccess(String thirdParty);

    void thirdBindingListSucc(ThirdBindingListBean body);

    void loginError(String errorMessage);

    void message(MessageAllCountBean body);
}
