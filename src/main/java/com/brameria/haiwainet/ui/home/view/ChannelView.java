/*
 * Declares one MvpView callback that hands a screen two NewChannelBean lists, an id for each list
 * and a position, all in a single call.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.NewChannelBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface ChannelView extends MvpView {
    void setData(final List<NewChannelBean> newChannelBeanList,final List<NewChannelBean> newChannelBeanSecondList,final String channelId,final String channelSecondId,final int position);
}
