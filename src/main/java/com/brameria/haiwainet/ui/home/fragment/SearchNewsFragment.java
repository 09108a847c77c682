/*
 * Shows one tab of search results, and the tab index tableNum taken from the arguments picks the
 * content types sent to the presenter's queryOtherNews. Tab 0 is the combined tab: searchData
 * first asks for accounts with "pgc", and setHaikeData puts at most one account row (content type
 * "14") at the top of the list before chaining into the news query, so that setData appends news
 * after it. On other tabs searchData goes straight to searchContentData, and setData clears the
 * list on page 1. mIsRefreshing is raised while the list is cleared, and a touch listener on the
 * RecyclerView consumes touches while it is set. An adapter callback switches the attached view
 * pager to page 4.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.NoScrollViewPager;
import com.brameria.haiwainet.framework.widget.dialog.SearchTypePopup;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.WrapContentLinearLayoutManager;
import com.brameria.haiwainet.ui.home.adapter.SearchNewsInfoAdapter;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.home.model.SearchNewsModel;
import com.brameria.haiwainet.ui.home.modelimpl.SearchNewsImpl;
import com.brameria.haiwainet.ui.home.presenter.SearchNewsPresenter;
import com.brameria.haiwainet.ui.home.view.SearchNewsView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “搜索”界面的fragment
 */
