/*
 * Declares callbacks for a TopicsBean feed. Like and unlike results carry the list position so a
 * single row can change, and a follow result carries an id.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.nearby.bean.TopicsBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface DynamicView extends MvpView {
    void setData(List<TopicsBean> mBean);

    void stopRefresh();

    void commentSucc();

    void liketSucc(int position);

    void cancelLiketSucc(int position);

    void attAttSucc(String id);

    void cancelAttSucc();
}
