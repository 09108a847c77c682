// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A footer line of text; the texts are shared by every ClassicsFooter, as the static fields say. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_ALLLOADED = "没有更多数据了";

    private final TextView title;
    private boolean noMoreData;

    public ClassicsFooter(Context context) { this(context, null); }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The stub builds only this text view; the library's ClassicsFooter also shows an arrow
        // and a progress image beside its title.
        title = new TextView(context);
        addView(title);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        title.setText(noMoreData ? REFRESH_FOOTER_ALLLOADED : "");
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) return;
        if (newState == RefreshState.Loading) title.setText(REFRESH_FOOTER_LOADING);
        else if (newState == RefreshState.LoadFinish) title.setText(REFRESH_FOOTER_FINISH);
    }

    @Override public View getView() { return this; }
    @Override public SpinnerStyle getSpinnerStyle() { return SpinnerStyle.Translate; }
    @Override public void setPrimaryColors(int... colors) { if (colors.length > 0) setBackgroundColor(colors[0]); }
    @Override public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) { }
    @Override public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) { }
    /**
     * This stub returns 0, so the finish text is not held before the reset; the library's
     * ClassicsFooter returns its finish duration, 500 ms by default.
     */
    @Override public int onFinish(RefreshLayout layout, boolean success) { return 0; }
    @Override public boolean isSupportHorizontalDrag() { return false; }
    @Override public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) { }
}
