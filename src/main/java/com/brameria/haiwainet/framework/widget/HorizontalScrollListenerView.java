/*
 * Forwards each horizontal scroll change to one optional ScrollListener, after the base class has
 * handled it.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its horizontal scroll position.
 */
public class HorizontalScrollListenerView extends HorizontalScrollView {

    public interface ScrollListener {
        void onScroll(int scrollX);
    }

    private ScrollListener listener;

    public HorizontalScrollListenerView(Context context) {
        super(context);
    }

    public HorizontalScrollListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds a single listener: a new call replaces the old one, and null stops reporting. It takes
     * a ScrollListener, so it overloads View's method of the same name rather than overriding it.
     */
    public void setOnScrollChangeListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new x offset l is passed on; the vertical values and the old offsets are
        // dropped.
        if (listener != null) {
            listener.onScroll(l);
        }
    }
}
