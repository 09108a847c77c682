/*
 * Callbacks for a news list: new items, an advert to show, and the end of a refresh.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ali.AdvertOutBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.DoClickRefreshMvpView;

public interface OtherNewsView extends DoClickRefreshMvpView {
    void setData(List<BaseSearchBean> data);
    void setAdvertOut(AdvertOutBean bean);
    void stopRefresh();
}
