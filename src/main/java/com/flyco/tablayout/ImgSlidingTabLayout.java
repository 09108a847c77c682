/*
 * Draws a bitmap in place of the SlidingTabLayout indicator. Every constructor runs init, which
 * loads a default bitmap and calls setBanDrawIndicator(true). onDraw lets the parent draw, then
 * stretches the bitmap into the parent's indicator bounds and margins, raised by an extra top
 * margin. Both setters invalidate so the next draw uses the new value.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

public class ImgSlidingTabLayout extends SlidingTabLayout {

    private Context context;

    // span between indicator and text
    private int indicatorTopMargin;

    private Bitmap bitmap;


    private Rect dst;

    public ImgSlidingTabLayout(Context context) {
        super(context);
        init(context);
    }


    public ImgSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImgSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context=context;
        // Converts 2dp to pixels, rounded to nearest: at density 3, (int)(6.5) = 6.
        this.indicatorTopMargin=(int) (2*context.getResources().getDisplayMetrics().density+0.5f);
        bitmap= BitmapFactory.decodeResource(context.getResources(),R.mipmap.indicator);
        dst=new Rect();
        setBanDrawIndicator(true);
    }

    /**
     * 设置指示器"图片"
     */
    public void setImgIndicator(int res) {
        bitmap=BitmapFactory.decodeResource(context.getResources(),res);
       invalidate();
    }


    /**
     * 指示器距离底部
     * @param dp 单位dp
     */
    public void setMarginTop(int dp) {
        // Converted to pixels the same way as the default.
        this.indicatorTopMargin = (int) (dp * context.getResources().getDisplayMetrics().density+0.5F);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        dst.left= (int) mIndicatorMarginLeft + paddingLeft + mIndicatorRect.left;
        // With height 100, indicator height 4, bottom margin 0 and extra margin 6, the image spans
        // y 90 to 94.
        dst.top=height - (int) mIndicatorHeight - (int) mIndicatorMarginBottom - indicatorTopMargin;
        dst.right=paddingLeft + mIndicatorRect.right - (int) mIndicatorMarginRight;
        dst.bottom=height - (int) mIndicatorMarginBottom - indicatorTopMargin;
        // A null source rectangle scales the whole bitmap into dst, and a null paint uses default
        // drawing.
        canvas.drawBitmap(bitmap,null,dst,null);
    }
}
