// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** What SmartRefreshLayout calls on a header or footer. */
public interface RefreshInternal {
    View getView();
    SpinnerStyle getSpinnerStyle();
    void setPrimaryColors(int... colors);
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);
    /** Returns how long (ms) the finished state stays before the layout resets. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
    boolean isSupportHorizontalDrag();
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);
}
