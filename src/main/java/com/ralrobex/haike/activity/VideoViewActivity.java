/*
 * Builds a black FrameLayout holding a VideoView with media controls, starts the video at once
 * when the url extra is present, pauses it when the activity pauses and stops playback before
 * destruction.
 */
package com.ralrobex.haike.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/** Plays the "video_url" extra full screen, titled by "video_title". */
public class VideoViewActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("video_title"));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        // Full width but wrap-content height with centre gravity, so the video sits vertically
        // centred on black.
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra("video_url");
        // Without the extra nothing is loaded and the screen stays black.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy, ahead of the rest of the teardown.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
