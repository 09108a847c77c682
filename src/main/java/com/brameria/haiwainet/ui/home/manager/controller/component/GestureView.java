/*
 * Shows gesture feedback driven by the controller through IGestureComponent. onStartSlide hides
 * the other controls and shows the label, each change callback overwrites the same text, and
 * onStopSlide hides it again.
 */
package com.brameria.haiwainet.ui.home.manager.controller.component;

import android.content.Context;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.IGestureComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Feedback of the drag gestures: the seek target ("01:20 / 05:00"), brightness or volume in
 * percent, shown in the middle while the finger slides.
 */
public class GestureView extends ControlComponentView implements IGestureComponent {
    private final TextView text;

    public GestureView(Context context) {
        super(context);
        text = centerText(context, "");
        addView(text, centered());
        setVisibility(GONE);
    }

    @Override
    public void onStartSlide() {
        // Hides the controls so they do not cover the feedback label.
        mControlWrapper.hide();
        setVisibility(VISIBLE);
    }

    @Override
    public void onStopSlide() {
        setVisibility(GONE);
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        // Shows the slide target rather than the current position, e.g. 80000 of 300000 shows
        // 01:20 / 05:00.
        text.setText(PlayerUtils.stringForTime(slidePosition) + " / " + PlayerUtils.stringForTime(duration));
    }

    @Override
    public void onBrightnessChange(int percent) {
        // The percent comes from the gesture controller and is shown as is.
        text.setText("亮度 " + percent + "%");
    }

    @Override
    public void onVolumeChange(int percent) {
        text.setText("音量 " + percent + "%");
    }
}
