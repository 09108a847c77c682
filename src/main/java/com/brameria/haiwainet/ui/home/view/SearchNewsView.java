/*
 * Search view that receives BaseSearchBean results through setData, SearchHaikeHaoBean results
 * through setHaikeData, and an uninterested signal.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public interface SearchNewsView extends SearchBaseView {
    void setData(List<BaseSearchBean> dataList);

    void setHaikeData(List<SearchHaikeHaoBean> haikeDataList);

    void setNewUninterested();
}
