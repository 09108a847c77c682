/*
 * Clips the image's drawing to a rounded rectangle the size of the view. The path is rebuilt on
 * every draw, so it tracks size changes.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with rounded corners (4dp).
 */
public class RoundAngleImageView extends AppCompatImageView {

    /**
     * Path and rect are reused across draws so onDraw allocates nothing.
     */
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    /**
     * Field initialisers run after super(...) returns, so getResources() is available here. At
     * density 3.0 the radius is 12px.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The rect covers the full view bounds, padding included.
        rect.set(0, 0, getWidth(), getHeight());
        // Using the same radius on x and y gives circular corners.
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
