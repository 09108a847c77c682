/*
 * Static helpers that read this app's version data, a device identifier, the screen size and the
 * network state, and that hide the soft keyboard. The version and network calls go through
 * App.getInstance(), so that instance must exist; the other calls use the Context or Activity
 * passed in.
 */
package com.ralrobex.haike.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrobex.haike.App;

public class CommonUtils {

    /**
     * Delegates to App.getInstance(); unlike the version name below, this value is not read from
     * PackageManager here.
     */
    public static int getCurrentVersionCode() {
        return App.getInstance().getVersionCode();
    }

    public static String getCurrentVersionName() {
        App app = App.getInstance();
        try {
            // Reads versionName from this app's own PackageInfo; flags 0 asks for no extra
            // sections.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the caller gets an empty string instead of an
            // exception.
            return "";
        }
    }

    /** The device id, or the Android id where the device id may not be read. */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception from the telephony call, such as a SecurityException without
            // phone-state permission, is swallowed and leaves id null so that the fallback below
            // runs.
            id = tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
        }
        // A null id falls back to the secure Android id. This covers a missing service, a failing
        // call, or a device that reports no id.
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    /** Screen size in pixels as "width*height". */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A 1080 by 1920 pixel display gives "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static void hideKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only a focused view's window token can close the keyboard, so with nothing focused the
        // call is skipped.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkConnected() {
        return NetworkUtil.isNetWorking(App.getInstance());
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only for an active, connected network of type Wi-Fi; a connected mobile network
        // returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
