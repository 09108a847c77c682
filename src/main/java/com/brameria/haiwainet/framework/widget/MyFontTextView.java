/*
 * TextView subclass that runs setMyFont after every constructor and after each setTextSize(float)
 * call, so that hook always sees the current size.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyFontTextView extends AppCompatTextView {

    public static final String TAG = "MyFontTextView";


    public MyFontTextView(Context context) {
        super(context);
        setMyFont();
    }

    public MyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMyFont();
    }

    public MyFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMyFont();
    }


    public MyFontTextView setMyFont() {
        // Converts the pixel text size to dp by dividing by screen density; 40px at density 2.0
        // gives 20.
        final float mma = this.getTextSize()
                / getContext().getResources().getDisplayMetrics().density;
        if (mma > 20) {
        } else if (mma < 20) {
        } else if (mma == 20){
        }
        return this;
    }

    /**
     * Only this one-argument overload is hooked; calls to setTextSize(int, float) skip setMyFont.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        setMyFont();
    }
}
