/*
 * Adapts a list of search beans to BaseViewAdapter in the same way as the live list, except that a
 * null entry reports item type 0. The stored list reference is the one passed in, and getLists and
 * getWrapContent return that same object.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;

import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class NewsInfoAdapter extends BaseViewAdapter {


    private List<BaseSearchBean> lists;
    private Context context;

    public NewsInfoAdapter(Context context, List<BaseSearchBean> lists, MvpView view ) {
        super(context, "0",view);
        this.context = context;
        this.lists = lists;
    }

    /**
     * Both extra overloads delegate to the three-argument constructor.
     */
    public NewsInfoAdapter(Context context, List<BaseSearchBean> datas, MvpView view, boolean showHaikeIcon) {
        this(context, datas, view);
    }


	public NewsInfoAdapter(Context context, List<BaseSearchBean> datas, MvpView view, String channelId) {
        this(context, datas, view);
	}

    @Override
    protected int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    protected int getItemType(int position) {
        // Null entries report type 0.
        if (lists == null || lists.get(position) == null) return 0;
        else return lists.get(position).getItemType();
    }

    @Override
    protected WrapContent getData(int position) {
        // A null entry yields a new empty bean.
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
