/*
 * Draws an image with its top-left and top-right corners rounded off, and can add a white circular
 * ring. Each draw renders the normal image into an offscreen bitmap, erases the corner wedges with
 * a DST_OUT paint, adds the ring when the roundStroke attribute is true, then copies the bitmap
 * onto the real canvas. Radii from XML are used as pixels. Radii from the code constructors are
 * treated as dp and converted in init.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brameria.haiwainet.R;

/**
 * Des   : 店铺圆角imageview
 */
public class RoundShopImageView extends ImageView
{

    /**
     * These are the horizontal and vertical corner radii. The default of 20 is taken as dp and
     * turned into pixels in init when no attributes are given.
     */
    private int roundWidth = 20;
    private int roundHeight = 20;
    private boolean isStroke;
    private Paint paint;
    private Paint bitmapPaint;

    public RoundShopImageView(Context context)
    {
        super(context);
        init(context, null);
    }


    /**
     * These values are treated as dp, because init multiplies them by the screen density.
     */
    public RoundShopImageView(Context context, int roundWidth, int roundHeight)
    {
        super(context);
        this.roundWidth = roundWidth;
        this.roundHeight = roundHeight;
        init(context, null);
    }

    public RoundShopImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundShopImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        if (null != attrs)
        {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundAngleImageView);
            // Values read from XML are already pixels and are not scaled again.
            roundWidth = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth,
                    roundWidth);
            roundHeight = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight,
                    roundHeight);
            isStroke=a.getBoolean(R.styleable.RoundAngleImageView_roundStroke,false);
        }
        else
        {
            final float density = context.getResources().getDisplayMetrics().density;
            // The + 0.5f rounds to the nearest pixel. For example, 20 dp at density 2.75 gives
            // 55.5, which becomes 55 px, and at density 1.5 it gives 30 px.
            roundWidth = (int)(roundWidth * density + 0.5f);
            roundHeight = (int)(roundHeight * density + 0.5f);
        }

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever this paint draws, so filling a corner wedge
        // makes that corner transparent. Only the paint's alpha matters, not its white color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);

    }

    /**
     * 判断类型，设置圆角路径radius
     */
    @Override
    public void draw(Canvas canvas)
    {
        // Bitmap.createBitmap throws for a zero width or height, so nothing is drawn before layout
        // gives the view a size.
        if (getWidth() <= 0||getHeight()<=0)
        {
            return;
        }
        // A fresh ARGB_8888 bitmap is allocated on every draw and recycled at the end. Its alpha
        // channel is what lets the erased corners show through.
        final Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas offscreenCanvas = new Canvas(bitmap);
        super.draw(offscreenCanvas);
        drawLiftUp(offscreenCanvas);
        drawLiftDown(offscreenCanvas);
        drawRightUp(offscreenCanvas);
        drawRightDown(offscreenCanvas);
        drawRing(offscreenCanvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }

    /**
     * 画圆环
     *
     * @param canvas
     */
    public void drawRing(Canvas canvas)
    {
        if (isStroke){
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(4);
            // A radius of width/2 - 2 with a 4 px stroke puts the ring's outer edge exactly at
            // width/2. For a 100 px view the radius is 48 and the stroke spans 46 to 50. Only the
            // width sets the radius.
            canvas.drawCircle(getWidth()/2,getHeight()/2, getWidth()/2-2, paint);}
    }

    private void drawLiftUp(Canvas canvas)
    {
        // The wedge runs from (0, roundHeight) up to the corner, across to (roundWidth, 0), then
        // along the oval inscribed in (0, 0, 2*roundWidth, 2*roundHeight). It sweeps from the
        // oval's top point at -90° counterclockwise to its left point, so it covers the area
        // outside the arc.
        final Path path = new Path();
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

    protected void drawLiftDown(Canvas canvas)
    {
    }

    private void drawRightUp(Canvas canvas)
    {
        // This mirrors the left wedge: the arc sweeps clockwise from the oval's top point to its
        // right edge at x = width.
        final Path path = new Path();
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), 0
                + roundHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    protected void drawRightDown(Canvas canvas)
    {
    }

    /**
     * 设置圆角大小
     *
     * @param roundHeight
     * @param roundWidth
     */
    public void setRound(int roundHeight, int roundWidth)
    {
        boolean invalidate = false;
        if (this.roundWidth != roundWidth)
        {
            this.roundWidth = roundWidth;
            invalidate = true;
        }
        if (this.roundHeight != roundHeight)
        {
            this.roundHeight = roundHeight;
            invalidate = true;
        }
        if (invalidate)
        {
            invalidate();
        }
    }

}
