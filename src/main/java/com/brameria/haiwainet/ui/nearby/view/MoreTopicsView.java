/*
 * Receives the nearby news list from MoreTopicsPresenter and its refresh-reset signal.
 */
package com.brameria.haiwainet.ui.nearby.view;

import com.brameria.haiwainet.cache.bean.NewsBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface MoreTopicsView extends MvpView {


    /**
     * 设置刷新控件复位
     */
    void stopRefresh();


    void setData(List<NewsBean> mData);
}
