package com.brameria.haiwainet.framework.widget.gaosiutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A picture of what the activity's window shows now.
 */
public class UtilScreenCapture {

    /** The window content as a bitmap, or null when the context is no activity or not laid out. */
    public static Bitmap getDrawing(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        View view = ((Activity) context).getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
