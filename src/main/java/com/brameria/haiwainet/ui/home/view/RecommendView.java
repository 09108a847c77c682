/*
 * Callbacks for the recommendation feed. setData and stopRefresh both carry an int action. The
 * other callbacks hand over pinned items, the top circle card, special videos and several advert
 * slots, and most of them have a matching failure callback.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.TopCircleCardBean;

import java.util.List;

import mvp.cn.common.DoClickRefreshMvpView;

public interface RecommendView extends DoClickRefreshMvpView {
    void setData(List<BaseSearchBean> data, int action);
    void stopRefresh(int action);
    void setTopData(List<BaseSearchBean> data);
    void setTopDataFail();
    void getTopCircleSucc(TopCircleCardBean topBaseBean);
    void getSpecialVideoSucc(List<BaseSearchBean> list);
    void setAdData(AdContentBean data);
    void setAdDataFail();
    void setAdPaper(AdVertBean adVertBean);
    void setAdVertDataTop(AdVertBean adVertBean);
    void setAdVertDataTopFail();
    void setAdVertDataRandom(AdVertBean adVertBean);
    void setAdVertDataRandomFail();
}
