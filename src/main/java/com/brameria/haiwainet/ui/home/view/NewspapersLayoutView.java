/*
 * Declares the callbacks a presenter uses to give a view the page layouts of a newspaper, with one
 * method for the regular list and one for the overseas list.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface NewspapersLayoutView extends MvpView {
    /**
     * 版面
     * @param bean
     */
    void setLayoutData(List<LayoutBean> bean);

    /**
     * 海外版版面
     * @param bean
     */
    void setLayoutHwData(List<HWLayoutBean> bean);
}
