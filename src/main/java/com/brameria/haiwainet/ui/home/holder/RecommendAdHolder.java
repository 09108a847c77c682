/*
 * Binds one recommended-list ad to a row. It uses only the first material of the ad content and
 * shows it as either a video player or a single image sized by the material's ratio. A row tap
 * opens the detail page, the shield label opens a not-interested dialog that can remove the item
 * from the adapter, and the voice icon toggles sound. For materials of type "advert", click, play,
 * read and valid-read events are each reported through RetrofitUtils; startPlay and validRead are
 * called from outside, and startPlay sends a play or a read report depending on whether the bound
 * ad is a video.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.Jzvd;

import com.selnoto.lbanners.utils.ScreenUtils;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.AdShieldDialog;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.jzvd.AdListVideoStdView;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

/**
 * 推荐列表广告
 */
public class RecommendAdHolder extends BaseViewHolder {
    private Context context;
    public ViewGroup rootView;
    public ConstraintLayout layout;
    private BaseViewAdapter adapter;
    /**
     * First material of the bound content; null until setAd finds one, and most click and report
     * paths check it before use.
     */
    private AdBean adBean;
    private int position;

    // ----头条广告部分-----
    //---布局-----
    private AdListVideoStdView jzvdListVideo;
    private RoundAngleImageView ivImg;
    public TextView tvTitle;
    public TextView tvAdvert;
    private FrameLayout flAd;
    private TextView tvShield;
    private ImageView ivVoice;
    private boolean isVideo = false;
    /**
     * Starts false, so videos play muted; setAd never resets it, so the choice carries over to the
     * next ad bound to this holder.
     */
    private Boolean isVoice = false;

