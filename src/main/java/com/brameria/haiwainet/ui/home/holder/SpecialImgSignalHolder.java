/*
 * Binds a special item as a single-image row and builds it the same way as the big-image holder,
 * with the same image height, row click and checkbox toggle. setData runs the adapter's divider
 * and title styling, fills in the time, loads the first cover and applies edit mode, and at the
 * end hides both the title and the time views.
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
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class SpecialImgSignalHolder extends BaseViewHolder {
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

    public SpecialImgSignalHolder(View itemView, Context context, BaseViewAdapter adapter) {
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
        // Same sizing as the big-image holder: a third of the width left after 32dp of side space,
        // used as the height.
        int imgWidth = (screenWidth - DensityUtils.dip2px(context, 16 * 2)) / 3;
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        imgParams.height = imgWidth;
        ivImg.setLayoutParams(imgParams);

        rootView.setOnClickListener(v -> {
            adapter.intoDetailPage(this.newsInfo, null, position);
        });


        cbEdit.setOnClickListener(v->{
            if(adapter.getOnCheckedListener()!=null){
                // The bean's flag changes only when the adapter has a listener, and the listener
                // then gets the new value and the row position.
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
        this.newsInfo = (BaseSearchBean) bean;

        this.position = position;
        adapter.setDivide(position, line, space, llCommon, this);
        // The last argument is false here, while the big-image holder passes true.
        adapter.setSpecialStyle(tvspecialname, newsInfo, position, false);
        // Whatever visibility this branch sets is overridden at the end of setData.
        if (!TextUtils.isEmpty(newsInfo.getReleaseTime())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(DateUtil.getStandardDate(newsInfo.getReleaseTime()));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // Loads only the first cover entry.
        GlideUtil.showImage(newsInfo.getCover().get(0), ivImg);

        // Checkbox visibility follows the adapter's edit mode, and its checked state is restored
        // from the bean for recycled holders.
        if (adapter.isShowCheckBox()) {
            cbEdit.setVisibility(View.VISIBLE);
            cbEdit.setChecked(newsInfo.isChecked());
        } else {
            cbEdit.setVisibility(View.GONE);
        }

        // These two calls run last, so after every bind the title and the time end up GONE, even
        // after the adapter styled the title.
        tvspecialname.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
    }
}
