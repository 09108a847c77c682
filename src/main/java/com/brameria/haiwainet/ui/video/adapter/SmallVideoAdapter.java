/*
 * Binds BaseSearchBean items to item_smallvideo rows. Each row shows a cover, a title, an avatar
 * and name, a line with either a play count or a review state, and an optional ivVip badge.
 * onBindViewHolder hands the item to the holder's setData, which also sizes the cover to the
 * video's aspect ratio. Taps on the cover reach the listener from setOnItemClick, after a
 * fast-click guard whose timestamp lives in the adapter and is shared by all rows.
 */
package com.brameria.haiwainet.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.home.bean.VideoBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallVideoViewHolder> {
    private Context context;
    private List<BaseSearchBean> lists;
    private IAdapterListener iAdapterListener;
    /**
     * Minimum gap, in milliseconds, between two accepted taps.
     */
    private final int MIN_DELAY_TIME = 1000;
    /**
     * One timestamp for the whole adapter, so a tap on any row blocks taps on every row for the
     * next second.
     */
    private long lastClickTime;

    public SmallVideoAdapter(Context context, List<BaseSearchBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public SmallVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with null; setData relies
        // on this field for Glide and for sizing.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_smallvideo, parent, false);
        return new SmallVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SmallVideoViewHolder holder, int position) {
        // getItemCount reports 0 for a null list, so lists is non-null whenever this runs.
        holder.setData(lists.get(position), position);

    }

    @Override
    public int getItemCount() {
        if (lists != null && lists.size() > 0) {
            return lists.size();
        } else {
            return 0;
        }
    }


    /**
     * 防止快速点击
     */
    private boolean isFastClick() {
        // Returns true, meaning reject, when under 1000 ms passed since the previous call. The
        // timestamp updates even on a rejected tap: taps at 0, 600 and 1200 ms reject the last
        // two, each gap being 600 ms.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Must be set before a cover is tapped, since onClickView calls it directly.
     */
    public void setOnItemClick(IAdapterListener iAdapterListener) {
        this.iAdapterListener = iAdapterListener;
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor, plus the state that setData
     * leaves for clicks and sizing.
     */
    class SmallVideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.roundAngleImageView)
        RoundAngleImageView imageView;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_play_count)
        TextView playCount;

        @BindView(R.id.iv_play_count)
        ImageView ivPlayCount;

        @BindView(R.id.iv_vip)
        ImageView ivVip;

        @BindView(R.id.ci_photo)
        CircleImageView photo;

        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.lins_user)
        LinearLayout linsUser;
        @BindView(R.id.lins_status)
        LinearLayout linsStatus;

        /**
         * Item and position from the latest setData, read by onClickView.
         */
        private BaseSearchBean baseSearchBean;
        private int position;
        /**
         * Last height ratio applied to the cover; it starts at 0, so the first bind always sets
         * the height.
         */
        private float scale;

        public SmallVideoViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

        void setData(BaseSearchBean bean, int position) {
            // Stored before the null check, so a click on a row bound to null still reports them.
            this.baseSearchBean = bean;
            this.position = position;
            if (bean == null) {
                return;
            }
            // Items accepted by StringUtil.isUser can show a review state; all others show only a
            // play count.
            if (StringUtil.isUser(bean)) {
                // The user row is hidden whenever an audit status is present.
                if (StringUtil.isNotNull(bean.getAuditStatus())) {
                    linsUser.setVisibility(View.GONE);
                } else {
                    linsUser.setVisibility(View.VISIBLE);
                }
                String auditstatus = StringUtil.setStrText(bean.getAuditStatus());
                // Each of the three audit codes shows the status row with its own icon and label;
                // any other code falls through to the play count.
                if (auditstatus.equals("AUDIT-00")) {
                    linsStatus.setVisibility(View.VISIBLE);
                    ivPlayCount.setImageResource(R.mipmap.auditstatus_wait);
                    playCount.setText("待审核");
                    playCount.setVisibility(View.VISIBLE);
                    ivPlayCount.setVisibility(View.VISIBLE);
                } else if (auditstatus.equals("AUDIT-02")) {
                    ivPlayCount.setImageResource(R.mipmap.auditstatus_nopass);
                    playCount.setText("审核不通过");
                    linsStatus.setVisibility(View.VISIBLE);
                    playCount.setVisibility(View.VISIBLE);
                    ivPlayCount.setVisibility(View.VISIBLE);
                } else if (auditstatus.equals("AUDIT-03")) {
                    ivPlayCount.setImageResource(R.mipmap.auditstatus_edit);
                    playCount.setText("草稿");
                    linsStatus.setVisibility(View.VISIBLE);
                    playCount.setVisibility(View.VISIBLE);
                    ivPlayCount.setVisibility(View.VISIBLE);
                } else {
                    ivPlayCount.setImageResource(R.mipmap.icon_bofang);
                    // The read count wins, and the play count is used only when the read count is
                    // empty or zero. Example: readCount "0" with playCount "57" shows 57, while
                    // readCount "12" shows 12.
                    Long playNum = 0l;
                    if (!TextUtils.isEmpty(bean.getReadCount())) {
                        playNum = Long.valueOf(bean.getReadCount());
                    }
                    if (!TextUtils.isEmpty(bean.getPlayCount()) && playNum == 0) {
                        playNum = Long.valueOf(bean.getPlayCount());
                    }
                    playCount.setText(StringUtil.getPlayCount(playNum, true));
                }
            } else {
                // Other items always show the user row and take their count from playCount alone.
                linsUser.setVisibility(View.VISIBLE);
                // A missing or empty playCount counts as 0. Otherwise it must be a numeric string,
                // because Long.valueOf throws NumberFormatException on text.
                Long playNum = 0l;
                if (!TextUtils.isEmpty(bean.getPlayCount())) {
                    playNum = Long.valueOf(bean.getPlayCount());
                }
                playCount.setText(StringUtil.getPlayCount(playNum, true));
                ivPlayCount.setImageResource(R.mipmap.icon_bofang);
            }

            title.setText(bean.getTitle());
            StringUtil.setTypeFaceBold(title, context);
            GlideUtil.loadRound(context, bean.getMediaIcon(), photo);
            name.setText(bean.getMediaName());
            // Height over width, clamped to at least 1 so the cover is never shorter than square.
            // Example: 1080 wide by 1920 high gives 1.78; 1280 by 720 gives 0.56, raised to 1.
            float newScale = 1;
            if (bean.getVideo() != null && bean.getVideo().size() > 0 && bean.getVideo().get(0) != null) {
                VideoBean videoBean = bean.getVideo().get(0);
                // Missing sizes are written back as "1" on the bean itself, so later binds find
                // them filled.
                if (!StringUtil.isNotNull(videoBean.getHeight())) {
                    videoBean.setHeight("1");
                }
                if (!StringUtil.isNotNull(videoBean.getWidth())) {
                    videoBean.setWidth("1");
                }
                float videoHeight = Float.parseFloat(videoBean.getHeight()) * 1.0f;
                float videoWidth = Float.parseFloat(videoBean.getWidth()) * 1.0f;
                // A zero width is replaced by 1 so the division stays finite.
                newScale = videoHeight / (videoWidth == 0 ? 1 : videoWidth);
                if (newScale < 1) {
                    newScale = 1;//设置成正方形
                }
            } else {
                // Items without a video get a 1 by 1 VideoBean attached, which keeps the scale at
                // 1.
                VideoBean videoBean = new VideoBean();
                videoBean.setHeight("1");
                videoBean.setWidth("1");
                List<VideoBean> list = new ArrayList<>();
                list.add(videoBean);
                bean.setVideo(list);
            }
            try {
                // Height is reapplied only when the ratio changes, which spares a layout pass for
                // recycled holders with the same ratio. The base is half of the screen width minus
                // 24 dp: on a 1080 px screen where 24 dp is 72 px that gives 504 px, and a scale
                // of 1.5 gives 756 px.
                if (scale != newScale) {
                    scale = newScale;
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = (int) (scale * ((ScreenUtil.getScreenWidth(context) - DensityUtils.dip2px(context, 24)) / 2));
                    imageView.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                // If applying the height throws, the cover falls back to a square of the same base
                // size.
                scale = 1;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = (int) (scale * ((ScreenUtil.getScreenWidth(context) - DensityUtils.dip2px(context, 24)) / 2));
                imageView.setLayoutParams(layoutParams);
            }
            List<String> coverList = bean.getCover();
            // More than two covers use the third, exactly two use the second and one uses the
            // first; a null or empty list shows the default image.
            if (coverList != null && coverList.size() > 0) {
                if (coverList.size() > 2) {
                    GlideUtil.glideWith(context, coverList.get(2)).into(imageView);
                } else if (coverList.size() == 2) {
                    GlideUtil.glideWith(context, coverList.get(1)).into(imageView);
                } else {
                    GlideUtil.glideWith(context, coverList.get(0)).into(imageView);
                }
            } else {
                Glide.with(context).load(R.mipmap.ic_default_small).into(imageView);
            }

            // ivVip is shown only when isPgcAndVip accepts the bean and neither check before it
            // does.
            if (StringUtil.isOriginUnInderfy(bean)) {//原创
                ivVip.setVisibility(View.GONE);
            } else if (StringUtil.isPgcAndUnVip(bean)) {//机构
                ivVip.setVisibility(View.GONE);
            } else if (StringUtil.isPgcAndVip(bean)) {//机构
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }

        /**
         * Taps on the avatar and name also pass through isFastClick and reset its timestamp, but
         * only a cover tap reaches iAdapterListener, with the bean and position from the latest
         * setData.
         */
        @OnClick({R.id.ci_photo, R.id.tv_name, R.id.roundAngleImageView})
        void onClickView(View view) {
            if (isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.ci_photo:
                case R.id.tv_name:
                    if (view.getId() == R.id.ci_photo) {
                    }
                    if (view.getId() == R.id.tv_name) {
                    }
                    break;
                case R.id.roundAngleImageView:
                    iAdapterListener.onClick(baseSearchBean, position);
                    break;
            }
        }
    }

}
