/*
 * Binds one plain news-style row of a home list. The constructor looks up child views and installs
 * click handlers that read the holder's current item and position. setData later fills those two
 * fields and draws the row through the owning adapter. Because the listeners read the fields at
 * click time, a click acts on whatever item was bound last. Dividers, highlighting and origin text
 * come from BaseViewAdapter, and the label, relation and near/just extras come only when the
 * adapter is a RecommendAdapter. The top and bottom function bars exist only if the adapter asked
 * for them at construction, and payload-only refreshes go to those bars alone.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.busines.TopAndBottomFunctionBusiness;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class CommonHolder extends BaseViewHolder {
    public LinearLayout lins_root;
    public View rootView;
    /**
     * Item from the last setData call that held a BaseSearchBean. The click listeners read it, so
     * it must be set before any click is handled.
     */
    private BaseSearchBean newsInfo;
    /**
     * Adapter position of the bound item, passed to detail navigation, shielding and the checked
     * callback.
     */
    private int position;
    private BaseViewAdapter adapter;
    public View space;
    public View line;
    public TextView tvTitle;
    public TextView tvOrigin;
    public  ImageView ivMore;

    public ImageView ivMessage;
    public ConstraintLayout layout;

    private Context context;

    public CheckBox cbEdit;
    public TextView tvNear;
    public TextView tvJust;
    private LinearLayout llBottomFunction;
    private LinearLayout llTopFunction;
    private LinearLayout rlLabel;
    private LinearLayout llCommon;

    /**
     * Created only when the adapter showed the top and bottom bars at construction and null
     * otherwise, which is why both setData methods check it.
     */
    private TopAndBottomFunctionBusiness topAndBottomFunctionBusiness;

    public CommonHolder(View itemView) {
        this(itemView, null, null);
    }

    public RelationRefreshHolder relationRefreshHolder;

    public CommonHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        this.adapter = adapter;
        lins_root = itemView.findViewById(R.id.lins_root);
        llCommon = (LinearLayout) itemView.findViewById(R.id.ll_common);
        layout = (ConstraintLayout) itemView.findViewById(R.id.layout);
        space = itemView.findViewById(R.id.spacing);
        line = itemView.findViewById(R.id.line);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvOrigin = itemView.findViewById(R.id.tv_origin);
        ivMore = itemView.findViewById(R.id.iv_more);

        ivMessage = itemView.findViewById(R.id.iv_Message);

        cbEdit = itemView.findViewById(R.id.cb_edit);
        tvNear = itemView.findViewById(R.id.tv_near);
        tvJust = itemView.findViewById(R.id.tv_just);
        llBottomFunction = itemView.findViewById(R.id.ll_bottom_function);
        llTopFunction = itemView.findViewById(R.id.ll_top_function);
        rlLabel = itemView.findViewById(R.id.rl_label);
        // Wraps the relation area so RecommendAdapter can fill it during setData.
        relationRefreshHolder = new RelationRefreshHolder(itemView.findViewById(R.id.cl_relation), context);
        rootView.setOnClickListener(v -> adapter.intoDetailPage(newsInfo, tvTitle, position));
        ContentServiceBusiness business = adapter.getBusiness();
        // Shielding asks the adapter's business object to hide this item by its id and content
        // type, handing over the position and adapter::remove as the callback.
        ivMore.setOnClickListener(v -> business.shield(newsInfo.getId(), newsInfo.getContentType(), position, adapter::remove));
        // The bar layout is decided once per holder here, and the label row is hidden whenever the
        // bars are shown. A holder keeps this choice for its whole life.
        if (adapter.getShowTopAndBottom()) {
            llTopFunction.setVisibility(View.VISIBLE);
            llBottomFunction.setVisibility(View.VISIBLE);
            rlLabel.setVisibility(View.GONE);
            topAndBottomFunctionBusiness = new TopAndBottomFunctionBusiness(context, llTopFunction, llBottomFunction, adapter);
            // Lets the bars trigger the adapter's big like animation over this row.
            topAndBottomFunctionBusiness.setLikeAnimationListener(() -> adapter.setBigLikeAnimation(rootView));
        }
        cbEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model's checked flag flips only when a listener is registered. setData
                // re-syncs the box from the model on the next bind either way.
                if (adapter.getOnCheckedListener() != null) {
                    newsInfo.setChecked(!newsInfo.isChecked());
                    adapter.getOnCheckedListener().onChecked(newsInfo.isChecked(), position);
                }
            }
        });
    }

    @Override
    public void setData(WrapContent content, int position) {
        if (content == null) {
            return;
        }
        // Content of another type leaves newsInfo as set by the previous bind.
        if (content instanceof BaseSearchBean) {
            newsInfo = (BaseSearchBean) content;
        }
        this.position = position;
        // Divider line and spacing depend on position, so they are recomputed on every bind.
        adapter.setDivide(position, line, space, layout, this);
        // The near/just labels, message label and relation area are only drawn for
        // RecommendAdapter.
        if (adapter instanceof RecommendAdapter) {
            RecommendAdapter stickAdapter = (RecommendAdapter) adapter;
            stickAdapter.setNearAndJust(newsInfo,tvNear,tvJust);
            stickAdapter.setLabel(newsInfo.getShowType(),ivMessage,newsInfo);
            stickAdapter.setRelationRefresh(relationRefreshHolder,newsInfo);
        }
        if (!TextUtils.isEmpty(newsInfo.getTitle())) {//搜索关键字高亮
            // Watched items get a different title color from unwatched ones.
            if (newsInfo.isWatch()) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_v1));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.font_norm_black));
            }
            // Highlighting, color, and title size and margin are only applied inside this
            // non-empty-title branch. An empty title keeps the styling from the previous bind.
            adapter.setSearchTextLight(tvTitle, newsInfo.getTitle());
            StringUtil.setTitleSizeAndMargin(context, tvTitle, adapter, true);
        }
        adapter.setOrigin(tvNear,tvJust,tvOrigin,newsInfo);
        if (topAndBottomFunctionBusiness != null) {
            topAndBottomFunctionBusiness.setData(newsInfo, position);
        }
        // The checkbox is reset from the model's checked flag on each bind, since row views are
        // recycled between items.
        if (adapter.isShowCheckBox()) {
            cbEdit.setVisibility(View.VISIBLE);
            cbEdit.setChecked(newsInfo.isChecked());
        } else {
            cbEdit.setVisibility(View.GONE);
        }
    }


    /**
     * For a partial refresh, only the function bars react to payloads, and the rest of the row is
     * left as it is.
     */
    @Override
    public void setData(List<Object> payloads) {
        if (topAndBottomFunctionBusiness != null) {
            topAndBottomFunctionBusiness.setData(payloads);
        }
    }
}
