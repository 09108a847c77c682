/*
 * Hands a list of search-result beans to BaseViewAdapter, passing the caller's channel id through
 * and letting each bean report its own row type.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;

import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class StudyAbroadAdapter extends BaseViewAdapter{
    private Context context;
    private List<BaseSearchBean> lists;
    private MvpView mvpView;
    public StudyAbroadAdapter(Context context, List<BaseSearchBean> lists, String channelId, MvpView mvpView) {
        super(context, channelId, mvpView);
        this.context = context;
        this.lists = lists;
        this.mvpView = mvpView;
    }

    @Override
    protected int getCount() {
        // The list must be non-null and contain no null entries, because its size, item types and
        // data are all read without checks.
        return lists.size();
    }

    @Override
    protected int getItemType(int position) {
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
