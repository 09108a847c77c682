/*
 * Builds the bar in code and lets player events drive it. onVisibilityChanged shows or hides the
 * inner bar, onPlayStateChanged switches the play label and starts progress polling, and
 * setProgress pushes duration and position into the seek bar and the two time labels. While the
 * user drags, the dragging flag blocks setProgress so the thumb is not pulled back, and the
 * release seeks the player.
 */
package com.brameria.haiwainet.ui.home.manager.controller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Bottom control bar: play/pause, position, seek bar, duration and full screen. Live streams hide
 * the seek part; the full-screen button works only once fullScreenClicked(true) was called.
 */
public class BaseVodControlView extends ControlComponentView implements SeekBar.OnSeekBarChangeListener {
    protected final LinearLayout bar;
    private final TextView play;
    private final TextView current;
    private final TextView total;
    private final TextView fullScreen;
    /**
     * Not final so a subclass can put another seek bar here; every method reads the field, so they
     * all act on the replacement.
     */
    protected SeekBar seekBar;
    /**
     * True from the start to the end of a user drag on the seek bar.
     */
    private boolean dragging;

    public BaseVodControlView(Context context) {
        super(context);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x80000000);
        play = centerText(context, "播放");
        current = centerText(context, "00:00");
        seekBar = new SeekBar(context);
        total = centerText(context, "00:00");
        fullScreen = centerText(context, "全屏");
        bar.addView(play);
        bar.addView(current);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(total);
        bar.addView(fullScreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Only the inner bar hides; the component view itself stays visible to receive events.
        bar.setVisibility(GONE);
        seekBar.setOnSeekBarChangeListener(this);
        play.setOnClickListener(v -> mControlWrapper.togglePlay());
        // Disabled until fullScreenClicked(true) enables it.
        fullScreen.setEnabled(false);
        fullScreen.setOnClickListener(v -> mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext())));
    }

    /** Live streams cannot seek, so their bar keeps only play/pause and full screen. */
    public void setIsLiveVertical(Boolean isLiving, Boolean isVertical) {
        // Boolean.TRUE.equals treats null as false, so a null isLiving keeps the seek part and a
        // null isVertical keeps the full-screen button.
        int seek = Boolean.TRUE.equals(isLiving) ? GONE : VISIBLE;
        current.setVisibility(seek);
        seekBar.setVisibility(seek);
        total.setVisibility(seek);
        fullScreen.setVisibility(Boolean.TRUE.equals(isVertical) ? GONE : VISIBLE);
    }

    public void fullScreenClicked(boolean clickable) {
        fullScreen.setEnabled(clickable);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        bar.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The label takes the pause text only in the playing state; every other state shows the
        // play text.
        play.setText(playState == VideoView.STATE_PLAYING ? "暂停" : "播放");
        // Idle and completed reset the thumb to zero and hide the bar.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            seekBar.setProgress(0);
            bar.setVisibility(GONE);
        } else if (playState == VideoView.STATE_PLAYING && mControlWrapper != null) {
            // Restarts the wrapper's progress updates, which call setProgress repeatedly.
            mControlWrapper.startProgress();
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Updates during a drag, or with a duration of zero or less, are dropped and the last
        // values stay on screen.
        if (dragging || duration <= 0) return;
        // The max is the duration itself, so progress maps directly to a seek position: duration
        // 300000 with position 80000 puts the thumb at about 27%.
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        current.setText(PlayerUtils.stringForTime(position));
        total.setText(PlayerUtils.stringForTime(duration));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves update the time label live; the seek itself waits for the release.
        if (fromUser) current.setText(PlayerUtils.stringForTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping progress and fade-out keeps updates from overwriting the thumb and the bar from
        // hiding mid-drag.
        dragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dragging = false;
        // Seeks to the released thumb position, then restarts progress and the fade-out timer.
        mControlWrapper.seekTo(seekBar.getProgress());
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }
}
