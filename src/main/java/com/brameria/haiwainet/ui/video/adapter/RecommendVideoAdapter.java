/*
 * Feeds a list of BaseSearchBean items to RecommendAdapter by overriding its data hooks, so the
 * base class takes its count, items, wrapped content and item types from this list instead of its
 * own.
 */
package com.brameria.haiwainet.ui.video.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class RecommendVideoAdapter extends RecommendAdapter {
    private Context context;
    private List<BaseSearchBean> lists;
    private MvpView mvpView;
    private RecyclerView recyclerView;

    public RecommendVideoAdapter(Context context, List<BaseSearchBean> lists, RecyclerView recyclerView, MvpView mvpView) {
        // The base gets a null list; the real list is stored by init after super returns.
        super(context,null,recyclerView,mvpView);
        init(context, lists, recyclerView, mvpView);
    }

    private void init(Context context, List<BaseSearchBean> lists, RecyclerView recyclerView, MvpView mvpView) {
        this.context = context;
        this.lists = lists;
        this.mvpView = mvpView;
        this.recyclerView = recyclerView;
    }

    @Override
    protected int getCount() {
        // Each override checks for null, because lists is assigned only after the base constructor
        // has run.
        if (lists == null) {
            return 0;
        }
        return lists.size();
    }

    @Override
    protected WrapContent getData(int position) {
        if (lists == null) {
            return null;
        }
        return lists.get(position);
    }

    @Override
    protected List<? extends WrapContent> getWrapContent() {
        return lists;
    }


    @Override
    protected int getItemType(int position) {
        // With no list, the type is the fixed value 3.
        if (null == lists) {
            return 3;
        }
        return lists.get(position).getItemType();
    }


}
