/*
 * Moves text up by adding a multiple of the paint's ascent to its baselineShift, both when
 * measuring and when drawing.
 */
package com.brameria.haiwainet.framework.widget;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Raises its text by the given fraction of the text ascent.
 */
public class SuperScriptTextSpan extends MetricAffectingSpan {

    private final double ratio;

    public SuperScriptTextSpan(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // ascent() is negative, so a positive ratio raises the text: with an ascent of -20 and a
        // ratio of 0.5, baselineShift changes by -10.
        tp.baselineShift += (int) (tp.ascent() * ratio);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.baselineShift += (int) (tp.ascent() * ratio);
    }
}
