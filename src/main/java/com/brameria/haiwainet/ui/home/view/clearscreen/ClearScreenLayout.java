/*
 * Moves a set of registered views sideways by a shared offset, translate, which runs from 0 to the
 * layout width in the chosen direction. Touch handling decides when a horizontal drag belongs to
 * this layout, tracks the finger, and on release animates to either end. animateTo updates cleared
 * and calls the listener when the animation ends, while restoreWithoutAnim does the same at once.
 */
package com.brameria.haiwainet.ui.home.view.clearscreen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame that lets the user swipe its overlay views off the screen ("clear screen") and back.
 * A horizontal drag in the slide direction moves the registered views with the finger; released
 * past a third of the width they leave the screen (onCleared), otherwise they spring back
 * (onRestored). Dragging the other way while cleared brings them back.
 */
public class ClearScreenLayout extends FrameLayout {
    private final List<View> clearViews = new ArrayList<>();
    private final int touchSlop;
    private SlideDirection direction = SlideDirection.RIGHT;
    private OnSlideClearListener listener;
    private float downX, downY;
    /**
     * startTranslate is translate at the last ACTION_DOWN, so a drag continues from where the
     * views already are. Every caller of move passes a value within 0..width.
     */
    private int startTranslate, translate;
    private boolean cleared, dragging;

    public interface OnSlideClearListener {
        void onCleared();

        void onClearing(int translate);

        void onRestored();
    }

    public ClearScreenLayout(Context context) {
        this(context, null);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideDirection(SlideDirection direction) {
        this.direction = direction;
    }

    public void addClearViews(View... views) {
        for (View v : views) {
            // A view that is already registered is not added again.
            if (!clearViews.contains(v)) clearViews.add(v);
        }
    }

    public void setOnSlideListener(OnSlideClearListener listener) {
        this.listener = listener;
    }

    public void restoreWithAnim() {
        animateTo(0);
    }

    public void restoreWithoutAnim() {
        move(0);
        cleared = false;
        if (listener != null) listener.onRestored();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslate = translate;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag is taken over only when it is past the touch slop, more horizontal than
                // vertical, and in the slide direction while shown or against it while cleared.
                // From then on this returns true, so the children get a cancel and the rest of the
                // gesture comes to onTouchEvent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && (cleared ? sign() * dx < 0 : sign() * dx > 0)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when no child took the down event. Later moves then arrive
                // here without passing through onInterceptTouchEvent, so the same start test is
                // repeated below.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && (cleared ? sign() * dx < 0 : sign() * dx > 0)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Example with RIGHT and width 900: from 0, a move of +400 gives 400, and when
                    // released above 300 it animates to 900 and clears. Once cleared,
                    // startTranslate is 900, and a move of -200 gives 700, still above 300, so it
                    // returns to 900.
                    int t = startTranslate + (int) (sign() * (ev.getX() - downX));
                    move(Math.max(0, Math.min(getWidth(), t)));
                    if (listener != null) listener.onClearing(translate);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    animateTo(translate > getWidth() / 3 ? getWidth() : 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int sign() {
        return direction == SlideDirection.RIGHT ? 1 : -1;
    }

    private void move(int t) {
        translate = t;
        for (View v : clearViews) v.setTranslationX(sign() * t);
    }

    private void animateTo(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(translate, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> move((int) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                cleared = target > 0;
                if (listener == null) return;
                if (cleared) listener.onCleared();
                else listener.onRestored();
            }
        });
        animator.start();
    }
}
