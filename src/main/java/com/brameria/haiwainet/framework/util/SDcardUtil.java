/*
 * Downloads an image URL on a background thread straight into a new MediaStore entry under
 * Pictures. It then reports success or failure with a toast on the main thread.
 */
package com.brameria.haiwainet.framework.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves an image from the web into the device's pictures.
 */
public class SDcardUtil {

    /** Downloads url in the background and stores it in Pictures as a file of the given type (".jpg"/".gif"). */
    public static void url2bitmap(Context context, String url, String type) {
        // Only the application context is kept, so the running thread does not hold on to an
        // Activity.
        final Context app = context.getApplicationContext();
        new BgThread() {
            @Override
            public void doTask() {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + type);
                values.put(MediaStore.Images.Media.MIME_TYPE, ".gif".equals(type) ? "image/gif" : "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // The entry is created before any bytes arrive; a null uri skips the download and
                // reports failure.
                Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                boolean ok = false;
                if (uri != null) {
                    try (InputStream in = new URL(url).openStream(); OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        ok = true;
                    } catch (Exception e) {
                        // Removes the half-written entry, so a failed download leaves nothing in
                        // the gallery.
                        app.getContentResolver().delete(uri, null, null);
                    }
                }
                // A final copy of ok lets the lambda capture it, since ok itself is reassigned.
                final boolean saved = ok;
                // Toasts need a looper thread, so the result is posted to the main looper.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                        ToastUtil.showShort(saved ? "图片已保存到相册" : "下载失败"));
            }
        }.start();
    }
}
