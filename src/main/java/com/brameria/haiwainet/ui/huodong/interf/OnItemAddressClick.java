/*
 * Callback for a tapped address entry, carrying the entry and a caller-supplied flag string.
 */
package com.brameria.haiwainet.ui.huodong.interf;

import com.zaaach.citypicker.citycode.AddressDictionaryBean;

public interface OnItemAddressClick {
    void onItemView(AddressDictionaryBean observer, String flag);
}
