/*
 * Binds one feed ad to a list row and shows it as either a video that starts muted or a single
 * image sized to the image's aspect ratio, inside a frame that starts at 16:9. The adapter calls
 * setData, which passes the ad to setAd, and setAd stores it in adAlBean for jumpToAd to read when
 * the row is tapped. jumpToAd runs on a one-off background thread. It sends the click-report URLs,
 * then the scheme feedback ping, then opens a WeChat mini program, a deep link or a web page.
 * startPlay, setVoice and clickVoice share the isVoice flag, so the sound choice carries over when
 * the same holder is bound to a new ad.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.Jzvd;

import com.selnoto.lbanners.utils.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ali.AdAliBean;
import com.brameria.haiwainet.ali.AdContentBean;
import com.brameria.haiwainet.ali.OkHttpClientAd;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.jzvd.AdAliListVideoStdView;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 阿里云广告
 */
public class RecommendAdAliHolder extends BaseViewHolder {
    /**
     * Used for screen measurements, for starting activities in jumpToAd and for creating the
     * WeChat API object.
     */
    private Context context;
    public ViewGroup rootView;
    public ConstraintLayout layout;
    private BaseViewAdapter adapter;
    /**
     * Set by setAd whenever it gets a non-null ad, even when that ad has no content; jumpToAd
     * reads it later from its background thread.
     */
    private AdAliBean adAlBean;
    private int position;

    // ----头条广告部分-----
    //---布局-----
    private AdAliListVideoStdView jzvdListVideo;
    private RoundAngleImageView ivImg;
    public TextView tvTitle;
    public TextView tvAdvert;
    private FrameLayout flAd;
    private View ivShield;
    private ImageView ivVoice;
    /**
     * True only while the bound ad uses the video player; startPlay does nothing when it is false.
     */
    private boolean isVideo = false;
    /**
     * Shared by setVoice and clickVoice; it starts false, so videos play muted, and setAd never
     * resets it.
     */
    private Boolean isVoice = false;

    public RecommendAdAliHolder(View itemView, Context context, BaseViewAdapter adapter) {
        super(itemView);
        rootView = (ViewGroup) itemView;
        this.context = context;
        this.adapter = adapter;
        jzvdListVideo = rootView.findViewById(R.id.jzvd_list_video);
        ivImg = rootView.findViewById(R.id.iv_img);
        tvTitle = rootView.findViewById(com.aliyun.svideo.base.R.id.tv_title);
        tvAdvert = rootView.findViewById(R.id.tv_advert);
        flAd = rootView.findViewById(R.id.fl_ad);
        ivShield = rootView.findViewById(R.id.iv_shield);
        ivVoice = rootView.findViewById(R.id.iv_voice);
        // The frame width is the screen width minus 32 dp of side space, and the height is 9/16 of
        // that; e.g. 1080 px at 3x density gives 1080 - 96 = 984 px wide and 984 * 9 / 16 = 553 px
        // high after integer division.
        int width = AppUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 32);
        int height = width * 9 / 16;

        // The cast requires the ad frame's parent to be a LinearLayout; any other parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flAd.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.topMargin = ScreenUtils.dip2px(context, 8);

