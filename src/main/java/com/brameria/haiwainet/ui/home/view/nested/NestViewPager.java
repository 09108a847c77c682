/*
 * A ViewPager that shares vertical drags with a sibling NestedParent scroll container and moves
 * several overlay views as the user drags. In onTouchEvent each move goes to one of three places:
 * the pager's own paging, a scrollBy on the NestedParent, or a pull-down. A pull-down happens when
 * the finger moves down while the parent sits at its top; it scrolls this view's content, fades
 * the parent FrameLayout's background and slides the overlays away. On release, a short tap near
 * the top toggles the overlays, a pull past MAX_EXIT_Y animates the content off screen and
 * finishes the host Activity, a smaller pull springs back, and a drag owned by the parent snaps it
 * to 0, invisibleheight or maxScrollHeight depending on the fling. setBrotherScrollView and
 * setTransteView must be called before touches arrive, because the touch path dereferences
 * mScrollView, llRecyclerviewContainer and rlUserTop directly.
 */
package com.brameria.haiwainet.ui.home.view.nested;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.nineoldandroids.view.ViewHelper;

public class NestViewPager extends ViewPager {

    /**
     * Length in milliseconds of both the spring-back animation and the exit animation.
     */
    private static final long DURATION = 150;

    /**
     * Pull offset in pixels, in either direction, beyond which a release exits the Activity
     * instead of springing back.
     */
    private static final int MAX_EXIT_Y = 600;
    /**
     * Added to maxScrollHeight to give the pull distance at which the background alpha reaches
     * zero; with maxScrollHeight 1000, a 750 px pull gives alpha 1 - 750/1500 = 0.5.
     */
    private static int MAX_TRANSLATE_Y = 500;

    private NestedParent mScrollView;

    /**
     * Upper cap in pixels per second passed to computeCurrentVelocity when measuring the release
     * fling.
     */
    private final int MAXIMUM_FLING_VELOCITY = 8000;
    private final int MINIMUM_FLING_VELOCITY = 50;
    /**
     * Gets every touch event, ACTION_DOWN included, so the velocity read at release covers the
     * whole gesture; it is recycled on detach and obtained again on attach.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Becomes true when a tap hides the overlays; while it is set, non-pull moves go straight to
     * the pager, fling snapping is skipped and reset leaves the overlays where they are.
     */
    private boolean isHidden=false;
    private Handler mHandler;

    private int fadeIn = R.anim.fade_in;
    private int fadeOut = R.anim.fade_out;
    /**
     * True only while the spring-back animator runs; its update and end callbacks act only when it
     * is set.
     */
    private boolean isAnimate = false;
    /**
     * Parent scroll position used for full upward flings; 1000 less than it is also the threshold
     * above which horizontal moves are ignored.
     */
    private int maxScrollHeight;
    /**
     * Current pull offset in pixels, positive when the finger has moved down; mLastTranslationY is
     * the offset carried into the next pull and is only rewritten by the spring-back animation.
     */
    private float mTranslationY;
    private float mLastTranslationY;
    private onAlphaChangedListener mOnAlphaChangedListener;

    private boolean isDragDown=false;

    private Context mContext;

    private View llRecyclerviewContainer;
    private View llContentContainer;
    private View rlUserTop;
    private View linUserTop;
    private View linsBottom;
    /**
     * Cleared once a pull-down passes 100 px and slides the overlays away, so they are moved only
     * once per pull; reset sets it again.
     */
    private boolean isContentVisible=true;
    /**
     * Intermediate parent scroll target for slower upward flings; a value of 0 or less disables
     * it.
     */
    private int invisibleheight=0;
    /**
     * Alternates consecutive slow upward flings between invisibleheight and maxScrollHeight.
     */
    private boolean isVisibleAll=false;
    /**
     * When true, pull-down, tap toggling, onActionUp and fling snapping are all skipped, and
     * releases go to the pager.
     */
    private boolean isLastIndex=false;


