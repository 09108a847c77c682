package com.brameria.haiwainet.ui.attention.view;

import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

import java.util.List;

import mvp.cn.common.MvpView;

/**
 * Result callbacks; the two setData calls carry the followed topics with the people row, and the
 * nearby people alone.
 */
public interface AttentionView extends MvpView {
    void liketSucc();
    void commentSucc();
    void stopRefresh();
    void onError();
    void canLikeSucc();
    void setData(List<DynamicBean> list, List<AttentionUserBean> peoples, String concernCount, String concern);
    void setData(List<AttentionUserBean> list);
}
