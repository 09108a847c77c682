/*
 * Draws a horizontal bar whose red part grows with a 0..100 value, followed by the value as text
 * and then a grey remainder. setProgress and incrementProgressBy clamp the value and request a
 * redraw, so a step of 10 from 95 ends at 100.
 */
package com.brameria.haiwainet.ui.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar (0..100) with the percentage drawn at the end of the reached part.
 */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is 10 scaled pixels, so it follows the user's font scale.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void incrementProgressBy(int by) {
        setProgress(progress + by);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        // The track leaves out the label width so the label still fits at 100%. For example, a
        // width of 300 with no padding and a label 30 wide gives 270; progress 50 then puts the
        // label from 135 to 165, with grey from 165 to 300.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float cy = getHeight() / 2f;
        float reached = getPaddingLeft() + width * progress / 100f;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF3D3D"));
        canvas.drawLine(getPaddingLeft(), cy, reached, cy, paint);
        canvas.drawText(text, reached, cy - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawLine(reached + textWidth, cy, getWidth() - getPaddingRight(), cy, paint);
    }
}
