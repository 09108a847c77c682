package com.brameria.haiwainet.ui.utils;

import android.content.Context;

public class StatusBarUtil {

    /** Height of the system status bar in pixels, 0 when the system does not declare one. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
