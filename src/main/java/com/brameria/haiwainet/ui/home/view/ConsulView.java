/*
 * Declares the MvpView callbacks a screen exposes to receive BaseSearchBean results,
 * ChildChannelBean channels and SecurityReminderBean.DataBean entries, plus one that ends a
 * refresh without any data.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.ChildChannelBean;
import com.brameria.haiwainet.ui.home.bean.SecurityReminderBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface ConsulView extends MvpView {

    void setData(final List<BaseSearchBean> baseSearchBeanList);

    void stopRefresh();

    void setChannelData(List<ChildChannelBean> channelBeans);

    void setSecurityReminderData(List<SecurityReminderBean.DataBean> dataBeans);

}
