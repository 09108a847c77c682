/*
 * Binds one list row for a live broadcast entry. setData takes a BaseSearchBean out of the
 * WrapContent, colours the title, loads the first cover image and sets a state badge from the live
 * status string. Only for statuses "4" and "5" does it give the first live stream URL to one of
 * two LiveListVideoStdView players, picked by screen type, and show a viewer count. Dividers,
 * clicks, checkbox visibility and title text go through the shared BaseViewAdapter. An optional
 * TopAndBottomFunctionBusiness receives both full binds and payload-only updates. The constructor
 * must run first, since it binds the views and creates that business object.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.jzvd.JZMediaIjk;
import com.brameria.haiwainet.framework.widget.jzvd.LiveListVideoStdView;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.LiveBean;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.busines.TopAndBottomFunctionBusiness;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class LiveVideoHolder extends BaseViewHolder {
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.spacing)
    public View space;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.root)
    public LinearLayout linsRoot;
    @BindView(R.id.cb_edit)
    public CheckBox cbEdit;
    @BindView(R.id.tv_play_count)
    public TextView tvPlayCount;
    @BindView(R.id.layout)
    public ConstraintLayout layout;
    @BindView(R.id.jzvd_live_hor)
    public LiveListVideoStdView jzvdLiveHor;
    @BindView(R.id.jzvd_live_vertical)
    public LiveListVideoStdView jzvdLiveVertical;
    @BindView(R.id.img_src)
    public RoundAngleImageView imgSrc;
    @BindView(R.id.ll_top_function)
    public LinearLayout llTopFunction;
    @BindView(R.id.tv_live_state)
    public TextView tvLiveState;
    @BindView(R.id.live_ing)
    public LottieAnimationView liveIng;
    @BindView(R.id.live_state__bg)
    public LinearLayout liveStateBg;
    /**
     * Last position passed to setData. The checkbox listener made in the constructor reads it at
     * click time, so it reports the row the holder is bound to now.
     */
    private int position;
    private PlayListner playListner;
    private Context context;
    public View rootView;
    private BaseViewAdapter adapter;
    /**
     * Item from the latest setData. It is kept when the next WrapContent is not a BaseSearchBean,
     * so the previous item is bound again in that case.
     */
    private BaseSearchBean newsInfo;


    /**
     * Null unless the adapter showed the function row when this holder was built. Both setData
     * overloads check for null before forwarding.
     */
    private TopAndBottomFunctionBusiness topAndBottomFunctionBusiness;
    public LiveVideoHolder(View itemView, Context mContext, BaseViewAdapter mAdapter) {

        super(itemView);
        // Fills the @BindView fields, so every later line that touches a view depends on this
        // running first.
        ButterKnife.bind(this, itemView);
        this.context = mContext;
        rootView = itemView;
        adapter = mAdapter;
        setLisnter(mAdapter);

        // The row's visibility is decided once per holder, so a later change to the adapter's flag
        // only affects holders created after it.
        if(mAdapter.getShowTopAndBottom()){
            llTopFunction.setVisibility(View.VISIBLE);
            topAndBottomFunctionBusiness = new TopAndBottomFunctionBusiness(mContext,llTopFunction,null,mAdapter);
        }else{
            llTopFunction.setVisibility(View.GONE);
        }

        // The item's checked flag is flipped and the new value is reported with the latest bound
        // position. With no listener registered, the item's flag stays unchanged.
        cbEdit.setOnClickListener(v -> {
            if (mAdapter.getOnCheckedListener() != null) {
                newsInfo.setChecked(!newsInfo.isChecked());
                mAdapter.getOnCheckedListener().onChecked(newsInfo.isChecked(), position);
            }
        });
    }


    public BaseSearchBean getNewsInfo() {
        return newsInfo;
    }

    @Override
    public void setData(WrapContent object, int position) {
        if (object instanceof BaseSearchBean) {
            newsInfo = (BaseSearchBean) object;
        }
        this.position = position;

        // The adapter sets divider and spacing for this position before the content is filled in.
        adapter.setDivide(position, line, space, layout, this);
        if (newsInfo != null) {
            // The colour is set on both branches of every bind, so a recycled holder never keeps
            // the previous item's watched colour.
            if (newsInfo.isWatch()) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_v1));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.font_norm_black));
            }
            adapter.setSearchTextLight(tvTitle, newsInfo.getTitle());

            List<String> cover = newsInfo.getCover();
            // 状态为4或5时加载直播播放器
            if ("4".equals(newsInfo.getLiveStatus()) || "5".equals(newsInfo.getLiveStatus())) {
                // Screen type "2" selects the vertical player, and any other value selects the
                // horizontal one. The same choice is used below for the poster.
                boolean isVertical = StringUtil.setStrText(newsInfo.getScreenType()).equals("2");
                // A player is set up only when the live list has a non-null first entry whose URL
                // passes isNotNull. Otherwise only the poster and the count are refreshed.
                if(newsInfo.getLive() != null && newsInfo.getLive().size()>0 && newsInfo.getLive().get(0) != null){
                    LiveBean liveBean = newsInfo.getLive().get(0);
                    if(StringUtil.isNotNull(liveBean.getUrl())){
                        if(isVertical){
                            jzvdLiveVertical.setUp(liveBean.getUrl(), newsInfo.getTitle(), 0, JZMediaIjk.class);
                        }else{
                            jzvdLiveHor.setUp(liveBean.getUrl(), newsInfo.getTitle(), 0, JZMediaIjk.class);
                        }
                    }
                }
                // The first cover goes both to the chosen player's poster and to imgSrc. The
                // no-cover branch still calls showHkImage on both views, so neither is left
                // untouched.
                if (cover != null && cover.size() > 0) {
                   if(isVertical){
                       GlideUtil.showHkImage(cover.get(0), jzvdLiveVertical.posterImageView);
                   }else{
                        GlideUtil.showHkImage(cover.get(0), jzvdLiveHor.posterImageView);
                   }
                   GlideUtil.showHkImage(cover.get(0), imgSrc);
                } else {
                    if(isVertical){
                        GlideUtil.showHkImage("", jzvdLiveVertical.posterImageView);
                    }else{
                        GlideUtil.showHkImage("", jzvdLiveHor.posterImageView);
                    }
                    GlideUtil.showHkImage("", imgSrc);
                }
                // The count view is visible only when getIsOnlineCount returns exactly 1, but its
                // text is set either way.
                if (newsInfo.getIsOnlineCount() == 1) {
                    tvPlayCount.setVisibility(View.VISIBLE);
                } else {
                    tvPlayCount.setVisibility(View.GONE);
                }
                // The setIntText result is boxed to Long and passed to getPlayCount with false and
                // true flags.
                Long viewPersonBeautify = Long.valueOf(StringUtil.setIntText(newsInfo.getViewPersonBeautify()));
                tvPlayCount.setText(StringUtil.getPlayCount(viewPersonBeautify,false,true));
            } else {
                // Outside statuses "4" and "5" no player URL is set, and only the cover image and
                // the hidden count are updated.
                tvPlayCount.setVisibility(View.GONE);
                //接口cover有时候为null
                if (cover != null&&cover.size()>0) {
                    GlideUtil.showHkImage(cover.get(0), imgSrc);
                } else {
                    GlideUtil.showHkImage("", imgSrc);
                }
            }

            // Both players hide their top container on every bind, whichever one received a URL.
            jzvdLiveHor.topContainer.setVisibility(View.INVISIBLE);
            jzvdLiveVertical.topContainer.setVisibility(View.INVISIBLE);
            // The title and image clicks open the same detail page. They read newsInfo at click
            // time and use the position of this bind.
            tvTitle.setOnClickListener(v -> {
                adapter.intoDetailPage(newsInfo, tvTitle, position);
            });
            imgSrc.setOnClickListener(v -> {
                adapter.intoDetailPage(newsInfo, tvTitle, position);
            });

            if(topAndBottomFunctionBusiness != null){
                topAndBottomFunctionBusiness.setData(newsInfo,position);
            }

            // Every branch sets the badge text, the background and the animation visibility,
            // including unknown and empty statuses. This keeps a recycled row from showing the old
            // item's state.
            if(StringUtil.isNotNull(newsInfo.getLiveStatus())){
                switch (newsInfo.getLiveStatus()) {
                    case "3"://未开始
                        tvLiveState.setText("未开始");
                        liveStateBg.setBackground(context.getResources().getDrawable(R.drawable.shape_3c98ff));
                        liveIng.setVisibility(View.GONE);
                        break;
                    case "4"://播放中
                    case "5":
                        tvLiveState.setText("直播中");
                        liveStateBg.setBackground(context.getResources().getDrawable(R.drawable.appointment_bg));
                        liveIng.setVisibility(View.VISIBLE);
                        // Lottie loads its image assets from the "images" folder before playing.
                        // The animation is visible only for statuses "4" and "5".
                        liveIng.setImageAssetsFolder("images");
                        liveIng.playAnimation();
                        break;
                    case "6"://已结束
                        tvLiveState.setText("已结束");
                        liveStateBg.setBackground(context.getResources().getDrawable(R.drawable.shape_laffffff));
                        liveIng.setVisibility(View.GONE);
                        break;
                    case "8"://回放
                        tvLiveState.setText("回放");
                        liveStateBg.setBackground(context.getResources().getDrawable(R.drawable.shape_b3111010));
                        liveIng.setVisibility(View.GONE);
                        break;
                    default:
                        tvLiveState.setText("");
                        liveStateBg.setBackground(null);
                        liveIng.setVisibility(View.GONE);
                        break;
                }
            }else {
                tvLiveState.setText("");
                liveStateBg.setBackground(null);
                liveIng.setVisibility(View.GONE);
            }
        }
        // The checkbox state is read from the item on each bind, so a recycled row shows its own
        // item's checked flag.
        if (adapter.isShowCheckBox()) {
            cbEdit.setVisibility(View.VISIBLE);
            cbEdit.setChecked((newsInfo.isChecked()));
        } else {
            cbEdit.setVisibility(View.GONE);
        }
    }

    /**
     * This partial update only refreshes the function row from the payloads. The title, cover,
     * players and badge stay as last bound.
     */
    @Override
    public void setData(List<Object> payloads) {
        if (topAndBottomFunctionBusiness != null) {
            topAndBottomFunctionBusiness.setData(payloads);
        }
    }

    private void setLisnter(BaseViewAdapter adapter) {
    }

    /**
     * Callback for starting playback of an item in a JzvdStd at a given position. setPlayListner
     * stores it in playListner.
     */
    public interface PlayListner {
        void startPlay(JzvdStd jzvdStd, BaseSearchBean newsInfo, int position);
    }

    public void setPlayListner(PlayListner playListner) {
        this.playListner = playListner;
    }
}
