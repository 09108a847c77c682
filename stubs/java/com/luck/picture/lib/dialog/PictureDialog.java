// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** The picker's waiting dialog. */
public class PictureDialog extends ProgressDialog {
    public PictureDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
