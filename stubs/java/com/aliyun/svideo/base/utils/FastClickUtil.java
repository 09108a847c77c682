// Stand-in for the Aliyun short-video demo modules (AlivcSvideo base) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.base.utils;

import android.view.View;

public class FastClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClick;

    /** False for a click that comes within 500 ms of the previous accepted one. */
    public static synchronized boolean isCanClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClick < MIN_INTERVAL) return false;
        lastClick = now;
        return true;
    }
}
