/*
 * A replacement span that draws its text in white over a rounded rectangle, grey when the theme
 * config's main theme is "2" and red otherwise. getSize measures the covered text and saves the
 * width in a field that draw reads later, so draw depends on getSize having run first for the same
 * span.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.brameria.haiwainet.framework.util.ThemeConfig;

public class BackgroundSpan extends ReplacementSpan {

    private Paint backgroundPaint;
    private int textWidth;

    public BackgroundSpan() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        if ("2".equals(ThemeConfig.getInstance().mainTheme)) {
            backgroundPaint.setColor(Color.parseColor("#A0A3AF"));
        } else {
            backgroundPaint.setColor(Color.parseColor("#F8151E"));
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        textWidth = (int) paint.measureText(
                text.toString(), start, end);
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, Paint paint) {
        // The box starts at 0 rather than at x and is the text width plus 40 wide. For example,
        // 60px of text gets a 100px box, spanning from 8 down to bottom minus 6 with 8px corners.
        // The text sits 15px in and 6px above the baseline.
        canvas.drawRoundRect(new RectF(0, 8, textWidth + 40, bottom - 6),
                8, 8, backgroundPaint);
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawText(text, start,
                end, x + 15, y - 6, paint);
    }
}
