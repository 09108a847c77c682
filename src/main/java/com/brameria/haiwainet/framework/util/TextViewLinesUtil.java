/*
 * Lays out the view's current text in a StaticLayout at the given width, using the view's paint,
 * line spacing and font padding, and returns the number of lines.
 */
package com.brameria.haiwainet.framework.util;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * How many lines a TextView's text takes at a given width.
 */
public class TextViewLinesUtil {

    public static int getTextViewLines(TextView textView, int width) {
        // Compound padding includes any drawables beside the text; the layout width is kept at
        // least 1 pixel.
        int w = width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        StaticLayout layout = StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(),
                textView.getPaint(), Math.max(w, 1))
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding()).build();
        return layout.getLineCount();
    }
}
