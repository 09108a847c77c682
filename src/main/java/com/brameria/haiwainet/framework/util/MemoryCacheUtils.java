/*
 * Keeps decoded bitmaps in a process-wide LRU cache keyed by URL, reached through a singleton
 * created when the class loads.
 */
package com.brameria.haiwainet.framework.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCacheUtils {


    private static MemoryCacheUtils memoryCacheUtils = new MemoryCacheUtils();

    private LruCache<String, Bitmap> mMemoryCache;

    private MemoryCacheUtils() {

        // The limit is one eighth of the maximum heap, in bytes, for example 32 MB for a 256 MB
        // heap; sizeOf also counts bytes, so the least recently used bitmaps are evicted once the
        // total passes that limit.
        long maxMemory = Runtime.getRuntime().maxMemory() / 8;

        mMemoryCache = new LruCache<String, Bitmap>((int) maxMemory) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static MemoryCacheUtils getInctance() {
        return memoryCacheUtils;
    }

    /**
     * 从内存中获取图片
     */
    public Bitmap getBitmapFromMemory(String url) {
        return mMemoryCache.get(url);
    }

    /**
     * 添加一张图片到内存
     */
    public void setBitmapToMemory(String url, Bitmap bitmap) {
        // android.util.LruCache throws NullPointerException for a null key or a null bitmap.
        mMemoryCache.put(url, bitmap);
    }
}
