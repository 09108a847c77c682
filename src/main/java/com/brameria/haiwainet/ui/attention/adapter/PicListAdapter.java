/*
 * Feeds the multi-photo grid of a feed post, capped at nine cells. When there are exactly four
 * photos, an invisible placeholder is inserted as the third item, and its cell keeps its space.
 * Each visible cell loads its URL with GlideUtil and reports taps with that URL through
 * OnClickListener, so the caller can map the tap back to the original array.
 */
package com.brameria.haiwainet.ui.attention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多图Adapter，四张图时在第三格插入占位项
 */
public class PicListAdapter extends BaseAdapter {
    /**
     * Either a new list with the placeholder or a fixed-size Arrays.asList view over the caller's
     * array.
     */
    private List<String> mList;

    private Context mContext;
    private int width;
    private OnClickListener listener;

    public PicListAdapter(Context mContext, String[] pics, int screenWidth) {
        this.mContext = mContext;
        this.width = screenWidth;
        mList = new ArrayList<>();
        // Four photos become [p0, p1, "-1", p2, p3]: five items, with the blank at index 2.
        if (pics.length == 4) {
            mList.add(pics[0]);
            mList.add(pics[1]);
            mList.add("-1");
            mList.add(pics[2]);
            mList.add(pics[3]);
        } else {
            mList = Arrays.asList(pics);
        }
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // Counts are capped at 9, so items past the ninth are never shown.
        return mList.size() <= 9 ? mList.size() : 9;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each cell is a third of the width after 12dp is taken off. With 762px and 36px, that is
        // (762-36)/3 = 242 wide and 242*4/5 = 193 high.
        int w = (width - DensityUtils.dip2px(mContext, 12)) / 3;
        int h = w * 4 / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.setMargins(0, DensityUtils.dip2px(mContext, 10), 0, 0);

        holder.ivIcon.setLayoutParams(params);
        // The "-1" marker is made INVISIBLE rather than GONE so it still takes up its cell. Its
        // listener is cleared because a recycled view may still hold one.
        if ("-1".equals(mList.get(position))) {
            holder.ivIcon.setVisibility(View.INVISIBLE);
            holder.ivIcon.setOnClickListener(null);
        } else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            GlideUtil.showHkImage(mList.get(position), holder.ivIcon);
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reports the tapped view and its URL, never an index, so the padding item
                        // cannot shift positions in the receiver.
                        listener.listener(holder.ivIcon, mList.get(position));
                    }
                }
            });
        }
        return convertView;
    }


    class ViewHolder {

        public View rootView;
        public View line;
        public ImageView ivIcon;

        public ViewHolder(View rootView) {

            this.rootView = rootView;
            this.ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        }

    }


    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void listener(View v, String url);
    }
}
