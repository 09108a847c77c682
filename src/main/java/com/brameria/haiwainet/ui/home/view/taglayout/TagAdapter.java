package com.brameria.haiwainet.ui.home.view.taglayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
