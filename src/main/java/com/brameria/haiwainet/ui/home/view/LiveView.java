/*
 * Extends DoClickRefreshMvpView rather than plain MvpView with callbacks for a live listing
 * screen: BaseSearchBean items with a hasHeader flag, an AdContentBean or its failure, ending a
 * refresh, and success results for an appointment, a follow, and upLiveSuccess carrying a live id
 * with its int state.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.AppointmentBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.response.AttentionBean;

import java.util.List;

import mvp.cn.common.DoClickRefreshMvpView;

public interface LiveView extends DoClickRefreshMvpView {
    void setData(List<BaseSearchBean> baseSearchBeans, boolean hasHeader);

    void setAdData(AdContentBean adBeans);

    void setAdDataFail();

    void stopRefresh();

    void appointmentSuccess(AppointmentBean.DataBean bean);
    void followSuccess(AttentionBean bean);
    /**
     * 直播上下架
     * @param liveId
     * @param state
     */
    void upLiveSuccess(final String liveId ,final int state);
}
