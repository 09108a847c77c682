/*
 * Callback invoked on dismissal with a single untyped object argument.
 */
package com.brameria.haiwainet.ui.utils.timepicker.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
