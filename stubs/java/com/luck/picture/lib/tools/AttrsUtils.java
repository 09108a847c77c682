// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.util.TypedValue;

/** Values of theme attributes. */
public class AttrsUtils {

    public static int getTypeValueColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : 0;
    }

    public static boolean getTypeValueBoolean(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) && value.data != 0;
    }
}
