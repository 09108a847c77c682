/*
 * Posts a local notification for a push message. It gets the system NotificationManager, registers
 * one shared channel on Android 8.0 and later, attaches a tap action built from the PushData,
 * posts under a fresh id and raises the launcher badge count. The manager and the channel are
 * cached in static fields. sendNotification stores the manager before createChannelId reads it, so
 * the channel method must only run from there. The notification id and the badge count are static
 * counters that grow for the life of the process.
 */
package com.brameria.haiwainet.framework.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.home.bean.PushData;
import com.brameria.haiwainet.ui.main.MainActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class JpushNotifictionUtil {

    private static NotificationManager manager;

    private static NotificationChannel channel;

    /**
     * Incremented before each post, so the first notification uses id 2 and later ones never
     * replace earlier ones.
     */
    private static int notificationId = 1;

    /**
     * Badge number shown on the launcher icon; it is public, so other code can read or change it,
     * while this class only ever adds one per notification.
     */
    public static int badgesCount;

    /**
     * 发送通知
     */
    public static void sendNotification(Context mContext, String title, String content, PushData pushData) {
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        notificationId++;
        NotificationCompat.Builder builder;
        //这里要注意Android 8.0及以上的通知适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every notification goes to the channel with id "1"; the same id is passed to the
            // builder and to createChannelId so the two match.
            String id = "1";
            builder = new NotificationCompat.Builder(mContext, id);
            createChannelId(id);
        } else {
            builder = new NotificationCompat.Builder(mContext);
        }

        //这是自定义的通知内容界面，可以根据自己的想法进行设计对应的布局文件
        RemoteViews customView = new RemoteViews(mContext.getPackageName(), R.layout.custom_push_notification);

        customView.setTextViewText(R.id.custom_push_notification_title, title);
        customView.setTextViewText(R.id.custom_push_notification_text, content);
        //自定义的启动效果
        startActivityIntent(mContext, builder, pushData);
        Notification notification = builder
                .setSmallIcon(R.mipmap.ic_launcher) //设置自身的icon
                .setContentTitle(StringUtil.setStrText(title)) //设置通知的标题
                .setContentText(StringUtil.setStrText(content)) //设置通知的提示
                .build();
        ShortcutBadger.applyCount(mContext, ++badgesCount);

        manager.notify(notificationId, notification);

    }


    private static void startActivityIntent(Context mContext, NotificationCompat.Builder builder, PushData pushData) {
        // For null data no intent is attached, so the notification has no tap action and is not
        // auto-cancelled.
        if (pushData == null) {
            return;
        }

        Intent intent;

        if (pushData != null && pushData.getContentCode() != null && pushData.getContentType() != null) {

            // Routing to a detail screen needs both the content code and the content type; if
            // either is missing, the main activity opens in a new task instead.
            intent = StringUtil.getDetailIntent(mContext, pushData);

        } else {

            intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setAction("OPEN_FROM_NOTIFICATION");
        // The action and message id are set on whichever intent was chosen, so the opened activity
        // can see where it was launched from.
        intent.putExtra("messageId", pushData.getMessageId());

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code comes from the current time cast to int, so each notification gets
            // its own PendingIntent and FLAG_UPDATE_CURRENT does not overwrite an earlier one's
            // extras; Android 12 and later also require an explicit mutability flag, here
            // FLAG_IMMUTABLE.
            pendingIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
    }


    /**
     * 8.0以上创建Notification id
     */
    private static void createChannelId(String id) {
        // The channel object is built once and reused; registering an existing channel id again
        // does not create a second channel.
        if (channel == null) {
            String channelName = "Channel_News";
            channel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
        }
        manager.createNotificationChannel(channel);
    }

}
