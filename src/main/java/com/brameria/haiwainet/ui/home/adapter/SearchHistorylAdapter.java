/*
 * Shows search history entries as single TextViews, one per entry of MyBaseAdapter's list.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.ui.home.bean.SearchHistoryBean;

/**
 * One line of text per entry (search history).
 */
public class SearchHistorylAdapter extends MyBaseAdapter<SearchHistoryBean> {

    public SearchHistorylAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a TextView row when one is offered. A null entry shows empty text instead of
        // failing.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        SearchHistoryBean item = getItem(position);
        tv.setText(item == null ? "" : item.getSearchContent());
        return tv;
    }
}
