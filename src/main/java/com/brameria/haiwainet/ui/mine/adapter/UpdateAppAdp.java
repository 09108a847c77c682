/*
 * A RecyclerView adapter that shows each string of a list in one data-bound item_update_app row.
 * Holders wrap the binding's root view. Binding recovers that binding from itemView and sets
 * tvContent. A null list gives zero rows.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.databinding.ItemUpdateAppBinding;
import com.brameria.haiwainet.ui.home.adapter.BaseRecyclerViewAdapter;
import com.brameria.haiwainet.ui.home.holder.BaseViewHolder2;

import java.util.List;

public class UpdateAppAdp extends BaseRecyclerViewAdapter<String> {
    /**
     * The adapter's own list; the count and the binding both read it instead of any data in the
     * base class.
     */
    private List<String> mList;
    private Context mContext;

    public UpdateAppAdp(Context context, List<String> mList) {
        super(context);
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemUpdateAppBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_update_app, parent, false);
        return new HolderContent(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        // getBinding finds the binding only because the row was inflated through DataBindingUtil
        // in onCreateViewHolder.
        ItemUpdateAppBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.tvContent.setText(mList.get(position));
    }

      public class HolderContent extends BaseViewHolder2 {
        public HolderContent(View itemView) {
            super(itemView);
        }
    }
}
