/*
 * Binds one content item to a row showing a title and three equally sized images. The constructor
 * finds the views, sizes each image to one third of the content width at 4:3, and wires clicks on
 * the image strip, the more button and the checkbox to the adapter. setData stores the item and
 * position that those listeners read, then fills title, images, tags, image count and origin. Top
 * and bottom function bars are built only when the adapter enables them, and the payload version
 * of setData forwards to them alone.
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

public class Img3Holder extends BaseViewHolder {
    public View rootView;
    public LinearLayout lins_root;
    public View line;
    public View space;
    public LinearLayout llImg3;
    public TextView tvTitle;
    public ImageView ivImg1;
    public ImageView ivImg2;
    public ImageView ivImg3;
    public TextView tvOrigin;
    public ImageView ivMore;
    public ImageView ivMessage;
    public CheckBox cbEdit;
    public TextView tvNear;
    public TextView tvJust;
    public ConstraintLayout layout;

    private LinearLayout llBottomFunction;
    private LinearLayout llTopFunction;

    private BaseSearchBean newsInfo;
    private int position;//记录推荐位置,监听刷新


    private BaseViewAdapter adapter;
    private Context context;// 上下文
    private LinearLayout rlLabel;
    private TextView tvImgCount;
    public RelationRefreshHolder relationRefreshHolder;
    /**
     * Null unless the adapter enables the bars; both setData methods check before using it.
     */
    private TopAndBottomFunctionBusiness topAndBottomFunctionBusiness;


    public Img3Holder(View itemView) {
        this(itemView, null, null);
    }

    /**
     * Needs a non-null context and adapter, since both are used while constructing for sizes,
     * listeners and the bar flag.
     */
    public Img3Holder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        this.adapter = adapter;
        lins_root = itemView.findViewById(R.id.lins_root);
        line = rootView.findViewById(R.id.line);
        space = rootView.findViewById(R.id.spacing);
        llImg3 = rootView.findViewById(R.id.ll_img3);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivImg1 = rootView.findViewById(R.id.iv_img1);
        ivImg2 = rootView.findViewById(R.id.iv_img2);
        ivImg3 = rootView.findViewById(R.id.iv_img3);
        tvOrigin = rootView.findViewById(R.id.tv_origin);
        ivMore = rootView.findViewById(R.id.iv_more);
        ivMessage = rootView.findViewById(R.id.iv_Message);
        cbEdit = rootView.findViewById(R.id.cb_edit);
        tvNear = rootView.findViewById(R.id.tv_near);
        tvJust = rootView.findViewById(R.id.tv_just);
        layout = rootView.findViewById(R.id.layout);
        llBottomFunction = rootView.findViewById(R.id.ll_bottom_function);
        llTopFunction = rootView.findViewById(R.id.ll_top_function);
        rlLabel = rootView.findViewById(R.id.rl_label);
        tvImgCount = rootView.findViewById(R.id.tv_img_count);
        relationRefreshHolder = new RelationRefreshHolder(rootView.findViewById(R.id.cl_relation),context);
        // Same sizing as the single-image row: (screen - 42dp) / 3 wide and three quarters of that
        // high. That gives 318 x 238px on a 1080px, density 3 screen, and all three images share
        // it.
        int width = (AppUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 42)) / 3;
        int height = 3 * width / 4;
        //动态设置控件的尺寸
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.width = width;
        params1.height = height;
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.width = width;
        params2.height = height;
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.width = width;
        params3.height = height;
        ivImg1.setLayoutParams(params1);
        ivImg2.setLayoutParams(params2);
        ivImg3.setLayoutParams(params3);
        //跳转详情页
        llImg3.setOnClickListener(v -> {
            // Only the image strip opens the detail page here, using the currently bound item and
            // position.
            adapter.intoDetailPage(newsInfo, tvTitle,position);
        });
        ContentServiceBusiness business = adapter.getBusiness();
        //删除资讯
        ivMore.setOnClickListener(v -> {
            // Shields the bound item by id and content type; the index returned to the callback is
            // removed from the adapter.
            business.shield(newsInfo.getId(), newsInfo.getContentType(), position, index -> adapter.remove(index));
        });
        //显示顶部和底部功能栏
        if (adapter.getShowTopAndBottom()) {
            // Enabling the bars hides the label row for the lifetime of this holder, since setData
            // never shows it again.
            llTopFunction.setVisibility(View.VISIBLE);
            llBottomFunction.setVisibility(View.VISIBLE);
            rlLabel.setVisibility(View.GONE);
            topAndBottomFunctionBusiness = new TopAndBottomFunctionBusiness(context, llTopFunction, llBottomFunction, adapter);
            topAndBottomFunctionBusiness.setLikeAnimationListener(() -> adapter.setBigLikeAnimation(rootView));
        }
        //编辑管理
        cbEdit.setOnClickListener(v -> {
            // The checked flag lives on the bean and is toggled and reported only when a listener
            // is set.
            if (adapter.getOnCheckedListener() != null) {
                newsInfo.setChecked(!newsInfo.isChecked());
                adapter.getOnCheckedListener().onChecked(newsInfo.isChecked(), position);
            }
        });
    }

    /**
     * Keeps the previous item when content is not a BaseSearchBean, but always records the new
     * position.
     */
    @Override
    public void setData(WrapContent content, int position) {
        if (content instanceof BaseSearchBean) {
            newsInfo = (BaseSearchBean) content;
        }
        this.position = position;
        adapter.setDivide(position, line, space, layout, this);
        if (adapter instanceof RecommendAdapter) {
            RecommendAdapter recommendAdapter = (RecommendAdapter) adapter;
            recommendAdapter.setNearAndJust(newsInfo, tvNear, tvJust);
            recommendAdapter.setLabel(newsInfo.getShowType(), ivMessage, newsInfo);
            recommendAdapter.setRelationRefresh(relationRefreshHolder, newsInfo);
        }
        // An empty title leaves the title view's text and color as they were. The true flag passed
        // to setTitleSizeAndMargin differs from the single-image row's false.
        if (!TextUtils.isEmpty(newsInfo.getTitle())) {
            if (newsInfo.isWatch()) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_v1));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.font_norm_black));
            }
            adapter.setSearchTextLight(tvTitle, newsInfo.getTitle());
            StringUtil.setTitleSizeAndMargin(context, tvTitle, adapter, true);
        }
        // A non-null cover list is read at indexes 0, 1 and 2, so it is expected to hold at least
        // three URLs.
        List<String> cover = newsInfo.getCover();
        if (cover != null) {
            GlideUtil.showImage(cover.get(0), ivImg1);
            GlideUtil.showImage(cover.get(1), ivImg2);
            GlideUtil.showImage(cover.get(2), ivImg3);
        }
        // Image count and origin are filled for every adapter type, after the images.
        adapter.setImgCount(tvImgCount, newsInfo);
        adapter.setOrigin(tvNear, tvJust, tvOrigin, newsInfo);

        if (null != topAndBottomFunctionBusiness) {
            topAndBottomFunctionBusiness.setData(newsInfo, position);
        }

        //编辑模式与展示模式处理
        if (adapter.isShowCheckBox()) {
            // Checkbox state is reset from the bean on every bind so recycled rows show the right
            // selection.
            cbEdit.setVisibility(View.VISIBLE);
            cbEdit.setChecked(newsInfo.isChecked());
        } else {
            cbEdit.setVisibility(View.GONE);
        }

    }

    /**
     * Payload rebinds touch only the function bars; nothing happens when they were not created.
     */
    @Override
    public void setData(List<Object> payloads) {
        if (null != topAndBottomFunctionBusiness) {
            topAndBottomFunctionBusiness.setData(payloads);
        }
    }
}
