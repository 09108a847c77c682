/*
 * Replaces TextView drawing with its own loop over the lines of the view's Layout. Each line is
 * cut from the text by its start and end offsets and drawn at that line's baseline, moved down by
 * the top padding. Lines that end a paragraph, or have fewer than two characters, are drawn
 * unchanged. All others are drawn one character at a time, with the same gap added after each
 * character. While getLayout() is still null, the normal drawing is used.
 */
package com.brameria.haiwainet.ui.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that justifies its text: every line but the last of a paragraph is stretched to the
 * full width by spreading the extra space between its characters. Styled (spanned) text is drawn
 * as a plain TextView would.
 */
public class XQJustifyTextView extends AppCompatTextView {

    public XQJustifyTextView(Context context) {
        super(context);
    }

    public XQJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        CharSequence text = getText();
        // Spanned text uses the normal drawing, because drawing plain substrings would drop its
        // styles.
        if (layout == null || text instanceof Spanned) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // drawText here skips TextView's own paint setup, so the current color and drawable state
        // must be copied into the paint first.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // The width leaves out the compound padding, so stretched lines end at the right padding
        // edge.
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        String content = text.toString();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            float y = getCompoundPaddingTop() + layout.getLineBaseline(i);
            String line = content.substring(start, end);
            // A line ends its paragraph when it is the final line or ends with a newline.
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            float x = getCompoundPaddingLeft();
            // Stretching needs at least one gap between characters; this check also keeps the
            // division below from dividing by zero.
            if (lastOfParagraph || line.length() < 2) {
                canvas.drawText(line, x, y, paint);
                continue;
            }
            // The spare width is shared among the gaps between characters: width 300 and a line
            // measuring 270 with 4 characters give (300-270)/3 = 10 pixels after each of the first
            // three.
            float gap = (width - paint.measureText(line)) / (line.length() - 1);
            for (int c = 0; c < line.length(); c++) {
                String ch = String.valueOf(line.charAt(c));
                canvas.drawText(ch, x, y, paint);
                // Each character moves x by its own measured width plus the gap, so the last
                // character ends near the right edge.
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
