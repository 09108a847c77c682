/*
 * Turns a plain scrollToPosition into a smooth scroll posted to the main thread. Once
 * setRecyclerView has been called, each request cancels any scroll still waiting to run. A
 * LinearSmoothScroller then snaps the target item to the top, at a speed set by
 * setMillisecondsPerInch. Without a RecyclerView, the call falls back to the normal jump.
 */
package com.brameria.haiwainet.ui.alerts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose scrollToPosition scrolls smoothly, at millisecondsPerInch, and stops
 * with the target item at the top. scrollToPositionWithOffset still jumps at once.
 */
public class AdjustLinearLayoutManager extends LinearLayoutManager {
    /**
     * Bound to the main looper, so the scroll always starts on the UI thread, even when
     * scrollToPosition is called from elsewhere.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private float millisecondsPerInch = 25f;

    public AdjustLinearLayoutManager(Context context) {
        super(context);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setMillisecondsPerInch(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void scrollToPosition(int position) {
        if (recyclerView == null) {
            super.scrollToPosition(position);
            return;
        }
        // Only the latest request survives: quick repeated calls don't start several scrollers one
        // after another.
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Converts time per inch into milliseconds per pixel. For example, 25 at 480
                    // dpi gives about 0.052 ms for each pixel, so a larger value scrolls more
                    // slowly.
                    return millisecondsPerInch / displayMetrics.densityDpi;
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        });
    }

    /** Drops a pending scroll, for when the screen goes away. */
    public void removeHandler() {
        handler.removeCallbacksAndMessages(null);
    }
}
