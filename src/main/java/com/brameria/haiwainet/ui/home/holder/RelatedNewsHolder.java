/*
 * Binds one related-news row: its title, an optional cover thumbnail and a source name. A tap
 * builds a Bundle from the bean and passes it with the content type to
 * TransitIntent.intentDetails, which picks the detail screen.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class RelatedNewsHolder extends BaseViewHolder {
    private Context context;
    private LinearLayout ll_related_news;
    private TextView tv_title,tvOrigin;
    private RoundAngleImageView img_icon;

    public RelatedNewsHolder(View itemView, Context context) {
        super(itemView);
        this.ll_related_news = itemView.findViewById(R.id.ll_related_news);
        this.tv_title = itemView.findViewById(R.id.tv_title);
        this.img_icon = itemView.findViewById(R.id.img_icon);
        this.tvOrigin = itemView.findViewById(R.id.tv_origin);
    }

    @Override
    public void setData(WrapContent item, int position) {
        // Items of any other type, and null, leave the row untouched, keeping whatever a previous
        // bind set.
        if (item instanceof BaseSearchBean.RelatedNewsBean){
            BaseSearchBean.RelatedNewsBean bean = (BaseSearchBean.RelatedNewsBean) item;
            if (bean!=null){
                this.tv_title.setText(bean.getTitle());
                // Only the first cover is used; the thumbnail is hidden when the list is null,
                // empty or starts with null.
                if (bean.getCover()!=null&&bean.getCover().size()>0&&bean.getCover().get(0)!=null){
                    GlideUtil.showImage(bean.getCover().get(0),this.img_icon);
                    this.img_icon.setVisibility(View.VISIBLE);
                }else {
                    this.img_icon.setVisibility(View.GONE);
                }
                this.ll_related_news.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Values are read from the bean at tap time; publish_time is always stored
                        // as null, and icon is only added when the cover list has entries, so its
                        // value may still be null if the first entry is.
                        Bundle bundle=new Bundle();
                        bundle.putString("id",bean.getId());
                        bundle.putString("outLinkUrl",bean.getOutLink());
                        bundle.putString("title",bean.getTitle());
                        bundle.putString("describe",bean.getSummary());
                        bundle.putString("publish_time",null);
                        if(bean.getCover()!=null&&bean.getCover().size()>0)bundle.putString("icon",bean.getCover().get(0));
                        // 根据类型跳转
                        TransitIntent.intentDetails(bean.getContentType(),bundle);
                    }
                });

                // Prefers the original media name and falls back to the media name: an empty
                // origin with media "Daily" shows "Daily", and with both empty the label is
                // hidden.
                String name = bean.getOriginMediaName();
                if(TextUtils.isEmpty(name)) name = bean.getMediaName();
                if(TextUtils.isEmpty(name)){
                    tvOrigin.setVisibility(View.GONE);
                }else {
                    tvOrigin.setText(name);
                    tvOrigin.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void setData(List<Object> payloads) {

    }
}
