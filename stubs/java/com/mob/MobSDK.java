// Stand-in for the MobTech SDK core (not served by any registry): only the members this app calls.
package com.mob;

import android.content.Context;

public class MobSDK {
    /** The application context, as the SDK would hold it after start-up. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
