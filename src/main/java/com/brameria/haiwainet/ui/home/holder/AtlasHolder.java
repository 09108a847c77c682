/*
 * Binds one news row with a title, a 16:9 cover, an image count, origin text, a checkbox for edit
 * mode and a related-refresh section. The constructor finds the views, sizes the cover and wires
 * click listeners that read newsInfo and position, which only setData fills in. Most display
 * choices are passed to the BaseViewAdapter, such as dividers, image count, origin and search
 * highlighting. A RecommendAdapter adds extra labels. Payload updates reach only the like/dislike
 * helper.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnoto.lbanners.utils.ScreenUtils;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.busines.TopAndBottomFunctionBusiness;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class AtlasHolder extends BaseViewHolder {
    public TextView tvTitle;
    public LinearLayout llAtlas;
    public ConstraintLayout layout;
    /**
     * The item from the latest setData. The listeners read it at click time, so a recycled row
     * acts on the item it now shows.
     */
    private BaseSearchBean newsInfo;
    public TextView tvOrigin;
    public TextView tvNear;
    public TextView tvJust;
    public ImageView ivImg;
    private BaseViewAdapter adapter;
    public View rootView;
    public View line;
    public View space;
    private int position;
    private TextView tvImgCount;
    public CheckBox cbEdit;
    private Context context;
    private LinearLayout rlLabel;
    private LinearLayout llBottomFunction;
    private LinearLayout llTopFunction;
    public ImageView ivMore;
    public ImageView ivMessage;
    public RelationRefreshHolder relationRefreshHolder;
    public LinearLayout lins_root;

    /**
     * Created only if the adapter shows the like/dislike bars when this holder is built; otherwise
     * it stays null and every use checks for null.
     */
    private TopAndBottomFunctionBusiness topAndBottomFunctionBusiness;

    public AtlasHolder(View itemView) {
        this(itemView, null, null);
    }

    public AtlasHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);

        this.context = context;
        this.rootView = itemView;
        this.adapter = adapter;
        lins_root = itemView.findViewById(R.id.lins_root);
        line = rootView.findViewById(R.id.line);
        layout = rootView.findViewById(R.id.layout);
        space = rootView.findViewById(R.id.spacing);
        llAtlas = rootView.findViewById(R.id.ll_atlas);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivImg = rootView.findViewById(R.id.iv_img);
        tvOrigin = rootView.findViewById(R.id.tv_origin);
        ivMore = rootView.findViewById(R.id.iv_more);
        ivMessage = rootView.findViewById(R.id.iv_Message);
        cbEdit = rootView.findViewById(R.id.cb_edit);
        tvNear = rootView.findViewById(R.id.tv_near);
        tvJust = rootView.findViewById(R.id.tv_just);
        llBottomFunction = rootView.findViewById(R.id.ll_bottom_function);
        llTopFunction = rootView.findViewById(R.id.ll_top_function);
        rlLabel = rootView.findViewById(R.id.rl_label);
        tvImgCount = rootView.findViewById(R.id.tv_img_count);
        relationRefreshHolder = new RelationRefreshHolder(rootView.findViewById(R.id.cl_relation), context);


        // The cover spans the screen width less 32dp, with height at 9/16 of that. For example,
        // 1080 px at density 3 gives 1080 - 96 = 984 wide and 984 * 9 / 16 = 553 high under
        // integer division.
        int windowsWidth = AppUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 32);
        int heightPixels = windowsWidth * 9 / 16;//16:9
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivImg.getLayoutParams();
        layoutParams.width = windowsWidth;
        layoutParams.height = heightPixels;
        layoutParams.topMargin = ScreenUtils.dip2px(context,8);
        ivImg.setLayoutParams(layoutParams);
        llAtlas.setOnClickListener(view -> {
            this.adapter.intoDetailPage(newsInfo, tvTitle,position);
        });


        //更多
        ContentServiceBusiness contentServiceBusiness = this.adapter.getBusiness();
        ivMore.setOnClickListener(view -> {
            contentServiceBusiness.shield(newsInfo.getId(), newsInfo.getContentType(), position, (this.adapter::remove));
        });

        //展示点赞踩
        if (this.adapter.getShowTopAndBottom()) {
            llTopFunction.setVisibility(View.VISIBLE);
            llBottomFunction.setVisibility(View.VISIBLE);
            rlLabel.setVisibility(View.GONE);
            topAndBottomFunctionBusiness = new TopAndBottomFunctionBusiness(context, llTopFunction, llBottomFunction, this.adapter);
            topAndBottomFunctionBusiness.setLikeAnimationListener(() -> {
                this.adapter.setBigLikeAnimation(rootView);//点赞展示大拇指动画
            });
        }


        cbEdit.setOnClickListener(v -> {
            //选中
            if (adapter.getOnCheckedListener() != null) {
                newsInfo.setChecked(!newsInfo.isChecked());
                adapter.getOnCheckedListener().onChecked(newsInfo.isChecked(), position);
            }
        });

    }

    @Override
    public void setData(WrapContent data, int position) {
        // For data that is not a BaseSearchBean, newsInfo keeps the item from the previous bind.
        if (data instanceof BaseSearchBean) {
            this.newsInfo = (BaseSearchBean) data;
        }
        this.position = position;
        // The holder itself is passed so the adapter can adjust this row's divider and spacing by
        // position.
        adapter.setDivide(position, line, space, layout, this);
        adapter.setImgCount(tvImgCount, newsInfo);

        if (adapter instanceof RecommendAdapter) {
            ((RecommendAdapter) adapter).setNearAndJust(newsInfo, tvNear, tvJust);
            ((RecommendAdapter) adapter).setLabel(newsInfo.getShowType(), ivMessage, newsInfo);
            ((RecommendAdapter) adapter).setRelationRefresh(relationRefreshHolder, newsInfo);
        }

        if (!TextUtils.isEmpty(newsInfo.getTitle())) {
            // Items already read get R.color.text_color_v1 and others the normal black.
            if (newsInfo.isWatch()) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_v1));//readColor
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.font_norm_black));
            }
            adapter.setSearchTextLight(tvTitle, newsInfo.getTitle());
            StringUtil.setTitleSizeAndMargin(context, tvTitle, adapter, true);
        } else {
            tvTitle.setText("");
        }
        List<String> cover = newsInfo.getCover();
        // Only the first cover is shown. A null or empty list leaves ivImg as it was.
        if (null != cover && cover.size() > 0) {
            GlideUtil.showImage(cover.get(0), ivImg);
        }

        adapter.setOrigin(tvNear, tvJust, tvOrigin, newsInfo);
        if (topAndBottomFunctionBusiness != null)
            topAndBottomFunctionBusiness.setData(newsInfo, position);
        // Visibility and checked state are set from the bean on every bind so a recycled row does
        // not keep the last item's checkbox state.
        if (adapter.isShowCheckBox()) {
            cbEdit.setVisibility(View.VISIBLE);
            cbEdit.setChecked(newsInfo.isChecked());
        } else {
            cbEdit.setVisibility(View.GONE);
        }

    }

    @Override
    public void setData(List<Object> payloads) {
        // Partial updates go only to the like/dislike bars. Without those bars, payloads are
        // ignored.
        if (topAndBottomFunctionBusiness != null)
            topAndBottomFunctionBusiness.setData(payloads);
    }

}
