/*
 * Lists the signed-in accounts held as LoginBean rows, drawing each with avatar, name, profile
 * text and status badges, and marks one chosen row with a check image. The selected index lives in
 * the position field, and getView compares each row against it. setPosition stores a new index and
 * triggers a redraw. Rows reuse inflated views through a ViewHolder kept in the view tag.
 */
package com.brameria.haiwainet.ui.mine.adapter;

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
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.login.bean.LoginBean;

import java.util.List;

public class MyAccountAdapter extends BaseAdapter {
    private List<LoginBean> list;
    private Context context;
    /**
     * Index of the chosen row; -1 matches no row, so no check image shows until setPosition is
     * called.
     */
    private int position = -1;

    public MyAccountAdapter(List<LoginBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public LoginBean getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder cached in the tag, while a recycled row reuses
        // the cached holder. Because of that reuse, each visibility below is set in both branches
        // to clear state left by the previous row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_account, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LoginBean bean = getItem(position);
        GlideUtil.showHkCircleImage(StringUtil.setStrText(bean.getIcon()), holder.ivMedia);
        // The VIP image shows only when the account's pgc id passes StringUtil.isNotNull.
        if (StringUtil.isNotNull(bean.getPgcId())) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }
        // Example: after setPosition(2), row 2 shows ivSelect and every other row hides it.
        if (this.position == position) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        holder.tvMediaName.setText(StringUtil.setStrText(bean.getMediaName()));
        StringUtil.setTypeFaceBold(holder.tvMediaName, context);
        holder.tvContent.setText(StringUtil.setStrText(bean.getAboutAuthor()));
        // The disabled label shows only when the result of StringUtil.setStrText on the status is
        // exactly "2"; any other result hides it.
        if ("2".equals(StringUtil.setStrText(bean.getStatus()))) {
            holder.tvDisable.setVisibility(View.VISIBLE);
        } else {
            holder.tvDisable.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Storing the new index and redrawing makes the old row lose its check and the new row gain
     * it.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private CircleImageView ivMedia;
        private ImageView ivVip;
        private TextView tvMediaName;
        private TextView tvDisable;
        private TextView tvContent;
        private ImageView ivSelect;

        public ViewHolder(View view) {
            ivMedia = (CircleImageView) view.findViewById(R.id.iv_media);
            ivVip = view.findViewById(R.id.iv_vip);
            tvMediaName = (TextView) view.findViewById(R.id.tv_media_name);
            tvDisable = (TextView) view.findViewById(R.id.tv_disable);
            tvContent = view.findViewById(R.id.tv_content);
            ivSelect = view.findViewById(R.id.iv_commit);
        }
    }
}
