/*
 * Carries a tapped row's adapter position and bean from the adapter to its host.
 */
package com.zaaach.citypicker.citycode;

public interface InnerCodeListener {
    void dismiss(int position, AddressDictionaryBean data);
}
