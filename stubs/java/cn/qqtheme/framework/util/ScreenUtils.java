// Stand-in for AndroidPicker (cn.qqtheme.framework) (not served by any registry): only the members this app calls.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ScreenUtils {
    public static int heightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
