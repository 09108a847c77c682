// Stand-in for the CityPicker library (com.zaaach.citypicker), not served by any registry: only what the app calls.
package com.zaaach.citypicker.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
