/*
 * Converts dp to pixels and reads the screen's pixel size from the context's display metrics.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;

/**
 * dp to px and the screen size.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel before the cast truncates; for example, 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
