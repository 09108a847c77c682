/*
 * Draws a ring progress indicator with a percentage label. Each setter stores its value and calls
 * invalidate, and onDraw repaints the ring, the reached arc and the text from the stored fields.
 */
package com.brameria.haiwainet.ui.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress (0..100): an unreached ring, the reached arc from the top, and the percentage
 * in the middle.
 */
public class BGAProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int reachedColor = Color.parseColor("#434448");
    private int unReachedColor = Color.parseColor("#CCCCCC");
    private int textColor = Color.parseColor("#434448");
    private int progress;

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReachedColor(int color) {
        reachedColor = color;
        invalidate();
    }

    public void setUnReachedColor(int color) {
        unReachedColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 2dp stroke is also the inset, so the stroke centered on the oval edge stays inside
        // the view.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        // Uses the smaller side, so a non-square view draws a square in its top-left corner.
        float size = Math.min(getWidth(), getHeight());
        oval.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(unReachedColor);
        canvas.drawOval(oval, paint);
        paint.setColor(reachedColor);
        // -90 degrees starts the arc at the top and it sweeps clockwise: progress 25 gives 90
        // degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // Text height scales with the view: a quarter of the square side.
        paint.setTextSize(size / 4);
        String text = progress + "%";
        // x centers by the measured width; ascent is negative, so subtracting half of descent plus
        // ascent centers the glyphs vertically on the middle.
        canvas.drawText(text, (size - paint.measureText(text)) / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
