/*
 * A DetailsVideo variant that uses the card layout and card start-button drawables. The image
 * choice fully replaces the parent's, because super is not called.
 */
package com.brameria.haiwainet.framework.widget.jzvd;

import android.content.Context;
import android.util.AttributeSet;

import com.brameria.haiwainet.R;

public class DetailsVideoCard extends DetailsVideo {

    public DetailsVideoCard(Context context) {
        super(context);
    }

    public DetailsVideoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 播放按钮更改样式
     */
    @Override
    public void updateStartImage() {
        // Playing and auto-complete force the button visible. Error leaves the button untouched.
        // Every other state sets the play drawable without changing visibility.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_selector_card);
        } else if (state == STATE_ERROR) {
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_play_selector_card);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector_card);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_video_layout_standard_card;
    }

}
