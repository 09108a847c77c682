/*
 * Sets the paint's typeface both when text is measured and when it is drawn, so measured widths
 * match the glyphs on screen.
 */
package com.brameria.haiwainet.framework.widget;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws its text in the given typeface.
 */
public class MyTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public MyTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
    }

    /**
     * Setting the typeface here as well as in updateDrawState keeps line measurement in step with
     * drawing.
     */
    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTypeface(typeface);
    }
}
