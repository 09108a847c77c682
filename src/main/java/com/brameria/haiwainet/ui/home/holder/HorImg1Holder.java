/*
 * Binds an AdBean into a horizontal card. The title goes through the adapter's search highlighter,
 * the horizontal image loads through GlideUtil, and the bottom strip gets a title background only
 * when the title is non-empty. Clicking the root opens the detail page for the last bound AdBean.
 * That bean is kept in a field shared by setData and the click listener.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.adapter.HorBaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;

import java.util.List;

public class HorImg1Holder extends BaseViewHolder {
    private Context context;
    private HorBaseViewAdapter adapter;
    private int position;
    public int lineCount = 2;

    /**
     * The last AdBean bound. It persists when a later bind passes another WrapContent type, so the
     * card keeps showing and opening the previous ad.
     */
    private AdBean newsInfo;
    public ViewGroup rootView;
    public TextView horSpecialTag;
    public TextView horTitle;
    public ImageView horImage, horImageStart;
    public LinearLayout linBottom;

    public HorImg1Holder(View itemView, Context context, final HorBaseViewAdapter adapter) {
        super(itemView);
        rootView = (ViewGroup) itemView;
        this.context = context;
        this.adapter = adapter;
        horImage = rootView.findViewById(R.id.hor_image);
        horTitle = rootView.findViewById(R.id.hor_title);
        horImageStart = rootView.findViewById(R.id.hor_image_start);
        horSpecialTag = rootView.findViewById(R.id.hor_special_tag);
        linBottom = rootView.findViewById(R.id.lin_bottom);
        // The lambda reads the newsInfo field at click time, so it opens whatever was bound last;
        // before any AdBean bind it passes null.
        rootView.setOnClickListener(view -> {
              intoDetailPage(context, newsInfo, null);
        });

    }

    @Override
    public void setData(WrapContent newsInfo, int position) {
        // A non-AdBean argument does not clear the field, so a recycled holder rebinds its
        // previous ad.
        if (newsInfo instanceof AdBean) {
            this.newsInfo = (AdBean) newsInfo;
        }
        // Returns early only while no AdBean has ever been bound to this holder.
        if (this.newsInfo == null) {
            return;
        }

        this.position = position;
        if (this.newsInfo != null) {
            String title = StringUtil.setStrText(this.newsInfo.getTitle());
            adapter.setSearchTextLight(horTitle,title);
            GlideUtil.showImage(this.newsInfo.getHorizontal(), horImage);
            // Tests the raw title rather than the processed text: a null or empty title gets the
            // transparent colour resource instead of the title background.
            if (StringUtil.isNotNull(this.newsInfo.getTitle())) {
                linBottom.setBackground(context.getResources().getDrawable(R.drawable.bg_hor_title));
            } else {
                linBottom.setBackground(context.getResources().getDrawable(R.color.transparent));
            }
        }
    }

    @Override
    public void setData(List<Object> payloads) {

    }

}
