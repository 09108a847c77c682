/*
 * Gives access to the splash and ad preferences. getSplashSp wraps the app's private
 * "splash_content" SharedPreferences file in a SplashSp. SplashSp's methods save ad content text,
 * an ad show time, and integer counts under keys the caller chooses. Each write opens an editor
 * and calls commit(), so the value is on disk before the method returns.
 */
package com.brameria.haiwainet.framework.spfs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brameria.haiwainet.framework.application.SoftApplication;

public class SharePreferenceUtils {



    private SharePreferenceUtils(){

    }

    /**
     * 获取闪屏参数
     */
    public static SplashSp getSplashSp(){
        // A new wrapper is built on each call from the static SoftApplication.softApplication
        // context, so that field must be set before the first call.
        return new SplashSp(SoftApplication.softApplication);
    }
    /**
     * 闪屏参数的shareobject
     */
    public static class SplashSp {
        /**
         * 文件名
         */
        private final String SP_NAME = "splash_content";

        /**
         * 广告冷启动存储的key
         */
        private final String AD_VERT_KEY = "ad_vert_bean";
        /**
         * 广告采集数据存储
         */
        private final String SPLASH_CONTENT_KEY = "ad_content_bean";
        /**
         * 存储广告信息展示多久
         */
        private final String SPLASH_SHOW_TIME_KEY = "ad_show_time";
        /**
         * 存储根目录广告信息展示多久
         */
        private final String ROOT_SPLASH_SHOW_TIME_KEY = "root_ad_show_time";

        private SharedPreferences sp;

        private SplashSp(Context context) {
            // MODE_PRIVATE keeps the file readable only by this app.
            this.sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        /**
         * 上报用户的行为数据的内容 保存 到本地
         */
        public void saveAdContent(String content) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(SPLASH_CONTENT_KEY, content);
            // commit() writes synchronously on the calling thread, so avoid calling this in tight
            // UI loops.
            edit.commit();
        }
        /**
         * 获取用户行为数据的json格式的字符串
         */
        public String getAdContent() {
            // Returns null if nothing has been saved or after removeAdContent.
            return sp.getString(SPLASH_CONTENT_KEY, null);
        }
        /**
         * 擦除本地记录的数据
         */
        public void removeAdContent() {
            SharedPreferences.Editor edit = sp.edit();
            edit.remove(SPLASH_CONTENT_KEY);
            edit.commit();
        }
        /**
         * 存储广告展示的时间
         */
        public void saveAdShowTime(long time) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong(SPLASH_SHOW_TIME_KEY, time);
            edit.commit();
        }
        /**
         * 获取广告存储的时间
         */
        public long getAdShowTime() {
            // 0 means no show time has been stored.
            return sp.getLong(SPLASH_SHOW_TIME_KEY, 0);
        }

        /**
         * 按 key 记录计数到本地
         */
        public void saveAdVideoUrl(String key, int count) {
            SharedPreferences.Editor edit = sp.edit();
            // The caller's key goes into the same file as the fixed keys above, so a caller key
            // equal to "ad_content_bean" or "ad_show_time" would overwrite that entry.
            edit.putInt(key, count);
            edit.commit();
        }
        /**
         * 获取 key 对应的计数
         */
        public long getAdVideoUrl(String key) {
            // Reads an int and widens it to long. A missing key gives 0.
            return sp.getInt(key, 0);
        }
    }

}
