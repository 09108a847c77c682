/*
 * Binds a list of HuatiBean topics into rows for an AdapterView, each row showing the title in
 * bold, a count followed by the "人讨论" suffix, and a cover image. Rows are recycled through a
 * ViewHolder stored as the view's tag, so getView inflates item_huati only when no convertView is
 * passed in.
 */
package com.brameria.haiwainet.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.main.bean.HuatiBean;

import java.util.List;

public class HuatiAdapter extends BaseAdapter {

    private Context context;
    private List<HuatiBean> list;

    public HuatiAdapter(List<HuatiBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public HuatiBean getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder is attached as the tag right after inflation, and the else branch relies
            // on every recycled view carrying it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_huati, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvHuatiContent.setText(list.get(position).getContentCount() + "人讨论");
        holder.tvHuatiTitle.setText(list.get(position).getTitle());
        StringUtil.setTypeFaceBold(holder.tvHuatiTitle,context);
        // A null or empty cover falls back to the bundled huati_moren image, loaded through the
        // application object so the request follows the application's lifecycle rather than this
        // adapter's context.
        if (!TextUtils.isEmpty(list.get(position).getCover())) {
            GlideUtil.showImage(list.get(position).getCover(), holder.ivHuati);
        } else {
            Glide.with(SoftApplication.softApplication).load(R.mipmap.huati_moren).into(holder.ivHuati);
        }
        return convertView;
    }


    class ViewHolder {
        private TextView tvHuatiTitle, tvHuatiContent;
        private RoundAngleImageView ivHuati;

        public ViewHolder(View view) {
            tvHuatiTitle = (TextView) view.findViewById(R.id.tv_huati_title);
            tvHuatiContent = (TextView) view.findViewById(R.id.tv_huati_content);
            ivHuati = (RoundAngleImageView) view.findViewById(R.id.iv_huati);
        }
    }

}
