/*
 * Binds a list of layout-page items to a grid, one cell per item, showing its title and an image
 * that appears only when the item's show flag is true. The caller supplies the list at
 * construction and swaps it through refreshList, which asks the grid to redraw. Every count and
 * lookup reads that single list reference, so it must not be null. Cells are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutPageBean;

import java.util.ArrayList;

public class GridviewCatalogAdapter extends BaseAdapter {
    private Context mContext;
    private Handler mHandler;
    private static final String TAG = GridviewCatalogAdapter.class.getSimpleName();
    private ArrayList<LayoutPageBean> list;

    /**
     * 初始化方法
     */
    public GridviewCatalogAdapter(Context mContext, Handler mHandler, ArrayList<LayoutPageBean> list) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.list = list;
    }

    /**
     * 刷新adapter中的list接口
     */
    public void refreshList(ArrayList<LayoutPageBean> list) {
        // The new list replaces the old reference rather than being merged into it, and
        // notifyDataSetChanged then makes the grid call getCount and getView again.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows whatever item sits at that index after a
        // refresh.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for a new cell; a recycled cell gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.catalog_detail_item, null);
            holder.name_tv = (TextView) convertView.findViewById(R.id.catalog_title_tv);
            holder.name_iv = (ImageView) convertView.findViewById(R.id.catalog_title_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LayoutPageBean layoutPageBean = list.get(position);
        holder.name_tv.setText(layoutPageBean.getTitle());
        Log.d("ddd", ">>>>>>>>>>>>>>>>>>" + layoutPageBean.isIsshow());
        // Both branches set visibility, so a recycled cell never keeps the previous item's state,
        // and GONE also frees the image's space in the cell.
        if (layoutPageBean.isIsshow()) {
            holder.name_iv.setVisibility(View.VISIBLE);
        } else {
            holder.name_iv.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name_tv;
        ImageView name_iv;
    }

}
