package com.brameria.haiwainet.ui.nearby.view;

import mvp.cn.common.MvpView;

/**
 * Beyond MvpView, its only extra callback is stopRefresh.
 */
public interface PersonView extends MvpView {
    /**
     * 设置刷新控件复位
     */
    void stopRefresh();
}
