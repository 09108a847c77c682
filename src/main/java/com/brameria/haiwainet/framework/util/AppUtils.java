/*
 * Static helpers that read the app's label and version, check connectivity, report screen,
 * system-bar and view sizes, set view heights, system UI flags and window opacity, format string
 * resources, and throttle clicks. The three click throttles share static timestamps across every
 * caller in the process; each throttle has its own timestamp, so they never block one another.
 */
package com.brameria.haiwainet.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * App, screen, network and click helpers.
 */
public class AppUtils {

    /**
     * Minimum gap in milliseconds, measured with SystemClock.elapsedRealtime, which keeps counting
     * through wall-clock changes.
     */
    private static final long FAST_CLICK_GAP = 1000;
    /**
     * All start at 0, so the first check passes once the device has been up for more than a
     * second.
     */
    private static long lastClick, lastClickNoToast, lastClickAd;

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersionName(Context context) {
        // Any lookup failure, such as the package not being found, yields an empty string rather
        // than an exception.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkTypeWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Requires both a live connection and a Wi-Fi type, so mobile data returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getScreenWidth(Context context) {
        // Uses the resource display metrics, which can be smaller than the real display size read
        // in getDpi.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int[] getScreenWH(Context context) {
        // Index 0 holds the width and index 1 the height.
        return new int[]{getScreenWidth(context), getScreenHeight(context)};
    }

    /** Width and height that the e-paper pages are requested at. */
    public static int[] getPaperMetrics(Context context) {
        return getScreenWH(context);
    }

    /** The display's real height in pixels, system bars included. */
    public static int getDpi(Context context) {
        // getRealMetrics fills the metrics with the full display size, unlike the resource metrics
        // used elsewhere.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        // An identifier of 0 means the framework has no such dimen, and the size then falls back
        // to 0.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getMeasureWidth(View view) {
        // UNSPECIFIED lets the view report its own preferred size, and this overwrites any earlier
        // measured size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    public static int getMeasureHeight(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views without layout params are left unchanged.
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    public static void hideBottomUIMenu(Activity activity) {
        // Immersive sticky lets the bars reappear on a swipe and then hide again on their own.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showBottomUIMenu(Activity activity) {
        // Clears the flags set by hideBottomUIMenu, bringing the bars back.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** Dims the activity's window behind a popup, or undims it. */
    public static void setBackgroudDark(Context context, boolean dark) {
        // Contexts that are not an Activity have no window here and are ignored.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            // 0.5 halves the whole window's opacity, and 1 restores it fully.
            lp.alpha = dark ? 0.5f : 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static String strFormat(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    /** True when the click may go ahead: the previous one was at least a second ago. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // With lastClick 5000 and now 5600, the gap of 600 is under 1000, so the click is refused
        // and lastClick stays 5000, keeping the gap measured from the last accepted click.
        if (now - lastClick < FAST_CLICK_GAP) {
            ToastUtil.showShort("操作过于频繁");
            return false;
        }
        lastClick = now;
        return true;
    }

    public static boolean isFastClickNoToast() {
        long now = SystemClock.elapsedRealtime();
        // Same check as isFastClick, but silent and with its own timestamp.
        if (now - lastClickNoToast < FAST_CLICK_GAP) {
            return false;
        }
        lastClickNoToast = now;
        return true;
    }

    public static boolean isFastClickNoToastAd() {
        // A separate timestamp, so this throttle is independent of the other two.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickAd < FAST_CLICK_GAP) {
            return false;
        }
        lastClickAd = now;
        return true;
    }
}
