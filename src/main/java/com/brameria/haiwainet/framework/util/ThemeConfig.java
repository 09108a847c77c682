/*
 * Holds app-wide theme state as a singleton. setTheme takes a server theme and picks drawable
 * resource ids for its style, while setTopImg, setTopScrollerImg, setImgResource and resetConfig
 * draw and switch the home header image. The header source is either a local drawable or a network
 * URL loaded with Glide, chosen by resourceType. setTheme records that choice as the default,
 * which resetConfig restores after a temporary setImgResource override. The static reallyTheme
 * string is separate from the instance's mainTheme and is only reached through its own accessors.
 */
package com.brameria.haiwainet.framework.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.main.bean.ThemeColor;

/**
 * 主题相关配置
 */
public class ThemeConfig {
    private String imgUrl;
    private String defaultImgUrl;
    private int resourceType; //0为默认资源1为网络
    /**
     * Source type saved by setTheme; resetConfig copies it back into resourceType.
     */
    private int defaultResourceType;
    /**
     * Header state last set by setTopScrollerImg: 1 while the white scrolled-up background is
     * shown, otherwise 0; it starts at 0.
     */
    private int topType;

    public static String reallyTheme = "0";
    public String mainTheme = "0";
    private static final ThemeConfig ourInstance = new ThemeConfig();

    public static void setReallyTheme(String reallyTheme) {
        ThemeConfig.reallyTheme = reallyTheme;
    }

    public static String getReallyTheme() {
        return reallyTheme;
    }

    /**
     * Local header drawable last picked by setTopImg, reused by setTopScrollerImg when leaving the
     * scrolled-up state.
     */
    private int homeTopBg = R.drawable.bg_home_top_occupy;

    private int bannerLabelBg = R.drawable.bg_banner_special;
    private int bannerIndicatorSelected = R.mipmap.huadong_xz;
    private int firstTimeImg = R.mipmap.dysj;
    private int imgSevenTwentyFour = R.mipmap.icon_seven_twenty_four;
    private int firstTimeColor = R.drawable.shape_3393d9ff_33d8d8d8;


    private int labelTop = R.mipmap.top;
    private int labelFlash = R.mipmap.label_newsflash;
    private int labelHot = R.mipmap.label_hot;

    public int getBannerLabelBg() {
        return bannerLabelBg;
    }

    public int getBannerIndicatorSelected() {
        return bannerIndicatorSelected;
    }

    public int getFirstTimeImg() {
        return firstTimeImg;
    }

    public int getImgSevenTwentyFour() {
        return imgSevenTwentyFour;
    }

    public int getFirstTimeColor() {
        return firstTimeColor;
    }

    public int getLabelTop() {
        return labelTop;
    }

    public int getLabelFalsh() {
        return labelFlash;
    }

    public int getLabelHot() {
        return labelHot;
    }

    public static ThemeConfig getInstance() {
        return ourInstance;
    }

    private ThemeConfig() {

    }

    public void setTheme(ThemeColor.Theme theme) {
        // theme must not be null. Style "0" reassigns only the first-time, 24-hour and colour
        // resources, style "1" only the banner indicator, and style "2" all the gray variants;
        // fields a style does not touch keep earlier values, so gray labels stay after switching
        // from "2" to "0".
        mainTheme = theme.getStyle();
        defaultImgUrl = theme.getImgUrl();
        imgUrl = defaultImgUrl;
        // A non-empty URL switches both the current and the default source to network. An empty
        // URL switches both back to the local drawable.
        if (!TextUtils.isEmpty(imgUrl)) {
            defaultResourceType = 1;
            resourceType = 1;
        } else {
            defaultResourceType = 0;
            resourceType = 0;
        }
        if ("0".equals(mainTheme)) {
            firstTimeImg = R.mipmap.dysj;
            imgSevenTwentyFour = R.mipmap.icon_seven_twenty_four;
            firstTimeColor = R.drawable.shape_3393d9ff_33d8d8d8;
        } else if ("1".equals(mainTheme)) {
            bannerIndicatorSelected = R.mipmap.huadong_xz;
        } else if ("2".equals(mainTheme)) {
            bannerIndicatorSelected = R.mipmap.huadong_xz;
            firstTimeImg = R.mipmap.dysj_gray;
            imgSevenTwentyFour = R.mipmap.icon_seven_twenty_four_gray;
            firstTimeColor = R.drawable.shape_33d8d8d8;

            labelTop = R.mipmap.top_gray;
            labelFlash = R.mipmap.label_newsflash_gray;
            labelHot = R.mipmap.label_hot_gray;
            bannerLabelBg = R.drawable.bg_banner_special_gray;

        }

    }

    public void setTopImg(Activity activity, ImageView bar, String sTheme) {
        try {
            // The header and status bar are changed only while the activity still has a window and
            // a decor view; any exception below is printed and swallowed.
            if(activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null){
                return;
            }
            // In local mode the drawable depends on sTheme, the caller's style string, not on
            // mainTheme; an unrecognised value leaves the image and homeTopBg unchanged.
            if (resourceType == 0) {
                if ("0".equals(sTheme)) {
                    homeTopBg = R.drawable.bg_home_top_occupy;
                    bar.setImageResource(R.drawable.bg_home_top_occupy);
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from Android 6.0 and draws dark
                    // status-bar icons; LAYOUT_FULLSCREEN lets the layout extend under the status
                    // bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 设置状态栏为dark模式
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else if ("1".equals(sTheme)) {
                    homeTopBg = R.drawable.bg_home_top_occupy_red;
                    bar.setImageResource(R.drawable.bg_home_top_occupy_red);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 设置状态栏为dark模式
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else if ("2".equals(sTheme)) {
                    homeTopBg = R.drawable.bg_home_top_occupy_white;

                    bar.setImageResource(R.drawable.bg_home_top_occupy_white);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 设置状态栏为dark模式
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 设置状态栏为dark模式
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                // Network mode ignores sTheme and loads whatever imgUrl holds.
                Glide.with(bar).load(imgUrl).into(bar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetConfig() {
        // Undoes setImgResource by restoring the source and URL that setTheme saved; before any
        // setTheme call these are 0 and null.
        resourceType = defaultResourceType;
        imgUrl = defaultImgUrl;
    }

    public void setImgResource(String imgUrl) {
        // Forces network mode until resetConfig or the next setTheme, but does not redraw; the new
        // image appears on the next setTopImg or setTopScrollerImg call.
        resourceType = 1;
        this.imgUrl = imgUrl;
    }

    public void setTopScrollerImg(Activity activity, ImageView bar, boolean up) {

        // topType makes each transition run once, so repeated scroll events in the same direction
        // do not reload the image; since topType starts at 0, a first call with up false does
        // nothing.
        if (up && topType != 1) {
            bar.setImageResource(R.drawable.bg_home_top_occupy_white);
            topType = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 设置状态栏为dark模式
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else if (!up && topType != 0) {
            // Scrolling back restores the themed header, from the URL in network mode or from
            // homeTopBg otherwise, and drops the light-status-bar flag so the icons turn light
            // again.
            if (resourceType == 1) {
                Glide.with(bar).load(imgUrl).into(bar);
            } else {
                bar.setImageResource(homeTopBg);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 设置状态栏为lighter模式
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            topType = 0;
        }

    }

}