    public RecommendAdHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        rootView = (ViewGroup) itemView;
        this.context = context;
        this.adapter = adapter;
        jzvdListVideo = rootView.findViewById(R.id.jzvd_list_video);
        ivImg = rootView.findViewById(R.id.iv_img);
        tvTitle = rootView.findViewById(com.aliyun.svideo.base.R.id.tv_title);
        tvAdvert = rootView.findViewById(R.id.tv_advert);
        flAd = rootView.findViewById(R.id.fl_ad);
        tvShield = rootView.findViewById(R.id.tv_shield);
        ivVoice = rootView.findViewById(R.id.iv_voice);
        // The frame starts at the same size as the other ad rows: screen width minus 32 dp, with a
        // height of 9/16 of that.
        int width = AppUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 32);
        int height = width * 9 / 16;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flAd.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.topMargin = ScreenUtils.dip2px(context, 8);

        Jzvd.setVideoImageDisplayType(2);
        flAd.setLayoutParams(layoutParams);
        lisnter();
    }

    private void lisnter() {
        // The click is reported only for type "advert", but the detail page opens for every type.
        // The report is fire-and-forget, since subscribe() gets no handlers.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adBean != null && "advert".equals(StringUtil.setStrText(adBean.getMaterialType()))) {
                    //点击上报统计
                    RetrofitUtils.getAdStatisticsInstance();
                    RetrofitUtils.advertStatisticsClick(adBean.getId(), adBean.getOrderId(), adBean.getMaterialId())
                            .subscribe();
                }
                TransitIntent.intoDetailPage(context, adBean);
            }
        });
        //屏蔽项
        tvShield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uninterestDialog();
            }
        });

        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickVoice();
            }
        });
    }


    /**
     * Places the dialog relative to the shield label's position on screen. The context must be an
     * Activity, because its window manager supplies the display size.
     */
    private void uninterestDialog() {
        int[] location = new int[2];
        tvShield.getLocationOnScreen(location);
        AdShieldDialog dialog = new AdShieldDialog(context);
        Window window = dialog.getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();  //获取当前屏幕的大小
        //设置dialog高度和宽度，并设置显示位置
        WindowManager.LayoutParams params;
        if (window != null) {
            params = window.getAttributes();
            params.width = display.getWidth();//屏幕宽度
            //如果高度不够，弹到Item上方
            if (location[1] <= display.getHeight() * 3 / 4) {
                // If the label is in the top three quarters of the display, the dialog top sits 5
                // dp above the label with the arrow on top. Lower labels move the dialog up by 117
                // dp plus the label's measured height, with the arrow at the bottom; e.g. on a
                // 2000 px display the cut-off is y = 1500.
                params.y = location[1] - ScreenUtil.dip2px(context, 5);
                window.setGravity(Gravity.LEFT | Gravity.TOP);
                dialog.isArrowTop(true);
            } else {
                params.y = location[1] - ScreenUtil.dip2px(context, 117) - AppUtils.getMeasureHeight(tvShield);
                window.setGravity(Gravity.LEFT | Gravity.TOP);
                dialog.isArrowTop(false);
            }
            window.setAttributes(params);
        }

        if (adBean != null) {
            dialog.setContentId(adBean.getOrderId(), adBean.getMaterialId(), position);
        }
        // The adapter removes whatever object the dialog passes back when the user shields the ad.
        dialog.setShieldListener((object)->{
            adapter.remove(object);
        });
        dialog.show(adBean);
    }

    @Override
    public void setData(WrapContent data, int position) {
        this.position = position;
        if (data == null) return;
        setAd(((BaseSearchBean) data).getAdContentBean());
    }

    /**
     * A null or empty material list keeps both the previous adBean and the previous views. A null
     * first entry clears adBean but still leaves the old views on screen.
     */
    private void setAd(AdContentBean data) {
        if (data == null) return;
        List<AdBean> contentMaterialList = data.getContentMaterialList();
        if (contentMaterialList == null || contentMaterialList.size() <= 0) return;

        adBean = contentMaterialList.get(0);

        if (adBean == null) return;

        StringUtil.setAdShieldVisible(adBean, tvShield);

        // A non-empty video URL selects video mode, with the horizontal image used as the poster.
        if (StringUtil.isNotNull(adBean.getVideoUrl())) {
            //视频
            jzvdListVideo.setClick(this, adBean);
            resetAdSize();
            ivImg.setVisibility(View.GONE);
            jzvdListVideo.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.VISIBLE);
            GlideUtil.showImageNoFit(adBean.getHorizontal(), jzvdListVideo.posterImageView);
            jzvdListVideo.setUp(adBean.getVideoUrl(), "", 0);
            isVideo = true;
        } else {
            //图文
            if (adBean.getRatio() > 0) {
                // The height is the width divided by the material's ratio; e.g. 984 px at ratio
                // 1.5 gives 656 px, and a non-positive ratio falls back to 16:9.
                int imgWidth = AppUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 32);
                int imgHeight = (int) (imgWidth / adBean.getRatio());

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flAd.getLayoutParams();
                layoutParams.width = imgWidth;
                layoutParams.height = imgHeight;
                layoutParams.topMargin = ScreenUtils.dip2px(context, 8);

                flAd.setLayoutParams(layoutParams);
            } else {
                resetAdSize();
            }
            ivImg.setVisibility(View.VISIBLE);
            jzvdListVideo.setVisibility(View.GONE);
            ivVoice.setVisibility(View.GONE);
            GlideUtil.showImage(adBean.getHorizontal(), ivImg);
            isVideo = false;
        }
        // The title is shown only when present, so a reused row does not keep an old title.
        if (StringUtil.isNotNull(adBean.getTitle())) {
            tvTitle.setText(adBean.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvAdvert.setText(StringUtil.setStrText(adBean.getAdvertText()));
    }

    /**
     * Keeps the current width and sets the height to 9/16 of it, undoing any ratio from an earlier
     * bind.
     */
    private void resetAdSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flAd.getLayoutParams();
        layoutParams.height = layoutParams.width * 9 / 16;
        flAd.setLayoutParams(layoutParams);
    }

    /**
     * Payload-only updates leave this row unchanged.
     */
    @Override
    public void setData(List<Object> payloads) {

    }

    /**
     * 视频开始播放
     */
    public void startPlay() {
        // A video ad starts playing, gets the saved sound state and sends a play report; an image
        // ad sends a read report instead. Reports go out only for type "advert".
        if (isVideo && jzvdListVideo !=null) {
            jzvdListVideo.startVideo();
            setVoice();
            if (adBean != null && "advert".equals(StringUtil.setStrText(adBean.getMaterialType()))) {
                //播放上报统计
                RetrofitUtils.getAdStatisticsInstance();
                RetrofitUtils.advertStatisticsPlay(adBean.getId(), adBean.getOrderId(), adBean.getMaterialId())
                        .subscribe();
            }
        } else {
            if (adBean != null && "advert".equals(StringUtil.setStrText(adBean.getMaterialType()))) {
                //阅读
                RetrofitUtils.getAdStatisticsInstance();
                RetrofitUtils.advertStatisticsRead(adBean.getId(), adBean.getOrderId(), adBean.getMaterialId())
                        .subscribe();
            }
        }
    }

    /**
     * Sends the valid-read report for "advert" materials; the caller decides when a read counts as
     * valid.
     */
    public void validRead() {
        if (adBean != null && "advert".equals(StringUtil.setStrText(adBean.getMaterialType()))) {
            //阅读
            RetrofitUtils.getAdStatisticsInstance();
            RetrofitUtils.advertStatisticsValidRead(adBean.getId(), adBean.getOrderId(), adBean.getMaterialId())
                    .subscribe();
        }
    }

    /**
     * Applies isVoice 200 ms later on the calling thread's looper; if no mediaInterface exists by
     * then, no volume is set.
     */
    private void setVoice() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (jzvdListVideo == null || jzvdListVideo.mediaInterface == null) return;
                if (isVoice) {
                    jzvdListVideo.mediaInterface.setVolume(1, 1);
                } else {
                    jzvdListVideo.mediaInterface.setVolume(0, 0);
                }
            }
        }, 200);
    }

    /**
     * Flips the flag, the icon and the live volume together, and ignores the tap while the player
     * has no mediaInterface.
     */
    public void clickVoice() {
        if (jzvdListVideo == null || jzvdListVideo.mediaInterface == null) return;
        if (isVoice) {
            isVoice = false;
            ivVoice.setImageResource(R.mipmap.ad_un_voice);
            jzvdListVideo.mediaInterface.setVolume(0, 0);
        } else {
            isVoice = true;
            ivVoice.setImageResource(R.mipmap.ad_voice);
            jzvdListVideo.mediaInterface.setVolume(1, 1);
        }
    }
}
