/*
 * A ScrollView whose height is capped at 100 dp once its child grows taller than that, done by
 * rewriting its own layout params before the normal measure.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.brameria.haiwainet.framework.util.DensityUtils;

public class MaxHeightScrollView extends ScrollView {

    /**
     * 定义成员变量
     */
    private Context mContext;


    /**
     * 构造方法1
     *
     * @param context
     */
    public MaxHeightScrollView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 构造方法2
     *
     * @param context
     * @param attrs
     */
    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 构造方法3
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 如果getChildAt(0)的高度大于100dp，则将ScrollView的高度限制为100dp，
        // 这样就能实现ScrollView的最大高度
        if (getChildAt(0).getHeight() > DensityUtils.dip2px(mContext, 100)) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(mContext, 100);
            // setLayoutParams requests another layout. Nothing here resets the height, so it stays
            // at 100 dp if the child later shrinks.
            setLayoutParams(layoutParams);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
