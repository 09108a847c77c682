/*
 * Declares the callbacks a presenter uses to update a member search screen: the result list,
 * history together with hot words, attSucc and deleteSucc notices, unfollow by list position, and
 * the end of a refresh.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.SearchHistoryBean;
import com.brameria.haiwainet.ui.home.bean.SearchWordBean;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface SearchMembersView extends MvpView {
    void setData(List<AttentionUserBean> bean);

    void attSucc(String id, int position);

    /**
     * 搜索历史/热词
     * @param beanHis
     * @param beanHot
     */
    void setHistoryData(List<SearchHistoryBean> beanHis, List<SearchWordBean> beanHot);

    void deleteSucc();

    /**
     * 取消关注
     * @param position
     */
    void cancelSucc(int position);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
