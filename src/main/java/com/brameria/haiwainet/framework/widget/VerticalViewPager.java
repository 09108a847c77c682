/*
 * Exposes the library's vertical pager under this package with its Context and
 * Context-plus-attributes constructors, so layouts can inflate it here.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tree's vertical pager (com.ralrobex.haike.widget.VerticalViewPager).
 */
public class VerticalViewPager extends com.ralrobex.haike.widget.VerticalViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
