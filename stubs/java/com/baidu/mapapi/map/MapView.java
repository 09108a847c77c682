// Stand-in for the Baidu map SDK (not served by any registry): only the members this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view that holds the map model; it draws no map tiles. */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap();
    boolean zoomControls = true, scaleControl = true;

    public MapView(Context context) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public BaiduMap getMap() { return map; }
    public void showZoomControls(boolean show) { zoomControls = show; }
    public void showScaleControl(boolean show) { scaleControl = show; }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { map.clear(); }
}
