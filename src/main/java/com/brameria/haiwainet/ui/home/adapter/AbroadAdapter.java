/*
 * Adds nothing to RecommendAdapter's behaviour: the constructor forwards the context, RecyclerView
 * and touch interface, and passes null and false for the remaining super arguments.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.ui.home.bean.NewsConstructBean;

import java.util.List;

import mvp.cn.common.MvpView;

public class AbroadAdapter extends RecommendAdapter {
    public AbroadAdapter(Context context, List<NewsConstructBean> dataLists, RecyclerView recyclerView, MvpView dispatchTouchInterface) {
        super(context, null, recyclerView, dispatchTouchInterface, null, false);
    }
}
