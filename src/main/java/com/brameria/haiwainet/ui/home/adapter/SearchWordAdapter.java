/*
 * Shows suggested words as single TextViews, one per entry of MyBaseAdapter's list.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.ui.home.bean.SearchWordBean;

/**
 * One line of text per entry (suggested words).
 */
public class SearchWordAdapter extends MyBaseAdapter<SearchWordBean> {

    public SearchWordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        SearchWordBean item = getItem(position);
        // A null entry shows empty text. A reused TextView row is overwritten, so no old word
        // remains.
        tv.setText(item == null ? "" : item.getWord());
        return tv;
    }
}
