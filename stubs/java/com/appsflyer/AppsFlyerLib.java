// Stand-in for the AppsFlyer SDK (not served by any registry): only the members this app calls.
package com.appsflyer;

import android.content.Context;

/** Reports nothing. */
public class AppsFlyerLib {
    public static void onActivityResume(Context context) { }
    public static void onActivityPause(Context context) { }
}
