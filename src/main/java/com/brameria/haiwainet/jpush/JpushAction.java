/*
 * Holds the intent action strings for the polling broadcast and for received push messages.
 */
package com.brameria.haiwainet.jpush;

public class JpushAction {
    public static final String ACTION_POLLING_RECEIVED = "cn.haiwainet.android.intent.POLLING_RECEIVED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.haiwainet.android.intent.MESSAGE_RECEIVED";
}
