/*
 * Shows the user's collected news items in a paged pull-to-refresh list, and opens a detail or
 * image screen when an item is tapped. The overridden hooks supply the layout, presenter, model
 * and views. request sends the stored user id and the inherited page number to the presenter,
 * which answers through collectSucc or stopRefresh. Both detail screens are opened for a result
 * under TO_DETAIL, and an OK result resets to page 1 and reloads.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.base.ListViewActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.home.activity.ShowImageActivity;
import com.brameria.haiwainet.ui.home.adapter.NewsListAdapter;
import com.brameria.haiwainet.ui.mine.model.CollectionModel;
import com.brameria.haiwainet.ui.mine.modelimpl.CollectionImpl;
import com.brameria.haiwainet.ui.mine.presenter.CollectionPresenter;
import com.brameria.haiwainet.ui.mine.view.CollectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 *
 */
public class FavoriteActivity extends ListViewActivity<CollectionModel, CollectionView, CollectionPresenter> implements
		CollectionView {
	/** 列表跳转详情 */
	public static final int TO_DETAIL = 0;
	private TitleBarView titlebarView;
	/** 列表 */
	private XListView lvContent;
	private NewsListAdapter adapter;
	/**
	 * Backing list given to the adapter; it is cleared only when page 1 arrives, and later pages
	 * are appended to it.
	 */
	private List<NewsBean> mList;

	@Override
	public void onCreate() {
		setContentView(R.layout.act_mime_favorite);
	}

	@Override
	public CollectionPresenter createPresenter() {
		return new CollectionPresenter();
	}

	@Override
	public CollectionModel createModel() {
		return new CollectionImpl();
	}

	@Override
	public void initView() {
		titlebarView = (TitleBarView) findViewById(R.id.titlebar_view);
		lvContent = (XListView) findViewById(R.id.lv_content);
	}

	@Override
	public void dealLogicAfterInits() {
		// inidAdapter runs first so mList exists and lvContent already carries its adapter when
		// initListView receives it.
		inidAdapter();
		initListView(lvContent);
	}

	public void inidAdapter() {
		mList = new ArrayList<NewsBean>();
		adapter = new NewsListAdapter(this, mList, true);
		lvContent.setAdapter(adapter);
		adapter.setMyCallback(new NewsListAdapter.MyCallback() {
			@Override
			public void commonDetails(NewsBean bean, int mPosition) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isFromCollect", true);
				bundle.putString("contentId", bean.getContentId());
				bundle.putString("categoryId", bean.getCategoryId());
				// contentTypeId is put only when the bean has one, so the detail screen finds the
				// key absent rather than holding null.
				if (bean.getContenttypeId() != null)
					bundle.putString("contentTypeId", bean.getContenttypeId());

				UIManager.turnToActForresult(FavoriteActivity.this, NewsDetailsActivity.class, TO_DETAIL, bundle);
			}

			@Override
			public void atlasDetails(NewsBean bean) {
				Bundle bundle = new Bundle();
				bundle.putString("contentId", bean.getContentId());
				bundle.putString("categoryId", bean.getCategoryId());
				bundle.putBoolean("isFromCollect", true);
				UIManager.turnToActForresult(FavoriteActivity.this, ShowImageActivity.class, TO_DETAIL, bundle);
			}

			// Video play requests from the adapter are ignored on this screen.
			@Override
			public void videoPlay(FrameLayout layout_video, RelativeLayout rl_showview, int position) {

			}
		});
	}

	@Override
	public void collectSucc(List<NewsBean> list) {
		// The refresh flag and the list's loading state are ended before the data is merged.
		isRefreshing = false;
		lvContent.stop();
		if (currentPage == 1) {
			mList.clear();
		}
		// Ten or more items counts as a full page, so another page may exist. For example, on page
		// 1 with 10 items pull-load is enabled and currentPage becomes 2; with 7 items pull-load
		// is disabled and currentPage stays 1.
		if (list != null && list.size() >= 10) {
			lvContent.setPullLoadEnable(true);
			currentPage++;
		} else {
			lvContent.setPullLoadEnable(false);
		}
		// A null list leaves the current items in place, but the adapter is still notified.
		if (list != null) {
			mList.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setNewUninterested() {
		// Resetting to page 1 makes collectSucc clear mList before adding the fresh first page.
		currentPage = 1;
		request();
	}

	@Override
	public void request() {
		isRefreshing = true;
		getPresenter().getData(SharedPrefHelper.getInstance(this).getUserid(), currentPage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from either detail screen reloads the whole list from page 1.
		if (requestCode == TO_DETAIL && resultCode == RESULT_OK) {
			setNewUninterested();
		}
	}

	@Override
	public void stopRefresh() {
		isRefreshing = false;
		lvContent.stop();
	}
}
