/*
 * Wraps an AlertDialog that is built once in the constructor; show and dismiss delegate to it, so
 * one instance can be shown again with the same text.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A confirmation with the given text: OK calls onCommit, Cancel just closes.
 */
public class ContentDialog {

    public interface MyCallBack {
        void onCommit();
    }

    private final AlertDialog dialog;

    public ContentDialog(Context context, String content, MyCallBack callBack) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // A null callBack is allowed: OK then just closes, because AlertDialog buttons
                    // close the dialog after their handler runs.
                    if (callBack != null) {
                        callBack.onCommit();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
