/*
 * Callbacks for a detail request: setVideoDetails receives the resulting list, and
 * setVideoDetailsFail signals that the request failed.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface NewsDetailView extends MvpView {
    void setVideoDetails(List<BaseSearchBean> list);
    void setVideoDetailsFail();
}
