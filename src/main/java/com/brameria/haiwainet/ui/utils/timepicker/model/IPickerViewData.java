/*
 * Lets a data item supply, as a String, the text a picker displays.
 */
package com.brameria.haiwainet.ui.utils.timepicker.model;

public interface IPickerViewData {
    String getPickerViewText();
}
