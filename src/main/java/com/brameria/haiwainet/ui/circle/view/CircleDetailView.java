/*
 * Success callbacks a view receives: one with an AttentionCircleBean after the attention request,
 * one with a CircleBean after the detail fetch.
 */
package com.brameria.haiwainet.ui.circle.view;

import com.brameria.haiwainet.ui.circle.bean.AttentionCircleBean;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;

import mvp.cn.common.MvpView;

public interface CircleDetailView extends MvpView {
    void attentionCircleSucc(AttentionCircleBean bean);

    void getCircleDetailSucc(CircleBean bean);
}
