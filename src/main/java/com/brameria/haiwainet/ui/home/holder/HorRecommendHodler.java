/*
 * setData empties the list it shares with the inner HorBaseViewAdapter and refills it from the
 * item's AdContentBean when the item is a BaseSearchBean. It then sets the title, lets the parent
 * adapter set the divider views, and notifies the inner adapter. Payload updates are ignored, so
 * only a full bind changes the row.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.HorBaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed row that shows a recommended group as a horizontal strip: the item's ad content materials
 * (AdBean), each drawn by HorBaseViewAdapter according to its own content type.
 */
public class HorRecommendHodler extends BaseViewHolder {
    private final BaseViewAdapter adapter;
    private final View line;
    private final View space;
    private final TextView tvTitle;
    /**
     * This is the same instance handed to horAdapter, so changing it here and then notifying is
     * enough to redraw the strip.
     */
    private final List<AdBean> list = new ArrayList<>();
    private final HorBaseViewAdapter horAdapter;

    public HorRecommendHodler(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        line = itemView.findViewById(R.id.line);
        space = itemView.findViewById(R.id.spacing);
        tvTitle = itemView.findViewById(R.id.tv_specialname);
        RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        horAdapter = new HorBaseViewAdapter(context, null, list);
        recyclerView.setAdapter(horAdapter);
    }

    @Override
    public void setData(WrapContent data, int position) {
        // Cleared first so a recycled row never keeps the previous item's materials when the new
        // item is not a BaseSearchBean or has none.
        list.clear();
        if (data instanceof BaseSearchBean) {
            BaseSearchBean bean = (BaseSearchBean) data;
            // findViewById gives null when the layout lacks that id, so the check lets layouts
            // without a title bind.
            if (tvTitle != null) tvTitle.setText(StringUtil.setStrText(bean.getTitle()));
            if (bean.getAdContentBean() != null && bean.getAdContentBean().getContentMaterialList() != null) {
                list.addAll(bean.getAdContentBean().getContentMaterialList());
            }
        }
        adapter.setDivide(position, line, space, null, this);
        horAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(List<Object> payloads) {
    }
}
