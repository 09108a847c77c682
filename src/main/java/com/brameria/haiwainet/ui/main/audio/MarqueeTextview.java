/*
 * A TextView marquee normally scrolls only while the view is focused. Reporting focus at all times
 * keeps this single-line view scrolling.
 */
package com.brameria.haiwainet.ui.main.audio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line TextView whose text always scrolls (marquee), focused or not. */
public class MarqueeTextview extends AppCompatTextView {

    public MarqueeTextview(Context context) {
        this(context, null);
    }

    public MarqueeTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the scroll indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // This is reported even when the view does not actually hold input focus.
        return true;
    }
}
