/*
 * Binds one content item to a list row that shows its title beside a single thumbnail. The
 * constructor looks up every view once and sizes the thumbnail. It also attaches click handlers
 * that hand off to the adapter and its ContentServiceBusiness. setData then fills text, images and
 * visibility for the item at a given position, and the listeners read the newsInfo and position
 * fields, so they act on whichever item was bound last. Many label views exist twice, as a plain
 * set and a Copy set, and lineCount records which set is shown so that a title wrapping past two
 * lines switches them. The payload version of setData only forwards partial updates to the top and
 * bottom function bars.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.TextViewLinesUtil;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.home.adapter.SearchNewsInfoAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.busines.TopAndBottomFunctionBusiness;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

/**
 * 左文右图，样式一样
 */
public class Img1Holder extends BaseViewHolder {
    public ViewGroup rootView;
    public ImageView ivMessage;
    public View line;
    public View space;
    public TextView tvTitle;
    public TextView tvOrigin;
    public ImageView ivIcon;
    public ImageView ivMore;
    public TextView tvspecialname;
    public ConstraintLayout layout;
    public CheckBox cbEdit;
    public TextView tvNear;
    public TextView tvJust;

    private TextView tvDate;
    private RelativeLayout rlVideoLable;
    private LinearLayout linUnvideoLable;
    private TextView tvVideoOrigin;
    private TextView tvOriginShade;
    private ImageView imageShade;
    public LinearLayout rlLabel;
    public LinearLayout llTopFunction;
    public LinearLayout llBottomFunction;
    /**
     * Item from the last setData call; every click listener created in the constructor reads it,
     * so a bind must happen before any click is handled.
     */
    private BaseSearchBean newsInfo;

    private BaseViewAdapter adapter;
    private Context context;// 上下文
    /**
     * Handed to the adapter on detail, shield and checkbox callbacks so it can locate or remove
     * the row.
     */
    private int position;//记录推荐位置,监听刷新
    private TextView tvImgCount;
    private LinearLayout llCommon;
    private RelativeLayout rlVideoLableCopyWidth;
    private RelativeLayout rlVideoLableCopy;
    private LinearLayout linUnvideoLableCopy;
    private TextView tvDateCopy;
    private LinearLayout rlLabelCopy;
    private ImageView ivMessageCopy;
    private TextView tvNearCopy;
    private TextView tvJustCopy;
    private TextView tvVideoOriginCopy;
    private TextView tvOriginCopy;
    private ImageView ivMoreCopy;
    private ImageView imageShadeCopy;
    private TextView tvOriginShadeCopy;
    private LinearLayout linsPlayLenght;
    private TextView tvPlayLenght;
    /**
     * Which label set is shown: 2 means the plain rlLabel path and 3 the rlLabelCopy path. It
     * starts at 2, so a first bind with a short title leaves label visibility as the layout or
     * constructor left it.
     */
    public int lineCount = 2;
    public RelationRefreshHolder relationRefreshHolder;
    /**
     * Created only when the adapter enables the top and bottom bars; it stays null otherwise, and
     * both setData methods check for that.
     */
    private TopAndBottomFunctionBusiness topAndBottomFunctionBusiness;
    public Img1Holder(View itemView) {
        this(itemView, null, null);
    }

