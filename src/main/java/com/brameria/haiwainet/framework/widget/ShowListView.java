package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its items, for use inside scrolling views.
 */
public class ShowListView extends ListView {

    public ShowListView(Context context) {
        super(context);
    }

    public ShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
