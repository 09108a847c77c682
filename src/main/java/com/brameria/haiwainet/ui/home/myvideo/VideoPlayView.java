package com.brameria.haiwainet.ui.home.myvideo;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Inline list player: one instance is moved from row to row and plays through the platform
 * VideoView with a MediaController. Completion is reported to the CompletionListener; no ijk
 * player is involved, so its IMediaPlayer argument is null.
 */
public class VideoPlayView extends FrameLayout {
    private final VideoView videoView;
    private final MediaController controller;
    private CompletionListener completionListener;

    public interface CompletionListener {
        void completion(IMediaPlayer mp);
    }

    public VideoPlayView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new MediaController(context);
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
        videoView.setOnCompletionListener(mp -> {
            if (completionListener != null) completionListener.completion(null);
        });
    }

    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public void start(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void stop() {
        videoView.pause();
    }

    public void release() {
        controller.hide();
        videoView.stopPlayback();
    }

    public boolean isPlay() {
        return videoView.isPlaying();
    }

    public long getPalyPostion() {
        return videoView.getCurrentPosition();
    }

    /** Keeps the controller anchored after the view moved between the row and full screen. */
    public void onChanged(Configuration newConfig) {
        controller.hide();
        controller.setAnchorView(this);
    }

    public void setContorllerVisiable() {
        controller.show();
    }
}
