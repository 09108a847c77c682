// Stand-in for the Baidu map SDK (search) (not served by any registry): only the members this app calls.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/**
 * No geocoding service is reachable: a reverse geocode answers RESULT_NOT_FOUND (from the main
 * looper) with the asked location, an empty address and no POIs.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(new Runnable() {
            public void run() { if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location)); }
        });
        return true;
    }

    public void destroy() { listener = null; }
}
