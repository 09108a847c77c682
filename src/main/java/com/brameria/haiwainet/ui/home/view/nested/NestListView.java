/*
 * Keeps a canLoad flag that setLoading sets and loadMoreAction clears before calling the listener,
 * so each setLoading allows at most one onLoadMore. onScroll calls loadMoreAction when the last
 * row, footer included, is visible and the NestedParent, if any, can scroll no further. The footer
 * text shows whether more is being loaded or nothing remains.
 */
package com.brameria.haiwainet.ui.home.view.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * Comment list inside a NestedParent with a load-more footer. While in the loading state,
 * reaching the last row (once the parent is scrolled up to its limit) asks the LoadingListener
 * for the next page, once per setLoading().
 */
public class NestListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private final TextView footer;
    private LoadingListener loadingListener;
    private NestedParent nestedParent;
    private boolean canLoad;

    public interface LoadingListener {
        void onLoadMore();
    }

    public NestListView(Context context) {
        this(context, null);
    }

    public NestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setVisibility(GONE);
        // The footer is not selectable and counts in totalItemCount, so the footer being on screen
        // is what satisfies the last-row test.
        addFooterView(footer, null, false);
        // The list is its own scroll listener; a later setOnScrollListener call would replace it
        // and stop load-more.
        setOnScrollListener(this);
    }

    public void setmLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setNestedParent(NestedParent parent) {
        this.nestedParent = parent;
    }

    /** More pages may follow. */
    public void setLoading() {
        canLoad = true;
        showFooter("加载中...");
    }

    public void loadNoMore() {
        canLoad = false;
        showFooter("没有更多了");
    }

    /** No comments at all: the footer is hidden. */
    public void setNoreGone() {
        canLoad = false;
        footer.setVisibility(GONE);
    }

    public void setGone() {
        setNoreGone();
    }

    public void loadMoreAction() {
        if (canLoad && loadingListener != null) {
            canLoad = false;
            loadingListener.onLoadMore();
        }
    }

    private void showFooter(String text) {
        footer.setText(text);
        footer.setVisibility(VISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no parent, or a parent whose maximum is 0 or less, only the list's own position
        // counts.
        boolean parentDone = nestedParent == null || nestedParent.getMaxScrollHeight() <= 0
                || nestedParent.getScrollY() >= nestedParent.getMaxScrollHeight();
        // Example: first visible 10, visible 5 and total 15 give 15 ≥ 15, so loading is triggered.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && parentDone) {
            loadMoreAction();
        }
    }
}
