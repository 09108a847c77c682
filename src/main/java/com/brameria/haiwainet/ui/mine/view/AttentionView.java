/*
 * Declares callbacks for a list screen that receives AttentionBean and SearchHaikeHaoBean lists
 * and is told when to stop refreshing.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.video.response.AttentionBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface AttentionView extends MvpView {
    void getAtt(List<AttentionBean> list);

    void stopRefresh();

    void setMedia(List<SearchHaikeHaoBean> list);
}
