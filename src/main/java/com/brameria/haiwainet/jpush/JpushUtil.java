/*
 * Reports whether the user allows this app's notifications, and schedules a one-shot alarm that
 * wakes PollingReceiver after a delay.
 */
package com.brameria.haiwainet.jpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationManagerCompat;

public class JpushUtil {

    /** Whether the user allows this app's notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Schedules the next message poll: PollingReceiver is woken after delayMillis. */
    public static void pushPollingReceiver(Context context, long delayMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // On API 23 and above a PendingIntent must be marked immutable or mutable, so
        // FLAG_IMMUTABLE is added there only.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // Request code 0 and the same target intent give back the same PendingIntent, so a second
        // call moves the pending alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, PollingReceiver.class), flags);
        // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device; on newer Android, set()
        // lets the system deliver somewhat late.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, pendingIntent);
    }
}
