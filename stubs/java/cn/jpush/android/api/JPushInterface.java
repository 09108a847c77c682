// Stand-in for the JPush Android SDK (not served by any registry): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * No push connection: it only keeps whether push is stopped. A push message reaches the app as a
 * broadcast with these actions and extras, sent to the app's own receiver.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    static boolean stopped;

    public static void onResume(Context context) { }
    public static void onPause(Context context) { }
    public static void resumePush(Context context) { stopped = false; }
    public static void stopPush(Context context) { stopped = true; }
    public static void setAlias(Context context, int sequence, String alias) { }
}
