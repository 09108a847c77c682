/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a title and an image, and changes
 * both as the layout reports drag progress and state changes. While the user drags, onPulling
 * picks one of 21 still frames from the pull fraction, and shows the release prompt once the
 * header is fully pulled out. When the state becomes Refreshing, onStateChanged puts in an
 * animation drawable and starts it. onFinish stops any running animation and gives the layout a 10
 * ms delay before it closes the header.
 */
package com.brameria.haiwainet.framework.widget.smartrefreash;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 自定义刷新头部
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Shows the still pull frames while dragging, then the refreshing animation.
     */
    private ImageView mImage;
    /**
     * Kept so onFinish can stop it; it is replaced each time the state enters Refreshing.
     */
    private AnimationDrawable refreshingAnim;
    private AnimationDrawable pullDownAnim;
    private LinearLayout linHeader;

    private TextView tv_title;
    /**
     * Only ever cleared here, in onPulling and onFinish.
     */
    private boolean hasSetPullDownAnim = false;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this header as the root adds the layout's children to the header, so
     * findViewById on the result searches this header. The title id comes from another module's R
     * class, so the inflated layout must contain a view with that id for tv_title to be usable.
     */
    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.widget_custom_refresh_header, this);
        mImage = (ImageView) view.findViewById(R.id.iv_refresh_header);
        tv_title = (TextView) view.findViewById(com.aliyun.svideo.base.R.id.tv_title);
        linHeader = view.findViewById(R.id.lin_header);

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;  //指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {


    }

    /**
     * Takes a packed color int, not a resource id. The null check covers a layout without
     * lin_header.
     */
    public void setBackGround(int color) {
        if (linHeader != null) {
            linHeader.setBackgroundColor(color);
        }
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only these three states update the view; any other state leaves the title and image as
        // they were last set.
        switch (newState) {
            case PullDownToRefresh:
                tv_title.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                tv_title.setText("释放刷新");

                break;
            case Refreshing:
                // The cast needs anim_pull_refreshing to be an animation-list resource. A fresh
                // drawable is loaded each time Refreshing is entered.
                mImage.setImageResource(R.drawable.anim_pull_refreshing);
                refreshingAnim = (AnimationDrawable) mImage.getDrawable();
                refreshingAnim.start();
                tv_title.setText("正在刷新");

                break;
        }
    }


    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // percent is the pull offset relative to the header height, so 1 means the header is fully
        // pulled out.
        if (percent < 1.f) {
            tv_title.setText("下拉刷新");
            // Most of the range shows the first frame, and the frames advance within 0.65 to 1.
            // Example: 0.72 fails each test until 0.71 <= 0.72 < 0.73, so frame 06 is shown.
            if (percent < 0.65) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_01);
            } else if (percent >= 0.66 && percent < 0.68) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_02);
            } else if (percent >= 0.68 && percent < 0.69) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_03);
            } else if (percent >= 0.69 && percent < 0.70) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_04);
            } else if (percent >= 0.70 && percent < 0.71) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_05);
            } else if (percent >= 0.71 && percent < 0.73) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_06);
            } else if (percent >= 0.73 && percent < 0.75) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_07);
            } else if (percent >= 0.75 && percent < 0.77) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_08);
            } else if (percent >= 0.77 && percent < 0.78) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_09);
            } else if (percent >= 0.78 && percent < 0.80) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_10);
            } else if (percent >= 0.80 && percent < 0.82) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_11);
            } else if (percent >= 0.82 && percent < 0.84) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_12);
            } else if (percent >= 0.84 && percent < 0.86) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_13);
            } else if (percent >= 0.86 && percent < 0.87) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_14);
            } else if (percent >= 0.87 && percent < 0.88) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_15);
            } else if (percent >= 0.88 && percent < 0.89) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_16);
            } else if (percent >= 0.89 && percent < 0.9) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_17);
            } else if (percent >= 0.9 && percent < 0.97) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_18);
            } else if (percent >= 0.97 && percent < 0.98) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_19);
            } else if (percent >= 0.98 && percent < 0.99) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_20);
            } else if (percent >= 0.99 && percent < 1f) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_21);
            } else if (percent >= 1) {
                mImage.setImageResource(R.drawable.refreshing_image_frame_21);
            }
            if (hasSetPullDownAnim) {
                hasSetPullDownAnim = false;
            }
        }
        // At full height or beyond, including an over-pull, the last frame and the release title
        // stay in place, matching ReleaseToRefresh.
        if (percent >= 1) {
            mImage.setImageResource(R.drawable.refreshing_image_frame_21);
            tv_title.setText("释放刷新");

        }
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {


    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    /**
     * The returned value is the delay in milliseconds that the layout waits before it closes the
     * header. Here it is 10.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (pullDownAnim != null && pullDownAnim.isRunning()) {
            pullDownAnim.stop();
        }
        // Null check because refreshingAnim is only set once the Refreshing state has been
        // reached.
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }
        hasSetPullDownAnim = false;
        return 10;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Tells the layout this header does not support horizontal drag.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
