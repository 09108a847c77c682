/*
 * Counts live activities other than WelcomeActivity in a static counter. After each change it
 * stores the next allowed ad show time in the splash preferences: one hour from now when at most
 * one such activity remains, otherwise 0. Each call to regist adds another callback that updates
 * the same counter.
 */
package com.brameria.haiwainet.framework.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brameria.haiwainet.framework.spfs.SharePreferenceUtils;
import com.brameria.haiwainet.ui.main.WelcomeActivity;

public class ActivityLifecycleUtil {
    private static int mFinalCount;

    public static void regist(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Fetched once per registered callback and reused for every save.
            private final  SharePreferenceUtils.SplashSp splashSp = SharePreferenceUtils.getSplashSp();
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!(activity instanceof WelcomeActivity)) {
                    // Example: the first non-welcome activity makes the count 1 and saves now +
                    // 3600000 ms, one hour; a second makes it 2 and saves 0.
                    mFinalCount++;
                    if (mFinalCount <= 1) {
                        //只剩一个页面时，广告展示时间推迟一小时
                        splashSp.saveAdShowTime( (System.currentTimeMillis() + 3600000L));

                    } else if (mFinalCount > 1) {
                        splashSp.saveAdShowTime(0);
                    }
                }
            }
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if(!(activity instanceof  WelcomeActivity)){
                        // Destroying one of two tracked activities brings the count back to 1,
                        // which pushes the ad time an hour ahead again.
                        mFinalCount--;
                    if (mFinalCount <= 1) {
                        //只剩一个页面时，广告展示时间推迟一小时
                        splashSp.saveAdShowTime( (System.currentTimeMillis() + 3600000L));

                    } else if (mFinalCount > 1) {
                        splashSp.saveAdShowTime(0);
                    }
                }
            }
        });
    }
}
