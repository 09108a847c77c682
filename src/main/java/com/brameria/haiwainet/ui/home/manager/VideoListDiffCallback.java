/*
 * Tells RecyclerView's DiffUtil how to match video items: by id for identity, and by equals for
 * unchanged content.
 */
package com.brameria.haiwainet.ui.home.manager;

import androidx.recyclerview.widget.DiffUtil;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

public class VideoListDiffCallback extends DiffUtil.ItemCallback<BaseSearchBean> {

    @Override
    public boolean areItemsTheSame(BaseSearchBean oldItem, BaseSearchBean newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(BaseSearchBean oldItem, BaseSearchBean newItem) {
        // Relies on BaseSearchBean's equals.
        return oldItem.equals(newItem);
    }
}
