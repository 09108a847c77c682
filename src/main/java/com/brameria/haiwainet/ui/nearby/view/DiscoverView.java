/*
 * Shared view contract that the discover sub-views extend, adding a refresh reset and a
 * search-detail result callback.
 */
package com.brameria.haiwainet.ui.nearby.view;

import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import mvp.cn.common.MvpView;

/**
 *  拆分 discover  各个view 继承此view
 */
public interface DiscoverView extends MvpView
{

    /**
     * 设置刷新控件复位
     */
    void stopRefresh();



    void setDetailsData(BaseSearchResponse mResponse);

}
