/*
 * Pull-to-refresh header whose height follows the finger, swapping frame images by how far it is
 * pulled and switching its title between pull, release and refreshing text. A caller feeds drag
 * deltas to onMove, calls releaseAction when the finger lifts, and calls refreshComplete once
 * loading ends; mState carries the stage between these calls. Every height change goes through the
 * inner container's layout params, either directly while dragging or through smoothScrollTo's
 * value animator. The full-open height mMeasuredHeight is measured once at construction and serves
 * both as the release threshold and as the resting height while refreshing.
 */
package com.brameria.haiwainet.ui.comment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.DataUtils;
import com.brameria.haiwainet.framework.util.LogUtils;

import java.util.Date;

/**
 * Implements BaseRefreshHeader, whose state constants are compared here with < and <=, so normal
 * and release must sort below refreshing.
 */
public class ViewRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    /**
     * Inflated layout holding the image and title; its layout height is the header's visible
     * height.
     */
    private LinearLayout mContainer;
    //下拉刷新图标
    private ImageView mImage;
    private TextView tvTitle;
    // 0 下拉, 1 释放, 2 正在刷新, 3 刷新完成
    private int mState = STATE_NORMAL;
    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;

    private static final int ROTATE_ANIM_DURATION = 180;
    private Context mContext;
    /**
     * Natural height measured in initView; pulling beyond it arms a refresh, and refreshing holds
     * the header open at exactly this height.
     */
    public int mMeasuredHeight;
    /**
     * Gate so setLastUpdateTime stores only one timestamp per pull; refreshComplete opens it
     * again.
     */
    private boolean isUpdateTiem = true;
    private AnimationDrawable refreshingAnim;

    public ViewRefreshHeader(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ViewRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // 初始情况，设置下拉刷新view高度为0
        mContainer = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.widget_custom_refresh_header, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Bottom gravity keeps the container's content pinned to the lower edge while the header
        // grows.
        setGravity(Gravity.BOTTOM);
        // These lookups run after addView because findViewById searches this view's children.
        mImage = (ImageView) findViewById(R.id.iv_refresh_header);
        tvTitle = (TextView) findViewById(com.aliyun.svideo.base.R.id.tv_title);
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);

        // The wrap-content constant is passed straight in as both measure specs; the resulting
        // height becomes the pull threshold.
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }


    /**
     * Repeated states are ignored, so the same state never restarts the animation. Entering
     * refreshing scrolls to full height and starts the looping drawable; STATE_DONE falls to
     * default and leaves the title unchanged.
     */
    public void setState(int state) {
        if (state == mState) return;

        if (state == STATE_REFRESHING) {   // 显示进度
            smoothScrollTo(mMeasuredHeight);
            mImage.setImageResource(R.drawable.anim_pull_refreshing);
            // The cast holds only while anim_pull_refreshing is an animation-list drawable.
            refreshingAnim = (AnimationDrawable) mImage.getDrawable();
            refreshingAnim.start();
        }
        switch (state) {
            case STATE_NORMAL:
                tvTitle.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                if (mState != STATE_RELEASE_TO_REFRESH) {
                    tvTitle.setText("释放刷新");
                }
                break;
            case STATE_REFRESHING:
                tvTitle.setText("正在刷新");
                break;
            default:
        }
        mState = state;
    }

    public int getState() {
        return mState;
    }

    /**
     * Marks the pull done and re-arms the timestamp, then collapses via reset after 200 ms. The
     * no-argument Handler binds to the calling thread's Looper, so this must run on such a thread,
     * normally the main one.
     */
    @Override
    public void refreshComplete() {//关闭刷新的方法
        isUpdateTiem = true;
        setState(STATE_DONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }

    /**
     * Negative heights clamp to 0; the height goes on the container, and this wrap-content header
     * follows it.
     */
    public void setVisibleHeight(int height) {
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }



    /**
     * Saves the time in milliseconds through SharedPrefHelper, only on the first call after
     * construction or refreshComplete.
     */
    public void setLastUpdateTime(Date date) {
        if (isUpdateTiem) {
            isUpdateTiem = false;
            SharedPrefHelper.getInstance(mContext).saveLastRefreshTime(date.getTime());
        }
    }

    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        return lp.height;
    }

    @Override
    //自己单独实现的一个追踪手势滑动的操作
    public void onMove(float delta) {
        // Reacts only when the header is already showing or the drag moves down; an upward delta
        // on a closed header is ignored. The delta is truncated to int pixels and added to the
        // current height.
        if (getVisibleHeight() > 0 || delta > 0) {
            setLastUpdateTime(new Date());
            setVisibleHeight((int) delta + getVisibleHeight());


            setLastUpdateTime(new Date());
            // While refreshing or done, the height still follows the finger but the title and
            // image stay fixed.
            if (mState <= STATE_RELEASE_TO_REFRESH) { // 未处于刷新状态，更新图片
                // With mMeasuredHeight 200, a visible height of 201 arms release while 200 stays
                // normal.
                if (getVisibleHeight() > mMeasuredHeight) {//看看滑动的距离是不是超过了这个view本身的height
                    setState(STATE_RELEASE_TO_REFRESH);
                    LogUtils.d("delta=1=" + getVisibleHeight());
                } else {
                    setState(STATE_NORMAL);

                    // v is matched against fractions of 1 to pick one of 21 frame images; if v is
                    // 0.75 the frame_08 branch is taken, and anything below 0.65 shows frame_01.
                    float v = DataUtils.txfloat(getVisibleHeight(), mMeasuredHeight);
                    if(v<1){
                        //根据下拉高度的比例替换对应的刷新图片 实现动画
                        if (v < 0.65) {//根据前面view的height的比例
                            mImage.setImageResource(R.drawable.refreshing_image_frame_01);
                        }else if(v>=0.66&&v<0.68){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_02);
                      }else if(v>=0.68&&v<0.69){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_03);
                    }else if(v>=0.69&&v<0.70){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_04);
                    }else if(v>=0.70&&v<0.71){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_05);
                    }else if(v>=0.71&&v<0.73){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_06);
                    }else if(v>=0.73&&v<0.75){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_07);
                    }else if(v>=0.75&&v<0.77){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_08);
                    }else if(v>=0.77&&v<0.78){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_09);
                    }else if(v>=0.78&&v<0.80){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_10);
                    }else if(v>=0.80&&v<0.82){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_11);
                    }else if(v>=0.82&&v<0.84){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_12);
                    }else if(v>=0.84&&v<0.86){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_13);
                    }else if(v>=0.86&&v<0.87){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_14);
                    }else if(v>=0.87&&v<0.88){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_15);
                    }else if(v>=0.88&&v<0.89){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_16);
                    }else if(v>=0.89&&v<0.9){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_17);
                    }else if(v>=0.9&&v<0.97){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_18);
                    }else if(v>=0.97&&v<0.98){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_19);
                    }else if(v>=0.98&&v<0.99){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_20);
                    }else if(v>=0.99&&v<1){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_21);
                    }else if(v>=1){
                            mImage.setImageResource(R.drawable.refreshing_image_frame_21);
                    }
                    }
                    // In this branch the height is at most mMeasuredHeight, so v reaches 1 only at
                    // exactly full height, which shows the last frame.
                    if(v>=1){
                        mImage.setImageResource(R.drawable.refreshing_image_frame_21);
                    }

                    LogUtils.d("delta=2=" + DataUtils.txfloat(getVisibleHeight(), mMeasuredHeight));
                }
            }
        }
    }


    @Override
    //用户手指抬起时处理相关逻辑
    public boolean releaseAction() {
        getVisibleHeight();
        boolean result = false;
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            //开始刷新
            setState(STATE_REFRESHING);
            result = true;
        }
        if (mState != STATE_REFRESHING) { // 未处于刷新状态，划出页面
            smoothScrollTo(0);
        }
        if (mState == STATE_REFRESHING) {
            // Keeps an ongoing refresh parked at full height after the finger lifts.
            smoothScrollTo(mMeasuredHeight);
        }
        return result;
    }

    /**
     * Collapses over 300 ms, then after 500 ms returns to STATE_NORMAL, so the title resets only
     * once the header is hidden.
     */
    public void reset() {
        smoothScrollTo(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 500);


    }


    // scroll to destHeight
    //用来平滑改变刷新view高度的动画
    private void smoothScrollTo(int destHeight) {
        // Animates from the current container height to destHeight over 300 ms, pushing each
        // integer value through setVisibleHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
