// Stand-in for the missing classes of the banner library whose page transformer is kept as source (com.selnoto.lbanners): only what the app uses.
package com.selnoto.lbanners.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
