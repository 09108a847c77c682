/*
 * Declares callbacks for loading history as BaseSearchBean items and confirming that it was
 * deleted.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface MyHistoryView extends MvpView {
    void getMyHistoryDataSucc(List<BaseSearchBean> body);

    void deleteMyHistoryDataSucc();
}
