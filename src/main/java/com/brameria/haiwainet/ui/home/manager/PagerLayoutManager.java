/*
 * Pages a RecyclerView one item at a time by pairing LinearLayoutManager with a PagerSnapHelper,
 * attached once the view reaches the window. The scroll overrides record the last delta; child
 * attach and detach callbacks, registered on itself, become init and release events.
 */
package com.brameria.haiwainet.ui.home.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that turns a RecyclerView into a one-item-per-screen pager and reports the
 * first layout, page releases and page selections to an OnPagerListener.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPagerListener listener;
    private RecyclerView recyclerView;
    /**
     * Last delta passed to either scroll override; zero or positive is read as moving forward when
     * a page is released.
     */
    private int drift;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
        // OnFlingListener.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                // Fires on every return to idle, even if the same page stays snapped; with 5
                // items, snapping to position 4 passes isLast true.
                listener.onPageSelected(position, position == getItemCount() - 1, view);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // True only when the attaching view is the sole child, as on the first layout of a
        // non-empty list.
        if (listener != null && getChildCount() == 1) listener.onInitComplete(view);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (listener != null && recyclerView != null) {
            listener.onPageRelease(drift >= 0, getPosition(view), view);
        }
    }
}
