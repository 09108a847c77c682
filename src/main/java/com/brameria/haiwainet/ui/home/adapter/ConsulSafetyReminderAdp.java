/*
 * Shows safety reminders as title-only rows, each of which opens the news detail screen for that
 * reminder's id. The list comes from the constructor or setDataList, is held by reference, and
 * only its leading entries are bound, because the item count limits the positions onBindViewHolder
 * receives. The String type argument is not used for row data; rows read the reminder list held
 * here.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.databinding.ItemConsulSafetyReminderBinding;
import com.brameria.haiwainet.ui.home.bean.SecurityReminderBean;
import com.brameria.haiwainet.ui.home.holder.BaseViewHolder2;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.List;

public class ConsulSafetyReminderAdp extends BaseRecyclerViewAdapter<String> {
    private Context mContext;
    /**
     * May be null, in which case it counts as no rows.
     */
    private List<SecurityReminderBean.DataBean> mList;

    public ConsulSafetyReminderAdp(Context context, List<SecurityReminderBean.DataBean> list) {
        super(context);
        mContext = context;
        mList = list;
    }

    public void setDataList(List<SecurityReminderBean.DataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * For example, 5 reminders give 3 rows, 2 give 2 and null gives 0.
     */
    @Override
    public int getItemCount() {
        // at most three reminders are shown
        return mList != null ? (mList.size() > 3 ? 3 : mList.size()) : 0;
    }


    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding through DataBindingUtil is what lets onBindViewHolder get the binding back from
        // the item view.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_consul_safety_reminder, parent, false);
        return new ConsulSafetyReminderAdp.HolderContent(viewDataBinding.getRoot());
    }

    public class HolderContent extends BaseViewHolder2 {

        public HolderContent(View view) {
            super(view);

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        final ItemConsulSafetyReminderBinding binding = (ItemConsulSafetyReminderBinding) DataBindingUtil.getBinding(holder.itemView);
        // The click listener captures this item, so a recycled row's listener always opens the
        // reminder it currently shows.
        SecurityReminderBean.DataBean contentBean = mList.get(position);
        binding.tvTitle.setText(contentBean.getTitle());
        // Only the title text responds to taps; the reminder id travels to the detail screen in a
        // bundle under the key "id".
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", contentBean.getId());
                TransitIntent.intentNewsDetailsActivity(bundle);
            }
        });
    }
}
