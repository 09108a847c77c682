package com.brameria.haiwainet.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Like button of a comment: the icon with its count, laid out in a row by its layout.
 */
public class IconCountView extends LinearLayout {

    public IconCountView(Context context) {
        super(context);
    }

    public IconCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
