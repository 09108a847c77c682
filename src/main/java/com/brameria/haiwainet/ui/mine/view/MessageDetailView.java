/*
 * Declares callbacks for a message detail list: setting its data, ending a refresh and confirming
 * a deletion.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.mine.bean.MessageDetailBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface MessageDetailView extends MvpView {
    void setData(List<MessageDetailBean> detailBeans);

    void stopRefresh();

    void deleteSucc();
}
