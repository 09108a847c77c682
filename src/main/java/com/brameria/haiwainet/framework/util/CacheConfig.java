/*
 * Resolves cache directories, preferring paths under external storage when it is mounted and
 * otherwise falling back to fixed paths under the data directory. Each getter builds the File,
 * creates missing directories with mkdirs and returns the absolute path. The result of mkdirs is
 * not checked, so the path is returned even if creation failed.
 */
package com.brameria.haiwainet.framework.util;

import android.os.Environment;

import java.io.File;

public class CacheConfig {
    /**
     * A relative path, so when used as a fallback it resolves against the process working
     * directory.
     */
    static final String APP_CACHE_DIR = "com.kaike.newclient/images";
    /**
     * Prefixes "/data" to the data directory path, so a data directory of /data yields a path
     * starting /data/data/.
     */
    static final String APP_IMAGE_CACHE_DIR = "/data"
            + Environment.getDataDirectory().getAbsolutePath()
            + "/com.kaike.newclient/images/cache";
    static final String APP_IMAGE_RELEASE_CACHE_DIR = "/data"
            + Environment.getDataDirectory().getAbsolutePath()
            + "/com.kaike.newclient/images/release";
    static final String SD_CACHE_DIR = "hk/images";
    static final String TH_CACHE_DIR = "海客";
    public static final String SDCARD_IMAGE_PATH = SD_CACHE_DIR + "/cache";
    public static final String SDCARD_RELEASE_IMAGE_PATH = SD_CACHE_DIR + "/release";
    public static final String SDCARD_CATAGORY_IMG_PATH = SD_CACHE_DIR + "/catagory";


    /**
     * True only for the MEDIA_MOUNTED state; read-only mounts and every other state count as
     * unavailable.
     */
    public static boolean isSDCardAvailable() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
    /**
     * Uses the TH_CACHE_DIR folder on external storage, or the internal image cache directory when
     * storage is not mounted.
     */
    public static String getMzjCachePath() {
        File mFileCache = null;

        if (isSDCardAvailable()) {
            mFileCache = new File(Environment.getExternalStorageDirectory(), CacheConfig.TH_CACHE_DIR);
        }

        if (mFileCache == null) {
            mFileCache = new File(APP_IMAGE_CACHE_DIR);
        }

        if (!mFileCache.exists())
            mFileCache.mkdirs();

        return mFileCache.getAbsolutePath();
    }

    public static String getImageCachePath() {
        File mFileCache = null;

        if (isSDCardAvailable()) {
            mFileCache = new File(Environment.getExternalStorageDirectory(), CacheConfig.SDCARD_IMAGE_PATH);
        }

        if (mFileCache == null) {
            mFileCache = new File(APP_IMAGE_CACHE_DIR);
        }

        if (!mFileCache.exists())
            mFileCache.mkdirs();

        return mFileCache.getAbsolutePath();
    }

    /**
     * Returns SD_CACHE_DIR, the parent of the external image folders, when external storage is
     * mounted.
     */
    public static String getCachePath() {
        File mFileCache = null;
        if (isSDCardAvailable()) {
            mFileCache = new File(Environment.getExternalStorageDirectory(),
                    CacheConfig.SD_CACHE_DIR);
        }

        if (mFileCache == null) {
            mFileCache = new File(APP_CACHE_DIR);
        }

        if (!mFileCache.exists())
            mFileCache.mkdirs();

        return mFileCache.getAbsolutePath();
    }

    public static String getReleaseImageCachePath() {
        File mFileCache = null;

        if (isSDCardAvailable()) {
            mFileCache = new File(Environment.getExternalStorageDirectory(),
                    CacheConfig.SDCARD_RELEASE_IMAGE_PATH);
        }

        if (mFileCache == null) {
            mFileCache = new File(APP_IMAGE_RELEASE_CACHE_DIR);
        }

        if (!mFileCache.exists())
            mFileCache.mkdirs();

        return mFileCache.getAbsolutePath();
    }
    /**
     * Falls back to APP_IMAGE_CACHE_DIR, the same internal directory as getImageCachePath, so both
     * share one folder when there is no external storage.
     */
    public static String getCatagoryImagePath() {
        File mFileCache = null;

        if (isSDCardAvailable()) {
            mFileCache = new File(Environment.getExternalStorageDirectory(),
                    CacheConfig.SDCARD_CATAGORY_IMG_PATH);
        }

        if (mFileCache == null) {
            mFileCache = new File(APP_IMAGE_CACHE_DIR);
        }

        if (!mFileCache.exists())
            mFileCache.mkdirs();

        return mFileCache.getAbsolutePath();
    }
}
