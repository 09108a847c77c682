/*
 * Backs a ListView-style adapter with one List<T>. Each mutator replaces, extends or empties that
 * list and then calls notifyDataSetChanged. getCount and getItem read from it directly.
 */
package com.brameria.haiwainet.framework.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of T; subclasses write getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private List<T> itemList = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getItemList() {
        return itemList;
    }

    public void setItemList(List<T> list) {
        // null becomes a new empty list, so getCount never meets null. A non-null list is stored
        // as is, so the adapter and the caller share it.
        itemList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addItemList(List<T> list) {
        if (list != null) {
            itemList.addAll(list);
        }
        // Notifies even when list is null and nothing was added.
        notifyDataSetChanged();
    }

    public void clear() {
        itemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position at or beyond getCount.
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so every id after an inserted or removed item shifts.
        return position;
    }
}
