// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content child (and an optional RefreshHeader above it and RefreshFooter below it, both
 * out of sight). A refresh starts from autoRefresh() or from a downward drag released while the
 * content is at its top; a load-more from autoLoadMore() or an upward drag released at its bottom.
 * The listener is called from the main looper; finishRefresh/finishLoadMore end the state after
 * their delay. There is no drag animation.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected int mReboundDuration = 300, mFloorDuration = 300;
    protected boolean mEnableRefresh = true, mEnableLoadMore = true, mFooterNoMoreData, mEnableFooterFollowWhenLoadFinished;
    protected RefreshState mState = RefreshState.None;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mRefreshContent;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final RefreshKernel mKernel = new RefreshKernel() {
        public RefreshKernel requestFloorDuration(int duration) { mFloorDuration = duration; return this; }
    };
    private float mTouchY;

    public SmartRefreshLayout(Context context) { super(context); }
    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader && mRefreshHeader == null) mRefreshHeader = (RefreshHeader) child;
        else if (child instanceof RefreshFooter && mRefreshFooter == null) mRefreshFooter = (RefreshFooter) child;
        else if (mRefreshContent == null) mRefreshContent = child;
        // Height and max drag height are passed as 0 here, whereas SmartRefreshLayout passes the
        // measured height of the header or footer and its drag limit.
        if (child instanceof RefreshInternal) ((RefreshInternal) child).onInitialized(mKernel, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == mRefreshContent) contentHeight = child.getMeasuredHeight();
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            if (c == mRefreshHeader) c.layout(left, top - h, left + w, top);
            else if (c == mRefreshFooter) c.layout(left, bottom, left + w, bottom + h);
            else c.layout(left, top, left + w, top + h);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) mTouchY = e.getY();
        else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - mTouchY, min = 60 * getResources().getDisplayMetrics().density;
            boolean scrollsUp = mRefreshContent != null && mRefreshContent.canScrollVertically(-1);
            boolean scrollsDown = mRefreshContent != null && mRefreshContent.canScrollVertically(1);
            if (dy > min && !scrollsUp) autoRefresh();
            else if (-dy > min && !scrollsDown) autoLoadMore();
        }
        return super.dispatchTouchEvent(e);
    }

    protected void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
    }

    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, 0, 0);
        mHandler.post(() -> { if (mState == RefreshState.Refreshing && mRefreshListener != null) mRefreshListener.onRefresh(this); });
        return true;
    }

    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mFooterNoMoreData || mState != RefreshState.None) return false;
        setState(RefreshState.Loading);
        if (mRefreshFooter != null) mRefreshFooter.onStartAnimator(this, 0, 0);
        mHandler.post(() -> { if (mState == RefreshState.Loading && mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this); });
        return true;
    }

    private void finish(RefreshState from, RefreshInternal view, RefreshState finished) {
        if (mState != from) return;
        // The delay that onFinish returns is ignored here, and the state passes through the
        // finished state straight back to None; SmartRefreshLayout waits that many milliseconds
        // for the finish animation before resetting.
        if (view != null) view.onFinish(this, true);
        setState(finished);
        setState(RefreshState.None);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        if (mState != RefreshState.Refreshing) return this; // a refresh started after this call goes on
        mHandler.postDelayed(() -> finish(RefreshState.Refreshing, mRefreshHeader, RefreshState.RefreshFinish), Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        mHandler.postDelayed(() -> finish(RefreshState.Loading, mRefreshFooter, RefreshState.LoadFinish), Math.max(0, delayed));
        return this;
    }

    @Override public SmartRefreshLayout finishRefresh() { return finishRefresh(0); }
    public SmartRefreshLayout finishLoadMore() { return finishLoadMore(0); }
    public boolean isRefreshing() { return mState == RefreshState.Refreshing; }
    public boolean isLoading() { return mState == RefreshState.Loading; }
    public SmartRefreshLayout setEnableRefresh(boolean enabled) { mEnableRefresh = enabled; return this; }
    @Override public SmartRefreshLayout setEnableLoadMore(boolean enabled) { mEnableLoadMore = enabled; return this; }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) mRefreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    /**
     * The flag is only stored here; in SmartRefreshLayout it keeps the footer shown below the
     * content once no more data is set.
     */
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) { mEnableFooterFollowWhenLoadFinished = enabled; return this; }
    /**
     * The value is only stored here; in SmartRefreshLayout it sets the length of the rebound
     * animation.
     */
    public SmartRefreshLayout setReboundDuration(int duration) { mReboundDuration = duration; return this; }
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) { mRefreshListener = listener; return this; }
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) { mLoadMoreListener = listener; return this; }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener == null ? null : listener::onLoadmore;
        return this;
    }
}
