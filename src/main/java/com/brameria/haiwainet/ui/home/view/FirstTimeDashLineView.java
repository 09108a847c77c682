/*
 * Custom View that draws one dashed line with a 1dp stroke, 3dp dashes and 2dp gaps: along the top
 * edge when the view is wider than tall, otherwise down the left edge. All constructors lead into
 * the three-argument one, which stores the Context and builds the paint, path and dash effect
 * once. onSizeChanged records the size that onDraw later uses to pick the direction and length of
 * the line.
 */
package com.brameria.haiwainet.ui.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class FirstTimeDashLineView extends View {

    /**
     * Zero until the first onSizeChanged, so a draw before layout produces a zero-length line.
     */
    private int width;
    private int height;
    /**
     * 定义默认颜色
     */
    private int defaultColor = 0xFFD6E8F8;
    private Paint mPaint;
    private Path mPath;
    private PathEffect effects;
    private Context ct;
    /**
     * The Context must be stored before init runs, because init converts dp values to pixels
     * through it.
     */
    public FirstTimeDashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ct = context;
        init();
    }

    public FirstTimeDashLineView(Context context) {
        this(context, null);
    }

    public FirstTimeDashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * 初始化
     */
    private void init() {
        // 初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置只描边，不填充
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(defaultColor);
        mPaint.setStrokeWidth(dip2px(ct,1f));

        // 初始化路径
        mPath = new Path();
        // 初始化虚线路径效果
        effects = new DashPathEffect(new float[]{dip2px(ct,3f),
                dip2px(ct,2f)}, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 从原点开始
        mPath.reset();
        mPath.moveTo(0, 0);
        // 移动画笔绘制路径
        if (width > height) {// 横向即可
            mPath.lineTo(width, 0);
        } else {// 纵向即可
            mPath.lineTo(0, height);
        }
        // 设置虚线路径效果
        mPaint.setPathEffect(effects);
        // 绘制路径
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Adds 0.5 before the int cast truncates, which rounds to the nearest pixel: at density 1.5,
     * 3dp is 4.5, plus 0.5 gives 5.0, so the result is 5.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
