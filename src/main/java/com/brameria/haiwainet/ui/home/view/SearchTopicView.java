/*
 * Search view that adds a single callback, which receives a list of BaseSearchBean results.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public interface SearchTopicView extends SearchBaseView {
    void setData(List<BaseSearchBean> dataList);
}
