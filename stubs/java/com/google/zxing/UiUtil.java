// Stand-in for the camera scan library published under com.google.zxing (not ZXing core) (not served by any registry): only the members this app calls.
package com.google.zxing;

import android.content.Context;

public class UiUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
