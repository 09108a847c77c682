package com.brameria.haiwainet.framework.widget.customlive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The standard player with the live-room setUp: a live stream has no seek bar or duration.
 */
public class JzvdStd extends cn.jzvd.JzvdStd {

    protected boolean isLiveStream;
    protected boolean isVertical;
    /** The volume button of the live layout, bound by subclasses. */
    protected ImageView videoVoiceBtn;
    /** Set by a subclass when the latest tap was part of a double tap: it does not toggle the controls. */
    protected boolean isDoubleTap;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClickUiToggle() {
        if (!isDoubleTap) {
            super.onClickUiToggle();
        }
    }

    public void setUp(JZDataSource jzDataSource, int screen, boolean isVerticalVideo, boolean isLive) {
        isLiveStream = isLive;
        isVertical = isVerticalVideo;
        super.setUp(jzDataSource, screen);
        if (isLive) {
            progressBar.setVisibility(GONE);
            totalTimeTextView.setVisibility(GONE);
            currentTimeTextView.setVisibility(GONE);
        }
    }
}
