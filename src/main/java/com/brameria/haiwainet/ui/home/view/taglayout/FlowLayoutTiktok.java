package com.brameria.haiwainet.ui.home.view.taglayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flow layout of the short-video pages; children are added directly.
 */
public class FlowLayoutTiktok extends FlowLayout {

    public FlowLayoutTiktok(Context context) {
        super(context);
    }

    public FlowLayoutTiktok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
