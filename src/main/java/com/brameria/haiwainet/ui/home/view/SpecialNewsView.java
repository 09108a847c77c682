/*
 * MVP view that receives a list of NewsBean items and is told when to stop refreshing.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.cache.bean.NewsBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface SpecialNewsView extends MvpView {
    void stopRefresh();

    void setData(List<NewsBean> mList);
}
