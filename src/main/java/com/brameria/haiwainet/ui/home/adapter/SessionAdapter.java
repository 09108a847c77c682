/*
 * Reuses RecommendAdapter as is, passing it a null list, the fixed string "60" and false, and
 * keeping the context in its own field.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.ui.home.bean.NewsConstructBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class SessionAdapter extends RecommendAdapter{
    private Context context;
    public SessionAdapter(Context context, List<NewsConstructBean> list, RecyclerView recyclerView, MvpView mvpView) {
        super(context, null, recyclerView,mvpView,"60",false);
        this.context = context;
    }
}
