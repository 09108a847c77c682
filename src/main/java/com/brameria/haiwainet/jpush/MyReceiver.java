/*
 * Broadcast receiver whose onReceive does nothing on its own. It also offers a static check of
 * whether the app's own process currently has background importance.
 */
package com.brameria.haiwainet.jpush;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brameria.haiwainet.ui.home.bean.PushData;

import java.util.List;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private Context ct;
    private NotificationManager manager;
    PushData pushdata;


    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Scans running processes for the first whose name equals the package name. It returns true
     * only when that process's importance is exactly IMPORTANCE_BACKGROUND, so any other level
     * counts as foreground. It returns false when no process matches.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("后台", appProcess.processName);
                    return true;
                } else {
                    Log.i("前台", appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

}
