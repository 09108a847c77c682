/*
 * Shows a paged, pull-to-refresh list loaded directly through RetrofitUtils. onRefresh and
 * onLoadMore set current and then call request, whose subscriber stops the refresh indicators in
 * every callback and passes non-empty pages to setData. setData wraps each item in a
 * NewsConstructBean of type 1, replacing the shared mList on page 1 and appending otherwise, and
 * the adapter reads from that list. dealLogicAfterInits and doClickRefresh both start loading
 * through autoRefresh, which leads to onRefresh.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.home.adapter.SessionAdapter;
import com.brameria.haiwainet.ui.home.bean.ContentListBean;
import com.brameria.haiwainet.ui.home.bean.ContentListResponse;
import com.brameria.haiwainet.ui.home.bean.NewsConstructBean;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import mvp.cn.common.DoClickRefreshMvpView;

import rx.Subscriber;

/**
 * 两会内容列表
 */

public class SessionFragment extends BaseFragment<TestModel, TestView, TestPresenter> implements OnRefreshLoadMoreListener, DoClickRefreshMvpView {

    private CustomSmartRefreshLayout smartRefreshLayout;
    private RecyclerView lvNews;
    private SessionAdapter adapter;
    /**
     * Shared with SessionAdapter; it is changed in place and followed by notifyDataSetChanged.
     */
    private List<NewsConstructBean> mList = new ArrayList<>();
    /**
     * Page number sent to listTwoMeetings, starting at 1.
     */
    private int current = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fra_home_other, container, false);
    }

    @Override
    public void initView(View view) {
        lvNews = view.findViewById(R.id.recycler);
        lvNews.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SessionAdapter(mActivity, mList, lvNews, this);
        lvNews.setAdapter(adapter);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        lvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当recyclerview停止滑动的时候
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPos = layoutManager.findFirstVisibleItemPosition();
                    NewsConstructBean bean = mList.get(firstPos);
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInits() {
        // Relies on initView having set smartRefreshLayout; the automatic refresh runs onRefresh
        // and loads page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number stays advanced when the response is empty; a failed request lowers it again.
        current++;
        request();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes setData replace the list instead of appending to it.
        current = 1;
        request();
    }

    private void setData(List<ContentListBean> mResponse) {
        List<NewsConstructBean> beanList = constructNewsList(mResponse);
        // Example: a refresh with 8 items leaves 8 rows, and a following load-more page of 8
        // leaves 16.
        if (current == 1) {
            mList.clear();
        }
        mList.addAll(beanList);
        adapter.notifyDataSetChanged();
    }

    private List<NewsConstructBean> constructNewsList(List<ContentListBean> mResponse) {
        List<NewsConstructBean> beanList = new ArrayList<>();
        // Keeps the order of the response, turning each item into one row of type 1.
        for (int i = 0; i < mResponse.size(); i++) {
            ContentListBean bean = mResponse.get(i);
            NewsConstructBean newsBean = new NewsConstructBean(1, bean);
            beanList.add(newsBean);
            // Items whose content type is "6" get their news info marked special; other items are
            // left as they are.
            if ("6".equals(bean.getContentType())) {
                bean.getNewsInfo().setSpecial(true);
            }
        }
        return beanList;
    }

    private void request() {
        RetrofitUtils.getBaseAppInstance()
                .listTwoMeetings(current)
                .subscribe(new Subscriber<ContentListResponse>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted, onError and onNext all call stopRefresh, which finishes
                        // only the indicator that is running.
                        stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from onLoadMore so the same page is asked for next
                        // time, and page 1 is never lowered. Example: a failed request for page 3
                        // sets current back to 2.
                        if (current > 1) current--;
                        stopRefresh();
                    }

                    @Override
                    public void onNext(ContentListResponse contentListResponse) {
                        stopRefresh();
                        if (contentListResponse == null) {
                            return;
                        }
                        List<ContentListBean> beanList = contentListResponse.getData();
                        // An empty or null page never reaches setData, so a refresh with no
                        // results keeps the rows already shown.
                        if (beanList != null && beanList.size() > 0) {
                            setData(beanList);
                        }
                    }
                });
    }

    private void stopRefresh() {
        if (smartRefreshLayout.isLoading()) {
            // 10 is the delay passed to finishLoadMore.
            smartRefreshLayout.finishLoadMore(10);
        }
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }


    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public void doClickRefresh() {
        // smartRefreshLayout is null until initView runs, so a tap before then does nothing.
        if (smartRefreshLayout != null) {
            lvNews.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }
}
