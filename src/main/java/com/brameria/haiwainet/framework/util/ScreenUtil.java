package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes and dp conversion.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return AppUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return AppUtils.getScreenHeight(context);
    }

    /** Screen height less the status bar. */
    public static int getScreenHeightUse(Context context) {
        return getScreenHeight(context) - getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return AppUtils.getStatusBarHeight(context);
    }

    /** Sets the view's width and height in dp; 0 leaves that side as it is. */
    public static void setViewWidthHeight(Context context, View view, float widthDp, float heightDp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (widthDp > 0) {
            lp.width = dip2px(context, widthDp);
        }
        if (heightDp > 0) {
            lp.height = dip2px(context, heightDp);
        }
        view.setLayoutParams(lp);
    }
}
