/*
 * Expandable list that adds a load-more footer and an optional pull-to-refresh header. The
 * constructor inflates the footer and registers the list as its own scroll listener. setAdapter
 * attaches the header and footer, so the enable flags and any extra header view must be set before
 * it. Touch moves feed drag distances to the header; on release, a header that accepts the release
 * fires onRefresh. When scrolling stops on the last row and no-more is not set, onLoadMore fires.
 */
package com.brameria.haiwainet.ui.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.LogUtils;

public class CExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener{
    /**
     * Receives onRefresh from a header release and onLoadMore from scrolling to the end; each call
     * is skipped while it is null.
     */
    private LoadingListener mLoadingListener;
    private LinearLayout ll_no_more_text;
    private LinearLayout ll_no_more;
    private LinearLayout ll_loading;
    private View loadMoreView;
    private ViewRefreshHeader mRefreshHeader;
    /**
     * Set by setNoMore; when true, reaching the end no longer calls onLoadMore.
     */
    private boolean isNoMore;
    private boolean pullRefreshEnabled = false;
    private boolean loadingMoreEnabled = true;
    /**
     * Y of the previous touch event, used to turn each move into a delta; set to -1 on release.
     */
    private int lastY;
    /**
     * Extra header view kept by setHeaderView; setAdapter adds it after the refresh header only
     * when pull refresh is enabled.
     */
    private View view;
    public CExpandableListView(Context context) {
        this(context, null);
    }

    public CExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSE(context);
        setOnScrollListener(this);

    }
    private void initSE(Context context) {
        // Inflated with this list as parent but not attached, so the XML layout params apply;
        // setAdapter adds it as a footer.
        loadMoreView = LayoutInflater.from(context)
                .inflate(R.layout.view_loading_more_footer, this, false);
        ll_no_more_text = (LinearLayout) loadMoreView.findViewById(R.id.ll_no_more_text);
        ll_no_more = (LinearLayout) loadMoreView.findViewById(R.id.ll_no_more);
        ll_loading = (LinearLayout) loadMoreView.findViewById(R.id.ll_loading);
    }
    public void setNoMoreText(String text){
        ((TextView)ll_no_more_text.findViewById(R.id.text)).setText(text);
    }
    /**
     * The argument shadows the field and does not change it; it only decides whether the no-more
     * text row is shown.
     */
    public void setNoComment(boolean isNoMore) {
        ll_loading.setVisibility(View.GONE);
        ll_no_more.setVisibility(View.VISIBLE);
        if (isNoMore){
            ll_no_more_text.setVisibility(View.VISIBLE);
        }else{
            ll_no_more_text.setVisibility(View.GONE);
        }
    }
    public void setNoreGone(){
        ll_loading.setVisibility(View.GONE);
    }

    public void setLoading() {
        ll_loading.setVisibility(View.VISIBLE);
    }

    /**
     * With isAdd false the view is only stored and waits for setAdapter.
     */
    public void setHeaderView(View view,boolean isAdd) {

        this.view = view;
        if (isAdd)
            this.addHeaderView(view);

    }

    public void loadMoreComp() {
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {

        // mRefreshHeader exists only if the flag was true when this ran; onTouchEvent, reSetHeader
        // and refreshComplete all use it under that assumption.
        if (pullRefreshEnabled) {
            mRefreshHeader = new ViewRefreshHeader(getContext());
            mRefreshHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.addHeaderView(mRefreshHeader);
            if (view != null) {
                this.addHeaderView(view);
            }
        }
        if (loadingMoreEnabled) {
            this.addFooterView(loadMoreView);
        }
        // Headers and footers are added before the adapter is set; each call to setAdapter adds
        // them again.
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag is scaled to a third by integer division, e.g. a 95 px move gives
                // onMove(31).
                int deltaY = (int) (ev.getY() - lastY);
                lastY = (int) ev.getY();
                // The header only reacts while the first row is on screen, so dragging mid-list
                // scrolls normally.
                if (pullRefreshEnabled && getFirstVisiblePosition() == 0) {
                    mRefreshHeader.onMove(deltaY / 3);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        mRefreshHeader.getState();
                    }
                }

                break;
            // Any action other than DOWN and MOVE, cancel included, ends the drag and lets the
            // header decide on refreshing.
            case MotionEvent.ACTION_UP:
            default:
                reSetHeader();
                break;
        }
        // The event always goes on to the list so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void reSetHeader() {
        lastY = -1;
        // onRefresh fires only when releaseAction reports that the header was pulled far enough.
        if (pullRefreshEnabled &&  mRefreshHeader.releaseAction()) {
            if (mLoadingListener != null) {
                mLoadingListener.onRefresh();
            }
        }
    }

        /**
         * Stores the flag that onScrollStateChanged checks before loading more.
         */
        public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        noMoreAction();
    }

    /**
     * Swaps the spinner for the no-more row, leaving the text row's visibility as it was.
     */
    public void loadNoMore(){
        ll_loading.setVisibility(View.GONE);
        ll_no_more.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all three footer rows, leaving an empty footer.
     */
    public void setGone(){
        ll_loading.setVisibility(View.GONE);
        ll_no_more.setVisibility(View.GONE);
        ll_no_more_text.setVisibility(View.GONE);
    }
    public void loadMoreAction() {
        if (mLoadingListener != null) {
            mLoadingListener.onLoadMore();
        }
    }



    private void noMoreAction() {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int newState) {
        LogUtils.d("onScrollStateChanged1");
        // getAdapter returns the adapter wrapped with headers and footers, so its last index is
        // the footer when one exists. For example, 5 rows plus a footer give a count of 6, and the
        // check passes once position 5 is the last visible one.
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            LogUtils.d("onScrollStateChanged1+"+getLastVisiblePosition()+" "+(getAdapter().getCount() - 1));
            if (loadingMoreEnabled && getLastVisiblePosition() == getAdapter().getCount() - 1) {
                if (isNoMore) {
                    noMoreAction();
                } else {
                    loadMoreAction();
                }
            }

        }

    }


    /**
     * Callbacks the host implements to start a refresh or fetch the next page.
     */
    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    public void setmLoadingListener(LoadingListener mLoadingListener) {
        this.mLoadingListener = mLoadingListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setLoadingMoreEnabled(boolean loadingMoreEnabled) {
        this.loadingMoreEnabled = loadingMoreEnabled;
    }

    /**
     * Requires pull refresh to have been enabled before setAdapter.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height limit is replaced by a very large AT_MOST bound, so the list
        // measures to its full content height. This lets it sit inside a scrolling parent without
        // being clipped.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
