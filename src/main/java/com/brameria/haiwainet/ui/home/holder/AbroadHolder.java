/*
 * Shows a banner image above a horizontal row of topic cards. The constructor sizes the banner to
 * 32% of the screen width and sets up the row with edge-aware spacing. setData casts the item to
 * BannerAndTopic, stores the topic count that the spacing reads, passes the topics to
 * SpecialAdapter and loads the banner URL when it is present. Payload updates do nothing.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.adapter.SpecialAdapter;
import com.brameria.haiwainet.ui.home.bean.BannerAndTopic;
import com.brameria.haiwainet.ui.home.bean.WrapContent;

import java.util.List;

public class AbroadHolder extends BaseViewHolder {
    private SpecialAdapter specialAdapter;
    /**
     * Topic count from the latest setData. The item decoration compares against it to find the
     * last card, so it has to be set before the row lays out.
     */
    private int specialCount;
    private ImageView ivBanner;

    public AbroadHolder(View itemView, Context context) {
        super(itemView);
        ivBanner = itemView.findViewById(R.id.iv_banner);
        RecyclerView rvRemen = itemView.findViewById(R.id.rv_remen);
        StringUtil.setTypeFaceBold((TextView) itemView.findViewById(R.id.tv_act), context);
        // The cast assumes the banner's parent is a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivBanner.getLayoutParams();
        // The height follows the screen width, e.g. 1080 px gives 1080 * 0.32 = 345.6, truncated
        // to 345 px.
        layoutParams1.height = (int) (ScreenUtil.getScreenWidth(context) * 0.32f);
        ivBanner.setLayoutParams(layoutParams1);
        specialAdapter = new SpecialAdapter();
        rvRemen.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvRemen.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = ((LinearLayoutManager) parent.getLayoutManager()).getPosition(view);
                // The first card gets a 12dp left inset and middle cards a 15dp gap. The last card
                // also gets a 12dp right inset. With a single topic, position 0 takes the first
                // branch, so it gets no right inset.
                if (position == 0) {
                    outRect.left = DensityUtils.dip2px(context, 12f);
                } else if (position == specialCount - 1) {
                    outRect.left = DensityUtils.dip2px(context, 15f);
                    outRect.right = DensityUtils.dip2px(context, 12f);
                } else {
                    outRect.left = DensityUtils.dip2px(context, 15f);
                }
            }
        });
        rvRemen.setAdapter(specialAdapter);
    }

    @Override
    public void setData(WrapContent data, int position) {
        BannerAndTopic bannerAndTopic = (BannerAndTopic) data;
        String banner = bannerAndTopic.getBanner();
        // The size is stored before the adapter gets the list so the decoration sees the new
        // count. A null topic list throws here.
        specialCount = bannerAndTopic.getTopics().size();
        specialAdapter.setTopicsData(bannerAndTopic.getTopics());
        // A null or empty banner leaves ivBanner as it was.
        if (!TextUtils.isEmpty(banner)) {
            GlideUtil.showHkImage(banner, ivBanner);
        }

    }

    @Override
    public void setData(List<Object> payloads) {

    }
}
