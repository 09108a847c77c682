/*
 * Binds one list row that shows a playable video card for a BaseSearchBean. The constructor looks
 * up the child views, sizes the player frame to 16:9, wires the click listeners once and picks
 * which top and bottom bars to show from the adapter's flags. setData then fills those views each
 * time the row is bound and registers player state callbacks that report to the adapter, the
 * optional PlayListner and StringUtil. The newsInfo and position fields are shared state:
 * listeners made in the constructor read them at click time, so they act on whatever item was
 * bound last.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JzvdStd;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.jzvd.ListRecommendVideoStdView;
import com.brameria.haiwainet.framework.widget.jzvd.ListVideoStdView;
import com.brameria.haiwainet.framework.widget.video.BehavierView;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.adapter.RecommendAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.busines.TopAndBottomFunctionBusiness;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.video.adapter.RecommendVideoAdapter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

/**
 * 基本上所有的条目的共有布局
 */
public class VideoHolder extends BaseViewHolder {
    public LinearLayout lins_root;
    public View rootView, line, space;

    private RelativeLayout rlVideo;
    public LinearLayout llVideo;//所有的条目共有的内容,普通视频
    public ListRecommendVideoStdView jzvdStd;
    public RelativeLayout rlJzvd;
    private LinearLayout llBottomFunction, llTopFunction;//新的底部功能
    private LinearLayout videoBottom;//视频形式的长视频底部功能
    private LinearLayout rlLabel;//条目的标签位置
    public TextView tvJust, tvNear;
    public RelativeLayout rlPlayCount;
    public TextView tvTitle, tvOrigin, tv_play_count, tvTime, tvVideoLength;
    private TextView tvOriginName, videoCount;//观看量与发布人
    public ImageView iv_stop_btn, ivMore;//更多
    private ImageView ivAttention;
    public ImageView ivMessage;
    public CheckBox cbEdit;//全部删除的图标
    private View linOriginBottom;
    public ConstraintLayout layout;


    /**
     * Optional and null until setPlayListner is called; onStartPlay checks for null before using
     * it.
     */
    private PlayListner playListner;
    /**
     * Raised by one on each auto-complete from the player, and passed to both
     * PlayListner.startPlay and StringUtil.videoEnd.
     */
    private int playCompletionTimes;
    /**
     * Source of the layout flags and of all item actions, such as opening the detail page,
     * removing a row and setting dividers.
     */
    private BaseViewAdapter adapter;
    private Context context;
    /**
     * Wraps the cl_relation view; setLisnter makes its root open the detail page.
     */
    public RelationRefreshHolder relationRefreshHolder;//关连刷新
    private CircleImageView ivAvatar;//头像

    public BehavierView behaivorLyout;//短视频

    /**
     * The adapter must not be null, because getShowTopAndBottom and setLisnter call it directly.
     * setLisnter runs only after every findViewById, since it uses relationRefreshHolder, ivMore,
     * behaivorLyout and jzvdStd.
     */
    public VideoHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.adapter = adapter;
        lins_root = itemView.findViewById(R.id.lins_root);

        layout = rootView.findViewById(R.id.layout);
        line = rootView.findViewById(R.id.line);
        space = rootView.findViewById(R.id.spacing);

        rlVideo = rootView.findViewById(R.id.rl_video);
        llVideo = rootView.findViewById(R.id.ll_video);
        tv_play_count = rootView.findViewById(R.id.tv_play_count);
        tvTitle = rootView.findViewById(com.aliyun.svideo.base.R.id.tv_title);
        tvOrigin = rootView.findViewById(R.id.tv_origin);
        tvTime = rootView.findViewById(R.id.tv_time);
        ivMore = rootView.findViewById(R.id.iv_more);
        ivMessage = rootView.findViewById(R.id.iv_Message);

        jzvdStd = rootView.findViewById(R.id.jzvd_list_video);
        iv_stop_btn = rootView.findViewById(R.id.iv_stop_btn);
        rlJzvd = rootView.findViewById(R.id.rl_jzvd);
        rlPlayCount = rootView.findViewById(R.id.rl_play_count);
        cbEdit = rootView.findViewById(R.id.cb_edit);

        tvVideoLength = rootView.findViewById(R.id.tv_video_length);
        tvNear = rootView.findViewById(R.id.tv_near);
        tvJust = rootView.findViewById(R.id.tv_just);

