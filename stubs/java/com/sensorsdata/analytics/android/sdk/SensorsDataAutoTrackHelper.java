// Stand-in for the Sensors Data analytics SDK (not served by any registry): only the members this app calls.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

/** Tracks nothing. */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) { }
}
