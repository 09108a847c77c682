/*
 * Builds a title bar in code and shows it only in full screen. While the wrapper reports full
 * screen, the bar follows the controller's show and hide events, and it hides as soon as the
 * player leaves full screen. Subclasses append their own views to the shared bar row after the
 * title.
 */
package com.brameria.haiwainet.ui.home.manager.controller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Title bar of the player, shown with the other controls in full screen: the content title in a
 * row at the top.
 */
public class BaseTitleView extends ControlComponentView {
    protected final LinearLayout bar;
    private final TextView title;

    public BaseTitleView(Context context) {
        super(context);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Translucent black behind the white title.
        bar.setBackgroundColor(0x80000000);
        // 12dp turned into pixels, e.g. 36px on a density-3 screen.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setSingleLine(true);
        // Width 0 with weight 1 lets the title take the remaining width, so views appended later
        // sit at the right edge.
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Starts hidden; only onVisibilityChanged in full screen makes it visible.
        setVisibility(GONE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Outside full screen, show and hide events are ignored, so the bar stays gone; before
        // attach the wrapper is null and nothing happens.
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Leaving full screen hides the bar at once, even while the controls are showing.
        if (playerState != VideoView.PLAYER_FULL_SCREEN) setVisibility(GONE);
    }
}
