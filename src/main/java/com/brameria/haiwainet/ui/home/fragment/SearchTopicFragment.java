/*
 * Runs a paged topic search and shows the hits in a list with a sort dropdown. searchContent
 * stores the query and resets to page 1, then searchData asks the presenter for one page using the
 * fixed content type and the chosen sort. Results come back through setData, which clears the list
 * on page 1, appends the rows and advances currPage only after a full page of 10. Pull-to-refresh,
 * load-more and a sort choice in the popup all reuse searchData, and clearContent hides the
 * results and shows the base class scroll view again.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.dialog.SearchTypePopup;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.adapter.NewsInfoAdapter;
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

public class SearchTopicFragment extends SearchBaseFragment<SearchNewsModel, SearchNewsView, SearchNewsPresenter>
		implements SearchNewsView, View.OnClickListener {
	@BindView(R.id.smart_refresh_layout)
	RefreshLayout smartRefreshLayout;
	@BindView(R.id.lv_content)
	RecyclerView lvContent;
	@BindView(R.id.tv_no_data)
	TextView tvNoData;
	@BindView(R.id.ll_type)
	LinearLayout llType;
	@BindView(R.id.tv_type)
	TextView tvType;
	@BindView(R.id.iv_arrow_top)
	ImageView ivArrowTop;
	@BindView(R.id.iv_arrow_bottom)
	ImageView ivArrowBottom;

	private NewsInfoAdapter adapter;
	/**
	 * Next page to request; at 1 the next response replaces the list, and setData raises it after
	 * each full page.
	 */
	private int currPage = 1;
	private String searchText;
	private String searchType = "话题";//当前停留的搜索页
	private String orderBy = "1";//1最新,2离我最近
	/**
	 * Created in initData and handed to the adapter, so later changes are made in place on this
	 * same list.
	 */
	private List<BaseSearchBean> mList;
	private boolean showProgressDialog = true;// 检索数据弹出加载层
	private Boolean isHistory = false;
	private Boolean isRecommend = false;
	private SearchTypePopup searchPop;
	/**
	 * Content type code sent with every query from searchData.
	 */
	String contentType = "CT006";

	public static SearchTopicFragment getInstance(Bundle arguments) {
		SearchTopicFragment fra = new SearchTopicFragment();
		fra.setArguments(arguments);
		return fra;
	}

	@Override
	protected void onFragmentFirstVisible() {
		super.onFragmentFirstVisible();
		dealLogicAfterInits();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.fra_home_search_topic, container, false);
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
		// Registered here and unregistered in onDestroy; the empty onMessage subscriber gives
		// EventBus the annotated method it needs in order to register.
		EventBus.getDefault().register(this);
		llType.setOnClickListener(this);
		ivArrowTop.setVisibility(View.VISIBLE);
		ivArrowBottom.setVisibility(View.GONE);
		// Refresh restarts at page 1, while load-more keeps currPage, which setData has already
		// advanced after a full page. Both turn the progress dialog off, and only a sort choice
		// turns it back on.
		smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				showProgressDialog = false;
				searchData();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				showProgressDialog = false;
				currPage = 1;
				searchData();
			}
		});
		initData();
	}

	@Override
	public void dealLogicAfterInits() {
		super.dealLogicAfterInits();
	}

	public void initData() {
		// Must run before any setData call, which uses mList and adapter.
		mList = new ArrayList<>();
		adapter = new NewsInfoAdapter(mActivity, mList, this);
		lvContent.setLayoutManager(new LinearLayoutManager(mActivity));
		lvContent.setAdapter(adapter);
	}

	public void clearContent() {//清空检索内容
		llType.setVisibility(View.GONE);
		lvContent.setVisibility(View.GONE);
		scrollViewIsVisibile(View.VISIBLE);
		isHistory = isRecommend = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_type://选择排序方式
				showSearchPop();
				break;
		}
	}

	private void showSearchPop() {
		// The popup is built once and reused; its dismiss callback restores the up arrow that the
		// lines below swap out while it is open.
		if (searchPop == null) {
			searchPop = new SearchTypePopup(mActivity, new SearchTypePopup.SelectCallBack() {
				@Override
				public void onSelected(String type) {
					//选择排序
					showProgressDialog = true;
					currPage = 1;
					// The chosen type is stored as orderBy, which searchData maps to a sort field
					// and setData maps to the label text.
					orderBy = type;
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
		searchPop.showAsDropDown(llType);
	}

	public void searchContent(String searchText, boolean isHistory, boolean isRecommend) {
		this.searchText = searchText;
		currPage = 1;
		this.isHistory = isHistory;
		this.isRecommend = isRecommend;
		searchData();
	}

	private void searchData() {
		// Nothing is sent for a null or empty query; otherwise the text is passed to searchHistory
		// first.
		if (!TextUtils.isEmpty(searchText)) {
			searchHistory(searchText);
			if (showProgressDialog) {
				showProgressDialog();
			}
			BaseSwitch bs = new BaseSwitch();
			bs.isFollowSwitch = true;
			bs.isBlackSwitch = true;
			bs.countSwitch = true;
			bs.upSwitch = true;
			bs.collectSwitch = true;
			bs.commentSwitch = true;
			// Example: orderBy "1" sends releaseTime; any other value, such as "2", sends
			// distance.
			String sort = "1".equals(orderBy) ? "releaseTime" : "distance";
			getPresenter().queryOtherNews(currPage, contentType, searchText, sort, bs);
		}
	}

	@Override
	public void setData(List<BaseSearchBean> list) {
		// Both indicators are stopped on every response, even a null list; 10 is the delay passed
		// to finishLoadMore.
		smartRefreshLayout.finishRefresh();
		smartRefreshLayout.finishLoadMore(10);
		if (list != null) {
			if (currPage == 1) {
				mList.clear();
			}
			// Ten rows count as a full page. Example: page 1 returns 10 rows, so currPage becomes
			// 2 and load-more stays on; a later page of 4 rows leaves currPage unchanged and turns
			// load-more off.
			if (list.size() >= 10) {
				currPage = currPage + 1;
				smartRefreshLayout.setEnableLoadMore(true);
			} else {
				smartRefreshLayout.setEnableLoadMore(false);
			}
			mList.addAll(list);
			adapter.setSearchText(searchText);
			adapter.setSearchType(searchType);
			adapter.notifyDataSetChanged();
		}
		// Checks the whole accumulated list, not just this response, so a null response keeps
		// showing the earlier rows.
		if (mList != null && mList.size() > 0) {
			tvNoData.setVisibility(View.GONE);
			lvContent.setVisibility(View.VISIBLE);
		} else {
			tvNoData.setVisibility(View.VISIBLE);
			lvContent.setVisibility(View.GONE);
		}
		lvContent.setVisibility(View.VISIBLE);
		scrollViewIsVisibile(View.GONE);
		// The label is changed and the popup closed only when the popup is still showing as the
		// results arrive.
		if (searchPop != null && searchPop.isShowing()) {
			//显示排序labelType
			if ("1".equals(orderBy)) {
				tvType.setText("最新发布");
			} else {
				tvType.setText("离我最近");
			}
			searchPop.dismiss();
		}
	}

	@Override
	public void stopRefresh() {

	}

	@Override
	public void setHaikeData(List<SearchHaikeHaoBean> newsInfoBean) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void setNewUninterested() {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessage(MessageEvent messageEvent) {
	}
}
