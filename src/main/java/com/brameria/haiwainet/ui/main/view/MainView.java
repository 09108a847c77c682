/*
 * Main-screen view callbacks: one receives a ProtocolBeanAbstract, the other a list of PushData
 * push messages.
 */
package com.brameria.haiwainet.ui.main.view;

import com.brameria.haiwainet.ui.home.bean.PushData;
import com.brameria.haiwainet.ui.main.bean.ProtocolBeanAbstract;

import java.util.List;

import mvp.cn.common.MvpView;

public interface MainView extends MvpView {
    void setProductProtocol(ProtocolBeanAbstract protocolBeanAbstract);

    void getJPushMessageSucc(List<PushData> beans);
}
