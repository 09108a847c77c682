/*
 * Picks the most recent cached fix among the enabled location providers, without requesting fresh
 * updates. It also turns coordinates into one address text with the platform Geocoder. The shared
 * instance holds no state.
 */
package com.brameria.haiwainet.framework.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * The device's last known location from the system LocationManager, and its address.
 */
public class UNBDLocationUtil {

    private static final UNBDLocationUtil INSTANCE = new UNBDLocationUtil();

    public static UNBDLocationUtil getInstance() {
        return INSTANCE;
    }

    /** The newest last-known fix of any provider, or null without permission or fix. */
    public Location getLocations(Context context) {
        // Either fine or coarse permission is enough; with neither, no provider is queried.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        // Only enabled providers are asked, and of their last-known fixes the one with the
        // greatest timestamp wins; for example, gps at t=100 loses to network at t=200.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    /** The address line at the coordinates, or "" when none is found. */
    public String convertAddress(Context context, double latitude, double longitude) {
        try {
            // Asks for at most one result. The call blocks while the lookup runs, and any
            // exception it throws is caught below.
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                // getMaxAddressLineIndex is -1 when the address has no lines, and then the
                // locality is used instead.
                return a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : StringUtil.setStrText(a.getLocality());
            }
        } catch (Exception e) {
            LogUtils.d("convertAddress " + e);
        }
        return "";
    }
}