    /**
     * Requires a non-null context and adapter. Both are used during construction, for the business
     * object, the bar flag, the listeners and the thumbnail size.
     */
    public Img1Holder(View itemView,Context context, BaseViewAdapter adapter) {
        super(itemView);
        rootView = (ViewGroup) itemView;
        this.context = context;
        this.adapter = adapter;
        ivMessage = rootView.findViewById(R.id.iv_Message);
        line = rootView.findViewById(R.id.line);
        space = rootView.findViewById(R.id.spacing);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvOrigin = rootView.findViewById(R.id.tv_origin);
        ivIcon = rootView.findViewById(R.id.iv_icon);
        ivMore = rootView.findViewById(R.id.iv_more);
        tvspecialname = rootView.findViewById(R.id.tv_specialname);
        layout = rootView.findViewById(R.id.layout);
        cbEdit = rootView.findViewById(R.id.cb_edit);
        tvNear = rootView.findViewById(R.id.tv_near);
        tvJust = rootView.findViewById(R.id.tv_just);
        tvDate = rootView.findViewById(R.id.tv_date);
        rlVideoLable = rootView.findViewById(R.id.rl_video_lable);
        linUnvideoLable = rootView.findViewById(R.id.lin_unvideo_lable);
        tvVideoOrigin = rootView.findViewById(R.id.tv_video_origin);
        tvOriginShade = rootView.findViewById(R.id.tv_origin_shade);
        imageShade = rootView.findViewById(R.id.image_shade);
        rlLabel = rootView.findViewById(R.id.rl_label);
        llTopFunction = rootView.findViewById(R.id.ll_top_function);
        llBottomFunction = rootView.findViewById(R.id.ll_bottom_function);
        tvImgCount = rootView.findViewById(R.id.tv_img_count);
        llCommon = rootView.findViewById(R.id.ll_common);
        //复制的
        rlVideoLableCopyWidth = rootView.findViewById(R.id.rl_video_lable_copy_width);
        rlVideoLableCopy = rootView.findViewById(R.id.rl_video_lable_copy);
        linUnvideoLableCopy = rootView.findViewById(R.id.lin_unvideo_lable_copy);
        tvDateCopy = rootView.findViewById(R.id.tv_date_copy);
        rlLabelCopy = rootView.findViewById(R.id.rl_label_copy);
        ivMessageCopy = rootView.findViewById(R.id.iv_Message_copy);
        tvNearCopy = rootView.findViewById(R.id.tv_near_copy);
        tvJustCopy = rootView.findViewById(R.id.tv_just_copy);
        tvVideoOriginCopy = rootView.findViewById(R.id.tv_video_origin_copy);
        tvOriginCopy = rootView.findViewById(R.id.tv_origin_copy);
        ivMoreCopy = rootView.findViewById(R.id.iv_more_copy);
        imageShadeCopy = rootView.findViewById(R.id.image_shade_copy);
        tvOriginShadeCopy = rootView.findViewById(R.id.tv_origin_shade_copy);
        linsPlayLenght = rootView.findViewById(R.id.lins_play_lenght);
        tvPlayLenght = rootView.findViewById(R.id.tv_play_lenght);
        relationRefreshHolder = new RelationRefreshHolder(rootView.findViewById(R.id.cl_relation),context);
        //跳转详情页
        rootView.setOnClickListener(v -> {
            // Opens the detail page for the currently bound item, passing the title view and the
            // recorded position along.
            adapter.intoDetailPage(newsInfo, tvTitle,position);
        });
        ContentServiceBusiness business = adapter.getBusiness();
        //点击更多
        ivMore.setOnClickListener(v -> {
            // Both more buttons ask the business object to shield the item by id and content type.
            // The callback returns an index, which the adapter then removes from its list.
            business.shield(newsInfo.getId(), newsInfo.getContentType(), position,index -> adapter.remove(index));
        });
        ivMoreCopy.setOnClickListener(v -> {
            business.shield(newsInfo.getId(), newsInfo.getContentType(), position,index -> adapter.remove(index));
        });
        //显示顶部和底部功能栏
        if (adapter.getShowTopAndBottom()) {
            // With bars enabled both label rows are hidden once here; setData keeps them hidden on
            // later lineCount switches by checking the same flag.
            llTopFunction.setVisibility(View.VISIBLE);
            llBottomFunction.setVisibility(View.VISIBLE);
            rlLabel.setVisibility(View.GONE);
            rlLabelCopy.setVisibility(View.GONE);
            topAndBottomFunctionBusiness = new TopAndBottomFunctionBusiness(context, llTopFunction, llBottomFunction, adapter);
            topAndBottomFunctionBusiness.setLikeAnimationListener(() -> adapter.setBigLikeAnimation(rootView));
        }
        //编辑管理
        cbEdit.setOnClickListener(v -> {
            // Toggles the checked flag on the bean itself, so it survives rebinding, and reports
            // the new state with the position. With no listener registered the click leaves
            // newsInfo unchanged.
            if (adapter.getOnCheckedListener() != null) {
                newsInfo.setChecked(!newsInfo.isChecked());
                adapter.getOnCheckedListener().onChecked(newsInfo.isChecked(), position);
            }
        });

        // Thumbnail is one third of the screen width less 42dp, at 4:3. On a 1080px screen at
        // density 3 that is (1080 - 126) / 3 = 318px wide and 3 * 318 / 4 = 238px high.
        int width = (AppUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 42)) / 3;
        int height = 3 * width / 4;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        ivIcon.setLayoutParams(params);
    }

    /**
     * Content that is not a BaseSearchBean leaves newsInfo unchanged, so the previous item stays
     * bound; the early return happens only if nothing was ever bound.
     */
    @Override
    public void setData(WrapContent content, int position) {
        if (content instanceof BaseSearchBean) {
            newsInfo = (BaseSearchBean) content;
        }
        if (newsInfo == null) {
            return;
        }
        this.position = position;
        adapter.setImgCount(tvImgCount,newsInfo);
        adapter.setVideoLenght(linsPlayLenght,tvPlayLenght,newsInfo);
        adapter.setDivide(position, line, space, layout, this);
        if (adapter instanceof SearchNewsInfoAdapter && "CT003".equals(StringUtil.setStrText(newsInfo.getContentType()))) {
            ((SearchNewsInfoAdapter) adapter).setOriginAndDate(newsInfo, tvDate, tvVideoOrigin, tvOriginShade, tvDateCopy, tvVideoOriginCopy, tvOriginShadeCopy);
            // Room for date plus origin: two thirds of the content width less 20dp. At 1080px and
            // density 3 that is 954 * 2 / 3 - 60 = 576px, and the copy width box is set 12dp
            // wider, 576 + 36 = 612px.
            int width = (AppUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 42)) *2 / 3-DensityUtils.dip2px(context, 20);
            int dateWidth = AppUtils.getMeasureWidth(tvDate);
            int videoOrigin = AppUtils.getMeasureWidth(tvVideoOrigin);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlVideoLableCopyWidth.getLayoutParams();
            layoutParams.width = width +DensityUtils.dip2px(context, 12);
            rlVideoLableCopyWidth.setLayoutParams(layoutParams);
            // The shade is shown when the measured date and origin widths together exceed that
            // room. For example, 300 + 320 > 576 shows it, while 200 + 300 hides it.
            if (dateWidth + videoOrigin > width) {
                imageShade.setVisibility(View.VISIBLE);
                imageShadeCopy.setVisibility(View.VISIBLE);
            } else {
                imageShade.setVisibility(View.GONE);
                imageShadeCopy.setVisibility(View.GONE);
            }
            rlVideoLable.setVisibility(View.VISIBLE);
            linUnvideoLable.setVisibility(View.GONE);
            rlVideoLableCopy.setVisibility(View.VISIBLE);
            linUnvideoLableCopy.setVisibility(View.GONE);
        } else {
            // Every other case shows the linUnvideoLable rows and hides the shades. Only a
            // RecommendAdapter also fills the near/just tags, message labels and relation refresh
            // view, for both label sets.
            if (adapter instanceof RecommendAdapter) {
                RecommendAdapter recommendAdapter = (RecommendAdapter) adapter;
                recommendAdapter.setNearAndJust(newsInfo, tvNear, tvJust);
                recommendAdapter.setNearAndJust(newsInfo, tvNearCopy, tvJustCopy);
                recommendAdapter.setLabel(newsInfo.getShowType(), ivMessage, newsInfo);
                recommendAdapter.setLabel(newsInfo.getShowType(), ivMessageCopy, newsInfo);
                recommendAdapter.setRelationRefresh(relationRefreshHolder, newsInfo);
            }
            imageShade.setVisibility(View.GONE);
            imageShadeCopy.setVisibility(View.GONE);
            rlVideoLable.setVisibility(View.GONE);
            linUnvideoLable.setVisibility(View.VISIBLE);
            rlVideoLableCopy.setVisibility(View.GONE);
            linUnvideoLableCopy.setVisibility(View.VISIBLE);
        }
        if (newsInfo != null) {
            if (newsInfo.isWatch()) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_v1));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.font_norm_black));
            }
            StringUtil.setTitleSizeAndMargin(context, tvTitle, adapter, false);
            String text = newsInfo.getTitle();
            // Removes a single trailing newline so it does not count as an extra line in the
            // measurement below.
            if (text.endsWith("\n")) {
                text = text.substring(0, text.length() - 1);
            }
            adapter.setSearchTextLight(tvTitle, text);
            // Width left for the title beside the thumbnail: screen minus 44dp minus the thumbnail
            // width. At 1080px and density 3 this is 1080 - 132 - 318 = 630px, the width used to
            // count wrapped lines.
            int width2 = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context ,44) - ivIcon.getLayoutParams().width;
            //标题超过两行
            if (TextViewLinesUtil.getTextViewLines(tvTitle, width2) > 2) {
                // More than two lines: hide the plain label row and show the copy row unless the
                // bars are enabled. The lineCount check skips the switch when the row is already
                // in this state after recycling.
                if (lineCount != 3) {
                    if (adapter.getShowTopAndBottom()) {
                        rlLabelCopy.setVisibility(View.GONE);
                    } else {
                        rlLabelCopy.setVisibility(View.VISIBLE);
                    }
                    rlLabel.setVisibility(View.GONE);
                    lineCount = 3;
                }
            } else {
                // Two lines or fewer: the reverse switch back to rlLabel, again skipped when
                // lineCount is already 2.
                if (lineCount != 2) {
                    rlLabelCopy.setVisibility(View.GONE);
                    if (adapter.getShowTopAndBottom()) {
                        rlLabel.setVisibility(View.GONE);
                    }
                    else {
                        rlLabel.setVisibility(View.VISIBLE);
                    }
                    lineCount = 2;
                }
            }

            // Bottom padding is removed when neither label row is visible and set to 12dp when
            // either one is.
            if (rlLabel.getVisibility() == View.GONE && rlLabelCopy.getVisibility() == View.GONE ) {
                llCommon.setPadding(llCommon.getPaddingLeft(), llCommon.getPaddingTop(), llCommon.getPaddingRight(), 0);
            } else {
                if (rlLabel.getVisibility() == View.VISIBLE) {
                    llCommon.setPadding(llCommon.getPaddingLeft(), llCommon.getPaddingTop(), llCommon.getPaddingRight(), ScreenUtil.dip2px(context, 12));
                } else if (rlLabelCopy.getVisibility() == View.VISIBLE) {
                    llCommon.setPadding(llCommon.getPaddingLeft(), llCommon.getPaddingTop(), llCommon.getPaddingRight(), ScreenUtil.dip2px(context, 12));
                }
            }
            // Only the first cover URL is loaded into the thumbnail.
            if (newsInfo.getCover() != null && newsInfo.getCover().size() > 0) {
                GlideUtil.showImage(newsInfo.getCover().get(0), ivIcon);
            }
            if (null != topAndBottomFunctionBusiness){
                topAndBottomFunctionBusiness.setData(newsInfo,position);
            }
            adapter.setSpecialStyle(tvspecialname, newsInfo, position, false);
            adapter.setMedia(newsInfo, position);

            // For CT003 the origin and date were filled earlier through SearchNewsInfoAdapter.
            // Every other type fills origin for both label sets here.
            if (!"CT003".equals(StringUtil.setStrText(newsInfo.getContentType()))) {//图文
                adapter.setOrigin(tvNear, tvJust, tvOrigin, newsInfo);
                adapter.setOrigin(tvNearCopy,tvJustCopy,tvOriginCopy,newsInfo);
            }
        }

        //编辑模式与展示模式处理
        if (adapter.isShowCheckBox()) {
            // Checkbox state is reset from the bean on every bind, so a recycled row does not show
            // another item's selection.
            cbEdit.setVisibility(View.VISIBLE);
            cbEdit.setChecked(newsInfo.isChecked());
        } else {
            cbEdit.setVisibility(View.GONE);
        }

    }


    /**
     * Partial rebind: only the function bars react to payloads, and title, images and labels stay
     * as they were.
     */
    @Override
    public void setData(List<Object> payloads) {
        if (null != topAndBottomFunctionBusiness) {
            topAndBottomFunctionBusiness.setData(payloads);
        }
    }
}
