/*
 * Callbacks for stopping a refresh and for delivering a HuatiBean detail, a BaseSearchBean list
 * and a list of HuatiBean search results to the view.
 */
package com.brameria.haiwainet.ui.main.view;

import com.brameria.haiwainet.ui.main.bean.HuatiBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface HuatiView extends MvpView {
    void stopRefresh();
    void setHuatiSucc(HuatiBean topicsDetail);

    void setTopicsData(List<BaseSearchBean> topicsData);

    void setSearchData(List<HuatiBean> searchData);

    void setTopicsDetail(HuatiBean topicsDetail);
}
