package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.ui.home.holder.BaseViewHolder2;

/**
 * Base for RecyclerView adapters whose rows are BaseViewHolder2. T is the row data type;
 * subclasses keep their own list and bind it.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> {
    protected Context context;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }
}
