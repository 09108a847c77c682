/*
 * A SmartRefreshLayout that shortens its timings: the rebound duration is fixed at 50 ms, each
 * constructor requests a 50 ms floor duration, and refresh and load-more finish after a 10 ms
 * delay.
 */
package com.brameria.haiwainet.framework.widget.smartrefreash;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomSmartRefreshLayout extends SmartRefreshLayout {
    @Override
    public CustomSmartRefreshLayout setReboundDuration(int duration) {
        // Stores 50 ms whatever duration is passed, so this setter cannot change the rebound time.
        mReboundDuration = 50;
        return this;
    }

    //若要让底部、顶部、整体的回弹动画都为50ms需要按照如下实现
    private void initDuratio() {
        mKernel.requestFloorDuration(50);
    }

    public CustomSmartRefreshLayout(Context context) {
        super(context);
        initDuratio();
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDuratio();
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDuratio();
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Uses a 10 ms delay in place of the library's default.
        return super.finishRefresh(10);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        // The delayed argument is ignored. The delay is always 10 ms.
        return super.finishLoadMore(10);
    }

}
