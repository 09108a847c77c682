package com.brameria.haiwainet.framework.base;

import android.widget.ListView;

import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;

/**
 * A screen that shows a list: request() loads (or reloads) its data.
 */
public abstract class ListViewActivity<M extends MvpModel, V extends MvpView, P extends MvpPresenter<V>>
        extends BaseActivity<M, V, P> {

    public abstract void request();

    /** The page request() loads; a pull-to-refresh starts again at 1, the screen advances it. */
    protected int currentPage = 1;
    /** Set by request() while its load runs. */
    protected boolean isRefreshing;

    /** Pull-to-refresh reloads page 1, load-more requests currentPage; the first page loads now. */
    protected void initListView(CustomSmartRefreshLayout refreshLayout, ListView listView) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                currentPage = 1;
                request();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                request();
            }
        });
        currentPage = 1;
        request();
    }
}
