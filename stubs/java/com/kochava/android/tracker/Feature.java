// Stand-in for the Kochava tracker SDK (not served by any registry): only the members this app calls.
package com.kochava.android.tracker;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/** Sends nothing: keeps the settings it is given. */
public class Feature {
    static boolean debug, errorDebug;
    final Map<String, Object> data;

    public Feature(Context context, HashMap<String, Object> data) { this.data = new HashMap<>(data); }
    public static void enableDebug(boolean on) { debug = on; }
    public static void setErrorDebug(boolean on) { errorDebug = on; }
}
