/*
 * Blurs images loaded through Glide by first drawing the source into a pooled bitmap shrunk by the
 * sampling factor, then running a separable box blur on that small copy. transform does the
 * shrinking and hands the result to blur. blur copies the pixels into an int array, runs three
 * rounds of horizontal-then-vertical boxBlur between two buffers, and writes the pixels back.
 * equals, hashCode and updateDiskCacheKey let Glide's caches tell apart transformations that have
 * different radius or sampling values.
 */
package com.brameria.haiwainet.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that scales the image down by sampling and blurs it with the given radius
 * (three box-blur passes, close to a gaussian blur).
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    /**
     * Sampling below 1 is raised to 1, so the size division in transform never divides by zero.
     * The radius is stored as given and is only clamped later, in blur.
     */
    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output size is the source size divided by sampling, not outWidth/outHeight. For
        // example, a 1080x720 source with sampling 4 gives 270x180. Integer division can reach 0,
        // which is why the size has a floor of 1.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling draws the whole source into the smaller bitmap. The
        // filter flag smooths the downscale instead of dropping pixels.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return blur(bitmap, radius);
    }

    /**
     * Blurs the given bitmap in place and returns that same object, so the bitmap must be mutable.
     */
    static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Three passes with a box of half-width r approximate one wider blur, so the radius is
        // split by three. Radius 25 gives r 8, a window of up to 17 pixels. Any radius from 0 to 5
        // gives r 1.
        int r = Math.max(1, radius / 3);
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Each round blurs rows from pix into tmp, then columns from tmp back into pix, so the
        // finished result is in pix when setPixels runs.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, r, true);
            boxBlur(tmp, pix, w, h, r, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at both ends of the line, and n counts only the pixels
                // inside it. With r 8, the first pixel of a line averages 9 pixels, not 17.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = src[horizontal ? l * w + k : k * w + l];
                    // The unsigned shift keeps alpha in the range 0..255; a signed shift would add
                    // negative values for opaque pixels.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division truncates each channel's average. The arrays are row-major, so
                // stepping down a column moves the index by w.
                dst[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Comparing exact classes keeps a GlideBlurformation from equalling a BlurTransformation
        // that has the same values.
        return o != null && o.getClass() == getClass() && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + radius + "_" + sampling).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
