/*
 * Feeds every touch to a ScaleGestureDetector, which multiplies a running scale into an image
 * matrix around the pinch focus. The first pinch copies the current image matrix and switches the
 * view to the MATRIX scale type, so that later matrix changes take effect.
 */
package com.brameria.haiwainet.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms (1x to 4x) with two fingers around the fingers' focus.
 */
public class ZoomImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    /**
     * The total zoom relative to the starting fit, kept between 1 and 4.
     */
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the target total, then divides by the current scale to get this step. At
                // scale 3.5, a gesture factor of 1.5 aims at 5.25, which clamps to 4, so factor is
                // about 1.14.
                float factor = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                scale *= factor;
                // Starting from getImageMatrix keeps the current fitted position instead of
                // jumping to an identity matrix.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Multi-finger events are consumed here, so the base view does not treat them as clicks;
        // single-finger touches fall through to it.
        return event.getPointerCount() > 1 || super.onTouchEvent(event);
    }
}
