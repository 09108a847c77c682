/*
 * A JzvdStd player that uses its own layout and button images and clips everything it draws to a
 * rounded rectangle. Corner radii come from the JzvdStdRound XML attributes in the two-argument
 * constructor or from the setters, each of which calls invalidate. dispatchDraw reads the radii on
 * every pass. Each override of a button-image method calls super first and then replaces the image
 * the superclass chose. The stored context is read in setScreenFullscreen to size the start
 * button.
 */
package com.brameria.haiwainet.framework.widget.jzvd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;

public class CustomerVideoJzvdStd extends JzvdStd {

    /**
     * Uniform corner radius in pixels; when it is above 0, dispatchDraw uses it and ignores the
     * four per-corner values.
     */
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    /**
     * Assigned in both constructors and in init; setScreenFullscreen reads resources through it.
     */
    protected Context mContext;


    public CustomerVideoJzvdStd(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomerVideoJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        this.mContext = context;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.mContext = context;
        StringUtil.setTypeFaceBold(titleTextView, context);
        // Called on the Jzvd class, not on this instance.
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
    }

    /**
     * Each of the five dimensions defaults to 0 when the attribute is absent, so a view with none
     * of them set is drawn with square corners.
     */
    void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JzvdStdRound);
        radius = ta.getDimensionPixelSize(R.styleable.JzvdStdRound_radius, 0);
        leftTopRadius = ta.getDimensionPixelSize(R.styleable.JzvdStdRound_left_top_radius, 0);
        rightTopRadius = ta.getDimensionPixelSize(R.styleable.JzvdStdRound_right_top_radius, 0);
        rightBottomRadius = ta.getDimensionPixelSize(R.styleable.JzvdStdRound_right_bottom_radius, 0);
        leftBottomRadius = ta.getDimensionPixelSize(R.styleable.JzvdStdRound_left_bottom_radius, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_video_layout_standard;
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Only the playing and pause states get custom images; every other state keeps the image
        // set by super.updateStartImage.
        if (state == STATE_PLAYING) {
            startButton.setImageResource(R.mipmap.video_stop_btn);
        } else if (state == STATE_PAUSE) {
            startButton.setImageResource(R.mipmap.video_play_btn);
        }
    }

    /**
     * 设置圆角
     *
     * @param radius
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * 设置 左上角圆角
     *
     * @param leftTopRadius
     */
    public void setLeftTopRadius(int leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
        invalidate();
    }

    /**
     * 设置 右上角圆角
     *
     * @param rightTopRadius
     */
    public void setRightTopRadius(int rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
        invalidate();
    }

    /**
     * 设置 右下角圆角
     *
     * @param rightBottomRadius
     */
    public void setRightBottomRadius(int rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
        invalidate();
    }

    /**
     * 设置 左下角圆角
     *
     * @param leftBottomRadius
     */
    public void setLeftBottomRadius(int leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
        invalidate();
    }

    /**
     * 设置发起播放按钮显示或者隐藏
     *
     * @param isPlay
     */
    public void setPlayVisible(int isPlay) {
        // Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and passes it straight to
        // the start button.
        startButton.setVisibility(isPlay);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        // Hides the replay text that the superclass completion UI shows.
        replayTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        fullscreenButton.setImageResource(R.mipmap.full_screen_icon);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        fullscreenButton.setImageResource(R.mipmap.exit_full);
        // getDimension returns pixels as a float, and the cast truncates the fraction before the
        // start button is resized.
        changeStartButtonSize((int) mContext.getResources().getDimension(R.dimen.dp50));
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // Sets the fullscreen icon to match the requested screen mode; any other screen value
        // keeps the image set by super.setUp.
        if (screen == Jzvd.SCREEN_FULLSCREEN) {
            fullscreenButton.setImageResource(R.mipmap.exit_full);
        } else if (screen == Jzvd.SCREEN_NORMAL) {
            fullscreenButton.setImageResource(R.mipmap.full_screen_icon);
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A new path is built on every draw. Example: radius 0, leftTopRadius 8 and the other
        // corners 0 give radii {8,8,0,0,0,0,0,0}, so only the top-left corner is rounded. Each
        // corner takes an x,y pair, in the order top-left, top-right, bottom-right, bottom-left.
        Path path = new Path();
        if (radius > 0) {
            RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            float[] radii = {leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius,
                    rightBottomRadius, leftBottomRadius, leftBottomRadius};
            path.addRoundRect(rectF, radii, Path.Direction.CW);
            // The anti-aliasing and bitmap-filter flags are set only in the per-corner branch; the
            // uniform-radius branch leaves the canvas filter as it is.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        // The clip is applied before super.dispatchDraw, so child views are drawn inside the
        // rounded path. When every radius is 0, the path is the full view rectangle.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    @Override
    public void clickBack() {
        super.clickBack();
    }
}
