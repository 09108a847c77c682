/*
 * Binds one feed item showing a picture-less special topic to its row views, and the same holder
 * is reused across list positions. The constructor looks up the views once and wires click
 * handlers that read newsInfo, specialInfo and position only when clicked, so each click acts on
 * whatever setData bound last. setData picks the topic to show from the item and hands most
 * styling to the adapter. It then decides whether the label row sits under the title or on the
 * copy row, based on how many lines the title takes. The payload overload forwards partial updates
 * to the optional function bars.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.TextViewLinesUtil;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.busines.TopAndBottomFunctionBusiness;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

/**
 * 无图专题
 */
public class SpecialImageNoHolder extends BaseViewHolder {

    public ViewGroup rootView;
    public ImageView ivMessage;
    public View line;
    public View space;
    public ConstraintLayout layout;
    public TextView tvTitle;
    public TextView tvOrigin;      //下划线部分
    public ImageView ivMore;       //更多操作
    public TextView tvspecialname; //专题名
    public CheckBox cbEdit;
    public TextView tvNear;   //常态最近显示
    public TextView tvJust;    //常态刚刚显示

    public LinearLayout rlLabel;      //底部浏览量父控件
    public LinearLayout llTopFunction;  //顶部功能按钮父容器
    public LinearLayout llBottomFunction;    //底部功能按钮父容器
    private LinearLayout rlLabelCopy;  //最后一行底部浏览量父控件
    private ImageView ivMessageCopy;
    private TextView tvNearCopy;
    private TextView tvJustCopy;
    private TextView tvOriginCopy;
    private ImageView ivMoreCopy;
    private LinearLayout llCommon;
    private LinearLayout linsNews;
    private RelativeLayout rlVideoLable;
    private RelativeLayout rlVideoLableCopy;
    private LinearLayout linUnvideoLable;
    private LinearLayout linUnvideoLableCopy;
    public RelationRefreshHolder relationRefreshHolder;

    private BaseSearchBean newsInfo;  //动态/视频/活动/专题 数据实体
    /**
     * After any bind with a BaseSearchBean this holds either the first entry of the item's special
     * list or a fresh empty bean, so the adapter calls in setData get a non-null topic.
     */
    private BaseSearchBean specialInfo;   //专题 数据实体
    private BaseViewAdapter adapter;
    private Context context;
    /**
     * True while the labels have been moved to the copy row because the title ran past two lines;
     * setData only touches the rows when the line count crosses two, so the flag must survive
     * rebinds of this reused holder.
     */
    public boolean isLineChange;
    /**
     * Built only when the adapter shows the top and bottom function bars, otherwise null, which is
     * why both setData overloads check it first.
     */
    private TopAndBottomFunctionBusiness topAndBottomFunctionBusiness;
    /**
     * Position from the latest setData, read by the click handlers when they fire.
     */
    private int position;

    public SpecialImageNoHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        this.rootView = (ViewGroup) itemView;
        this.context = context;
        this.adapter = adapter;
        ivMessage = rootView.findViewById(R.id.iv_Message);
        line = rootView.findViewById(R.id.line);
        space = rootView.findViewById(R.id.spacing);
        layout = rootView.findViewById(R.id.layout);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvOrigin = rootView.findViewById(R.id.tv_origin);
        ivMore = rootView.findViewById(R.id.iv_more);
        tvspecialname = rootView.findViewById(R.id.tv_specialname);
        cbEdit = rootView.findViewById(R.id.cb_edit);
        tvNear = rootView.findViewById(R.id.tv_near);
        tvJust = rootView.findViewById(R.id.tv_just);
        rlLabel = rootView.findViewById(R.id.rl_label);
        llTopFunction = rootView.findViewById(R.id.ll_top_function);
        llBottomFunction = rootView.findViewById(R.id.ll_bottom_function);
        rlLabelCopy = rootView.findViewById(R.id.rl_label_copy);
        ivMessageCopy = rootView.findViewById(R.id.iv_Message_copy);
        tvNearCopy = rootView.findViewById(R.id.tv_near_copy);
        tvJustCopy = rootView.findViewById(R.id.tv_just_copy);
        tvOriginCopy = rootView.findViewById(R.id.tv_origin_copy);
        ivMoreCopy = rootView.findViewById(R.id.iv_more_copy);
        llCommon = rootView.findViewById(R.id.ll_common);
        linsNews = rootView.findViewById(R.id.lins_news);
        rlVideoLable = rootView.findViewById(R.id.rl_video_lable);
        rlVideoLableCopy = rootView.findViewById(R.id.rl_video_lable_copy);
        linUnvideoLable = rootView.findViewById(R.id.lin_unvideo_lable);
        linUnvideoLableCopy = rootView.findViewById(R.id.lin_unvideo_lable_copy);
        relationRefreshHolder = new RelationRefreshHolder(rootView.findViewById(R.id.cl_relation), context);


