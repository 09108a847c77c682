package com.brameria.haiwainet.ui.attention.view;

import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface NearbyPersonView extends MvpView {
    void setData(List<AttentionUserBean> list);
    /**
     * Gives back both the new follow state and the list row it belongs to.
     */
    void attSucc(String concernType,int position);
    void cancelSucc(int position);
    void stopRefresh();
}
