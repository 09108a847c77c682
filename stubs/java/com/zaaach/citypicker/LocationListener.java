// Stand-in for the CityPicker library (com.zaaach.citypicker), not served by any registry: only what the app calls.
package com.zaaach.citypicker;

/** Gives the name of the current location, or null when it is unknown. */
public interface LocationListener {
    String onLocation();
}
