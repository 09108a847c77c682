/*
 * Lists flash items as bold text rows and forwards a tap on a row's text to an IAdapterListener.
 * The list comes from the constructor or from setData, which swaps it and refreshes the view. The
 * listener is set separately through setOnItemClick and has to be in place before the first tap.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.widget.BoldTextView;
import com.brameria.haiwainet.ui.home.bean.FlashBean;
import com.brameria.haiwainet.ui.video.adapter.IAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class SplashItemAdapter extends RecyclerView.Adapter<SplashItemAdapter.ItemSplashHolder> {

    private Context mContext;
    List<FlashBean> mList = new ArrayList<>();
    private IAdapterListener iAdapterListener;

    public SplashItemAdapter(Context mContext, List<FlashBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ItemSplashHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemSplashHolder(LayoutInflater.from(mContext).inflate(R.layout.item_flash, parent, false));
    }


    @Override
    public void onBindViewHolder(final ItemSplashHolder viewHolder, final int position) {
        // A null list binds nothing, and a null entry leaves the reused row's text and click
        // listener as they were.
        if (mList == null) {
            return;
        }
        FlashBean flashBean = null;
        if (mList.get(position) != null) {
            // Only the first row gets a top padding of 16 dp converted to pixels. The other rows
            // are reset to zero because holders are reused across positions.
            int  topPadding = DensityUtils.dip2px(mContext, 16);
            if(position == 0)
                viewHolder.tvSplash.setPadding(0,topPadding,0,0);
            else
                viewHolder.tvSplash.setPadding(0,0,0,0);
            flashBean = mList.get(position);
            viewHolder.tvSplash.setmTextboldwidth(0);
            viewHolder.tvSplash.setText(flashBean.getFlashCommentContent());
            final FlashBean finalFlashBean = flashBean;
            // The listener field is read at tap time, so a listener set after binding still
            // receives the click. The second argument passed to it is always 0.
            viewHolder.tvSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iAdapterListener.onClick(finalFlashBean, 0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ItemSplashHolder extends RecyclerView.ViewHolder {
        BoldTextView tvSplash;

        public ItemSplashHolder(View view) {
            super(view);
            tvSplash = (BoldTextView) view.findViewById(R.id.tv_splash);
        }
    }

    public void setData(List<FlashBean> mData) {
        mList = mData;
        notifyDataSetChanged();
    }

    public void setOnItemClick(IAdapterListener l){
        this.iAdapterListener = l;
    }
}
