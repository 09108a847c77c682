/*
 * Shows a paged news feed for one column. The column id comes from the fragment arguments, and
 * each pull-to-refresh or load-more sets the page counter and calls request(), which fetches that
 * page through Retrofit. The subscriber turns the response into rows with constructNewsList and
 * hands them to setData. setData either replaces or appends to mList, the list shared with
 * AbroadAdapter. The page counter current is read by every step, so it must be set before
 * request() runs; it is stepped back when a load-more fails.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.home.adapter.AbroadAdapter;
import com.brameria.haiwainet.ui.home.bean.AbordListBean;
import com.brameria.haiwainet.ui.home.bean.AbordListResponse;
import com.brameria.haiwainet.ui.home.bean.BannerAndTopic;
import com.brameria.haiwainet.ui.home.bean.ContentListBean;
import com.brameria.haiwainet.ui.home.bean.NewsConstructBean;
import com.brameria.haiwainet.ui.main.MainActivity;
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

public class AbroadFragment extends BaseFragment<TestModel, TestView, TestPresenter> implements
        OnRefreshLoadMoreListener, DoClickRefreshMvpView {


    /**
     * Column id sent with every list request, read from the "columnId" argument.
     */
    private String channelId;
    private RecyclerView lvNews;
    private CustomSmartRefreshLayout smartRefreshLayout;
    private AbroadAdapter adapter;
    /**
     * Owned here and handed to the adapter by reference, so each change must be followed by an
     * adapter notify call.
     */
    private List<NewsConstructBean> mList = new ArrayList<>();
    /**
     * 1-based number of the last requested page; 1 means the next result replaces the list.
     */
    private int current = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Bundle arguments = getArguments();
        // Arguments with a "columnId" entry must be set before the view is created; if
        // getArguments() returns null, this line throws.
        channelId = arguments.getString("columnId");
        return inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
    }

    @Override
    public void initView(View contentView) {
        lvNews = (RecyclerView) contentView.findViewById(R.id.recycler);
        lvNews.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new AbroadAdapter(mActivity, mList, lvNews,this);
        lvNews.setAdapter(adapter);
        smartRefreshLayout = (CustomSmartRefreshLayout) contentView.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void dealLogicAfterInits() {
        // Fires onRefresh through the listener registered in initView, so the first page loads
        // with the refresh indicator showing.
        smartRefreshLayout.autoRefresh();


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request so onNext and constructNewsList see the page that was asked
        // for; onError steps it back.
        current++;
        request();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        current = 1;
        request();
        if (mActivity instanceof MainActivity) ((MainActivity) mActivity).startRefreshAnimation();
    }

    private void setData(List<NewsConstructBean> mResponse) {
        // Page 1 replaces everything with a full redraw; later pages append and notify only the
        // new range, e.g. 20 rows plus 10 new gives notifyItemRangeInserted(20, 10).
        if (current == 1) {
            mList.clear();
            mList.addAll(mResponse);
            adapter.notifyDataSetChanged();
        } else {
            int itemCount = mList.size();
            mList.addAll(mResponse);
            adapter.notifyItemRangeInserted(itemCount, mResponse.size());
        }

    }

    /**
     * Wraps each item as a type 1 row and, on page 1 only, inserts a type 5 row carrying the
     * banner and topics at index 0, so that row appears once at the top.
     */
    private List<NewsConstructBean> constructNewsList(BannerAndTopic bannerAndTopic, List<ContentListBean> mResponse) {
        List<NewsConstructBean> list = new ArrayList<>();
        for (int i = 0; i < mResponse.size(); i++) {
            ContentListBean item = mResponse.get(i);
            // Items whose content type is "6" get their news info flagged as special before they
            // are wrapped.
            if ("6".equals(item.getContentType())) {
                item.getNewsInfo().setSpecial(true);
            }
            list.add(new NewsConstructBean(1, item));

        }
        if (current == 1) {
            ContentListBean bean = new ContentListBean();
            bean.setBannerAndTopic(bannerAndTopic);
            list.add(0, new NewsConstructBean(5, bean));
        }
        return list;
    }

    private void request() {
        Subscriber<AbordListResponse> subscriber = new Subscriber<AbordListResponse>() {
            @Override
            public void onCompleted() {
                stopRefresh();
            }
            @Override
            public void onError(Throwable e) {
                // Steps the page back so the next load-more asks for the failed page again, e.g. a
                // failed page 3 leaves current at 2; page 1 is never lowered.
                if (current > 1) current--;
                stopRefresh();
            }
            @Override
            public void onNext(AbordListResponse contentListResponse) {
                stopRefresh();
                if (contentListResponse == null) {
                    return;
                }
                AbordListBean newsListBean = contentListResponse.getData();
                // Load-more turns off when the reported page total equals the page just loaded,
                // e.g. pages "3" with current 3; otherwise it is turned back on.
                if (Integer.parseInt(newsListBean.getPages()) == current) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                BannerAndTopic bannerAndTopic = new BannerAndTopic();
                bannerAndTopic.setBanner(newsListBean.getBanner());
                bannerAndTopic.setTopics(newsListBean.getTopics());

                setData(constructNewsList(bannerAndTopic, newsListBean.getInfos()));

            }
        };
        RetrofitUtils.getBaseAppInstance().listAbord(current, channelId)
                .subscribe(subscriber);
    }

    private void stopRefresh() {
        // Only indicators that are still running are finished, so this can run from both onNext
        // and onCompleted.
        if (smartRefreshLayout.isLoading()) smartRefreshLayout.finishLoadMore(10);
        if (smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
        if (mActivity instanceof MainActivity) ((MainActivity) mActivity).finishRefreshAnimation();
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
        // Does nothing until initView has found the views.
        if (smartRefreshLayout != null) {
            lvNews.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }
}
