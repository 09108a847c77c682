/*
 * A history row with a bold divider label; tapping anywhere on it asks the owning adapter to
 * refresh history. Both bind methods are empty, so the row looks the same at every position.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;

import java.util.List;

/**
 * 历史新闻理解记录
 */
public class HistoryHolder extends BaseViewHolder {
    public View rootView;

    public HistoryHolder(View itemView, Context mContext, final BaseViewAdapter adapter) {
        super(itemView);
        rootView = itemView;
        TextView tvDivider = itemView.findViewById(R.id.tv_divider);
        StringUtil.setTypeFaceBold(tvDivider,mContext);

        // The adapter is captured once at construction; if it is not a RecommendAdapter, the tap
        // does nothing.
        rootView.setOnClickListener(view -> {
            if (adapter instanceof RecommendAdapter) {
                ((RecommendAdapter) adapter).historyRefresh();
            }
        });
    }

    @Override
    public void setData(WrapContent newsInfo, int position) {

    }

    @Override
    public void setData(List<Object> payloads) {

    }
}
