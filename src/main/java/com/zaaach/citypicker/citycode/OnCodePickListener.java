/*
 * Callbacks to the picker's caller for a picked country, back, and a location request.
 */
package com.zaaach.citypicker.citycode;

public interface OnCodePickListener {

    void onPick(int position, AddressDictionaryBean data);

    void onBack();

    void pickLocationAddress();

}
