/*
 * Declares callbacks for a fans list. Follow and unfollow results carry the row position, and a
 * follow result also carries a data string.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface FansView extends MvpView {
    void getFan(List<SearchHaikeHaoBean> list);

    void stopRefresh();

    void attSucc(String data, int position);

    void cancelSucc(int position);
}
