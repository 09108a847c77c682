/*
 * Feeds a replaceable list of search results to BaseViewAdapter under a channel id chosen by the
 * caller; setData swaps the list and refreshes every row. Each item's own getItemType picks its
 * view type.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;

import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class ConsulAdapter extends BaseViewAdapter {
    private List<BaseSearchBean> lists;

    public ConsulAdapter(Context context, String channelId, MvpView dispatchTouchInterface) {
        super(context, channelId, dispatchTouchInterface);
    }

    public void setData(List<BaseSearchBean> dataLists) {
        this.lists = dataLists;
        notifyDataSetChanged();
    }

    @Override
    protected int getCount() {
        return lists != null ? lists.size() : 0;
    }

    @Override
    protected int getItemType(int position) {
        // Called only for positions below getCount, so the null list is never read here.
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
