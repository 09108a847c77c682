/*
 * Routes every toast through show, which uses the application context and drops null or empty
 * text.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.brameria.haiwainet.framework.application.SoftApplication;

/**
 * Toasts on the application context; empty texts are not shown.
 */
public class ToastUtil {

    /**
     * Uses the app-wide SoftApplication object, so callers need no context.
     */
    public static void showShort(String text) {
        show(SoftApplication.softApplication, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(SoftApplication.softApplication, text, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        // The string is looked up before show runs, so this overload needs a non-null context.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String text, int duration) {
        if (context != null && !TextUtils.isEmpty(text)) {
            // The application context keeps the toast from referencing a short-lived Activity.
            Toast.makeText(context.getApplicationContext(), text, duration).show();
        }
    }
}
