/*
 * Radio button that, while isDrawIndicator is true, paints a rounded blue bar centred on its
 * bottom edge over the normal drawing; showIndicator toggles the flag and requests a redraw.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MyRadioButton extends RadioButton {

    private Paint paint;
    private RectF rectF;

    /**
     * Sizes start in dp and are turned into whole pixels in init.
     */
    private int indicatorWidth = 18;
    private int indicatorHeight = 3;
    private boolean isDrawIndicator = true;

    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MyRadioButton(Context context) {
        this(context, null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);

        float density = context.getResources().getDisplayMetrics().density;
        // Compound assignment casts back to int and truncates: 18dp at density 2.75 gives 49.5,
        // stored as 49.
        indicatorWidth *= density;
        indicatorHeight *= density;

        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawIndicator) {
            paint.setColor(Color.parseColor("#FF1296DB"));
            // Integer division centres the bar: a 200px-wide button with a 49px bar gives left 75
            // and right 124.
            rectF.left = (getMeasuredWidth() - indicatorWidth) / 2;
            // The bar sits flush with the bottom edge, indicatorHeight pixels tall.
            rectF.top = (getMeasuredHeight() - indicatorHeight);
            rectF.right = (getMeasuredWidth() - indicatorWidth) / 2 + indicatorWidth;
            rectF.bottom = getMeasuredHeight();
            // The corner radius is 3 raw pixels, not scaled by density.
            canvas.drawRoundRect(rectF, 3f, 3f, paint);
        }
    }

    public void showIndicator(boolean isShowIndicator) {
        isDrawIndicator = isShowIndicator;
        invalidate();
    }

}
