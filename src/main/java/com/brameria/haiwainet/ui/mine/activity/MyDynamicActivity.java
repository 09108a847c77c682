/*
 * Shows the current user's posts in a paged pull-to-refresh list and lets the user like, unlike
 * and comment on them inline. request() asks the presenter for a page, and the reply comes back
 * through setData, which fills the mList shown by the adapter. Adapter callbacks open detail
 * screens, toggle likes through the presenter with the row position, or open the comment bar. The
 * presenter's success callbacks then either patch one row or reload from page 1. Some EventBus
 * codes also reload, so the register call in initView is paired with unregister in onDestroy.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.base.ListViewActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.widget.MyLinearLayout;
import com.brameria.haiwainet.framework.widget.ReportDialog;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.activity.DynamicDetailsActivity;
import com.brameria.haiwainet.ui.attention.adapter.DynamicListAdapter;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.main.MyTopicMoreActivity;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;
import com.brameria.haiwainet.ui.mine.model.DynamicModel;
import com.brameria.haiwainet.ui.mine.modelimpl.DynamicImpl;
import com.brameria.haiwainet.ui.mine.presenter.DynamicPresenter;
import com.brameria.haiwainet.ui.mine.view.DynamicView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的动态
 */
public class MyDynamicActivity extends ListViewActivity<DynamicModel, DynamicView, DynamicPresenter> implements
		DynamicView, View.OnClickListener {
	private TitleBarView titlebarView;
	private XListView lvContent;
	private DynamicListAdapter adapter;
	private EditText etComment;
	private TextView tvSend;
	private InputMethodManager inputManager;
	/**
	 * Topic id and type of the post being commented on. They are captured when the comment bar
	 * opens and sent with the comment in onClick.
	 */
	private String myTopicId;
	private int myTopicType;
	private int positi;
	private ReportDialog reportDialog;
	private MyLinearLayout llComment;
	private List<DynamicBean> mList;
	private int viewHeight;
	/**
	 * Request code for the more-options screen. onActivityResult checks it together with result
	 * code 10.
	 */
	public static final int TO_MORE = 1;

	@Override
	public void onCreate() {
		setContentView(R.layout.act_mime_dynamic);
	}

	@Override
	public DynamicModel createModel() {
		return new DynamicImpl();
	}

	@Override
	public DynamicPresenter createPresenter() {
		return new DynamicPresenter();
	}

	@Override
	public void initView() {
		EventBus.getDefault().register(this);
		titlebarView = (TitleBarView) findViewById(R.id.titlebar_view);
		lvContent = (XListView) findViewById(R.id.lv_content);
		etComment = (EditText) findViewById(R.id.et_comment);
		tvSend = (TextView) findViewById(R.id.tv_send);
		llComment = (MyLinearLayout) findViewById(R.id.ll_comment);
		tvSend.setOnClickListener(this);

		// Each time the comment container reports a resize, setEdit hides the container and the
		// keyboard.
		llComment.setOnResizeListener(new MyLinearLayout.OnResizeListener() {
			@Override
			public void OnResize() {
				setEdit();
			}
		});

	}

	@Override
	public void dealLogicAfterInits() {
		// initData creates mList and the adapter that setData writes into, so it runs before the
		// list starts loading.
		initData();
		showProgressDialog();
		initListView(lvContent);
	}

	public void initData() {
		mList = new ArrayList<DynamicBean>();
		adapter = new DynamicListAdapter(this, 2);
		adapter.setItemList(mList);// 设置adapter里面的数据
		lvContent.setAdapter(adapter);

		adapter.setMyCallback(new DynamicListAdapter.MyCallback() {

			@Override
			public void itemClick(String memberId, String topicId, int topicType) {
				Bundle bundle = new Bundle();
				bundle.putString("topicId", topicId);
				bundle.putString("memberId", memberId);
				bundle.putInt("topicType", topicType);
				UIManager.turnToAct(MyDynamicActivity.this, DynamicDetailsActivity.class, bundle);
			}

			@Override
			public void avatarClick(String tomemberId, String topicId) {
			}

			@Override
			public void like(String tomemberId, String topicId, String up, int position) {
				// up is the row's current like state. "y" means the post is already liked, so the
				// tap removes the like. Any other value, including null, adds one. The position is
				// passed through so the success callback can update that row.
				if ("y".equals(up)) {
					getPresenter().deleteUpTopic(SharedPrefHelper.getInstance(MyDynamicActivity.this).getUserid(),
							topicId, position);
				} else {
					getPresenter().upTopic(SharedPrefHelper.getInstance(MyDynamicActivity.this).getUserid(), topicId,
							position);
				}

			}

			@Override
			public void newsClick(NewsBean bean) {
				Bundle bundle = new Bundle();
				bundle.putString("contentId", bean.getContentId());
				bundle.putString("categoryId", bean.getCategoryId());
				// contentTypeId is put only when present, so the detail screen finds the key
				// absent rather than null.
				if (bean.getContenttypeId() != null) {
					bundle.putString("contentTypeId", bean.getContenttypeId());
				}
				UIManager.turnToAct(MyDynamicActivity.this, NewsDetailsActivity.class, bundle);
			}

			@Override
			public void post(String topicid, int topicType, int index, View con) {
				myTopicType = topicType;
				myTopicId = topicid;
				llComment.setVisibility(View.VISIBLE);
				positi = index;
				viewHeight = ((View) con.getParent()).getHeight();
				// The field takes focus first so the soft keyboard shown next types into it.
				etComment.requestFocus();
				inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(etComment, 0);
			}

			@Override
			public void toMore(Bundle bundle) {
				UIManager.turnToActForresult(MyDynamicActivity.this, MyTopicMoreActivity.class, TO_MORE, bundle);
			}
		});
	}

	public void setEdit() {
		llComment.setVisibility(View.GONE);
		// inputManager is set only once the comment bar has been opened. Before that, only the
		// visibility changes.
		if (inputManager != null && inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
		}
	}

	@Override
	public void setData(List<DynamicBean> list) {
		lvContent.stop();
		// Page 1 means a fresh load, so old rows are dropped. Later pages append.
		if (currentPage == 1) {
			mList.clear();
		}
		// A page of 10 or more items enables load-more and advances currentPage. For example, 10
		// items on page 1 make the next request ask for page 2, while 7 items disable load-more
		// and leave the page unchanged. A null list only stops the loading state.
		if (list != null && list.size() >= 10) {
			lvContent.setPullLoadEnable(true);
			currentPage++;
		} else {
			lvContent.setPullLoadEnable(false);
		}
		if (list != null) {
			mList.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void commentSucc() {
		etComment.getText().clear();// EditText清空
		llComment.setVisibility(View.GONE);
		// After a comment is saved, the list is refetched from page 1.
		currentPage = 1;
		request();
	}

	@Override
	public void liketSucc(int position) {
		// Guards against a position no longer inside mList, for example after a reload.
		if (adapter != null && mList != null && mList.size() > position) {
			DynamicBean bean = mList.get(position);
			bean.setUp("y");
			// The count is stored as a string, so it is parsed, changed by one and stored back:
			// "4" becomes "5". A non-numeric count throws NumberFormatException.
			bean.setUpNum("" + (Integer.parseInt(bean.getUpNum()) + 1));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void cancelLiketSucc(int position) {
		if (adapter != null && mList != null && mList.size() > position) {
			DynamicBean bean = mList.get(position);
			bean.setUp("n");
			bean.setUpNum("" + (Integer.parseInt(bean.getUpNum()) - 1));
			adapter.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessage(MessageEvent event) {
		if (event != null) {
			// Each listed code resets to page 1 and reloads, and other codes are ignored. Delivery
			// happens on the main thread, so the view can be updated directly.
			if (event.getCode() == 1005) {
				currentPage = 1;
				request();
			} else if (event.getCode() == 1022) {
				currentPage = 1;
				request();
			} else if (event.getCode() == 10231) {
				currentPage = 1;
				request();
			} else if (event.getCode() == 1032) {
				currentPage = 1;
				request();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			String content = etComment.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				showToast(getResources().getString(R.string.input_comment_content));
				return;
			}
			// Latitude and longitude are appended to "" so they are sent as strings, together with
			// the stored user id and address.
			getPresenter().save(SharedPrefHelper.getInstance(this).getUserid(), myTopicType, myTopicId, null,
					SharedPrefHelper.getInstance(this).getLatitude() + "",
					SharedPrefHelper.getInstance(this).getLongitude() + "",
					SharedPrefHelper.getInstance(this).getLocationAddress(), content, "2");

			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering here stops EventBus from delivering reload events to a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void request() {
		// isRefreshing stays true until stopRefresh clears it.
		isRefreshing = true;
		getPresenter().myTopics(SharedPrefHelper.getInstance(this).getUserid(),
				SharedPrefHelper.getInstance(this).getLongitude() + "",
				SharedPrefHelper.getInstance(this).getLatitude() + "", currentPage);
	}

	@Override
	public void stopRefresh() {
		lvContent.stop();
		isRefreshing = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 10 returns the topic id to report. The dialog is created once and reused on
		// later results.
		if (requestCode == TO_MORE && resultCode == 10) {
			String topicId = data.getStringExtra("topicId");
			if (reportDialog == null) {
				reportDialog = new ReportDialog(this);
			}
			reportDialog.show(0, topicId);
		}
	}
}
