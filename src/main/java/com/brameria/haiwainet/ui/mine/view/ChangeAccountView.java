/*
 * Declares callbacks for switching accounts. User data and PGC login results arrive as lists, and
 * a new token comes paired with the LoginBean it belongs to.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface ChangeAccountView extends MvpView {
    void setUserData(List<UserBean> mBody);

    void setNewToken(TokenBean newTokenBean, LoginBean bean);

    /**
     * Failure counterpart of setNewToken, which receives a message string instead of a token.
     */
    void setNewTokenFial(String string);

    void getPgcSucc(List<LoginBean> bean);
}
