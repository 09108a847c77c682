package com.brameria.haiwainet.ui.attention.view;

import mvp.cn.common.MvpView;

/**
 * Result callbacks; attAttSucc is the only one that receives data.
 */
public interface AttentionView extends MvpView {
    void liketSucc();
    void attAttSucc(String data);
    void cancelAttSucc();
    void commentSucc();
    void stopRefresh();
    void onError();
    void canLikeSucc();
}
