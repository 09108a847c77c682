package com.brameria.haiwainet.ui.utils.timepicker.listener;

/**
 * Selection callback that reports a position index rather than the item itself.
 */
public interface OnItemSelectedListener {
    /**
     * You can get the currently selected item subscript
     */
    void onItemSelected(int index);
}
