/*
 * Covers the player before playback. onPlayStateChanged switches between the cover with its play
 * label in idle or aborted starts, the cover with a spinner while preparing, and no cover once
 * prepared, playing or failed. Tapping starts playback only after setClickStart has installed the
 * listener.
 */
package com.brameria.haiwainet.ui.home.manager.controller.component;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Cover shown before playback: the cover image with a play button, a spinner while preparing.
 * It disappears once the video plays.
 */
public class PrepareView extends ControlComponentView {
    private final ImageView cover;
    private final TextView start;
    private final ProgressBar loading;

    public PrepareView(Context context) {
        super(context);
        cover = new ImageView(context);
        // Center crop fills the whole view, trimming the image edges.
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        start = centerText(context, "播放");
        addView(start, centered());
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        // Label and spinner share the center; the switch keeps at most one of them visible.
        addView(loading, centered());
    }

    /** A tap anywhere on the cover starts playback. */
    public void setClickStart() {
        // Without this call the cover has no click listener and a tap does nothing.
        setOnClickListener(v -> mControlWrapper.start());
    }

    public void setCover(String url) {
        // Glide loads the image asynchronously into the cover view.
        Glide.with(getContext()).load(url).into(cover);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States not listed, such as paused or buffering, leave the cover as it is.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                // Brought to the front so the cover lies over the other components again.
                bringToFront();
                start.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                start.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
        }
    }
}
