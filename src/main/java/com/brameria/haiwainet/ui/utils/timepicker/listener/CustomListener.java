/*
 * Callback that hands a view to the caller so it can customize that layout.
 */
package com.brameria.haiwainet.ui.utils.timepicker.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
