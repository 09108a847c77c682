/*
 * MVP view that receives the main BaseSearchBean list, the second list given through setMoocsData,
 * an ad bean and child channels, each in a separate call.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.ChildChannelBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

/**
 * @Description: 留学
 */
public interface StudyAbroadView extends MvpView {
    /**
     * Called to end the refresh state, apart from the data callbacks.
     */
    void stopRefresh();

    void setData(List<BaseSearchBean> list);

    void setMoocsData(List<BaseSearchBean> list);

    void setAdData(AdContentBean adContentBean);

    void setChildChannel(List<ChildChannelBean> channelsBeans);
}
