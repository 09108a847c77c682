/*
 * Declares callbacks for a collection list: delivering BaseSearchBean results, ending a refresh,
 * and signalling a deletion or an uninterested update.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface CollectionView extends MvpView {
    void collectSucc(List<BaseSearchBean> list);

    void stopRefresh();

    void deleteSuccess();

    void setNewUninterested();
}
