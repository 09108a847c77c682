/*
 * Base FrameLayout for the player components. attach stores the ControlWrapper that subclasses
 * call from their click and gesture handlers. The event methods are empty, so a subclass overrides
 * only the events it reacts to. Two static helpers build the centered labels that several
 * components share.
 */
package com.brameria.haiwainet.ui.home.manager.controller.component;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Common base of the player components: keeps the ControlWrapper and ignores the events a
 * component does not override.
 */
abstract class ControlComponentView extends FrameLayout implements IControlComponent {
    /**
     * Null until attach; click handlers that call it rely on the controller attaching the
     * component first.
     */
    protected ControlWrapper mControlWrapper;

    ControlComponentView(Context context) {
        super(context);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        // The component itself is the view the controller places over the video.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /** A centered white label with a translucent background, used by several components. */
    static android.widget.TextView centerText(Context context, String text) {
        android.widget.TextView tv = new android.widget.TextView(context);
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        // 10dp of padding on each side, e.g. 20px at density 2.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // Translucent black so white text stays readable over video.
        tv.setBackgroundColor(0x80000000);
        return tv;
    }

    static LayoutParams centered() {
        // FrameLayout parameters sized to content with center gravity, so the child sits in the
        // middle of the component.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }
}
