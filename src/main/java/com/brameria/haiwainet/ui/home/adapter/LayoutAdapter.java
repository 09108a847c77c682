/*
 * Backs a list of strings where one row, chosen by the index given at construction, shows an extra
 * icon. Row views are reused through a ViewHolder kept in the view's tag, so each bind sets every
 * visibility explicitly rather than relying on the inflated defaults.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;

public class LayoutAdapter extends MyBaseAdapter<String> {
    /**
     * 当前选中的索引位置
     */
    private int index;

    public LayoutAdapter(Context mContext, int index) {
        super(mContext);
        this.index = index;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new view is inflated only when no recycled view is offered; otherwise its stored
        // holder is taken from the tag.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_layout_info, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvContent.setText(getItem(position));
        // Exactly the row at the selected index shows the icon; an index outside the list marks no
        // row.
        if (position == index) {
            viewHolder.ivContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivContent.setVisibility(View.GONE);
        }
        // Rows 0, 4, 8 and so on hide the left view. For example, row 5 shows it and row 8 hides it.
        if(position%4==0){
            viewHolder.left.setVisibility(View.GONE);
        }else{
            viewHolder.left.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Caches the child views of one row so findViewById runs once per inflated view.
     */
    class ViewHolder {
        public View rootView;
        public View left;
        public TextView tvContent;
        public ImageView ivContent;
        public LinearLayout llContent;


        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.left = rootView.findViewById(R.id.left);
            this.tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            this.ivContent = (ImageView) rootView.findViewById(R.id.iv_content);
            this.llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);

        }

    }
}
