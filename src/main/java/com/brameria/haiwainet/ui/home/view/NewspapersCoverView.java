/*
 * Single callback that receives the layout list shown on a newspaper cover.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface NewspapersCoverView extends MvpView {
    void setPaperData(List<LayoutBean> data);
}
