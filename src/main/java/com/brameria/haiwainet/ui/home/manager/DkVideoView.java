/*
 * Exposes the player's render view as a TextureRenderView so callers can work with the texture
 * surface directly.
 */
package com.brameria.haiwainet.ui.home.manager;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.TextureRenderView;

public class DkVideoView extends VideoView {
    public DkVideoView(Context context) {
        super(context);
    }

    public DkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null when the current render view is not a TextureRenderView, or when none has been
     * created yet, so callers must check for null.
     */
    public TextureRenderView getRanderView() {
        if (mRenderView instanceof TextureRenderView) {
            return (TextureRenderView) mRenderView;
        }
        return null;
    }

}
