/*
 * Two callbacks for a newspaper date screen: one receives the title list, the other the layout
 * list.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.newspapers.TitleBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface NewspapersDateView extends MvpView {
    void setTitleData(List<TitleBean> data);
    void setLayoutData(List<LayoutBean> data);
}
