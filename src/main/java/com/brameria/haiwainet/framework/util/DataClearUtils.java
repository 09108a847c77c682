/*
 * Adds up the bytes of the app's internal and external cache folders by walking them recursively,
 * and renders the total as a short size text in B, KB, MB or GB.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size of the app's caches, as text.
 */
public class DataClearUtils {

    public static String getAllCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        // External storage may be unavailable, and then only the internal cache is counted.
        if (context.getExternalCacheDir() != null) {
            size += sizeOf(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a folder that cannot be read, and such a folder counts as zero
        // bytes.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Float division with Locale.US keeps the decimal point a dot; for example, 1536 gives
            // 1.50KB.
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