        // The type is set through a static call on Jzvd, so it reaches every Jzvd player and not
        // only this row.
        Jzvd.setVideoImageDisplayType(2);
        flAd.setLayoutParams(layoutParams);
        lisnter();
    }

    /**
     * The handlers are attached once per holder and read adAlBean only at click time, so they
     * always act on the ad bound last.
     */
    private void lisnter() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToAd();
            }
        });
        //屏蔽项
        ivShield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Row taps arrive here. Each tap creates a new single-thread executor, and shutdown right
     * after submit lets the queued task finish before the thread ends.
     */
    public void jumpToAd() {

        ExecutorService executor = Executors.newSingleThreadExecutor();


        executor.submit(() -> {
            // Below API 26 Instant is not available, so second stays 0 and every {TS} placeholder
            // becomes "0".
            long second = 0L;
            Instant now = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                now = Instant.now();
                second = now.getEpochSecond();
            }
            List<String> curl = adAlBean.getCurl();
            List<String> turl = adAlBean.getTurl();

            List<String> strings = new ArrayList<>();
            // The size of turl picks the click URL form. With one entry, each curl only gets {TS}
            // filled; with two, each also gets &hc_subid= plus its index; any other size passes an
            // empty list to sendVurls. E.g. second 1000, curl ["a?t={TS}", "b?t={TS}"] and two
            // turl entries give "a?t=1000&hc_subid=0" and "b?t=1000&hc_subid=1".
            if (turl.size() == 1) {
                Iterator<String> iterator = curl.iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    String replace = next.replace("{TS}", String.valueOf(second));
                    strings.add(replace);
                }
            } else if (turl.size() == 2) {
                Iterator<String> iterator = curl.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    String replace = next.replace("{TS}", String.valueOf(second));
                    String newUrl = replace + "&hc_subid=" + i;
                    i++;
                    strings.add(newUrl);
                }
            }
            OkHttpClientAd.sendVurls(strings, 10000, 5000);

            // The ping goes out only when a feedback URL exists and Instant is available. The URL
            // is joined with '&', so it must already have a query string, and clickstm takes a
            // fresh epoch second, not the one used for {TS}.
            String scheme_feedback_url = adAlBean.getScheme_feedback_url();
            if (scheme_feedback_url != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Instant now2 = Instant.now();
                long ts = now2.getEpochSecond();
                String newUrl = scheme_feedback_url + "&event=scheme&appcode=0&jump_type=2&clickstm=" + ts;
                OkHttpClientAd.sendGet(newUrl, 10000, 5000);
            }

            // A mini program opens only when both its id and its path are set, and then no URL
            // jump follows. Otherwise the target is, in order: scheme_url_ad, then scheme, then
            // the second turl entry if there is one, else the first.
            String jumpUlr = null;
            AdContentBean ad_content = adAlBean.getAd_content();
            if (StringUtil.isNotNull(ad_content.getMini_app_id())
                    && StringUtil.isNotNull(ad_content.getMini_app_path())) {
                final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = ad_content.getMini_app_id(); // 小程序原始id
                req.path = ad_content.getMini_app_path(); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                wxapi.sendReq(req);
            } else {
                //先判断是否有scheme
                if (StringUtil.isNotNull(ad_content.getScheme_url_ad())) {
                    jumpUlr = ad_content.getScheme_url_ad();
                } else if (StringUtil.isNotNull(ad_content.getScheme())) {
                    jumpUlr = ad_content.getScheme();
                } else if (turl != null) {
                    if (turl.size() >= 2) {
                        jumpUlr = turl.get(1);
                    } else {
                        jumpUlr = turl.get(0);
                    }
                }
                // Nothing opens when none of the sources gave a target.
                if (jumpUlr == null) return;

                // Web links go straight to a VIEW intent. Other schemes are first checked for a
                // handling activity, and the code falls back to the first turl entry when no
                // activity resolves or starting it throws.
                if (jumpUlr.startsWith("https://") || jumpUlr.startsWith("http://")) {
                    Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUlr));
                    context.startActivity(intentUrl);
                } else {
                    if (isAppInstalled(context, jumpUlr)) {
                        try {
                            Intent intentApp = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUlr));
                            context.startActivity(intentApp);
                        } catch (Exception e) {
                            jumpToTurs(turl);
                        }
                    } else {
                        jumpToTurs(turl);
                    }
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Opens the first turl entry with a VIEW intent; a null or empty list is ignored.
     */
    private void jumpToTurs(List<String> turl) {
        if (turl == null || turl.size() < 1) return;
        String jumpUrl = turl.get(0);
        Intent intentApp = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
        context.startActivity(intentApp);
    }

    /**
     * 判断应用是否安装
     */
    public static boolean isAppInstalled(Context context, String url) {
        // Installation is judged by whether any activity resolves a VIEW intent for the URL, so
        // the answer depends on the URL's scheme and not on a package name.
        PackageManager packageManager = context.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        List<ResolveInfo> list = packageManager.queryIntentActivities(action, 0);
        return list != null && list.size() > 0;
    }


    /**
     * The position is stored before the null check. The item is then cast to BaseSearchBean, so an
     * item of any other WrapContent type would throw ClassCastException.
     */
    @Override
    public void setData(WrapContent data, int position) {
        this.position = position;
        if (data == null) return;
        setAd(((BaseSearchBean) data).getAdAliContentBean());
    }

    /**
     * Payload-only updates leave this row unchanged.
     */
    @Override
    public void setData(List<Object> payloads) {

    }

    /**
     * Each bind puts the row into video mode or image mode. An early return after adAlBean is set
     * leaves the previous bind's views on screen, while taps already use the new ad.
     */
    public void setAd(AdAliBean data) {
        if (data == null) return;
        this.adAlBean = data;
        AdContentBean ad_content = adAlBean.getAd_content();

        if (ad_content == null) return;

        //重置头条广告数据
        if (StringUtil.isNotNull(ad_content.getOneVideoAliyun())) {
            //广告视频存在
            String oneVideoAliyun = ad_content.getOneVideoAliyun();
            if (oneVideoAliyun == null) return;
            // The text is cut from its first '{' to its last '}' before parsing, so anything
            // around the JSON object is ignored. A missing brace pair, or a missing or null "LD"
            // key, ends the bind here, and malformed JSON makes Gson throw.
            int fromJson = oneVideoAliyun.indexOf("{");
            int toJson = oneVideoAliyun.lastIndexOf("}");
            if (fromJson < 0 || toJson < fromJson) return;

            String videoToJson = oneVideoAliyun.substring(fromJson, toJson + 1);
            Gson gson = new Gson();
            JsonObject jsonObjectAli = gson.fromJson(videoToJson, JsonObject.class);
            if (jsonObjectAli == null || !jsonObjectAli.has("LD") || jsonObjectAli.get("LD").isJsonNull()) return;
            String ldVideoUrl = jsonObjectAli.get("LD").getAsString();

            // Only the "LD" stream from that object is played.
            jzvdListVideo.setUp(
                    ldVideoUrl,
                    "", 0);

            jzvdListVideo.setClick(this, ad_content);
            // Puts the frame back to 16:9 of its current width, undoing any image ratio left from
            // an earlier bind.
            resetAdSize();
            ivImg.setVisibility(View.GONE);
            jzvdListVideo.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.VISIBLE);
            GlideUtil.showImageNoFit(ad_content.getImg_1(), jzvdListVideo.posterImageView);
            isVideo = true;
        } else {
            //图文
            int w = Integer.parseInt(StringUtil.setIntText(ad_content.getImg_1_w()));
            int h = Integer.parseInt(StringUtil.setIntText(ad_content.getImg_1_h()));
            // Both size strings go through setIntText before parseInt; a zero height leaves ratio
            // at 0.
            float ratio = 0f;
            if (h != 0) {
                ratio = (float) w / h;
            }
            // When ratio is not positive, the constructor's 16:9 size is used.
            if (ratio > 0) {
                // The width matches the constructor's and the height follows the image; e.g. 984
                // px wide with a 1200x600 image (ratio 2.0) gives 492 px.
                int imgWidth = AppUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 32);
                int imgHeight = (int) (imgWidth / ratio);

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
            GlideUtil.showImage(ad_content.getImg_1(), ivImg);
            isVideo = false;
        }

        // The title is hidden for every ad bound here, video or image.
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * Keeps the current frame width and sets the height to 9/16 of it with integer division, e.g.
     * 984 gives 553.
     */
    private void resetAdSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flAd.getLayoutParams();
        layoutParams.height = layoutParams.width * 9 / 16;
        flAd.setLayoutParams(layoutParams);
    }


    /**
     * 视频开始播放
     */
    public void startPlay() {
        // Does nothing for image ads or before a video ad is bound; once playback starts, setVoice
        // applies the saved sound state.
        if (isVideo && jzvdListVideo !=null) {
            jzvdListVideo.startVideo();
            setVoice();
        }
    }

    /**
     * The Handler is tied to the calling thread's looper and runs the check 200 ms later; if the
     * player still has no mediaInterface then, no volume is set.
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
     * Toggles the flag, the icon and the live volume together. While no mediaInterface exists the
     * tap is ignored, so the flag and the icon stay as they are.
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
