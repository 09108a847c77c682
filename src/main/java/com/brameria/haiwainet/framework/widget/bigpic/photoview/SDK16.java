/*
 * Hands a runnable to View.postOnAnimation so that it runs on the view's next animation frame.
 */
package com.brameria.haiwainet.framework.widget.bigpic.photoview;

import android.view.View;

public class SDK16 {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
