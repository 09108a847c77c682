package com.brameria.haiwainet.framework.util;

import android.os.Build;

/**
 * Device checks for full-screen layouts.
 */
public class FullScreenUtil {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
