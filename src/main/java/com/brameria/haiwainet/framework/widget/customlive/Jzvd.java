package com.brameria.haiwainet.framework.widget.customlive;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live-room player base: cn.jzvd.Jzvd, whose static controls (backPress, releaseAllVideos,
 * goOnPlayOnPause ...) act on the player on screen.
 */
public abstract class Jzvd extends cn.jzvd.Jzvd {

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
