// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images: each one larger than ignoreBy KB is decoded down to at most 1280 px on its
 * longer side and saved as a JPEG in the target dir; the media is marked compressed with that path.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private List<LocalMedia> medias = new ArrayList<>();
    private int ignoreBy = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban loadLocalMedia(List<LocalMedia> list) {
        medias = list;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener l) {
        listener = l;
        return this;
    }

    /** Compresses on a worker thread and reports to the listener on the main thread. */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    get();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(medias);
                            }
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /** Compresses on the calling thread; the resulting files, in order. */
    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
        dir.mkdirs();
        for (LocalMedia media : medias) {
            File src = new File(media.getPath());
            File out = src;
            if (src.length() > ignoreBy * 1024L) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(src.getPath(), opts);
                int sample = 1;
                // The sample doubles until the longer side divided by it is at most 1280, so a
                // 3000 px side gets 4 (750 px) and a 1000 px side keeps 1. Luban's own rule
                // instead picks the sample from the ratio of the sides and thresholds such as 1664
                // and 4990 px, giving a near-square 3000 px image a sample of 2.
                while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
                    sample *= 2;
                }
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = sample;
                Bitmap bm = BitmapFactory.decodeFile(src.getPath(), opts);
                if (bm == null) {
                    throw new IOException("cannot decode " + src);
                }
                out = new File(dir, System.currentTimeMillis() + "_" + files.size() + ".jpg");
                try (OutputStream os = new FileOutputStream(out)) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 60, os);
                } finally {
                    bm.recycle();
                }
            }
            media.setCompressed(true);
            media.setCompressPath(out.getPath());
            files.add(out);
        }
        return files;
    }
}
