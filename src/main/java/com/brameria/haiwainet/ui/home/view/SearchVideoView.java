/*
 * Search view that receives BaseSearchBean result lists and the same uninterested signal as the
 * news search view.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public interface SearchVideoView extends SearchBaseView {
    void setData(List<BaseSearchBean> dataList);

    void setNewUninterested();
}
