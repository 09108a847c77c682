// Stand-in for the Baidu map SDK (search) (not served by any registry): only the members this app calls.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

/** No POI service is reachable: every search answers RESULT_NOT_FOUND from the main looper. */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public boolean searchInCity(PoiCitySearchOption option) {
        handler.post(new Runnable() {
            public void run() { if (listener != null) listener.onGetPoiResult(new PoiResult()); }
        });
        return true;
    }

    public void destroy() { listener = null; }
}
