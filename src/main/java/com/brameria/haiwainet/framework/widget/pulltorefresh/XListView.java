package com.brameria.haiwainet.framework.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of the tree (com.ralrobex.haike.widget.XListView), with stop() to end
 * both refreshing and loading.
 */
public class XListView extends com.ralrobex.haike.widget.XListView {

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void stop() {
        stopRefresh();
        stopLoadMore();
    }
}
