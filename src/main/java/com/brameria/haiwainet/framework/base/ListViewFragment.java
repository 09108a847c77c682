package com.brameria.haiwainet.framework.base;

import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;

/**
 * A fragment that shows a list: request() loads currentPage (0 is the first page). initListView
 * wires pull-to-refresh (back to page 0) and load-more, ignored while isRefreshing, and loads the
 * first page.
 */
public abstract class ListViewFragment<M extends MvpModel, V extends MvpView, P extends MvpPresenter<V>>
        extends BaseFragment<M, V, P> {

    protected int currentPage;
    protected boolean isRefreshing;

    public abstract void request();

    public void initListView(XListView listView) {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (!isRefreshing) {
                    currentPage = 0;
                    request();
                }
            }

            @Override
            public void onLoadMore() {
                if (!isRefreshing) request();
            }
        });
        currentPage = 0;
        request();
    }
}
