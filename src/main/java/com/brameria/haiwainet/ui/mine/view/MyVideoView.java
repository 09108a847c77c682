/*
 * Declares callbacks for a video list: setting a SmallVideoListBean, ending a refresh and
 * confirming a deletion.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.home.bean.SmallVideoListBean;

import mvp.cn.common.MvpView;

public interface MyVideoView extends MvpView {
    void setData(SmallVideoListBean body);

    void stopRefresh();

    void deleteSuccess();
}
