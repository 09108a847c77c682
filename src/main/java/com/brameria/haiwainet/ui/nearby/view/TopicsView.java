/*
 * Receives the results of TopicsPresenter: a topic list with or without a refresh-or-load-more
 * tag, recommended topic search results, and a refresh reset.
 */
package com.brameria.haiwainet.ui.nearby.view;

import com.brameria.haiwainet.ui.main.bean.SearchHuatiResponse;
import com.brameria.haiwainet.ui.nearby.bean.TopicsBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface TopicsView extends MvpView {

    void setData(List<TopicsBean> mDatas);
    void setData(List<TopicsBean> mDatas,int type);
    void setTopicsData(SearchHuatiResponse mData);

    void stopRefresh();
}
