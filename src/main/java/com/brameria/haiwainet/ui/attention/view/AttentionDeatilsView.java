/*
 * Callback interface, extending MvpView, through which a presenter hands a screen its DynamicBean
 * data, position-based and plain success signals, a follow-type string, and the end of a refresh.
 */
package com.brameria.haiwainet.ui.attention.view;

import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

import mvp.cn.common.MvpView;

public interface AttentionDeatilsView extends MvpView {

    void setData(DynamicBean bean);

    void postSucc(int position);

    void commentSucc();

    void cancelLikeSucc(int position);

    void attAttSucc(String concernType);

    void cancelAttSucc();

    void stopRefresh();
    void liketSucc();
    void canceltLikeSucc();
}
