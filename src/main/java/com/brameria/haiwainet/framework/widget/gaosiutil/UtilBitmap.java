package com.brameria.haiwainet.framework.widget.gaosiutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.brameria.haiwainet.framework.util.ImageUtils;

/**
 * Frosted-glass backgrounds: a blurred picture under a translucent colour.
 */
public class UtilBitmap {

    /** Blurs the picture the view shows and lays the colour over it. */
    public static void blurImageView(Context context, ImageView view, float radius, int color) {
        Drawable d = view.getDrawable();
        if (d instanceof BitmapDrawable) {
            view.setImageBitmap(blur(((BitmapDrawable) d).getBitmap(), color));
        } else {
            view.setBackgroundColor(color);
        }
    }

    /** Shows the blurred, tinted bitmap in the view; the background view takes the colour. */
    public static void blurImageView(Context context, Bitmap bitmap, ImageView view, View background, float radius, int color) {
        view.setImageBitmap(blur(bitmap, color));
        if (background != null) {
            background.setBackgroundColor(color);
        }
    }

    private static Bitmap blur(Bitmap src, int color) {
        Bitmap out = ImageUtils.setFilterBlur(src).copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawColor(color);
        return out;
    }
}
