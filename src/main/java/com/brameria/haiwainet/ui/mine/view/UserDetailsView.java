/*
 * Declares callbacks for editing user details: question categories, a list of image strings, a
 * LoginBean for a fetch or a modification, and a raw BaseResponse.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.mine.bean.QuestionClassBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface UserDetailsView extends MvpView {

    void getQuestion(List<QuestionClassBean> body);


    void getSucc(LoginBean body);

    void getImgSucc(List<String> body);

    void getSucce(BaseResponse body);

    void modifySucc(LoginBean body);
}
