/*
 * Shows a bare ProgressBar in a dialog whose window background is made transparent, so only the
 * spinner appears.
 */
package com.brameria.haiwainet.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A borderless loading spinner.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Touches outside the spinner do not close it.
        setCanceledOnTouchOutside(false);
        // getWindow() can return null, so it is checked before use.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
