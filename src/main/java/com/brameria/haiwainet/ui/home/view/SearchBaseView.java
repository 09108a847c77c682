/*
 * Base MVP view for the search screens below: it receives hot-word tags and hot words, and is told
 * to stop refreshing.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.SearchWordBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface SearchBaseView extends MvpView {
    void setHotWordData(List<SearchWordBean> hotWordTagsList, List<SearchWordBean> hotWordList);

    void stopRefresh();
}
