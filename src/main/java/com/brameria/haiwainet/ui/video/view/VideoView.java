/*
 * Callbacks through which VideoPresenter delivers the column list for the tabs and the
 * related-video reply to the screen.
 */
package com.brameria.haiwainet.ui.video.view;

import com.brameria.haiwainet.ui.video.bean.ColumnBean;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import java.util.List;

import mvp.cn.common.MvpView;

public interface VideoView extends MvpView {
    void setData(List<ColumnBean> columns);

    void setRelateVideo(BaseSearchResponse response);
}
