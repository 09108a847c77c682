/*
 * Calls one optional OnResizeListener after each size change, except when the view had no height
 * before.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports when its size changes (e.g. the keyboard opens or closes).
 */
public class MyLinearLayout extends LinearLayout {

    public interface OnResizeListener {
        void OnResize();
    }

    private OnResizeListener listener;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 when the view had no previous height, as on its first layout, so that pass is
        // skipped. Any later change of width or height calls the listener, which receives no
        // sizes.
        if (listener != null && oldh != 0) {
            listener.OnResize();
        }
    }
}
