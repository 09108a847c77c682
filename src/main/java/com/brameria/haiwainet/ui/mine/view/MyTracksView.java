/*
 * Declares one callback that receives a list of SignBean items.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.mine.bean.SignBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface MyTracksView extends MvpView {
    void setData(List<SignBean> body);
}
