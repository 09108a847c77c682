/*
 * Adds only the two-argument constructor to the library's horizontal list, so it can be inflated
 * from XML but not created from a Context alone.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrobex.haike.widget.HorizontalListView;

/**
 * The tree's horizontal list (com.ralrobex.haike.widget.HorizontalListView).
 */
public class HorizontialListView extends HorizontalListView {

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
