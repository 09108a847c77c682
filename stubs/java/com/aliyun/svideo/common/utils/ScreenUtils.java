// Stand-in for the Aliyun short-video demo modules (AlivcSvideo common) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    /** Full display width in pixels, system bars included. */
    public static int getRealWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }
}
