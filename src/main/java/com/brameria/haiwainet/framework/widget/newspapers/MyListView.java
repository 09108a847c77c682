/*
 * Extends the pull-to-refresh list with a single callback fired when its size changes after it
 * first gets a height.
 */
package com.brameria.haiwainet.framework.widget.newspapers;

import android.content.Context;
import android.util.AttributeSet;

import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;

/**
 * An XListView that reports changes of its size (e.g. when the keyboard opens).
 */
public class MyListView extends XListView {

    public interface OnSizeChangedListener {
        void onSizeChanged();
    }

    private OnSizeChangedListener sizeListener;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change from a height of 0, as on the first layout, is not reported; the listener
        // learns only that the size changed, not the new size.
        if (sizeListener != null && oldh != 0) {
            sizeListener.onSizeChanged();
        }
    }
}
