package com.brameria.haiwainet.ui.home.view.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Scroll view over a header and a nested list. Its own scroll stops at maxScrollHeight (the point
 * where the list fills the screen); an upward drag of the inner list first scrolls this parent up
 * to that point, then the list itself. Every scroll change is reported to the OnScrollListener.
 */
public class NestedParent extends NestedScrollView {
    private int maxScrollHeight;
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public NestedParent(Context context) {
        super(context);
    }

    public NestedParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxScrollHeight(int maxScrollHeight) {
        this.maxScrollHeight = maxScrollHeight;
    }

    public int getMaxScrollHeight() {
        return maxScrollHeight;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (maxScrollHeight > 0 && y > maxScrollHeight) y = maxScrollHeight;
        super.scrollTo(x, y);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && maxScrollHeight > 0 && getScrollY() < maxScrollHeight) {
            int step = Math.min(dy, maxScrollHeight - getScrollY());
            scrollBy(0, step);
            consumed[1] = step;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) onScrollListener.onScroll(t);
    }
}
