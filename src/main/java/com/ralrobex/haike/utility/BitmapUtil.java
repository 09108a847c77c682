/*
 * Static bitmap helpers: a circle crop that cuts a centred square and masks it with a round rect,
 * rounded corners drawn through an SRC_IN mask, a file decode that downsamples by powers of two
 * and then scales to fit, and a PNG save to external storage registered in the media store.
 */
package com.ralrobex.haike.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapUtil {

    /** The bitmap cut to a circle (its shorter side as diameter), e.g. for head icons. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Centred square crop: a 300x200 bitmap gives size 200, offsets 50 and 0, and a radius of
        // 100 for the circle.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        Bitmap out = getRoundedCornerBitmap(square, size / 2f);
        // When the source is already square, createBitmap may hand back the source itself, which
        // belongs to the caller and is not recycled.
        if (square != bitmap && square != out) {
            square.recycle();
        }
        return out;
    }

    /** The bitmap with its corners rounded by roundPx pixels. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // ARGB_8888 keeps an alpha channel so the cut-off corners stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        // SRC_IN keeps the bitmap's pixels only where the round rect was painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /** Decodes the file scaled down to fit within w x h, keeping its aspect ratio. */
    public static Bitmap resizeImage2(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Reads only the size; for a positive target, a file that cannot be decoded skips the loop
        // below and the real decode returns null.
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the sample while one more halving still covers the target. For 4000x3000 to
        // 800x600 the loop passes at 2 and 4 and stops at 8 (500 < 800), so sample 4 decodes about
        // 1000x750.
        while (opts.outWidth / (sample * 2) >= w && opts.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bm = BitmapFactory.decodeFile(path, opts);
        if (bm == null) {
            return null;
        }
        float scale = Math.min((float) w / bm.getWidth(), (float) h / bm.getHeight());
        // Never enlarges: an image already within the target is returned as decoded.
        if (scale >= 1) {
            return bm;
        }
        // The exact fit: 1000x750 with scale 0.8 becomes 800x600.
        Bitmap scaled = Bitmap.createScaledBitmap(bm, Math.round(bm.getWidth() * scale), Math.round(bm.getHeight() * scale), true);
        if (scaled != bm) {
            bm.recycle();
        }
        return scaled;
    }

    /**
     * Saves the bitmap as PNG to directory/filename on external storage and adds it to the media
     * store; returns its content uri, or null when it could not be saved.
     */
    public static Uri addImage(ContentResolver cr, String title, long dateTaken, String directory, String filename, Bitmap source) {
        File dir = new File(Environment.getExternalStorageDirectory(), directory);
        File file = new File(dir, filename);
        try {
            dir.mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                source.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            MyLog.e(e);
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
