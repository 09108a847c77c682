/*
 * Acts as the data source for a BaseViewAdapter, supplying row count, item type and row data from
 * a list of BaseSearchBean. The base class gets null in place of its own list, so these overrides
 * are where its data comes from.
 */
package com.brameria.haiwainet.ui.circle.adapter;

import android.content.Context;

import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class LikeCircleAdapter extends BaseViewAdapter {
    private List<BaseSearchBean> lists;
    private Context context;

    public LikeCircleAdapter(Context context, List<BaseSearchBean> lists, MvpView BaseView) {
        super(context, null, BaseView);
        this.context = context;
        this.lists = lists;
    }

    @Override
    protected int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    protected int getItemType(int position) {
        // A null list or null entry gives type 0; otherwise the bean's own item type is used.
        return lists == null ? 0 : (lists.get(position) == null ? 0 : lists.get(position).getItemType());
    }

    @Override
    protected WrapContent getData(int position) {
        // A null entry is replaced by a new empty BaseSearchBean, so that row never gets null;
        // other entries are returned as stored.
        return lists != null && lists.get(position) == null ? new BaseSearchBean() : lists.get(position);
    }

    @Override
    protected List<? extends WrapContent> getWrapContent() {
        return lists;
    }

    /**
     * Returns the same list object the adapter reads from, not a copy.
     */
    public List<BaseSearchBean> getLists() {
        return lists;
    }

}
