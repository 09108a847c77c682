/*
 * Draws a span of text at its own sp font size, vertically centred in its line. getSize and draw
 * both build their paint through getCustomTextPaint, so the width reserved for the span matches
 * the text that is drawn.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.aliyun.svideo.base.widget.beauty.seekbar.IndicatorUtils;

/**
 * 自定义Span类，使用TextPaint完成自定义Span中内容的绘制
 */

public class CustomVerticalCenterSpan extends ReplacementSpan {

    private Context mContext;
    private int fontSizeSp;

    public CustomVerticalCenterSpan(Context context, int fontSizeSp) {
        this.mContext = context;
        this.fontSizeSp = fontSizeSp;
    }

    /**
     * 使用与绘制时相同的自定义画笔测量文本宽度
     *
     * @return 文本宽度
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        CharSequence spanText = text.subSequence(start, end);
        TextPaint customTextPaint = getCustomTextPaint(paint);
        // fm is left unchanged, so line height still comes from the surrounding text.
        return (int) customTextPaint.measureText(spanText.toString());
    }

    /**
     * 绘制
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        CharSequence spanText = text.subSequence(start, end);
        TextPaint customTextPaint = getCustomTextPaint(paint);
        // Apart from integer rounding, transY reduces to (top + bottom)/2 − (ascent + descent)/2,
        // which puts the glyph box centre on the line centre. For example, top 0, bottom 60,
        // ascent −30, descent 8 and y 45 give 45 − 34 + 30 = 41, whose glyph centre 41 − 11 is 30.
        Paint.FontMetricsInt metrics = customTextPaint.getFontMetricsInt();
        // 计算Span部分文本在绘制时y的偏移量
        int transY = y - (y + metrics.descent + y + metrics.ascent) / 2
                + (bottom + top) / 2;

        // 绘制自定义Span文本
        canvas.drawText(spanText.toString(), x, transY, customTextPaint);
    }

    // 复制原始画笔，只修改字体大小
    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);

        paint.setTextSize(IndicatorUtils.sp2px(mContext,fontSizeSp));
        return paint;
    }

}
