/*
 * Binds a dated timeline of content cards to a RecyclerView, with a date header shown in a
 * separate TextView above the list. Three parallel lists set together by setData are read at the
 * same position: sticky date data, a time string per row, and the content bean. Each row's
 * itemView is tagged HAS_STICKY_VIEW where a new date starts and NONE_STICKY_VIEW where it
 * continues the previous date. Taps on the title, content or details text open a details screen
 * for the row's bean, and the share icon opens a MoreShareDialog that is created once and reused.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.ui.home.bean.FirstTimeBean;
import com.brameria.haiwainet.ui.home.bean.StickyExampleBean;
import com.brameria.haiwainet.ui.home.holder.BaseViewHolder2;
import com.brameria.haiwainet.ui.home.view.FirstTimeDashLineView;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.List;

public class FirstTimeAdp extends BaseRecyclerViewAdapter<StickyExampleBean> {
    /**
     * 带有置顶view的item
     */
    public static final int HAS_STICKY_VIEW = 2;
    /**
     * Tag value for rows whose date equals the previous row's date.
     */
    public static final int NONE_STICKY_VIEW = 3;
    private Context mContext;
    /**
     * The three lists are parallel: row n reads index n from each, and getItemCount uses only this
     * one, so the other two must be at least as long.
     */
    private List<StickyExampleBean> stickyExampleModels;
    private List<String> studyRecordList;
    private List<FirstTimeBean.DataBean> contentMaterialList;
    private MoreShareDialog moreShareDialog;

    public FirstTimeAdp(Context context, TextView tvStickyHeader) {
        super(context);
        this.mContext = context;
        this.tvStickyHeader = tvStickyHeader;
    }

    private TextView tvStickyHeader;// 置顶标题标签

    /**
     * Must run before the first bind, since onBindViewHolder reads all three lists without null
     * checks.
     */
    public void setData(List<StickyExampleBean> stickyExampleModels,List<String> studyRecordList,List<FirstTimeBean.DataBean> datas) {
        this.stickyExampleModels = stickyExampleModels;
        this.studyRecordList = studyRecordList;
        this.contentMaterialList = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickyExampleModels != null ? stickyExampleModels.size() : 0;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_first_time, parent, false);
        return new HolderContent(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, final int position) {
        HolderContent viewHolder = (HolderContent) holder;
        StickyExampleBean stickyExampleModel = stickyExampleModels.get(position);
        FirstTimeBean.DataBean contentMaterialListBean = contentMaterialList.get(position);
        DateUtil.getDate(System.currentTimeMillis());
        DateUtil.getYear(System.currentTimeMillis());
        String todat_month_day = DateUtil.getMonthAndDay(System.currentTimeMillis());
        // The first row always starts a date group: its inline header is shown, the dashed line
        // above it is hidden (INVISIBLE keeps its space), and the external header gets the same
        // date and weekday text.
        if (position == 0) {
            viewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
            viewHolder.viewTop.setVisibility(View.INVISIBLE);
            viewHolder.tvTime.setText(studyRecordList.get(position));
            viewHolder.tvStickyHeader.setText(stickyExampleModel.sticky + stickyExampleModel.weekDay
            );
            tvStickyHeader.setText(stickyExampleModel.sticky + stickyExampleModel.weekDay
            );
            viewHolder.itemView.setTag(HAS_STICKY_VIEW);
        } else {
            viewHolder.viewTop.setVisibility(View.VISIBLE);

            // Rows whose sticky and month values both equal today's month-and-day text only have
            // the inline header hidden.
            if (stickyExampleModel.sticky.equals(todat_month_day)&&stickyExampleModel.month.equals(todat_month_day)) {
                viewHolder.tvStickyHeader.setVisibility(View.GONE);
            }
            else if (!TextUtils.equals(stickyExampleModel.sticky, stickyExampleModels.get(position - 1).sticky)) {
                viewHolder.tvStickyHeader.setVisibility(View.GONE);
                viewHolder.tvStickyHeader.setText(stickyExampleModel.sticky + stickyExampleModel.weekDay
                );
                viewHolder.itemView.setTag(HAS_STICKY_VIEW);
                viewHolder.tvTime.setText(stickyExampleModel.sticky+studyRecordList.get(position));
            }
            else {
                viewHolder.tvStickyHeader.setVisibility(View.GONE);
                viewHolder.itemView.setTag(NONE_STICKY_VIEW);

                viewHolder.tvTime.setText(studyRecordList.get(position));
            }
        }
        // Every row carries its date and weekday as content description, including rows that hide
        // the inline header.
        viewHolder.itemView.setContentDescription(stickyExampleModel.sticky + stickyExampleModel.weekDay
        );
        viewHolder.tvFirstTimeTitle.setText(contentMaterialListBean.getTitle());
        viewHolder.tvFirstTimeContent.setText(contentMaterialListBean.getContent());
        // Listeners are set again on every bind so a recycled holder acts on the bean of its
        // current position.
        setLisnter(viewHolder, contentMaterialListBean);
    }

    private void setLisnter(HolderContent viewHolder, FirstTimeBean.DataBean contentMaterialListBean) {
        viewHolder.tvLookDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDetail(contentMaterialListBean);

            }
        });
        viewHolder.tvFirstTimeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDetail(contentMaterialListBean);

            }
        });
        viewHolder.tvFirstTimeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDetail(contentMaterialListBean);

            }
        });

        viewHolder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog(contentMaterialListBean,true);
            }
        });
    }



    private void jumpDetail(FirstTimeBean.DataBean contentMaterialListBean) {
        // Without a bean or content type the tap does nothing.
        if (contentMaterialListBean == null || contentMaterialListBean.getContentType() == null) return;
        TransitIntent.intentDetailsActivity(contentMaterialListBean.getContentType(), contentMaterialListBean.getContentCode(), contentMaterialListBean);

    }

    public class HolderContent extends BaseViewHolder2 {
        @BindView(R.id.tv_sticky_header)
        TextView tvStickyHeader;
         @BindView(R.id.ll_sticky_header)
         LinearLayout llStickyHeader;
        @BindView(R.id.view_top)
        FirstTimeDashLineView viewTop;

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_first_time_title)
        TextView tvFirstTimeTitle;
        @BindView(R.id.tv_first_time_content)
        TextView tvFirstTimeContent;
        @BindView(R.id.tv_look_details)
        TextView tvLookDetails;
        @BindView(R.id.img_share)
        ImageView imgShare;



        public HolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Returns at once for a null bean. The dialog is built on first use and kept for later shares.
     * The share bean is filled from the row: content code as id, title, a one-element cover list
     * holding the material URL, content as summary, content type, and link URL as share URL.
     */
    protected void showMoreDialog(FirstTimeBean.DataBean data, boolean top) {
        if (data == null) return;
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(mContext);
        }

        // An empty list is passed as the visible share options.
        ArrayList<String> visible = new ArrayList<>();
        moreShareDialog.setShareVisible(visible);
        moreShareDialog.setOnlyTop(top);
        BaseSearchBean searchBean = new BaseSearchBean();
        searchBean.setId(data.getContentCode());
        searchBean.setTitle(data.getTitle());
        List<String> lists = new ArrayList<>();
        lists.add(data.getMaterial_Url());
        searchBean.setCover(lists);
        searchBean.setSummary(data.getContent());
        searchBean.setContentType(data.getContentType());
        searchBean.setShareUrl(data.getLinkUrl());
        searchBean.isShareContent(true);
        moreShareDialog.setShareContent(searchBean, null);
        moreShareDialog.show();
    }
}
