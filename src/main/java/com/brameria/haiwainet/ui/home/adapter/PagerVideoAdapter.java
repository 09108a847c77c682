/*
 * Binds a RecyclerView of item_tik_tok rows, one PagerVideoHolder per BaseSearchBean, inflating
 * with the activity given at construction. Full binds give the holder the bean and its position;
 * binds that carry payloads give it the payload list.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.home.holder.PagerVideoHolder;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class PagerVideoAdapter extends RecyclerView.Adapter<PagerVideoHolder> {

    private AppCompatActivity mActivty;
    private List<BaseSearchBean> homeVideoBeanList;

    public PagerVideoAdapter(AppCompatActivity activty, List<BaseSearchBean> homeVideoBeanList) {
        this.mActivty = activty;
        this.homeVideoBeanList = homeVideoBeanList;
    }

    @Override
    public PagerVideoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Without an activity no holder is built and null is returned.
        if (mActivty != null) {
            return new PagerVideoHolder(LayoutInflater.from(mActivty).inflate(R.layout.item_tik_tok, viewGroup, false),mActivty);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull PagerVideoHolder holder, int position, @NonNull List<Object> payloads) {
        // The base three-argument method forwards to the two-argument onBindViewHolder below,
        // which does the full bind.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Partial update: the payload objects go to the holder's list overload of setData.
            holder.setData(payloads);
        }
    }

    @Override
    public void onBindViewHolder(PagerVideoHolder holder, int position) {
        holder.setData(homeVideoBeanList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here.
        return homeVideoBeanList.size();
    }


}
