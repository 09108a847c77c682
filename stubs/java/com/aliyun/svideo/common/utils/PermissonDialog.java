// Stand-in for the Aliyun short-video demo modules (AlivcSvideo common) (not served by any registry): only the members this app calls.
package com.aliyun.svideo.common.utils;

import android.app.Dialog;
import android.content.Context;

/** The one shared permission-explanation dialog; the stand-in carries no explanation text. */
public class PermissonDialog extends Dialog {
    private static PermissonDialog instance;

    private PermissonDialog(Context context) { super(context); }

    public static PermissonDialog getInstance(Context context, String permissionKey) {
        if (instance == null) instance = new PermissonDialog(context);
        return instance;
    }

    public static void releaseInstance() {
        if (instance != null) {
            if (instance.isShowing()) instance.dismiss();
            instance = null;
        }
    }
}
