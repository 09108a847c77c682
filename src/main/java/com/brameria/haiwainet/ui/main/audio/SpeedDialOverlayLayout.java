/*
 * Fades the overlay with the view's property animator over 200 ms in each direction. Each call
 * cancels any fade still running, so a show during a hide is not undone by the hide's end action.
 * Being clickable, the overlay takes taps instead of letting them reach the views beneath it.
 */
package com.brameria.haiwainet.ui.main.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The dim overlay behind the opened audio control; show and hide fade it in and out. */
public class SpeedDialOverlayLayout extends FrameLayout {
    /**
     * The fade duration is in milliseconds.
     */
    private static final int DURATION = 200;

    public SpeedDialOverlayLayout(Context context) {
        this(context, null);
    }

    public SpeedDialOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so taps stop here and do not pass to the views underneath.
        setClickable(true);
    }

    public void show() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        animate().alpha(1f).setDuration(DURATION).start();
    }

    public void hide() {
        animate().cancel();
        // The end action runs only when the fade finishes. A cancel from show leaves the view
        // visible.
        animate().alpha(0f).setDuration(DURATION).withEndAction(() -> setVisibility(View.GONE)).start();
    }
}
