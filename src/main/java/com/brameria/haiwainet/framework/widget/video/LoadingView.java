/*
 * A ProgressBar forced into indeterminate mode, so it spins without a progress value whatever the
 * layout attributes set.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The player's loading spinner.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
