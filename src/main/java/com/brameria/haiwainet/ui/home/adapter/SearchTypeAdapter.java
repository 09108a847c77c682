/*
 * Lists the search order choices as TextViews. Each row shows the choice's name, colored by its
 * check flag.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.ui.home.bean.SearchBean;

/**
 * Search order choices; the checked one is shown highlighted.
 */
public class SearchTypeAdapter extends MyBaseAdapter<SearchBean> {

    public SearchTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        SearchBean bean = getItem(position);
        tv.setText(bean.getName());
        // The color is set on every bind, checked or not, so a reused row never keeps the previous
        // entry's color.
        tv.setTextColor(bean.isCheck() ? Color.parseColor("#1296DB") : Color.parseColor("#333333"));
        return tv;
    }
}
