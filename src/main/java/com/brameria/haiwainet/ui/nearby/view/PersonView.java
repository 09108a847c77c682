package com.brameria.haiwainet.ui.nearby.view;

import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;

import java.util.List;

import mvp.cn.common.MvpView;

/**
 * The nearby people page: its list, follow and unfollow results, and the refresh reset.
 */
public interface PersonView extends MvpView {
    /**
     * 设置刷新控件复位
     */
    void stopRefresh();

    void setData(List<AttentionUserBean> list);

    void attSucc(String concernType, int position);

    void cancelSucc(int position);
}
