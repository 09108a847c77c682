// Stand-in for the Baidu map SDK (not served by any registry): only the members this app calls.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the overlays and the map status; draws nothing. A new status is reported to the status
 * listener (start, change, finish) from the main looper, as after the SDK's move.
 */
public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus.Builder().build();
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChangeStart(MapStatus status, int reason);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() { overlays.clear(); }
    public UiSettings getUiSettings() { return uiSettings; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) { statusListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerListener = listener; }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus s = update.status;
        status = s;
        handler.post(new Runnable() {
            public void run() {
                OnMapStatusChangeListener l = statusListener;
                if (l == null || status != s) return;
                l.onMapStatusChangeStart(s);
                l.onMapStatusChangeStart(s, 3);
                l.onMapStatusChange(s);
                l.onMapStatusChangeFinish(s);
            }
        });
    }
}
