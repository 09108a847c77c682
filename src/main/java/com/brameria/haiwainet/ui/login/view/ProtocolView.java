/*
 * Holds the single callback through which a presenter hands a loaded ProtocolBean to its view.
 */
package com.brameria.haiwainet.ui.login.view;

import com.brameria.haiwainet.ui.login.bean.ProtocolBean;

import mvp.cn.common.MvpView;

public interface ProtocolView extends MvpView {


    void getProtocolSucc(ProtocolBean userResponse);
}
