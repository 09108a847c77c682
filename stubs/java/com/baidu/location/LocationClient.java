// Stand-in for the Baidu location SDK (not served by any registry): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports the position set in the System property "haiwainet.location" as
 * "lat,lng[,country,province,city,district,street]"; without it, every result is "no fix". The
 * address parts are only given when the option asks for an address. A scan span of 1000 ms or more
 * repeats the report until stop(), as the SDK does.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) { }

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }
    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        String setting = System.getProperty("haiwainet.location");
        String[] p = setting == null ? new String[0] : setting.split(",", -1);
        try {
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            Address address = option.needAddress && p.length > 2
                    ? new Address(part(p, 2), part(p, 3), part(p, 4), part(p, 5), part(p, 6)) : null;
            return new BDLocation(lat, lng, address);
        } catch (RuntimeException noFix) {
            return new BDLocation(0, 0, null);
        }
    }

    private static String part(String[] p, int i) { return i < p.length && !p[i].trim().isEmpty() ? p[i].trim() : null; }
}
