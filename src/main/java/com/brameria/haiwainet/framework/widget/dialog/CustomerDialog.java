/*
 * Shows a vertically centred spinner above a line of text, built in code. setMessage can change
 * the text at any time, including while the dialog is shown.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner with a message.
 */
public class CustomerDialog extends Dialog {

    private final TextView message;

    /**
     * theme is passed to Dialog, so the caller chooses the window style.
     */
    public CustomerDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        message = new TextView(context);
        root.addView(new ProgressBar(context));
        root.addView(message);
        setContentView(root);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}
