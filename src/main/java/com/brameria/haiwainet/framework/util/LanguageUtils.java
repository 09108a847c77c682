/*
 * Changes the app's active locale by writing it into the Resources configuration.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageUtils {

    /**
     * 根据传入的语言切换应用
     */
    public static void switchLanguage(Context context, Locale targetLocale) {
        // 获取当前手机系统的配置
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // A null target falls back to Locale.getDefault(); the configuration is changed in place
        // and then applied with updateConfiguration, so strings loaded afterwards from these
        // resources use the new locale.
        if (targetLocale != null) {
             config.locale = targetLocale;
        } else {
            config.locale = Locale.getDefault();
        }
        resources.updateConfiguration(config, displayMetrics);
    }
}
