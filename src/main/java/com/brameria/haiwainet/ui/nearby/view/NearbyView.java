package com.brameria.haiwainet.ui.nearby.view;

import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;
import com.brameria.haiwainet.ui.mine.bean.IndexMapBean;

import java.util.List;

import mvp.cn.common.MvpView;

/**
 * View for the nearby page, given a dynamic list, the nearby people and beans for
 * addTocicOverlayNew.
 */
public interface NearbyView extends MvpView {

    void setDynamictData(List<DynamicBean> mDynamicBeans);

    void setAttData(List<AttentionUserBean> list);

    void addTocicOverlayNew(List<IndexMapBean> showBeans);
}
