/*
 * Shows a full-screen advert overlay that hides itself after a countdown. init inflates the ad
 * layout and keeps the view GONE, and show takes the ad path only when the advert switch is "1";
 * otherwise it just reports dismissal. The ad path picks one material at random, makes the view
 * visible and starts an ADTimeCountUtil countdown. The countdown starts once Glide has loaded or
 * failed to load the image, or at once when there is no image source. The DismissListener is
 * notified by the countdown callback, a tap on the counter, an empty material list or the hot
 * path, while a tap on the image opens a non-empty ad link.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.util.ADTimeCountUtil;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.main.AdvertisementActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Random;

public class HotAndAdView extends FrameLayout implements View.OnClickListener {

    private Context context;

    private RelativeLayout adView;
    private ImageView ivAD;


    private TextView tvTimeCount;
    private ADTimeCountUtil adTimeCountUtil;

    private AdBean adBean;


    private DismissListener dismissListener;


    public HotAndAdView(Context context) {
        super(context);
        init(context);
    }

    public HotAndAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotAndAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {

        this.context = context;

        // The view stays hidden until showAd has a material to show, so nothing covers the host
        // before then.
        setVisibility(GONE);

        LayoutInflater from = LayoutInflater.from(context);
        // The layout is inflated without a parent and then added with MATCH_PARENT params, so the
        // overlay fills this frame.
        adView = (RelativeLayout) from.inflate(R.layout.activity_ad_home, null, false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(adView, layoutParams);


    }


    public void show(AdContentBean data) {


        //判断广告是否开启   如果不开启  则展示热点
        if ("1".equals(data.getAdvertOpen())) {
            showAd(data);
        } else {
            showHot();
        }


    }


    private void showAd(AdContentBean data) {

        List<AdBean> contentMaterialList = data.getContentMaterialList();
        // With no material, only the listener is told to dismiss and visibility is left as it was.
        if (contentMaterialList == null || contentMaterialList.size() == 0) {

            //关闭
            if (dismissListener != null){
                dismissListener.dismiss();
            }


        } else {


            Random random = new Random();
            //暂定时间
            int CountDownTime = 5000;

            ivAD = (ImageView) adView.findViewById(R.id.iv_ad);
            ivAD.setOnClickListener(this);

            tvTimeCount = (TextView) adView.findViewById(com.aliyun.apsara.alivclittlevideo.R.id.tv_count);

            tvTimeCount.setOnClickListener(this);

            // Counts down 5000 ms in 1000 ms steps, with tvTimeCount as the display.
            adTimeCountUtil = new ADTimeCountUtil(context, CountDownTime, 1000, tvTimeCount);
            adTimeCountUtil.setCallBack(() -> {

                // This guard stops a second dismiss when the user has already skipped with the
                // counter, because that path hides the view first.
                if (getVisibility() != View.VISIBLE) {
                    return;
                }

                setVisibility(View.GONE);

                if (dismissListener != null) {
                    dismissListener.dismiss();
                }

            });




            setVisibility(View.VISIBLE);


            // nextInt(size) yields 0 to size-1, so with 3 materials index 0, 1 or 2 is chosen; the
            // list is non-empty here, so the bound is at least 1.
            adBean = contentMaterialList.get(random.nextInt(contentMaterialList.size()));

            // This value is the image source handed to Glide, and a null value skips loading
            // altogether.
            String contentMaterialManage = adBean.getVertical();


            // The countdown starts once the image is ready, or at once if there is no image or it
            // fails to load, so the overlay always dismisses itself.
            if (contentMaterialManage != null) {
                Glide.with(context).load(contentMaterialManage).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivAD.setImageDrawable(resource);
                        adTimeCountUtil.start();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        adTimeCountUtil.start();
                    }
                });

            } else {
                adTimeCountUtil.start();
            }


        }


    }


    /**
     * The hot path shows nothing in this view; it only signals the listener and leaves visibility
     * unchanged.
     */
    private void showHot() {

        if (dismissListener != null) {
            dismissListener.dismiss();
        }

    }


    @Override
    public void onClick(View v) {

        // Identity checks against the views wired in showAd, where ivAD is given its listener only
        // after the list is known to be non-empty and just before adBean is chosen.
        if (v == ivAD) {

            String accessUrl = adBean.getAccessUrl();

            if (!TextUtils.isEmpty(accessUrl)) {
                Bundle b = new Bundle();
                // The link travels under the "outLink" key of the extras bundle.
                b.putString("outLink", accessUrl);
                UIManager.turnToAct(context, AdvertisementActivity.class, b);
            }


        } else if (v == tvTimeCount) {

            // Skipping hides the view before notifying, which makes the countdown callback's
            // visibility check return early when it fires later.
            setVisibility(View.GONE);
            if (dismissListener != null) {
                dismissListener.dismiss();
            }

        }
        // Every click is reported to Sensors analytics, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public interface DismissListener {
        void dismiss();
    }

    /**
     * The listener is read when each callback fires, so it can be set before or after show; while
     * it is null, no notification is sent.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
