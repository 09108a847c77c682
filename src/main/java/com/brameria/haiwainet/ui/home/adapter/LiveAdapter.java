/*
 * Adapts a list of search beans to BaseViewAdapter by supplying the count, item types and
 * per-position data from that list. The list reference given to the constructor is stored as is
 * and returned by getLists and getWrapContent, so changes made to it by the caller show up here.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;

import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.holder.ContentType;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class LiveAdapter extends BaseViewAdapter {

    private List<BaseSearchBean> lists;
    private Context context;

    public LiveAdapter(Context context, List<BaseSearchBean> lists, MvpView view) {
        super(context, "0", view);
        this.context = context;
        this.lists = lists;
    }

    @Override
    protected int getCount() {
        // A null list counts as empty.
        return lists == null ? 0 : lists.size();
    }

    @Override
    protected int getItemType(int position) {
        // A null entry is given the live item type.
        if (lists == null || lists.get(position) == null) return ContentType.LIVE;
        else return lists.get(position).getItemType();
    }

    @Override
    protected WrapContent getData(int position) {
        // A null entry is given a new empty bean in place of the missing data.
        if (lists == null || lists.get(position) != null) return lists.get(position);
        else return new BaseSearchBean();
    }

    @Override
    protected List<? extends WrapContent> getWrapContent() {
        return lists;
    }

    public List<BaseSearchBean> getLists() {
        return lists;
    }
}
