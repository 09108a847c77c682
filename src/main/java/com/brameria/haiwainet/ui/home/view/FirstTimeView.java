/*
 * Declares MvpView callbacks for a headline screen: one delivers FirstTimeFigureBean banner data,
 * one delivers FirstTimeBean list data, and setFirstTimeFailed reports failure with no payload.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.FirstTimeBean;
import com.brameria.haiwainet.ui.home.bean.FirstTimeFigureBean;

import mvp.cn.common.MvpView;

public interface FirstTimeView  extends MvpView {

    /**
     * 设置头条页头部banner图
     * @param imageBean
     */
    void setFirstTimeFigureData(final FirstTimeFigureBean imageBean);

    /**
     * 设置头条列表数据
     * @param listBean
     */
    void setFirstTimeListData(final FirstTimeBean listBean);

    void setFirstTimeFailed();
}
