// Stand-in for the Aliyun short-video demo modules (AlivcSvideo common) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class NotchScreenUtil {
    /** True when the window reports a display cutout (API 28+); vendor-specific checks are left out. */
    public static boolean checkNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) return false;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
