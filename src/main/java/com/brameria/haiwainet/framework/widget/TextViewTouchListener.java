/*
 * Maps DOWN and UP touches on a TextView to the ClickableSpan at the touched character. DOWN
 * selects the span's text, UP fires its onClick, and a touch outside any span clears the selection
 * and is not consumed.
 */
package com.brameria.haiwainet.framework.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Dispatches touches on a TextView to the ClickableSpan under the finger.
 */

public class TextViewTouchListener implements View.OnTouchListener  {
    /**
     * Must be the same text the TextView shows, because offsets from the view's Layout are used to
     * index into it.
     */
    Spannable spannable;
    public TextViewTouchListener(Spannable spannable) {
        this.spannable = spannable;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if(!(v instanceof TextView))
            return false;
        TextView textview = (TextView) v;
        if (action == MotionEvent.ACTION_UP|| action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Turns the touch point into layout coordinates by removing padding and adding the
            // scroll offset.
            x -= textview.getTotalPaddingLeft();
            y -= textview.getTotalPaddingTop();
            x += textview.getScrollX();
            y += textview.getScrollY();
            Layout layout = textview.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length range returns the spans that cover that offset; when several overlap,
            // the first is used.
            ClickableSpan[] link =spannable.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(textview);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable, spannable.getSpanStart(link[0]),spannable.getSpanEnd(link[0]));
                }
                // Consuming both DOWN and UP on a span keeps the TextView from handling the same
                // tap itself.
                return true;
            } else {
                Selection.removeSelection(spannable);
            }
        }
        // Moves and other actions, and touches that miss every span, pass through to the view.
        return false;
    }
}
