/*
 * Wraps a caller's adapter so that one shared refresh header view sits at row 0 and one shared
 * load-more footer view at the last row. It turns touch and scroll events into refresh and
 * load-more requests. A downward drag while the header is attached feeds the header a third of the
 * movement; on release, the header decides whether a refresh starts, and LoadingListener.onRefresh
 * follows. Stopping with the last row visible calls onLoadMore once, and isLoadingData stays set
 * until setNoMore clears it.
 */
package com.brameria.haiwainet.ui.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with a pull-to-refresh header (ViewRefreshHeader) above the items and a
 * load-more footer (LoadingMoreFooter) below them. The adapter given to setAdapter is wrapped so
 * that the header is row 0 and the footer the last row.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * View types for the two extra rows. They are negative to stay apart from the inner adapter's
     * own types, which must never equal these values.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    private final ViewRefreshHeader mRefreshHeader;
    private final LoadingMoreFooter mFootView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when onLoadMore is called and cleared only by setNoMore, so at most one page request
     * runs at a time.
     */
    private boolean isLoadingData;
    private boolean isNoMore;
    /**
     * Last raw Y of the pointer, or -1 while no gesture is tracked. onTouchEvent resets it to -1
     * on every action other than down and move.
     */
    private float mLastY = -1;
    private LoadingListener mLoadingListener;
    private TextView stickyView;
    private WrapAdapter mWrapAdapter;
    /**
     * Turns every change in the inner adapter into a full refresh of the wrapper. The wrapper's
     * positions are shifted by the header row, so a range passed on unchanged would point at the
     * wrong rows. The observer reads mWrapAdapter, so it must only fire after setAdapter has set
     * it.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new ViewRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
        // The footer stays hidden until a load-more starts.
        mFootView.setState(LoadingMoreFooter.STATE_HIDE);
    }

    /** The sticky title above the list; it is hidden while the refresh header is pulled down. */
    public void setVisible(TextView stickyView) {
        this.stickyView = stickyView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Turning load-more off hides the footer; turning it on leaves the footer's state as it
        // was.
        if (!enabled) {
            mFootView.setState(LoadingMoreFooter.STATE_HIDE);
        }
    }

    public void setNoMore(boolean noMore) {
        // Clears the in-flight flag. With noMore false, the next stop at the bottom asks for
        // another page. With noMore true, onScrollStateChanged asks for nothing until this is
        // called again with false.
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The wrapper is built before the observer is registered, because the observer forwards
        // every change to it.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reaching the footer while idle asks for the next page, once, until setNoMore answers.
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && !isLoadingData && loadingMoreEnabled && !isNoMore
                && getLayoutManager() instanceof LinearLayoutManager
                && mRefreshHeader.getState() < ViewRefreshHeader.STATE_REFRESHING) {
            LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
            // Needs more rows than are attached and the last row visible; that row is the footer
            // when load-more is on. Example: 22 rows in the wrapper, 9 child views and last
            // visible position 21 ≥ 21, so a page is requested. With 7 rows all attached, 7 > 7
            // fails and nothing is asked.
            if (lm.getItemCount() > lm.getChildCount() && lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                isLoadingData = true;
                mFootView.setState(LoadingMoreFooter.STATE_LOADING);
                mLoadingListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A move that arrives without a preceding down still gets a starting point.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down. mLastY is updated at once, so each move
                // counts only its own step: a 60px step stretches the header by 20px.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    // The header follows a third of the finger's way.
                    mRefreshHeader.onMove(deltaY / 3);
                    updateSticky();
                    // While the header shows and is not yet refreshing, returning false keeps the
                    // list from scrolling, so the drag only stretches the header.
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < ViewRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action end the gesture.
                mLastY = -1;
                // releaseAction is asked only when pull-to-refresh is on and the list is at its
                // top. onRefresh runs only when releaseAction returns true and a listener is set.
                if (pullRefreshEnabled && isOnTop() && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                updateSticky();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        // The header view has a parent only while its row is attached to the list, and that is
        // taken as the list being at its top.
        return mRefreshHeader.getParent() != null;
    }

    private void updateSticky() {
        if (stickyView != null) {
            stickyView.setVisibility(mRefreshHeader.getVisibleHeight() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private int headerCount() {
            // The header row exists only while pull-to-refresh is on. The flag is read on every
            // call, so counts and positions follow it.
            return pullRefreshEnabled ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // Example: 5 inner items with both options on give 7 rows. Row 0 is the header, rows 1
            // to 5 are inner items 0 to 4, and row 6 is the footer.
            return headerCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_REFRESH_HEADER;
            }
            int p = position - headerCount();
            // Any position past the inner items is the footer.
            if (p >= adapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(p);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The header and footer rows each wrap the single shared view rather than a new
                // one.
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int p = position - headerCount();
            // The header and footer rows have nothing to bind here; their views are driven through
            // mRefreshHeader and mFootView.
            if (p >= 0 && p < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, p);
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
