/*
 * Reads the display width in pixels from the context's resources, and converts dp to pixels
 * through DensityUtil.
 */
package com.ralrobex.haike.utility;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
