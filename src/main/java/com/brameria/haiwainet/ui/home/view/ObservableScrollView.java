/*
 * Extends NestedScrollView so that a single listener hears of each scroll position change, after
 * the base class has handled it.
 */
package com.brameria.haiwainet.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that reports every scroll change to a listener.
 */
public class ObservableScrollView extends NestedScrollView {

    /**
     * Adds nothing to the outer ScrollViewListener type. The setter takes the outer type, so an
     * implementation of either type is accepted.
     */
    public interface ScrollViewListener extends com.brameria.haiwainet.ui.home.view.ScrollViewListener {
    }

    private com.brameria.haiwainet.ui.home.view.ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setScrollViewListener(com.brameria.haiwainet.ui.home.view.ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
