package com.brameria.haiwainet.framework.util;

import android.util.Log;

/**
 * Debug logging under one tag (or the given one).
 */
public class LogUtils {

    private static final String TAG = "haiwainet";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
