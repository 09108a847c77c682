/*
 * Search view that receives SearchHaikeHaoBean results and an uninterested signal, added to the
 * base search callbacks.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;

import java.util.List;

public interface SearchHaikeHaoView extends SearchBaseView {
    void setData(List<SearchHaikeHaoBean> dataList);

    void setNewUninterested();
}
