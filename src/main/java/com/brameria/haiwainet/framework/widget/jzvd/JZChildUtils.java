/*
 * Stores a playback position per key in the JZVD_PROGRESS preferences, but only when
 * Jzvd.SAVE_PROGRESS is enabled.
 */
package com.brameria.haiwainet.framework.widget.jzvd;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

/**
 * @Description 保存播放进度
 */
public class JZChildUtils extends JZUtils {

    /**
     *
     * @param context Context
     * @param objectKey 保存进度所用的键
     * @param progress 需要保存的进度
     */
    public static void saveProgress(Context context, Object objectKey, long progress) {
        if (!Jzvd.SAVE_PROGRESS) return;
        // Values below 1000 are stored as 0, so 800 saves 0 while 1500 saves 1500.
        if (progress < 1000) progress = 0;
        SharedPreferences spn = context.getSharedPreferences("JZVD_PROGRESS", Context.MODE_PRIVATE);
        // The key is "newVersion:" plus objectKey.toString(); apply writes asynchronously.
        spn.edit().putLong("newVersion:" + objectKey.toString(), progress).apply();
    }

}
