/*
 * Shows circles in a list, one row per CircleBean, with the circle's name, cover image, discussion
 * count and a like icon. Each row's child views are cached in an ItemHolder stored as the row
 * view's tag, so reused rows skip the lookups. Tapping the icon sends that row's position and bean
 * to the listener set through setCircleLisner. setCircleBeanList swaps in a new list and redraws.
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
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.video.inteface.ICircleLisnter;

import java.util.List;

public class FindCircleAdapter extends BaseAdapter {
    private List<CircleBean> circleBeanList;
    private Context context;
    private ICircleLisnter iCircleLisnter;

    public FindCircleAdapter(List<CircleBean> list, Context context) {
        circleBeanList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show until a list is supplied.
        return circleBeanList == null ? 0 : circleBeanList.size();
    }

    @Override
    public CircleBean getItem(int position) {
        // Returns null only when there is no list; with a list, an out-of-range position throws
        // from List.get.
        return circleBeanList == null ? null : circleBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Views are inflated and looked up only for a fresh row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            // With a null parent, the row root's layout_* attributes are not applied against the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_circle, null);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        final CircleBean circleBean = getItem(position);
        holder.tvName.setText(StringUtil.setStrText(circleBean.getCircleName()));
        GlideUtil.showHkImage(circleBean.getCover(), holder.ivIcon);
        // The text is the formatted number followed by a fixed suffix.
        holder.tvCount.setText(StringUtil.setIntText(circleBean.getDiscussNum()) + "讨论");

        // Only 0 means not liked; any other value, for example 1, shows the liked icon.
        if (circleBean.getIsLike() == 0) {
            holder.ivAttention.setImageResource(R.mipmap.icon_circle_unlike);
        } else {
            holder.ivAttention.setImageResource(R.mipmap.icon_circle_like);
        }
        holder.ivAttention.setVisibility(View.VISIBLE);
        // A new listener is attached on every bind and captures this row's position and bean, so a
        // recycled view reports the item it now shows.
        holder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCircleLisnter.getCircleBean(position, circleBean);
            }
        });

        return convertView;
    }

    /**
     * The listener is read when the icon is clicked, so it can be set after rows are bound.
     */
    public void setCircleLisner(ICircleLisnter iCircleLisnter) {
        this.iCircleLisnter = iCircleLisnter;
    }

    public void setCircleBeanList(List<CircleBean> mList) {
        this.circleBeanList = mList;
        // Makes the list ask for the count and rows again, now from the new list.
        notifyDataSetChanged();
    }

    class ItemHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvCount;
        ImageView ivAttention;

        public ItemHolder(View view) {
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvCount = view.findViewById(R.id.tv_count);
            ivAttention = view.findViewById(R.id.iv_attention);

        }
    }

}
