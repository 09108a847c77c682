/*
 * Shows a live room's chat lines in a list, one TextView per message. The rows are built from a
 * list that the caller owns and that is read on every call.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brameria.haiwainet.ui.home.bean.LiveMessageBean;

import java.util.List;

/**
 * Chat lines of a live room: "name: message" per row.
 */
public class LiveMessageAdapter extends BaseAdapter {
    private final Fragment fragment;
    private final List<LiveMessageBean> list;

    public LiveMessageAdapter(Fragment fragment, List<LiveMessageBean> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public LiveMessageBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when the rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView; otherwise a new one is made from the
        // fragment's context.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(fragment.getContext());
        LiveMessageBean bean = getItem(position);
        // An empty or null name drops the prefix, and a null message shows as empty. Name "A" with
        // message "hi" gives "A: hi"; with no name it gives "hi".
        String name = TextUtils.isEmpty(bean.getMediaName()) ? "" : bean.getMediaName() + ": ";
        tv.setText(name + (bean.getBarrageContent() == null ? "" : bean.getBarrageContent()));
        return tv;
    }
}
