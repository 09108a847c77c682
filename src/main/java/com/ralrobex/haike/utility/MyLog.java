/*
 * Forwards each call to android.util.Log with the same level; the one-argument forms log under the
 * tag "MyLog".
 */
package com.ralrobex.haike.utility;

import android.util.Log;

/** Log wrapper of the haike screens. */
public class MyLog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        Log.i("MyLog", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(Throwable e) {
        // The message is the throwable's toString, and passing e as well logs its stack trace.
        Log.e("MyLog", String.valueOf(e), e);
    }
}
