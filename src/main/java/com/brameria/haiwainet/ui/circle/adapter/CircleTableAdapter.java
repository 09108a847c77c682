/*
 * Feeds the left category column of a ListView, with each row showing a circle name. The row at
 * the selected position gets the icon, a bold typeface and the a19191B color, while the others
 * hide the icon and use the grey color_A0A3AF. Row views are recycled through convertView, with a
 * ViewHolder stored as its tag. setPosition moves the selection and redraws the list, and the
 * initial -1 selects no row.
 */
package com.brameria.haiwainet.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.video.inteface.ICircleLisnter;

import java.util.List;

public class CircleTableAdapter extends BaseAdapter {

    private List<CircleBean> circleBeanList;
    private Context context;
    private ICircleLisnter iCircleLisnter;

    public CircleTableAdapter(List<CircleBean> list, Context context) {
        this.circleBeanList = list;
        this.context = context;
    }

    private int position = -1;

    @Override
    public int getCount() {
        return circleBeanList == null ? 0 : circleBeanList.size();
    }

    @Override
    public CircleBean getItem(int i) {
        return circleBeanList == null ? null : circleBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        // A row view is inflated only when none is recycled; its ViewHolder travels in the tag so
        // later rebinds skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(context).inflate(R.layout.item_table_circle, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CircleBean circleBean = getItem(i);
        if (circleBean != null) {
            // Both branches set icon visibility, typeface and color, so a recycled view never
            // keeps the previous row's selected look.
            if (i == position) {
                viewHolder.ivIcon.setVisibility(View.VISIBLE);
                StringUtil.setTypeFaceBold(viewHolder.tvName,context);
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.a19191B));
            } else {
                viewHolder.ivIcon.setVisibility(View.GONE);
                StringUtil.setTypeFaceBiao(viewHolder.tvName,context);
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.color_A0A3AF));
            }

            viewHolder.tvName.setText(StringUtil.setStrText(circleBean.getCircleName()));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tvName;
        private ImageView ivIcon;

        public ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * notifyDataSetChanged redraws the visible rows so the old and new selections both update.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
