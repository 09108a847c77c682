/*
 * Binds one topic search result: its title, a formatted content count and a cover, with a tap that
 * hands the bean to the adapter's intoTopic.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class SearchTopicHolder extends BaseViewHolder {
    private Context context;
    private LinearLayout llHuati;
    private TextView tvHuatiTitle;
    private TextView tvHuatiContent;
    private RoundAngleImageView ivHuati;
    private BaseViewAdapter adapter;

    public SearchTopicHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.llHuati = itemView.findViewById(R.id.ll_huati);
        this.tvHuatiTitle = itemView.findViewById(R.id.tv_huati_title);
        this.tvHuatiContent = itemView.findViewById(R.id.tv_huati_content);
        this.ivHuati = itemView.findViewById(R.id.iv_huati);
    }

    @Override
    public void setData(WrapContent item, int position) {
        if (item instanceof BaseSearchBean) {
            BaseSearchBean bean = (BaseSearchBean) item;
            if (bean != null) {
                this.tvHuatiTitle.setText(bean.getTitle());
                // The count goes from setIntText through Integer.valueOf into getAttentionCount;
                // Integer.valueOf throws NumberFormatException unless setIntText returns a decimal
                // integer string.
                this.tvHuatiContent.setText(StringUtil.getAttentionCount(Integer.valueOf(StringUtil.setIntText(bean.getContentCount()))));
                this.ivHuati.setVisibility(View.VISIBLE);
                // Uses the first cover when the list has a non-null first entry, otherwise the
                // bundled huati_moren image loaded through Glide with the application object, so a
                // recycled row always gets either the cover or the default.
                if (bean.getCover() != null && bean.getCover().size() > 0 && bean.getCover().get(0) != null) {
                    GlideUtil.showImage(bean.getCover().get(0), this.ivHuati);
                } else {
                    Glide.with(SoftApplication.softApplication).load(R.mipmap.huati_moren).into(this.ivHuati);
                }
                // The title is passed again to the adapter's setSearchTextLight together with the
                // view, after the plain setText above, with an empty string standing in for null.
                if (bean.getTitle() != null) {
                    adapter.setSearchTextLight(this.tvHuatiTitle, bean.getTitle());
                } else {
                    adapter.setSearchTextLight(this.tvHuatiTitle, "");
                }
                // The listener is replaced on each bind so it captures the bean now shown.
                this.llHuati.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.intoTopic(bean);
                    }
                });
            }
        }
    }

    @Override
    public void setData(List<Object> payloads) {

    }
}
