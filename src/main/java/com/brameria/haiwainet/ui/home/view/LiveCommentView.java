/*
 * Declares MvpView callbacks for a live comment feed: a history list of LiveMessageBean or its
 * failure, and a successfully sent LiveMessageBean.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.LiveMessageBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface LiveCommentView extends MvpView {
    void setHistoryData(final List<LiveMessageBean> list);
    void sendMessageSuccess(final LiveMessageBean bean);
    void setHistoryFail();
}
