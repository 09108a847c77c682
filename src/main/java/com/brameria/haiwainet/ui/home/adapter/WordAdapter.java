/*
 * Shows plain strings from MyBaseAdapter's list, one TextView per string.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;

/**
 * One line of text per entry (keywords).
 */
public class WordAdapter extends MyBaseAdapter<String> {

    public WordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        String item = getItem(position);
        // A null string shows as empty text, and a reused row is overwritten.
        tv.setText(item == null ? "" : item);
        return tv;
    }
}
