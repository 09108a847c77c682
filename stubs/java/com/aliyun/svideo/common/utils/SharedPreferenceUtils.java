// Stand-in for the Aliyun short-video demo modules (AlivcSvideo common) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("svideo_permission", Context.MODE_PRIVATE);
    }

    public static boolean isFirstPermission(Context context, String key) { return prefs(context).getBoolean(key, true); }

    public static void setFirstPermission(Context context, String key, boolean first) {
        prefs(context).edit().putBoolean(key, first).apply();
    }
}
