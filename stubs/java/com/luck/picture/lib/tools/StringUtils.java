// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.tools;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class StringUtils {

    /** Whether the folder is the camera roll. */
    public static boolean isCamera(String title) {
        return title != null && (title.startsWith("相机胶卷") || title.startsWith("Camera Roll")
                || title.startsWith("所有音频") || title.startsWith("All audio"));
    }

    /** Puts the drawable on side index (0 left, 1 top, 2 right, 3 bottom) of the text. */
    public static void modifyTextViewDrawable(TextView v, Drawable drawable, int index) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        v.setCompoundDrawables(index == 0 ? drawable : null, index == 1 ? drawable : null,
                index == 2 ? drawable : null, index == 3 ? drawable : null);
    }
}
