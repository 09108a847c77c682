/*
 * Fills a popular-circles card with up to three circles from a BaseSearchBean. Each circle shows a
 * cover image and a name, and only the first also shows a discussion count. Each cover opens that
 * circle's detail page, and the card's header area opens the circle-finding screen. The three
 * slots repeat the same steps, so a change to one slot usually needs the same change in the
 * others.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class DiscoverPopularCircleHolder extends BaseViewHolder {
    private TextView tv_more;
    private RoundAngleImageView riv_bg1;
    private RoundAngleImageView riv_bg2;
    private RoundAngleImageView riv_bg3;
    private TextView tv_address1;
    private TextView tv_address2;
    private TextView tv_address3;
    private TextView tv_comment_num;

    /**
     * Header area whose click leads to the circle-finding screen.
     */
    private LinearLayout ll_circle;

    public DiscoverPopularCircleHolder(View itemView, Context context) {
        super(itemView);
        riv_bg1 = itemView.findViewById(R.id.riv_bg1);
        riv_bg2 = itemView.findViewById(R.id.riv_bg2);
        riv_bg3 = itemView.findViewById(R.id.riv_bg3);
        tv_more = itemView.findViewById(R.id.tv_more);
        ll_circle = itemView.findViewById(R.id.ll_circle);
        tv_address1 = itemView.findViewById(R.id.tv_address1);
        tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
        tv_address2 = itemView.findViewById(R.id.tv_address2);
        tv_address3 = itemView.findViewById(R.id.tv_address3);
        // Made bold once here. tvBold is not kept as a field because nothing touches it later.
        TextView tvBold = itemView.findViewById(R.id.tv_bold);
        StringUtil.setTypeFaceBold(tv_address1, context);
        StringUtil.setTypeFaceBold(tv_address2, context);
        StringUtil.setTypeFaceBold(tv_address3, context);
        StringUtil.setTypeFaceBold(tvBold, context);
    }

    @Override
    public void setData(WrapContent content, int position) {
        // Set before the type check, so the header stays clickable even when there is no circle
        // data. The arguments null, null, 0 and false are passed as they stand.
        ll_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransitIntent.intentFindCircleActivtiy(null, null, 0, false);
            }
        });
        if (content instanceof BaseSearchBean) {
            BaseSearchBean baseSearchBean = (BaseSearchBean) content;
            // A missing circle list ends the bind after the header listener and leaves all three
            // slots untouched.
            if (baseSearchBean == null || baseSearchBean.getCircleBeanList() == null)
                return;
            // Slots beyond the list size stay null and are skipped. For example, a list of 2 fills
            // slots one and two and leaves slot three unchanged. Items after the third are
            // ignored.
            int size = baseSearchBean.getCircleBeanList().size();
            CircleBean circleBean1 = null;
            CircleBean circleBean2 = null;
            CircleBean circleBean3 = null;
            if (size >= 1) {
                circleBean1 = baseSearchBean.getCircleBeanList().get(0);
            }
            if (size >= 2) {
                circleBean2 = baseSearchBean.getCircleBeanList().get(1);
            }
            if (size >= 3) {
                circleBean3 = baseSearchBean.getCircleBeanList().get(2);
            }
            // Only the first slot shows the discussion count, formed by appending a fixed Chinese
            // label to getDiscussNum().
            if (circleBean1 != null) {
                GlideUtil.showImage(circleBean1.getCover(), riv_bg1);
                tv_comment_num.setText(circleBean1.getDiscussNum() + "讨论");
                tv_address1.setText(StringUtil.setStrText(circleBean1.getCircleName()));
                // Copied into an effectively final local so the anonymous listener can capture it.
                // The id passes through StringUtil.setIntText before navigation.
                CircleBean finalCircleBean1 = circleBean1;
                riv_bg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransitIntent.intentCircleDetailActivtiy(StringUtil.setIntText(finalCircleBean1.getId()));
                    }
                });
            }
            // Slots two and three mirror slot one, without the discussion count.
            if (circleBean2 != null) {
                GlideUtil.showImage(circleBean2.getCover(), riv_bg2);
                tv_address2.setText(StringUtil.setStrText(circleBean2.getCircleName()));
                CircleBean finalCircleBean2 = circleBean2;
                riv_bg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransitIntent.intentCircleDetailActivtiy(StringUtil.setIntText(finalCircleBean2.getId()));
                    }
                });
            }
            if (circleBean3 != null) {
                GlideUtil.showImage(circleBean3.getCover(), riv_bg3);
                tv_address3.setText(StringUtil.setStrText(circleBean3.getCircleName()));
                CircleBean finalCircleBean3 = circleBean3;
                riv_bg3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransitIntent.intentCircleDetailActivtiy(StringUtil.setIntText(finalCircleBean3.getId()));
                    }
                });
            }
        }
    }

    /**
     * Payloads are ignored, so this card refreshes only on a full bind.
     */
    @Override
    public void setData(List<Object> payloads) {

    }
}