    public NestViewPager(Context context) {
        super(context);
        init();
        mContext=context;

    }

    public NestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext is assigned after init, and init does not read it; the dip conversions in the
        // touch path use it.
        init();
        mContext=context;
    }

    private void init() {
        mHandler = new Handler();
        // A single tracker is reused across gestures and never cleared between them.
        mVelocityTracker = VelocityTracker.obtain();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setBrotherScrollView(NestedParent scrollView) {
        this.mScrollView = scrollView;
    }

    public void setMaxScrollHeight(int maxHeight,int invisibleheight) {
        this.maxScrollHeight = maxHeight;
        this.invisibleheight=invisibleheight;
    }
    /**
     * True when the current gesture belongs to the pager and false once its first decisive move is
     * vertical, after which moves scroll the parent instead.
     */
    boolean consumeBySelf;
    boolean firstMove;
    /**
     * View-local coordinates of the previous event, updated after every event, so deltaX and
     * deltaY are per-event steps. The first move is measured from the ACTION_DOWN position.
     */
    private int mLastX = 0;
    private int mLastY = 0;
    /**
     * Always returns true so the view keeps receiving the rest of the gesture, whoever ends up
     * handling it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        mVelocityTracker.addMovement(ev);
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int deltaX, deltaY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                super.onTouchEvent(ev);
                firstMove = true;
                consumeBySelf = true;
                // Raw screen coordinates are used for the pull so that this view's own scrolling
                // during the pull does not change the measured distance.
                downY = ev.getRawY();
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = x - mLastX;
                deltaY = y - mLastY;

                float moveY = ev.getRawY();

                LogUtils.d("move, scrollY:" + mScrollView.getScrollY()+"     moveY=="+(downY - moveY)+"     maxScrollHeight="+maxScrollHeight+"     Math.abs(deltaX)="+Math.abs(deltaX)+"     Math.abs(deltaY)="+Math.abs(deltaY));

                // Near the bottom, a horizontal-dominant move is dropped: neither the pager nor
                // the parent receives it. For example, with maxScrollHeight 1200 any scrollY of
                // 200 or more qualifies.
                if (mScrollView.getScrollY() >= maxScrollHeight-1000 && Math.abs(deltaX) > Math.abs(deltaY)) {
                    LogUtils.d("move, scrollY:" + mScrollView.getScrollY());

                } else {
                    // Dragging down counts only while the finger is below its down point and the
                    // parent is at or above its top; this is recomputed on every move.
                    if (((downY - moveY) < 0) && (mScrollView.getScrollY() <= 0)) {
                        isDragDown = true;
                    } else {
                        isDragDown = false;
                    }
                    if (isDragDown) {
                        // Only vertical-dominant steps feed the pull, but the pager receives the
                        // event in every case.
                        if (Math.abs(deltaX) < Math.abs(deltaY)&&!isLastIndex) {
                            onOneFingerPanActionMove(ev);
                        }
                        try {
                            // Exceptions thrown by the pager's own handling are caught and printed
                            // so that the gesture carries on.
                            super.onTouchEvent(ev);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if(isHidden){

                        try {
                            super.onTouchEvent(ev);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else  if (!isContentVisible){
                        try {
                            super.onTouchEvent(ev);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        // Steps with equal magnitudes, including zero-length ones, go to the pager
                        // without deciding ownership, so firstMove stays true until a step with
                        // unequal deltas arrives.
                        if (Math.abs(deltaX) == Math.abs(deltaY)) {
                            try {
                                super.onTouchEvent(ev);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The first move decides whether the pager or the parent scroll view handles the gesture
                            if (firstMove) {
                                if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                                    try {
                                        super.onTouchEvent(ev);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    consumeBySelf = false;
                                    // The parent scrolls against the finger: a finger step of +12
                                    // px scrolls the parent up by 12 px.
                                    mScrollView.scrollBy(0, -deltaY);
                                }
                                firstMove = false;
                            } else {
                                if (consumeBySelf) {
                                    try {
                                        super.onTouchEvent(ev);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    mScrollView.scrollBy(0, -deltaY);
                                }
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getRawY();
                upX = ev.getRawX();
                LogUtils.d("(Math.abs(upY - downY) :"+(Math.abs(upY - downY) )+"  (Math.abs(upX - downX)="+(Math.abs(upX - downX))+" "+isLastIndex);
               // A tap near the top toggles the overlay content
               if((Math.abs(upY - downY) < 10&&Math.abs(upX - downX)<20)&&mScrollView.getScrollY()<50&&!isLastIndex){
                    // A tap here means less than 10 px of vertical and 20 px of horizontal travel
                    // while the parent is scrolled less than 50 px.
                    LogUtils.d("move, scrollY:" + mScrollView.getScrollY()+"  maxHeight="+maxScrollHeight);
                    // isHidden flips only when llContentContainer has been set; otherwise the tap
                    // has no effect at all.
                    if (llContentContainer!=null){
                        if(isHidden){
                            // Showing the overlays returns every one of them to translation 0.
                            llContentContainer.animate().translationY(DensityUtils.dip2px(mContext,0));

                            if(linsBottom!=null){
                                linsBottom.animate().translationY(DensityUtils.dip2px(mContext,0));

                            }
                            if(linUserTop!=null){
                                linUserTop.animate().translationY(DensityUtils.dip2px(mContext,0));

                            }
                            llRecyclerviewContainer.animate().translationY(DensityUtils.dip2px(mContext,0));


                        }else{
                            // Hiding moves the content, bottom bar and list down 500 dp and the
                            // top bar up 314 dp.
                            llContentContainer.animate().translationY(DensityUtils.dip2px(mContext,500));
                            if(linsBottom!=null){
                                linsBottom.animate().translationY(DensityUtils.dip2px(mContext,500));
                            }
                            if(linUserTop!=null){
                                linUserTop.animate().translationY(DensityUtils.dip2px(mContext,-314));

                            }
                            llRecyclerviewContainer.animate().translationY(DensityUtils.dip2px(mContext,500));

                        }

                        isHidden=!isHidden;
                    }
                }else {
               if(!isLastIndex){
                            // Runs on every non-tap release, even without a pull; with an offset
                            // of 0 it animates from 0 to 0 and then calls reset.
                            onActionUp();
                   }
                    if (consumeBySelf) {
                        try {
                            super.onTouchEvent(ev);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if(!isLastIndex){
                        if (!isHidden) {
                            // Units of 1000 give pixels per second, capped at 8000.
                            mVelocityTracker.computeCurrentVelocity(1000, MAXIMUM_FLING_VELOCITY);
                            final int yVelocity = (int) mVelocityTracker.getYVelocity();

                            LogUtils.d("move, yVelocity" + yVelocity+" maxScrollHeight="+maxScrollHeight);
                            // A negative velocity means the finger moved up, so the parent is
                            // scrolled down toward the content.
                            if (yVelocity < 0) {
                                // Posting to the parent's queue makes smoothScrollTo run after
                                // this event has returned.
                                mScrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (invisibleheight > 0) {
                                            // With invisibleheight set and isVisibleAll false, a
                                            // -2500 fling stops at invisibleheight and sets the
                                            // flag; the next slow fling goes to maxScrollHeight. A
                                            // -5000 fling goes straight to maxScrollHeight.
                                            if(yVelocity > -4000&&!isVisibleAll){
                                                mScrollView.smoothScrollTo(0, invisibleheight);
                                                isVisibleAll=true;
                                            }else{
                                                mScrollView.smoothScrollTo(0, maxScrollHeight);
                                                isVisibleAll=false;
                                            }
                                        } else {
                                            mScrollView.smoothScrollTo(0, maxScrollHeight);
                                            isVisibleAll=false;
                                        }


                                    }
                                });
                            } else {
                                mScrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A zero or downward fling snaps the parent back to its
                                        // top.
                                        mScrollView.smoothScrollTo(0, 0);
                                        isVisibleAll=false;
                                    }
                                });
                            }

                        }
                    }else{
                            try {
                                super.onTouchEvent(ev);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
        // Stored after every action, including ones that return early from their branch, so the
        // next step is measured from here.
        mLastX = x;
        mLastY = y;

        return true;
    }
    public Boolean isHidden(){
        return isHidden;
    }


    private float downY;
    private float downX;
    private float upY;
    private float upX;
    private void onOneFingerPanActionMove(MotionEvent ev) {
         // The offset is the raw distance from the down point plus the carried offset. For
         // example, with downY 400, raw Y 650 and a carried 0, it is 250. With maxScrollHeight
         // 1000, alpha is 1 - 250/1500 ≈ 0.83, which is 212 out of 255.
         mTranslationY = ev.getRawY() - downY + mLastTranslationY;

        LogUtils.d("mTranslationY=="+mTranslationY+" mLastTranslationY="+mLastTranslationY);

        float tempAlpha = 1 - Math.abs(mTranslationY / (MAX_TRANSLATE_Y+maxScrollHeight));

        float alpha = tempAlpha > 1 ? 1 : (tempAlpha < 0 ? 0 : tempAlpha);
        // Requires the parent to be a FrameLayout with a background drawable.
        FrameLayout parent = (FrameLayout) getParent();
        if (parent != null) {
            // mutate gives this drawable its own state, so the alpha change does not spread to
            // other users of the same drawable.
            parent.getBackground().mutate().setAlpha((int) (alpha * 255));
        }

        if (mOnAlphaChangedListener != null) {
            mOnAlphaChangedListener.onTranslationYChanged(mTranslationY);
        }

        // Negating the offset makes a downward pull show the content moving down with the finger.
        ViewHelper.setScrollY(this, -(int) mTranslationY);
        if((mTranslationY>100)&&isContentVisible&&!isHidden){
            if (llContentContainer!=null){
                llContentContainer.animate().translationY(DensityUtils.dip2px(mContext,500));

            }
            if(linsBottom!=null){
                linsBottom.animate().translationY(DensityUtils.dip2px(mContext,500));

            }
            // rlUserTop is used without a null check here and in reset, so setTransteView must be
            // called first.
            rlUserTop.animate().translationY(DensityUtils.dip2px(mContext,-314));
            isContentVisible=false;

        }
    }

    private void onActionUp() {
        // Both sides are compared as magnitudes: an offset of 650 or -650 exits, while 580 springs
        // back.
        if (Math.abs(mTranslationY) > Math.abs(MAX_EXIT_Y)) {
            exitWithTranslation(mTranslationY);
        } else {
            resetCallBackAnimation();
        }
    }

    private void resetCallBackAnimation() {
        // Animates the offset back to 0 over DURATION. Because each frame also updates
        // mLastTranslationY, a pull that starts mid-animation continues from the current position.
        ValueAnimator fallBackAnim = ValueAnimator.ofFloat(mTranslationY, 0);
        fallBackAnim.setDuration(DURATION);
        fallBackAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isAnimate) {
                    mTranslationY = (float) animation.getAnimatedValue();
                    mLastTranslationY = mTranslationY;
                    ViewHelper.setScrollY(NestViewPager.this, -(int) mTranslationY);
                }
            }
        });
        fallBackAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isAnimate) {
                    mTranslationY = 0;
                    mLastTranslationY = 0;
                    FrameLayout parent = (FrameLayout) getParent();
                    if (parent != null) {
                        // Full background opacity is restored only once the spring-back finishes;
                        // alpha is not interpolated during the animation.
                        parent.getBackground().mutate().setAlpha(255);
                    }
                    invalidate();
                    // Called after the offset is zeroed, so the listener receives 0.
                    reset();
                }
                isAnimate = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fallBackAnim.start();
    }


    /**
     * The sign of currentY picks the direction: a positive value slides the content to getHeight,
     * while zero or a negative value slides it to -getHeight. Both paths then call reset and
     * finish the Activity. The context must be an Activity for the casts to succeed.
     */
    public void exitWithTranslation(float currentY) {
        if (currentY > 0) {
            ValueAnimator translationYAnim = ValueAnimator.ofFloat(mTranslationY, getHeight());
            translationYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    ViewHelper.setScrollY(NestViewPager.this, -(int) value);
                }
            });

            translationYAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Unlike the spring-back, this runs before the offset is cleared, so the
                    // listener receives the pulled offset.
                    reset();
                    Activity activity = (Activity) getContext();
                    LogUtils.d("finish=1"+mTranslationY+" mLastTranslationY="+mLastTranslationY);
                    activity.finish();

                    // Called after finish so that the fade resources are used for the closing
                    // transition.
                    activity.overridePendingTransition(fadeIn, fadeOut);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            translationYAnim.setDuration(DURATION);
            translationYAnim.setInterpolator(new LinearInterpolator());
            translationYAnim.start();
        } else {
            ValueAnimator translationYAnim = ValueAnimator.ofFloat(mTranslationY, -getHeight());
            translationYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    ViewHelper.setScrollY(NestViewPager.this, -(int) value);
                }
            });

            translationYAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    reset();
                    LogUtils.d("finish=2= "+mTranslationY+" mLastTranslationY="+mLastTranslationY);

                    ((Activity) getContext()).finish();

                    ((Activity) getContext()).overridePendingTransition(fadeIn, fadeOut);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            translationYAnim.setDuration(DURATION);
            translationYAnim.setInterpolator(new LinearInterpolator());
            translationYAnim.start();
        }
    }
    /**
     * Stores the views moved by taps, pulls and reset. linUserTop moves only on taps, while
     * rlUserTop moves on pulls and in reset.
     */
    public void setTransteView(View llRecyclerviewContainer, View llContentContainer, View rlUserTop, View linUserTop,LinearLayout linsBottom){

        this.llRecyclerviewContainer=llRecyclerviewContainer;
        this.llContentContainer=llContentContainer;
        this.rlUserTop=rlUserTop;
        this.linUserTop=linUserTop;
        this.linsBottom=linsBottom;
    }

    public void isLastIndex(boolean isLastIndex) {
        this.isLastIndex=isLastIndex;
    }

    /**
     * When the overlays are not hidden, it returns them to 0 and marks the content visible again.
     * In every case it reports the current offset and a full alpha of 1 to the listener.
     */
    private void reset(){
        if((!isHidden)){

            if(llContentContainer!=null){
                llContentContainer.animate().translationY(0f);
            }
            if(linsBottom!=null){
                linsBottom.animate().translationY(0f);

            }
            rlUserTop.animate().translationY(0f);


            isContentVisible=true;
        }

        if (mOnAlphaChangedListener != null) {
            mOnAlphaChangedListener.onTranslationYChanged(mTranslationY);
            mOnAlphaChangedListener.onAlphaChanged(1);
        }

    }
    public void setOnAlphaChangeListener(onAlphaChangedListener alphaChangeListener) {
        mOnAlphaChangedListener = alphaChangeListener;
    }


    /**
     * onTranslationYChanged fires on each pull step and from reset; onAlphaChanged is only called
     * from reset, always with 1.
     */
    public interface onAlphaChangedListener {

        void onAlphaChanged(float alpha);

        void onTranslationYChanged(float translationY);

    }
    /**
     * Obtains a new tracker if a detach has recycled the old one, so that touch handling after
     * reattaching has one to use.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mVelocityTracker != null) {
            // Frees the tracker's native resources; the field is null until the view is attached again.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }
}
