/*
 * Reports the size of Glide's disk image folder and clears Glide's caches, keeping to the thread
 * each Glide clear call requires.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;


/**
 * Glide's disk and memory image cache: its size and clearing it.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        // Glide's clearMemory must run on the main thread and clearDiskCache off it. On the main
        // thread both are cleared, with the disk work moved to a new thread; from any other thread
        // only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            new Thread(glide::clearDiskCache).start();
        } else {
            glide.clearDiskCache();
        }
    }

    public String getCacheSize(Context context) {
        return DataClearUtils.formatSize(DataClearUtils.sizeOf(Glide.getPhotoCacheDir(context)));
    }

}