        // The topic name opens the outer item, while the news block opens the chosen topic; both
        // pass tvTitle and the current position.
        tvspecialname.setOnClickListener(v -> adapter.intoDetailPage(newsInfo, tvTitle, position));
        linsNews.setOnClickListener(v -> adapter.intoDetailPage(specialInfo, tvTitle, position));
        ContentServiceBusiness business = adapter.getBusiness();
        // The more buttons on the normal and copy rows do the same thing: shield the outer item
        // and remove it through adapter::remove.
        ivMore.setOnClickListener(v -> business.shield(newsInfo.getId(), newsInfo.getContentType(), position, adapter::remove));
        ivMoreCopy.setOnClickListener(v -> business.shield(newsInfo.getId(), newsInfo.getContentType(), position, adapter::remove));
        // In function-bar mode both label rows start hidden, and every branch of setData keeps
        // them GONE.
        if (adapter.getShowTopAndBottom()) {
            llTopFunction.setVisibility(View.VISIBLE);
            llBottomFunction.setVisibility(View.VISIBLE);
            rlLabel.setVisibility(View.GONE);
            rlLabelCopy.setVisibility(View.GONE);
            topAndBottomFunctionBusiness = new TopAndBottomFunctionBusiness(context, llTopFunction, llBottomFunction, adapter);
            topAndBottomFunctionBusiness.setLikeAnimationListener(() -> adapter.setBigLikeAnimation(rootView));
        }
        cbEdit.setOnClickListener(v -> {
            if (adapter.getOnCheckedListener() != null) {
                // The flag is flipped before the listener is told, so it receives the new checked
                // state; with no listener the bean is left as it was.
                newsInfo.setChecked(!newsInfo.isChecked());
                adapter.getOnCheckedListener().onChecked(newsInfo.isChecked(), position);
            }
        });
    }

    public void setData(WrapContent data, int position) {
        // Data that is not a BaseSearchBean leaves newsInfo and specialInfo as the previous bind
        // set them.
        if (data instanceof BaseSearchBean) {
            newsInfo = (BaseSearchBean) data;
            if (newsInfo != null) {
                // A recommended picture-less topic with a non-empty special list shows its first
                // special; any other item gets an empty bean so the calls below still have a
                // target.
                if (newsInfo.isRecommendNOImgSpecial() && newsInfo.getSpecialList() != null && newsInfo.getSpecialList().size() > 0) {
                    specialInfo = newsInfo.getSpecialList().get(0);
                } else {
                    specialInfo = new BaseSearchBean();
                }
            } else {
                specialInfo = new BaseSearchBean();
            }
        }
        this.position = position;
        adapter.setDivide(position, line, space, layout, this);
        if (adapter instanceof RecommendAdapter) {
            RecommendAdapter recommendAdapter = (RecommendAdapter) adapter;
            // The normal and copy rows get the same time and label content, so whichever row is
            // visible shows the same data.
            recommendAdapter.setNearAndJust(newsInfo, tvNear, tvJust);
            recommendAdapter.setNearAndJust(newsInfo, tvNearCopy, tvJustCopy);
            recommendAdapter.setLabel(newsInfo.getShowType(), ivMessage, newsInfo);
            recommendAdapter.setLabel(newsInfo.getShowType(), ivMessageCopy, newsInfo);
            recommendAdapter.setRelationRefresh(relationRefreshHolder, specialInfo);
        }

        // This layout hides the video label on both rows and shows the non-video one.
        rlVideoLable.setVisibility(View.GONE);
        rlVideoLableCopy.setVisibility(View.GONE);
        linUnvideoLable.setVisibility(View.VISIBLE);
        linUnvideoLableCopy.setVisibility(View.VISIBLE);
        if (newsInfo != null) {
            if (newsInfo.isWatch()) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_v1));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.font_norm_black));
            }

            String title = null;
            if (adapter instanceof RecommendAdapter) {
                // The recommend feed shows the topic's recommend title and other adapters show its
                // plain title; a missing value stays null and passes through
                // StringUtil.setStrText.
                if (specialInfo != null && specialInfo.getRecommend_title() != null) {
                    title = specialInfo.getRecommend_title();
                }
            } else {
                if (specialInfo != null && specialInfo.getTitle() != null) {
                    title = specialInfo.getTitle();
                }
            }
            LogUtils.d("title==" + title);
            adapter.setSearchTextLight(tvTitle, StringUtil.setStrText(title));
            // The title is measured against the screen width minus dip2px(context, 155); a 1080
            // screen where dip2px returns 465 measures at 615.
            int screenWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 155);
            //标题换行情况
            int line = TextViewLinesUtil.getTextViewLines(tvTitle, screenWidth);
            // Past two lines the normal row is hidden and the copy row is shown, or kept hidden in
            // function-bar mode; the flag keeps this to one change per crossing.
            if (line > 2) {
                if (!isLineChange) {
                    if (adapter.getShowTopAndBottom()) {
                        rlLabelCopy.setVisibility(View.GONE);
                    } else {
                        rlLabelCopy.setVisibility(View.VISIBLE);
                    }
                    rlLabel.setVisibility(View.GONE);
                    isLineChange = true;
                }
            } else {//两行以内 正常状态 都是显示在下面
                // Back at two lines or fewer, the normal row returns unless function bars are
                // shown; if the flag was already false, both rows keep their visibility.
                if (isLineChange) {
                    rlLabelCopy.setVisibility(View.GONE);
                    if (adapter.getShowTopAndBottom()) {
                        rlLabel.setVisibility(View.GONE);
                    } else {
                        rlLabel.setVisibility(View.VISIBLE);
                    }
                    isLineChange = false;
                }
            }
            // With no label row showing, the bottom padding becomes 0, and with the normal row
            // showing it becomes dip2px(context, 16); with only the copy row showing it is left
            // unchanged.
            if (rlLabel.getVisibility() == View.GONE && rlLabelCopy.getVisibility() == View.GONE) {
                llCommon.setPadding(llCommon.getPaddingLeft(),
                        llCommon.getPaddingTop(),
                        llCommon.getPaddingRight(), 0);
            } else if (rlLabel.getVisibility() == View.VISIBLE) {
                llCommon.setPadding(llCommon.getPaddingLeft(),
                        llCommon.getPaddingTop(),
                        llCommon.getPaddingRight(), ScreenUtil.dip2px(context, 16));
            }
            if (topAndBottomFunctionBusiness != null) {
                // The function bars are bound to the chosen topic rather than the outer item.
                topAndBottomFunctionBusiness.setData(specialInfo, position);
            }
            adapter.setSpecialStyle(tvspecialname, newsInfo, position, false);
            adapter.setMedia(specialInfo, position);
            adapter.setOrigin(tvNear, tvJust, tvOrigin, specialInfo);
            adapter.setOrigin(tvNearCopy, tvJustCopy, tvOriginCopy, specialInfo);
        }
        // In edit mode the checkbox mirrors the outer item's checked flag.
        if (adapter.isShowCheckBox()) {
            cbEdit.setVisibility(View.VISIBLE);
            cbEdit.setChecked(newsInfo.isChecked());
        } else {
            cbEdit.setVisibility(View.GONE);
        }
    }

    //动态更新
    public void setData(List<Object> payloads) {
        // A partial refresh only reaches the function bars; when none were built it does nothing.
        if (topAndBottomFunctionBusiness != null) {
            topAndBottomFunctionBusiness.setData(payloads);
        }
    }
}
