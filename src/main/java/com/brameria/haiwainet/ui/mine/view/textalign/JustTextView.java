package com.brameria.haiwainet.ui.mine.view.textalign;

import android.content.Context;
import android.util.AttributeSet;

import com.brameria.haiwainet.ui.mine.view.XQJustifyTextView;

/**
 * Justified text for dialog messages: lines are stretched to the full width (see
 * XQJustifyTextView).
 */
public class JustTextView extends XQJustifyTextView {

    public JustTextView(Context context) {
        super(context);
    }

    public JustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
