/*
 * Callback that receives an ObservableScrollView's new and previous scroll offsets.
 */
package com.brameria.haiwainet.ui.home.view;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX,
                         int oldY);
}
