/*
 * Adds per-row swiping to XListView. onTouchEvent moves a row's front view by translationX, and
 * settle records the row in opened and animates it fully open or closed. layoutChildren reapplies
 * translations from opened after each layout, because row views are reused for other positions. A
 * row must be a ViewGroup with at least two children to swipe; other rows only report taps. Rows
 * move only left, and the direction flag in every listener callback is false.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * An XListView whose rows slide left to reveal a back view. A row's front view is its last child
 * (drawn over the others); it slides until offsetLeft pixels of it remain on screen. Taps report
 * onClickFrontView, or onClickBackView on the uncovered part of an open row.
 */
public class SwipeListView extends XListView {

    /**
     * SWIPE_MODE_DEFAULT from onChangeSwipeMode means "use swipeMode". onTouchEvent moves rows
     * only in LEFT or BOTH, so NONE and RIGHT both disable swiping.
     */
    public static final int SWIPE_MODE_DEFAULT = -1;
    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;
    public static final int SWIPE_ACTION_REVEAL = 0;

    /**
     * Adapter positions, headers included, of rows settled open; layoutChildren and tap handling
     * read this set.
     */
    private final Set<Integer> opened = new HashSet<Integer>();
    private final int touchSlop;
    private SwipeListViewListener listener;
    private int swipeMode = SWIPE_MODE_BOTH;
    /**
     * Pixels of the front view left visible when a row is open.
     */
    private float offsetLeft;
    private long animationTime = 200;
    /**
     * Touch-down point and the front view's translation at that moment; moves are applied relative
     * to these.
     */
    private float downX, downY, startTrans;
    private int downPos = INVALID_POSITION;
    private View frontView;
    /**
     * swiping means a horizontal drag owns this gesture; moved means the finger passed touch slop,
     * so no tap is reported.
     */
    private boolean swiping, moved;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListViewListener(SwipeListViewListener l) {
        listener = l;
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    /** Only SWIPE_ACTION_REVEAL is supported. */
    public void setSwipeActionLeft(int action) {
    }

    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    /** Rows open by swiping only. */
    public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
    }

    public void closeOpenedItems() {
        // Clears the state and snaps visible fronts to 0 with no animation and no listener
        // callbacks.
        opened.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View front = front(getChildAt(i));
            if (front != null) {
                front.setTranslationX(0);
            }
        }
    }

    private float openWidth() {
        // The open distance: width 720 and offsetLeft 200 give 520, and an offset wider than the
        // view gives 0.
        return Math.max(0, getWidth() - offsetLeft);
    }

    private static View front(View row) {
        // The last child draws on top, so it is taken as the front; rows with fewer than two
        // children cannot swipe.
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            return ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
        }
        return null;
    }

    private boolean isItem(int position) {
        // Excludes header and footer rows, including XListView's pull header, and
        // INVALID_POSITION.
        return position != INVALID_POSITION && position >= getHeaderViewsCount()
                && position < getCount() - getFooterViewsCount();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View front = front(getChildAt(i));
            if (front != null) {
                // Row views are recycled across positions, so each layout sets the translation
                // from opened by position, which is the first visible position plus the child
                // index.
                front.setTranslationX(opened.contains(first + i) ? -openWidth() : 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int mode = swipeMode;
        // The listener may override the mode per row; the mode is used only on moves, after
        // downPos has been set on the down event.
        if (listener != null && isItem(downPos) && listener.onChangeSwipeMode(downPos) != SWIPE_MODE_DEFAULT) {
            mode = listener.onChangeSwipeMode(downPos);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The position under the finger, or INVALID_POSITION when it is off every row.
                downPos = pointToPosition((int) downX, (int) downY);
                // The child index is the position minus the first visible position.
                View row = isItem(downPos) ? getChildAt(downPos - getFirstVisiblePosition()) : null;
                frontView = row == null ? null : front(row);
                // An open row starts at -openWidth, so a new drag continues from there.
                startTrans = frontView == null ? 0 : frontView.getTranslationX();
                swiping = false;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Travel beyond slop on either axis marks the gesture as not a tap.
                if (Math.abs(dx) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                // A swipe starts once horizontal travel exceeds both slop and vertical travel, so
                // mostly vertical drags stay with the list.
                if (frontView != null && !swiping && (mode == SWIPE_MODE_LEFT || mode == SWIPE_MODE_BOTH)
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (listener != null) {
                        // A row at rest starts with onStartOpen; a row already shifted reports
                        // onStartClose.
                        if (startTrans == 0) {
                            listener.onStartOpen(downPos, SWIPE_ACTION_REVEAL, false);
                        } else {
                            listener.onStartClose(downPos, false);
                        }
                    }
                    // A copied CANCEL makes the list drop its own scroll, press and click handling
                    // for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Clamped to -openWidth..0, so the front only moves left; openWidth 520,
                    // startTrans -520 and dx +100 give -420.
                    float t = Math.max(-openWidth(), Math.min(0, startTrans + dx));
                    frontView.setTranslationX(t);
                    if (listener != null) {
                        listener.onMove(downPos, t);
                    }
                    // Consumed, so the list does not scroll while a row moves.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row opens if dragged past half the open width; for example, -300 of 520
                    // is past 260, so it opens.
                    settle(downPos, frontView, -frontView.getTranslationX() > openWidth() / 2);
                    return true;
                }
                // Handles a still tap on an item row; without a listener nothing happens here and
                // the event goes on to the list.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && !moved && isItem(downPos) && listener != null) {
                    if (opened.contains(downPos)) {
                        // The rightmost openWidth pixels are the uncovered back view; a tap on the
                        // visible part of the front closes the row instead.
                        if (ev.getX() >= getWidth() - openWidth()) {
                            listener.onClickBackView(downPos);
                        } else {
                            settle(downPos, frontView, false);
                        }
                    } else {
                        listener.onClickFrontView(downPos);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Shared by swipe release and tap-to-close. The opened set changes at once, while the view
     * reaches its place only when the animation ends.
     */
    private void settle(int position, View front, boolean open) {
        if (open) {
            opened.add(position);
        } else {
            opened.remove(position);
        }
        if (front != null) {
            front.animate().translationX(open ? -openWidth() : 0).setDuration(animationTime);
        }
        if (listener != null) {
            if (open) {
                listener.onOpened(position, false);
            } else {
                listener.onClosed(position, false);
            }
        }
    }
}
