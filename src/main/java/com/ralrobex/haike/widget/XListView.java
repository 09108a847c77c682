/*
 * A ListView with a pull header and a load-more footer, driven by touch and scroll events.
 * Dragging down at the top grows the header text's height by the finger distance divided by 1.8. A
 * release at or past mHeaderThreshold holds the header there and calls onRefresh until
 * stopRefresh; a shorter release collapses it. setPullLoadEnable(true) adds the footer, which
 * calls onLoadMore on a tap or when scrolling stops with the last row shown, once until
 * stopLoadMore. The list is its own scroll listener and forwards events to the one set through
 * setOnScrollListener.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-down-to-refresh (a header that follows the finger and, pulled past its
 * threshold, calls onRefresh) and load-more (a footer that calls onLoadMore when tapped or when
 * the list stops scrolling at the end).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Drag resistance: 90px of finger travel grows the header by 50px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    /**
     * Header height, 60dp in pixels, at which the label switches to its release text and a release
     * triggers a refresh.
     */
    private int mHeaderThreshold;
    private boolean mEnablePullRefresh = true;
    /**
     * Load-more starts off; the footer exists only after setPullLoadEnable(true).
     */
    private boolean mEnablePullLoad;
    /**
     * A refresh is in progress: pulling is ignored until stopRefresh.
     */
    private boolean mPullRefreshing;
    /**
     * A load is in progress: further loads are ignored until stopLoadMore or setPullLoadEnable.
     */
    private boolean mPullLoading;
    private boolean mFooterAdded;
    /**
     * -1 means no drag is being tracked; it is reset on up and cancel.
     */
    private float mLastY = -1;
    private String mRefreshTime;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Calls super so the override below, which only stores a listener, is bypassed; footer
        // auto-load then keeps working while callers register their own listener.
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderThreshold = (int) (60 * density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        // The text lies in a container, so its height 0 holds (a list measures a header of height 0 to its content).
        FrameLayout header = new FrameLayout(context);
        // The header starts at height 0, so it is hidden.
        header.addView(mHeaderView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // A non-selectable header at position 0; SwipeListView counts it as a header row.
        addHeaderView(header, null, false);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        mFooterView.setText("查看更多");
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Disabling collapses any header that is pulled open.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable && !mFooterAdded) {
            // Added without data and not selectable; taps still reach the footer's own click
            // listener.
            addFooterView(mFooterView, null, false);
            mFooterAdded = true;
        } else if (!enable && mFooterAdded) {
            removeFooterView(mFooterView);
            mFooterAdded = false;
        }
        // Any enable or disable resets a pending load and the footer label.
        mPullLoading = false;
        mFooterView.setText("查看更多");
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setText("查看更多");
        }
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
        // Updates the label at the current height so the new time shows at once.
        updateHeaderText(getHeaderHeight());
    }

    public void setHeaderViewBackgroundBlue(boolean blue) {
        mHeaderView.setBackgroundColor(blue ? 0xff007bc6 : Color.TRANSPARENT);
    }

    private int getHeaderHeight() {
        // The height lives in the layout params rather than being measured, so this is the value
        // last set.
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Upward drags past closed clamp at 0.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
        updateHeaderText(lp.height);
    }

    private void updateHeaderText(int height) {
        // The label depends on state: the loading text while refreshing, the release text at or
        // past the threshold, and the pull text below it.
        String state = mPullRefreshing ? "正在加载..." : height >= mHeaderThreshold ? "松开刷新数据" : "下拉刷新";
        mHeaderView.setText(mRefreshTime == null ? state : state + "\n最近更新: " + mRefreshTime);
    }

    private void startLoadMore() {
        // Guards against a second load when both a tap and a scroll end fire.
        if (mEnablePullLoad && !mPullLoading && mListener != null) {
            mPullLoading = true;
            mFooterView.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // rawY is in screen coordinates, so the header growing under the finger does not
                // skew the delta.
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no down seen starts here with a zero delta.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || dy > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + dy / OFFSET_RADIO));
                    // Keeps the list pinned to its top while the header grows.
                    setSelection(0);
                    // Consumed, so the list does not scroll during the pull.
                    return true;
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > 0) {
                    // With threshold 150px, a release at 180 sets 150 and calls onRefresh, while a
                    // release at 100 collapses to 0. Without a listener the header always
                    // collapses.
                    if (getHeaderHeight() >= mHeaderThreshold && mListener != null) {
                        mPullRefreshing = true;
                        setHeaderHeight(mHeaderThreshold);
                        mListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last visible index equals the last adapter index (the footer) only when the list is
        // scrolled to the end.
        if (scrollState == SCROLL_STATE_IDLE && mFooterAdded && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        // Forwards the event so an outside listener still sees every scroll-state change.
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
