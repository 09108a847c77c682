/*
 * A list player whose start button and poster never start playback. Both click overrides skip
 * super and pass this view to the cover click listener, so with no listener set these taps do
 * nothing.
 */
package com.brameria.haiwainet.framework.widget.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ListVideoStdViewToDetail extends ListVideoStdView {

    private View.OnClickListener setOnClickCover;


    public ListVideoStdViewToDetail(Context context) {
        super(context);
    }


    public ListVideoStdViewToDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 设置点击监听回调
     *
     * @param onClickCover
     */
    public void setOnClickCover(View.OnClickListener onClickCover) {
        // Passing null makes start and poster taps do nothing.
        this.setOnClickCover = onClickCover;
    }

    @Override
    public void clickStart() {
        if (setOnClickCover != null) {
            setOnClickCover.onClick(this);
        }
    }

    @Override
    public void clickPoster() {
        if (setOnClickCover != null) {
            setOnClickCover.onClick(this);
        }
    }

}