        llBottomFunction = rootView.findViewById(R.id.ll_bottom_function);
        llTopFunction = rootView.findViewById(R.id.ll_top_function);
        rlLabel = rootView.findViewById(R.id.rl_label);

        videoBottom = rootView.findViewById(R.id.video_bottom);

        linOriginBottom = rootView.findViewById(R.id.lin_origin_bottom);
        tvOriginName = rootView.findViewById(R.id.tv_origin_name);
        videoCount = rootView.findViewById(R.id.video_count);
        relationRefreshHolder = new RelationRefreshHolder(rootView.findViewById(R.id.cl_relation), context);

        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        ivAttention = rootView.findViewById(R.id.iv_attention);
        behaivorLyout = rootView.findViewById(R.id.behaivor_lyout);
        // Example: a 1080 px screen at density 3 loses 96 px to the 32 dp margin, giving a width
        // of 984 and a height of 984 * 9 / 16 = 553 after integer division. The cast below
        // requires rlJzvd to sit inside a LinearLayout.
        int width = AppUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 32);
        int height = width * 9 / 16;//按16:9计算高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlJzvd.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rlJzvd.setLayoutParams(layoutParams);//设置视频的宽高
        setLisnter(adapter);
        // This chooses one of three layouts: the new top and bottom bars, the original long-video
        // bottom, or the plain video bottom versus the label row.
        if (adapter.getShowTopAndBottom()) {//是否显示新的底部功能
            llTopFunction.setVisibility(View.VISIBLE);

            // Short-video lists (RecommendVideoAdapter) reuse videoBottom in place of the new
            // bottom function bar.
            if (adapter instanceof RecommendVideoAdapter) {//短视频
                videoBottom.setVisibility(View.VISIBLE);
                llBottomFunction.setVisibility(View.GONE);
            } else {
                llBottomFunction.setVisibility(View.VISIBLE);
                videoBottom.setVisibility(View.GONE);
            }
            rlLabel.setVisibility(View.GONE);
            // The helper is created only in this branch. Elsewhere it stays null, and both setData
            // methods skip it.
            topAndBottomFunctionBusiness = new TopAndBottomFunctionBusiness(context, llTopFunction, llBottomFunction, adapter);
            topAndBottomFunctionBusiness.setLikeAnimationListener(() -> adapter.setBigLikeAnimation(rootView));
        } else {//展示原有的
            llTopFunction.setVisibility(View.GONE);
            llBottomFunction.setVisibility(View.GONE);
            // Relate-bottom mode works with onStartPlay: there, starting playback opens the detail
            // page instead of playing in the list.
            if (adapter.getRelateBottom()) {//显示长视频原布局
                linOriginBottom.setVisibility(View.VISIBLE);
                videoBottom.setVisibility(View.GONE);
                rlLabel.setVisibility(View.GONE);
                jzvdStd.gotoDetail(true);
            } else if (adapter.getVideoBottom()) {
                videoBottom.setVisibility(View.VISIBLE);
                rlLabel.setVisibility(View.GONE);
            } else {
                videoBottom.setVisibility(View.GONE);
                rlLabel.setVisibility(View.VISIBLE);
            }
        }

        //设置选择监听
        cbEdit.setOnClickListener(v -> {
            // Flips the bound item's checked flag, then reports the new state and the current
            // position. Nothing happens to the bean when the adapter has no listener.
            if (adapter.getOnCheckedListener() != null) {
                newsInfo.setChecked(!newsInfo.isChecked());
                adapter.getOnCheckedListener().onChecked(newsInfo.isChecked(), position);
            }
        });

    }

    /**
     * Returns the player typed as its ListVideoStdView base.
     */
    public ListVideoStdView getJzvdStd() {
        return jzvdStd;
    }

    //设置监听
    private void setLisnter(BaseViewAdapter adapter) {
        // Saves the player's current position on the adapter before opening the detail page, so
        // the adapter has it when the page opens.
        relationRefreshHolder.relationConstraintLayout.setOnClickListener(view -> {
            adapter.setCurrentPositionWhenPlaying(jzvdStd.getCurrentPositionWhenPlaying());
            adapter.intoDetailPage(newsInfo, tvTitle, position);
        });


        ContentServiceBusiness business = adapter.getBusiness();
        // Hands the item's id, type and position to the business's shield call, with
        // adapter::remove as its callback.
        ivMore.setOnClickListener(view -> business.shield(newsInfo.getId(), newsInfo.getContentType(), position, adapter::remove));
        //点赞相关

        behaivorLyout.setBusiness(adapter, business,rootView);


        //每个Item的独立监听
        jzvdStd.setOnClickCover(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.intoDetailPage(newsInfo, tvTitle, position);
            }
        });

    }

    public VideoHolder(View itemView) {
        this(itemView, null, null);
    }


    /**
     * Written by setData and read by every listener of this holder.
     */
    private BaseSearchBean newsInfo;
    private TopAndBottomFunctionBusiness topAndBottomFunctionBusiness;
    private int position;

    public BaseSearchBean getNewsInfo() {
        return newsInfo;
    }

    @Override
    public void setData(WrapContent warpContent, int position) {
        if (warpContent instanceof BaseSearchBean) {
            this.newsInfo = (BaseSearchBean) warpContent;
        }
        this.position = position;
        adapter.setDivide(position, line, space, layout, this);
        // The near/just tags, the message label and the relation refresh apply only to
        // RecommendAdapter lists that are not the short-video subclass.
        if (adapter instanceof RecommendAdapter&&!(adapter instanceof  RecommendVideoAdapter)) {//显示标签
            RecommendAdapter recommendAdapter = (RecommendAdapter) adapter;
            recommendAdapter.setNearAndJust(newsInfo, tvNear, tvJust);
            recommendAdapter.setLabel(newsInfo.getShowType(), ivMessage, newsInfo);
            recommendAdapter.setRelationRefresh(relationRefreshHolder, newsInfo);
        }

        if (newsInfo != null) {
            // Titles of watched items use text_color_v1, and unwatched ones use the normal black.
            if (newsInfo.isWatch()) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_v1));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.font_norm_black));//黑色
            }
            StringUtil.setTitleSizeAndMargin(context, tvTitle, adapter, true);
            adapter.setSearchTextLight(tvTitle, newsInfo.getTitle());
            // Only the first video is used, and the player is set up only when
            // StringUtil.isNotNull accepts its URL.
            if (newsInfo.getVideo() != null && newsInfo.getVideo().size() > 0) {
                if (StringUtil.isNotNull(newsInfo.getVideo().get(0).getUrl())) {
                    jzvdStd.setUp(newsInfo.getVideo().get(0).getUrl(),
                            newsInfo.getTitle(), 0);
                }
            }
            // Tells the player its row index and hides its top bar on each bind.
            jzvdStd.positionInList = position;
            jzvdStd.topContainer.setVisibility(View.INVISIBLE);
            jzvdStd.setBaseSearchBean(newsInfo);

            if (newsInfo.getVideo() != null && newsInfo.getVideo().size() > 0 && newsInfo.getVideo().get(0) != null)
                tvVideoLength.setText(StringUtil.getPlayTimeLength(newsInfo.getVideo().get(0).getLength()));

            // A missing or empty play count becomes "0".
            String playCount = !TextUtils.isEmpty(newsInfo.getPlayCount()) ? newsInfo.getPlayCount() : "0";

            String auditStatus = StringUtil.setStrText(newsInfo.getAuditStatus());
            String isMod = newsInfo.getIsMod() == null ? "0" : newsInfo.getIsMod();

            // The play count is hidden for audit status AUDIT-02 or AUDIT-00 while isMod is "0". A
            // null isMod counts as "0", so "AUDIT-00" with a null isMod hides it.
            if ((auditStatus.equals("AUDIT-02") || auditStatus.equals("AUDIT-00")) && "0".equals(isMod)) {
                tv_play_count.setVisibility(View.GONE);
            } else {
                Long.valueOf(StringUtil.setIntText(playCount));
                if (adapter.getRelateBottom()) {
                    tv_play_count.setVisibility(View.GONE);
                    videoCount.setVisibility(View.VISIBLE);
                } else {
                    tv_play_count.setVisibility(View.GONE);
                    videoCount.setVisibility(View.GONE);
                }
                videoCount.setVisibility(View.GONE);
                if (adapter instanceof RecommendVideoAdapter)
                    tv_play_count.setVisibility(View.GONE);//短视频不显示
            }

            tvOriginName.setText(StringUtil.setStrText(newsInfo.getMediaName()));
            behaivorLyout.setData(newsInfo, position);


            List<String> cover = newsInfo.getCover();
            // Shows the first cover as the poster. With no covers, an empty string is passed to
            // GlideUtil instead.
            if (cover != null && cover.size() > 0) {
                GlideUtil.showHkImage(cover.get(0), jzvdStd.posterImageView);
            } else {
                GlideUtil.showHkImage("", jzvdStd.posterImageView);
            }
            // Registered again on every bind. The callbacks read newsInfo and position as fields,
            // so they use the latest item.
            jzvdStd.setOnVideoPlayerListener(new ListVideoStdView.OnVideoPlayerListener() {
                @Override
                public void onStartPlay() {
                    if (adapter == null) return;
                    // In relate-bottom mode, starting playback saves the position and opens the
                    // detail page instead of playing inline.
                    if (adapter.getRelateBottom()) {
                        adapter.setCurrentPositionWhenPlaying(jzvdStd.getCurrentPositionWhenPlaying());
                        adapter.intoDetailPage(newsInfo, tvTitle, position);

                    } else {
                        // In inline play, the caller is notified with the completions counted so
                        // far, StringUtil.sensorUtils gets the item, and the play-count overlay is
                        // hidden.
                        if (playListner != null)
                            playListner.startPlay(jzvdStd, newsInfo, playCompletionTimes);

                        StringUtil.sensorUtils(newsInfo);
                        rlPlayCount.setVisibility(View.INVISIBLE);
                    }


                }

                @Override
                public void onStateAutoComplete() {
                    // Completion shows the overlay again and adds one to the count before
                    // reporting. A second finish therefore sends 2 to videoEnd.
                    rlPlayCount.setVisibility(View.VISIBLE);
                    playCompletionTimes++;
                    StringUtil.videoEnd(newsInfo, playCompletionTimes, jzvdStd.getCurrentPositionWhenPlaying());
                }

                @Override
                public void onStateNormal() {
                    // Back in the normal state, the overlay returns and the player's top bar stays
                    // hidden.
                    rlPlayCount.setVisibility(View.VISIBLE);
                    jzvdStd.topContainer.setVisibility(View.INVISIBLE);
                }

                @Override
                public void changeUiShow() {
                    jzvdStd.topContainer.setVisibility(View.INVISIBLE);
                }

                @Override
                public void changeUiPause() {
                    // A pause reports the current count and position without adding a completion.
                    StringUtil.videoEnd(newsInfo, playCompletionTimes, jzvdStd.getCurrentPositionWhenPlaying());

                }
            });


            adapter.setOrigin(tvNear, tvJust, tvOrigin, newsInfo);
            // A click on the whole row saves the playback position and then opens the detail page,
            // the same as the relation click.
            lins_root.setOnClickListener(view -> {
                adapter.setCurrentPositionWhenPlaying(jzvdStd.getCurrentPositionWhenPlaying());
                adapter.intoDetailPage(newsInfo, tvTitle, position);
            });

            // Non-null only when the adapter showed the new top and bottom bars at construction.
            if (topAndBottomFunctionBusiness != null) {
                topAndBottomFunctionBusiness.setData(newsInfo, position);
            }
        }

        // The checkbox mirrors the item's checked flag while the adapter is in selection mode.
        if (adapter.isShowCheckBox()) {
            cbEdit.setVisibility(View.VISIBLE);
            cbEdit.setChecked(newsInfo.isChecked());
        } else {
            cbEdit.setVisibility(View.GONE);
        }
    }


    @Override
    public void setData(List<Object> payloads) {
        if (topAndBottomFunctionBusiness != null)
            topAndBottomFunctionBusiness.setData(payloads);
    }

    public void setPlayListner(PlayListner playListner) {
        this.playListner = playListner;
    }

    /**
     * 点击播放监听以及播放完成的次数
     */
    public interface PlayListner {
        /**
         * videoBean is the bound item, and playCompletionTimes is how many times this holder's
         * player has reached auto-complete.
         */
        void startPlay(JzvdStd videoView, BaseSearchBean videoBean, int playCompletionTimes);
    }

    /**
     * 当前视频播放完成的次数
     *
     * @return int 次数
     */
    public int getPlayCompletionTimes() {
        return playCompletionTimes;
    }
}
