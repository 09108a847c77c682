// Stand-in for the Changyan comment SDK (com.sohu.cyan), which no registry serves: only what the app calls.
package com.sohu.cyan.android.sdk.util;

import android.content.Context;

public class WidgetUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
