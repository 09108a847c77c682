/*
 * Keeps a few process-wide boolean flags in static fields that any code can set and read, and
 * looks up the app's version name. The flags start false, last only as long as the process, and
 * use no synchronisation.
 */
package com.brameria.haiwainet.ui.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App-wide flags shared between screens (day/night refresh, main screen shown, account page open).
 */
public class Utils {
    private static boolean isDayNight;
    private static boolean isUpdateDayNight;
    private static boolean isMain;
    private static boolean isAccountSet;

    public static boolean isIsDayNight() {
        return isDayNight;
    }

    public static void setIsDayNight(boolean isDayNight) {
        Utils.isDayNight = isDayNight;
    }

    public static boolean getIsUpdateDayNight() {
        return isUpdateDayNight;
    }

    public static void setIsUpdateDayNight(boolean isUpdateDayNight) {
        Utils.isUpdateDayNight = isUpdateDayNight;
    }

    public static boolean getIsMain() {
        return isMain;
    }

    public static void setIsMain(boolean isMain) {
        Utils.isMain = isMain;
    }

    public static boolean getIsAccountSet() {
        return isAccountSet;
    }

    public static void setIsAccountSet(boolean isAccountSet) {
        Utils.isAccountSet = isAccountSet;
    }

    /**
     * Returns an empty string rather than null when the package manager cannot find this app's own
     * package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
