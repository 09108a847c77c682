/*
 * Feeds a BaseViewAdapter from a list of BaseSearchBean rows. The count, each row's layout type
 * and each row's data all come from the list most recently passed to setData.
 */
package com.brameria.haiwainet.ui.discover.adapter;

import android.content.Context;

import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class DiscoverAdapter extends BaseViewAdapter {
    private List<BaseSearchBean> lists;

    public DiscoverAdapter(Context context, String channelId, MvpView mvpView) {
        super(context, channelId, mvpView);
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to it appear after the
     * next notify. The fragment passes its own mList here.
     */
    public void setData(List<BaseSearchBean> list) {
        this.lists = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return null != lists ? lists.size() : 0;
    }

    @Override
    protected int getItemType(int position) {
        //多布局修改此处
        return lists.get(position).getItemType();
    }

    @Override
    protected WrapContent getData(int position) {
        return lists.get(position);
    }

    @Override
    protected List<? extends WrapContent> getWrapContent() {
        return lists;
    }
}
