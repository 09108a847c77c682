// Stand-in for the Umeng update SDK (not served by any registry): only the members this app calls.
package com.umeng.update;

import android.content.Context;

/** Checks for no update. */
public class UmengUpdateAgent {
    public static void setUpdateOnlyWifi(boolean onlyWifi) { }
    public static void update(Context context) { }
}
