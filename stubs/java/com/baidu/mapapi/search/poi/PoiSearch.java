// Stand-in for the Baidu map SDK (search) (not served by any registry): only the members this app calls.
package com.baidu.mapapi.search.poi;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

/**
 * The POI service is the server stand-in (setting "haiwainet.server"): a city search asks it place/poi on a
 * background thread and answers from the main looper, NO_ERROR with the places or RESULT_NOT_FOUND when none
 * (or the server cannot be reached).
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public boolean searchInCity(final PoiCitySearchOption option) {
        new Thread(new Runnable() {
            public void run() {
                final PoiResult result = new PoiResult();
                String url = Uri.parse(System.getProperty("haiwainet.server", "http://127.0.0.1:8080/") + "place/poi").buildUpon()
                        .appendQueryParameter("keyword", option.keyword).appendQueryParameter("city", option.city == null ? "" : option.city)
                        .appendQueryParameter("pageSize", String.valueOf(option.pageCapacity)).build().toString();
                try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
                    JSONArray a = new JSONObject(in.useDelimiter("\\A").next()).optJSONArray("data");
                    for (int i = 0; a != null && i < a.length(); i++) {
                        JSONObject o = a.getJSONObject(i);
                        PoiInfo p = new PoiInfo();
                        p.name = o.optString("name"); p.address = o.optString("address"); p.city = o.optString("city");
                        p.location = new LatLng(o.optDouble("lat"), o.optDouble("lng"));
                        result.pois.add(p);
                    }
                } catch (Exception e) { result.pois.clear(); }
                if (!result.pois.isEmpty()) result.error = SearchResult.ERRORNO.NO_ERROR;
                handler.post(new Runnable() {
                    public void run() { if (listener != null) listener.onGetPoiResult(result); }
                });
            }
        }).start();
        return true;
    }

    public void destroy() { listener = null; }
}
