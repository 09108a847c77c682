// Stand-in for the Aliyun short-video demo modules (AlivcSvideo base) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.base.widget.beauty.seekbar;

import android.content.Context;

public class IndicatorUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