public class SearchNewsFragment extends SearchBaseFragment<SearchNewsModel, SearchNewsView, SearchNewsPresenter>
        implements SearchNewsView, View.OnClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_arrow_top)
    ImageView ivArrowTop;
    @BindView(R.id.iv_arrow_bottom)
    ImageView ivArrowBottom;
    @BindView(R.id.lv_content)
    RecyclerView lvContent;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.smart_refresh_layout)
    CustomSmartRefreshLayout smartRefreshLayout;

    private List<BaseSearchBean> mList;
    private SearchNewsInfoAdapter adapter;

    // 当前页
    private int currPage = 1;
    private SearchTypePopup searchTypePop;
    private String orderBy = "1";
    private String searchContent;
    /**
     * The value is read from the arguments with a default of -1. It stays 0 if there are no
     * arguments at all. Only 0 to 3 change contentType in setContentType.
     */
    private int tableNum;
    /**
     * This is set from outside through setViewPager. While it is null, the adapter's callback does
     * nothing.
     */
    private NoScrollViewPager viewPager;

    public static SearchNewsFragment getInstance(int tableNum) {
        SearchNewsFragment fragment = new SearchNewsFragment();
        Bundle args = new Bundle();
        // This factory always sets tableNum, so initData always reaches setContentType for
        // fragments made here.
        args.putInt("tableNum", tableNum);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_home_search, container, false);
        return mView;
    }

    @Override
    public SearchNewsPresenter createPresenter() {
        return new SearchNewsPresenter();
    }

    @Override
    public SearchNewsModel createModel() {
        return new SearchNewsImpl();
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        initData();
        initLisnter();
    }

    @Override
    public void dealLogicAfterInits() {
        super.dealLogicAfterInits();
        // Bundle.getInt returns 0 when "currentPage" is absent, so a missing key also starts a
        // search. If "keyword" is absent, searchText becomes null and searchData makes no request.
        Bundle intent = mActivity.getIntent().getExtras();
        if (null != intent) {
            int page = intent.getInt("currentPage");
            if (page == 0) {
                String keyword = intent.getString("keyword");
                isRecommend = true;
                searchContent(keyword, isHistory, isRecommend);
            }
        }
    }

    public void initData() {
        mList = new ArrayList<>();
        adapter = new SearchNewsInfoAdapter(mActivity, mList, this);
        lvContent.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        lvContent.setAdapter(adapter);
        // Returning true consumes the touch, so the RecyclerView does not handle scrolls while
        // mIsRefreshing is set.
        lvContent.setOnTouchListener((v, event) -> {
            if (mIsRefreshing) {
                return true;
            }
            return false;
        });
        if (getArguments() != null) {
            searchContent = getArguments().getString("searchContent");
            tableNum = getArguments().getInt("tableNum", -1);
            setContentType(tableNum);
        }
        ivArrowTop.setVisibility(View.VISIBLE);
        ivArrowBottom.setVisibility(View.GONE);
    }

    private void initLisnter() {
        llType.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setonSearchHaikeListener(() -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(4);
            }
        });
    }

    /**
     * contentType is the list of codes passed to queryOtherNews. A tableNum of -1 or above 3
     * leaves the previous value in place.
     */
    private void setContentType(int tableNum) {
        switch (tableNum) {
            case 0:
                contentType = "CT001,CT002,CT003,CT004,CT008,CT007,CT005";
                searchType = "综合";
                // Switching back to tab 0 drops any rows already loaded.
                if (null != mList && mList.size() > 0) {
                    mIsRefreshing = true;
                    mList.clear();
                    mIsRefreshing = false;
                }
                break;
            case 1:
                contentType = "CT001,CT002";
                searchType = "资讯";
                break;
            case 2:
                contentType = "CT003";
                searchType = "视频";
                break;
            case 3:

                contentType = "CT007";
                searchType = "新鲜事";
                break;
        }
    }

    public void clearContent() {
        if (null != llType)
            llType.setVisibility(View.GONE);
        if (null != lvContent)
            lvContent.setVisibility(View.GONE);
        // 0 is View.VISIBLE, the opposite of setData's View.GONE, so the base class's scroll view
        // is shown again.
        scrollViewIsVisibile(0);
        isHistory = isRecommend = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type:
                showSearchTypePop();
                break;

            default:
                break;
        }
    }

    private void showSearchTypePop() {
        if (null == searchTypePop) {
            searchTypePop = new SearchTypePopup(mActivity, new SearchTypePopup.SelectCallBack() {
                @Override
                public void onSelected(String orderBy) {
                    // searchContentData turns orderBy into the sort key: "1" becomes "releaseTime"
                    // and anything else becomes "distance".
                    SearchNewsFragment.this.orderBy = orderBy;
                    currPage = 1;
                    searchData();
                }

                @Override
                public void dismiss() {
                    ivArrowTop.setVisibility(View.VISIBLE);
                    ivArrowBottom.setVisibility(View.GONE);
                }
            }, llType);
        }
        ivArrowTop.setVisibility(View.GONE);
        ivArrowBottom.setVisibility(View.VISIBLE);
        searchTypePop.showAsDropDown(llType);
    }

    private String searchText;
    private Boolean isRecommend = false, isHistory = false;

    public void searchContent(String text, boolean isHistory, boolean isRecommend) {
        // The null check lets a search start before the view is bound. Scrolling to the top keeps
        // new page-1 results from opening mid-list.
        if (null != lvContent)
            lvContent.scrollToPosition(0);
        this.searchText = text;
        currPage = 1;
        this.isHistory = isHistory;
        this.isRecommend = isRecommend;
        searchData();
    }

    public void setSearchType(String type) {
        searchType = type;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.getCode() == MessageEvent.LOGIN_SUCC_) {
                // autoRefresh shows the refresh header and ends in onRefresh, which restarts the
                // search from page 1.
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * The default matches tab 0's list of codes.
     */
    String contentType = "CT001,CT002,CT003,CT004,CT008,CT007,CT005";
    private String searchType = "综合";

    private void searchData() {
         // On tab 0 the account query runs first. Its reply, setHaikeData, then starts the news
         // query.
         if (tableNum == 0) {
            searchHaikeData();
        } else {
            searchContentData();
        }
    }

    private void searchHaikeData() {
        if (!TextUtils.isEmpty(searchText) && getPresenter() != null) {
            // This asks only for "pgc" accounts, whereas the members tab asks for "ugc,pgc".
            getPresenter().searchHaiKeHao("pgc", searchText, currPage);
        }
    }

    /**
     * 搜索新闻数据
     */
    private void searchContentData() {
        if (!TextUtils.isEmpty(searchText)) {
            // Every BaseSwitch flag is turned on for each news request.
            BaseSwitch bs = new BaseSwitch();
            bs.isFollowSwitch = true;
            bs.isBlackSwitch = true;
            bs.countSwitch = true;
            bs.upSwitch = true;
            bs.collectSwitch = true;
            bs.commentSwitch = true;
            // For example, orderBy "2" sends "distance" and orderBy "1" sends "releaseTime".
            String sort = "1".equals(orderBy) ? "releaseTime" : "distance";
            if (getPresenter() != null)
                getPresenter().queryOtherNews(currPage, contentType, searchText, sort, bs);

        }
    }

    @Override
    public void setData(List<BaseSearchBean> dataList) {
        llType.setVisibility(View.GONE);
        // Tab 0 is not cleared here because setHaikeData already cleared it and may have added the
        // account row, which must stay in front of the news.
        if (tableNum != 0 && currPage == 1) {
            mIsRefreshing = true;
            mList.clear();
            mIsRefreshing = false;
            adapter.notifyDataSetChanged();
        }
        if (null != dataList && dataList.size() != 0) {
            mList.addAll(dataList);
        }
        scrollViewIsVisibile(View.GONE);

        if (null != mList && mList.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            lvContent.setVisibility(View.VISIBLE);
            adapter.setSearchText(searchText);
            adapter.setSearchType(searchType);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            lvContent.setVisibility(View.GONE);
        }
        // The adapter is handed the same list object it was built with.
        adapter.setData(mList);
        // History is written only after a reply arrives. The members tab writes it before sending
        // the request.
        searchHistory(searchText);
        // An empty or null page leaves load-more as it was. Otherwise 10 or more rows enable it,
        // and 4 rows, for example, disable it.
        if (null != dataList && dataList.size() != 0) {

            if (dataList.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
        // The popup is still open only when a sort choice started this request, so only then is
        // the label updated and the popup closed.
        if (null != searchTypePop && searchTypePop.isShowing()) {
            if ("1".equals(orderBy)) {
                tvType.setText("最新发布");
            } else {
                tvType.setText("离我最近");
            }
            searchTypePop.dismiss();
        }
    }

    @Override
    public void setNewUninterested() {
        // This reloads from page 1 through the same path a new search takes, including the account
        // query on tab 0.
        currPage = 1;
        searchData();
    }

    @Override
    public void setHaikeData(List<SearchHaikeHaoBean> list) {
        // Page 1 starts from an empty list, so the account row added below always comes first.
        if (currPage == 1) {
            mIsRefreshing = true;
            mList.clear();
            mIsRefreshing = false;
        }
        if (null != list && list.size() > 0) {
            // Only the first account returned is shown, wrapped as a search bean of content type
            // "14".
            BaseSearchBean bean = new BaseSearchBean();
            bean.setContentType("14");
            bean.setHaikeData(list.get(0));
            mList.add(bean);
        }
        // The news query is always run next, even when no account was found, so setData still
        // receives the news page.
        searchContentData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void stopRefresh() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore(10);
    }

    /**
     * This is true only between clearing mList and the end of that clear. The touch listener in
     * initData reads it.
     */
    private boolean mIsRefreshing;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        currPage++;
        // Load-more skips searchData, so even on tab 0 only the news query runs for later pages
        // and no second account row is added.
        searchContentData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currPage = 1;
        searchData();
    }

    public void setViewPager(NoScrollViewPager viewpage) {
        // Once this is set, the adapter's callback from initLisnter moves this pager to page 4.
        viewPager = viewpage;
    }
}
