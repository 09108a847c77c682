/*
 * Lets the user choose a cover frame from a video. The layout is built in code: a preview image
 * filling the free space, a seek bar, and an OK button. One MediaMetadataRetriever is opened on
 * the video path in onCreate and serves every preview; onDestroy releases it. Seek progress maps
 * to a time proportional to the video's duration. showFrame keeps the latest decoded frame in
 * frame, and save writes that frame to a cache file and returns its path as the result.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picks a video's cover: the seek bar chooses a moment of the video at "vidseo_path", the frame
 * there is previewed, and "OK" saves it as a JPEG and returns its path as "coverpath".
 */
public class CoverEditActivity extends AppCompatActivity {
    /**
     * A single retriever is shared by every preview and released only in onDestroy.
     */
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private ImageView ivCover;
    /**
     * frame is the last frame that decoded successfully, or null if none has.
     */
    private Bitmap frame;
    /**
     * Stays 0 when the duration is unknown or the source failed to open.
     */
    private long durationMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("vidseo_path");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ivCover = new ImageView(this);
        ivCover.setAdjustViewBounds(true);
        // Zero height with weight 1 makes the preview take all space left over after the seek bar
        // and button.
        root.addView(ivCover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        SeekBar seekBar = new SeekBar(this);
        // A maximum of 1000 makes progress a fraction of the duration in thousandths.
        seekBar.setMax(1000);
        root.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button btnOk = new Button(this);
        btnOk.setText(android.R.string.ok);
        root.addView(btnOk);
        setContentView(root);
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration gives 0, so every seek position maps to time 0.
            durationMs = d == null ? 0 : Long.parseLong(d);
        } catch (Exception e) {
            // If opening the source fails, the screen still shows. Each later frame request then
            // fails inside showFrame's own catch.
            e.printStackTrace();
        }
        // The frame at time 0 is shown before the bar is first moved.
        showFrame(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Multiplying before dividing keeps precision. For example, 60000 ms at progress
                // 250 gives 15000 ms.
                showFrame(durationMs * progress / 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        btnOk.setOnClickListener(v -> save());
    }

    private void showFrame(long timeMs) {
        try {
            // The retriever takes microseconds, hence the times 1000. CLOSEST_SYNC returns the
            // nearest sync frame, which may not be at the exact requested time.
            Bitmap bitmap = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // A null frame leaves the previous preview and frame in place.
            if (bitmap != null) {
                frame = bitmap;
                ivCover.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save() {
        // With no frame, the screen closes without setting a result.
        if (frame == null) {
            finish();
            return;
        }
        // The external cache is used when available, otherwise the internal cache. The millisecond
        // timestamp gives each save its own file name.
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JPEG is written at quality 90.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The path is returned only if compression did not throw. Any error skips setResult,
            // and the screen still closes below.
            setResult(RESULT_OK, new Intent().putExtra("coverpath", file.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        try {
            // release is wrapped because it may throw, and a failure there must not stop onDestroy
            // from completing.
            retriever.release();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
