/*
 * Binds one special item as a row with a title, an optional release time, a cover image and an
 * edit checkbox, inside a list driven by a BaseViewAdapter. The constructor looks up the views
 * once, sets the image height from the screen width, and installs two click listeners that read
 * the newsInfo and position fields. setData refreshes those fields on every bind, so the listeners
 * act on the item bound last. The adapter handles dividers and title styling, decides whether the
 * checkbox shows, and receives check toggles.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class SpecialImgBigHolder extends BaseViewHolder {

    private Context context;
    public ViewGroup rootView;
    public View line;
    public View space;
    public TextView tvspecialname;
    public TextView tvTime;
    public RoundAngleImageView ivImg;
    private BaseViewAdapter adapter;
    private BaseSearchBean newsInfo;
    private int position;//列表的position
    private LinearLayout llCommon;
    public CheckBox cbEdit;//编辑状态

    public SpecialImgBigHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        rootView = (ViewGroup) itemView;
        this.context = context;
        this.adapter = adapter;
        line = itemView.findViewById(R.id.line);
        space = rootView.findViewById(R.id.spacing);
        tvspecialname = rootView.findViewById(R.id.tv_specialname);
        tvTime = rootView.findViewById(R.id.tv_time);
        llCommon = rootView.findViewById(R.id.ll_common);
        ivImg = rootView.findViewById(R.id.iv_image);
        cbEdit = rootView.findViewById(R.id.cb_edit);

        int screenWidth = AppUtils.getScreenWidth(context);
        // A third of the width left after 32dp of side space; on a 1080px screen where 32dp is
        // 96px this gives (1080 - 96) / 3 = 328px.
        int imgWidth = (screenWidth - DensityUtils.dip2px(context, 16 * 2)) / 3;
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        // Only the height is changed; the width keeps whatever the layout gave it.
        imgParams.height = imgWidth;
        ivImg.setLayoutParams(imgParams);

        // The lambda reads newsInfo and position when the click happens, not when the holder is
        // built, so it follows rebinding.
        rootView.setOnClickListener(v -> {
            adapter.intoDetailPage(this.newsInfo, null, position);
        });

        // The bean's checked flag is flipped first, and then its new value and the list position
        // go to the adapter's listener; with no listener the bean is left as it was.
        cbEdit.setOnClickListener(v->{
            if(adapter.getOnCheckedListener()!=null){
                newsInfo.setChecked(!newsInfo.isChecked());
                adapter.getOnCheckedListener().onChecked(newsInfo.isChecked(),position);
            }
        });

    }

    @Override
    public void setData(List<Object> payloads) {

    }

    @Override
    public void setData(WrapContent bean, int position) {
        // The cast expects a BaseSearchBean; any other WrapContent throws ClassCastException here.
        this.newsInfo = (BaseSearchBean) bean;
        this.position = position;
        adapter.setDivide(position, line, space, llCommon, this);
        // The last argument is true here, while the multiple-image and single-image holders pass
        // false.
        adapter.setSpecialStyle(tvspecialname, this.newsInfo, position, true);
        if (!TextUtils.isEmpty(newsInfo.getReleaseTime())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(DateUtil.getStandardDate(newsInfo.getReleaseTime()));
            // For a RecommendAdapter the time stays hidden even though its text was just set.
            if(adapter instanceof RecommendAdapter){
                tvTime.setVisibility(View.GONE);
            }
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // Without a non-empty cover list, the image view is not touched in this bind.
        if (newsInfo != null && newsInfo.getCover() != null && !newsInfo.getCover().isEmpty()) {
            // Only the first cover entry is shown.
            GlideUtil.showImage(newsInfo.getCover().get(0), ivImg);
        }
        //编辑
        if (adapter.isShowCheckBox()) {
            cbEdit.setVisibility(View.VISIBLE);
            cbEdit.setChecked(newsInfo.isChecked());
        } else {
            cbEdit.setVisibility(View.GONE);
        }
    }
}
