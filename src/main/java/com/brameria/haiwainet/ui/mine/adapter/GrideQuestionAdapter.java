package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.haiwainet.ui.mine.bean.QuestionClassBean;

import java.util.List;

/**
 * Grid of feedback question types, one label (dicValue) per cell; the cell set through
 * setPosition is highlighted.
 */
public class GrideQuestionAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<QuestionClassBean> mList;
    private int mPosition = -1;

    public GrideQuestionAdapter(Context context, List<QuestionClassBean> list) {
        mContext = context;
        mList = list;
    }

    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public QuestionClassBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mContext.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        boolean selected = position == mPosition;
        tv.setText(getItem(position).getDicValue());
        tv.setTextColor(selected ? Color.WHITE : Color.parseColor("#434448"));
        tv.setBackgroundColor(selected ? Color.parseColor("#4A7EB0") : Color.parseColor("#F5F5F5"));
        return tv;
    }
}
