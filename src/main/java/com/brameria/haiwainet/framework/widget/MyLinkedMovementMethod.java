/*
 * Link movement method that, when a touch release is not consumed by a link, forwards it as a
 * click to the text view's parent so the surrounding row still reacts. A single shared instance is
 * created lazily by getInstance.
 */
package com.brameria.haiwainet.framework.widget;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class MyLinkedMovementMethod extends LinkMovementMethod {

    private static MyLinkedMovementMethod sInstance;

    public static MyLinkedMovementMethod getInstance() {
        if (sInstance == null) sInstance = new MyLinkedMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The superclass handles link spans, and its result is returned unchanged, so forwarding
        // the click never alters what the caller sees.
        boolean ret = super.onTouchEvent(widget, buffer, event);
        /**
         * 链接没有处理抬起事件时，把点击交给父容器处理
         */
        final int action = event.getAction();
        if (!ret) {
            if (action == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                // Parents that are not ViewGroups get no click.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).performClick();
                }
            }
        }

        return ret;
    }
}
