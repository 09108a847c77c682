// Stand-in for the CityPicker library (com.zaaach.citypicker), not served by any registry: only what the app calls.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    /** The location row was tapped. */
    void pickLocationAddress();

    void onLocate();
}
