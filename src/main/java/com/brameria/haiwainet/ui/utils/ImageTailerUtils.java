package com.brameria.haiwainet.ui.utils;

import android.graphics.Bitmap;

public class ImageTailerUtils {

    /** Crops the largest centred square out of the bitmap (the bitmap itself when it is already square). */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == h) {
            return bitmap;
        }
        int edge = Math.min(w, h);
        return Bitmap.createBitmap(bitmap, (w - edge) / 2, (h - edge) / 2, edge, edge);
    }
}
