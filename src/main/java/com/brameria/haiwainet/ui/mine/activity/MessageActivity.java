/*
 * Lists the user's messages in a paged list, opens related screens, likes or unlikes a post in
 * place, and replies to a post through a bottom comment bar. request sends the user id, longitude,
 * latitude and page to the presenter, and getMsgSucc merges the returned page into mList.
 * Successful comment callbacks reload from page 1. The adapter's comment callback stores the
 * target post id and shows the bar with the soft keyboard; tvSend submits the text for that stored
 * id, and OnResize hides the bar and keyboard again. The activity registers with EventBus in
 * initView, unregisters in onDestroy, and reloads from page 1 on three event codes.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.ListViewActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.widget.MyLinearLayout;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.activity.DynamicDetailsActivity;
import com.brameria.haiwainet.ui.attention.activity.MoreCommentActivity;
import com.brameria.haiwainet.ui.attention.activity.PersonageActivity;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.mine.adapter.MessageListAdapter;
import com.brameria.haiwainet.ui.mine.bean.MessageBean;
import com.brameria.haiwainet.ui.mine.model.MessageModel;
import com.brameria.haiwainet.ui.mine.modelimpl.MessageImpl;
import com.brameria.haiwainet.ui.mine.presenter.MessagePresenter;
import com.brameria.haiwainet.ui.mine.view.MessageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息页面
 *
 */
public class MessageActivity extends ListViewActivity<MessageModel, MessageView, MessagePresenter> implements
		MessageView, View.OnClickListener, MyLinearLayout.OnResizeListener {
	private TitleBarView titlebarView;
	private XListView lvContent;
	private MessageListAdapter adapter;
	private List<MessageBean> mList;
	private MyLinearLayout llComment;
	private TextView tvSend;
	private EditText etComment;
	/**
	 * Post id captured by the adapter's comment callback and used by the next send; it is null
	 * until a comment has been started.
	 */
	private String myPostId;

	/** 软盘弹出收回控制 */
	private InputMethodManager inputManager;
	/** 滑到的listview item位置 */
	private int positi;
	/** item的高度 */
	private int viewHeight;

	@Override
	public void onCreate() {
		setContentView(R.layout.act_mime_message);
	}

	@Override
	public MessagePresenter createPresenter() {
		return new MessagePresenter();
	}

	@Override
	public MessageModel createModel() {
		return new MessageImpl();
	}

	@Override
	public void initView() {
		// Registration here is paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
		titlebarView = (TitleBarView) findViewById(R.id.titlebar_view);
		titlebarView.setLeftListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts event code 1010 before the screen closes from the title bar's left button.
				EventBus.getDefault().post(new MessageEvent<Object>(1010));
				finish();
			}
		});
		lvContent = (XListView) findViewById(R.id.lv_content);
		llComment = (MyLinearLayout) findViewById(R.id.ll_comment);
		tvSend = (TextView) findViewById(R.id.tv_send);
		tvSend.setOnClickListener(this);
		etComment = (EditText) findViewById(R.id.et_comment);
		initData();
	}

	@Override
	public void dealLogicAfterInits() {
		initListView(lvContent);
	}

	public void initData() {
		mList = new ArrayList<MessageBean>();
		adapter = new MessageListAdapter(this);
		adapter.setItemList(mList);
		lvContent.setAdapter(adapter);
		adapter.setMyCallback(new MessageListAdapter.MyCallback() {
			@Override
			public void itemClick(String memberId, String commonId) {
				Bundle bundle = new Bundle();
				// The comment id from the row is passed on as postId to the comment list screen.
				bundle.putString("postId", commonId);
				bundle.putString("memberId", memberId);
				UIManager.turnToAct(MessageActivity.this, MoreCommentActivity.class, bundle);
			}

			@Override
			public void sourceClick(String type, String memberId, String id) {
				// Type "1" opens the dynamic detail with a topicId, and type "2" opens the news
				// detail with a contentId; any other type does nothing.
				if ("1".equals(type)) {
					Bundle bundle = new Bundle();
					bundle.putString("topicId", id);
					bundle.putString("memberId", memberId);
					UIManager.turnToAct(MessageActivity.this, DynamicDetailsActivity.class, bundle);
				} else if ("2".equals(type)) {
					Bundle bundle = new Bundle();
					bundle.putString("contentId", id);
					UIManager.turnToAct(MessageActivity.this, NewsDetailsActivity.class, bundle);
				}
			}

			@Override
			public void avatarClick(String memberId) {
				Bundle bundle = new Bundle();
				bundle.putString("memberId", memberId);
				UIManager.turnToAct(MessageActivity.this, PersonageActivity.class, bundle);
			}

			@Override
			public void comment(String memberId, String postId, int index, View view) {
				myPostId = postId;
				llComment.setVisibility(View.VISIBLE);
				// 1.item绘制的位置偏移量
				positi = index;
				// 2.item的高度
				viewHeight = ((View) view.getParent()).getHeight();
				// Focus goes to etComment before showSoftInput so the keyboard attaches to it, and
				// inputManager is kept so OnResize can hide the keyboard later.
				etComment.requestFocus();
				inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(etComment, 0);
			}

			@Override
			public void like(String postId, String isLike, int position) {
				// "y" means the post is already liked, so the tap removes the like; any other
				// value adds one. The position is passed through so postSucc or cancelLikeSucc
				// updates the same row.
				if ("y".equals(isLike)) {
					getPresenter().deleteUpPost(SharedPrefHelper.getInstance(MessageActivity.this).getUserid(), postId,
							position);
				} else {
					getPresenter()
							.upPost(SharedPrefHelper.getInstance(MessageActivity.this).getUserid(), postId, position);
				}
			}
		});
	}

	@Override
	public void getMsgSucc(List<MessageBean> list) {
		// Same paging rule as elsewhere: 10 or more items enables pull-load and advances
		// currentPage, fewer disables it.
		lvContent.stop();
		if (currentPage == 1) {
			mList.clear();
		}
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

	/**
	 * A new comment or like changes the server's list, so the list reloads from page 1 instead of
	 * patching a row.
	 */
	@Override
	public void newsCommentSucc() {
		currentPage = 1;
		request();
	}

	@Override
	public void commentSucc() {
		currentPage = 1;
		request();
	}

	@Override
	public void newsCommentLikeSucc() {
		currentPage = 1;
		request();
	}

	@Override
	public void postSucc(int position) {
		// Updates the row in place without reloading. An upNum of "4" becomes "5" and up becomes
		// "y". upNum must hold a decimal integer, or Integer.parseInt throws
		// NumberFormatException.
		mList.get(position).getSnsPostFromSender().setUpNum(""+ (Integer.parseInt(mList.get(position).getSnsPostFromSender().getUpNum()) + 1));
		mList.get(position).getSnsPostFromSender().setUp("y");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void cancelLikeSucc(int position) {
		// Mirror of postSucc: up becomes "n" and an upNum of "5" becomes "4".
		mList.get(position).getSnsPostFromSender().setUp("n");
		mList.get(position).getSnsPostFromSender().setUpNum(""+ (Integer.parseInt(mList.get(position).getSnsPostFromSender().getUpNum()) - 1));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void request() {
		isRefreshing = true;
		// Coordinates are turned into strings by concatenation and sent longitude first, then
		// latitude.
		getPresenter().userMessages(SharedPrefHelper.getInstance(this).getUserid(),
				SharedPrefHelper.getInstance(this).getLongitude() + "",
				SharedPrefHelper.getInstance(this).getLatitude() + "", currentPage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			String content = etComment.getText().toString().trim();
			// Empty or whitespace-only text shows a toast and sends nothing; the text is trimmed
			// before it is checked.
			if (TextUtils.isEmpty(content)) {
				showToast(getResources().getString(R.string.input_comment_content));
				return;
			}
			// The reply goes to the post stored in myPostId. Unlike request, latitude is passed
			// before longitude here, followed by the stored address, the trimmed text and type
			// "2".
			getPresenter().save(SharedPrefHelper.getInstance(this).getUserid(), -1, null, myPostId,
					SharedPrefHelper.getInstance(this).getLatitude() + "",
					SharedPrefHelper.getInstance(this).getLongitude() + "",
					SharedPrefHelper.getInstance(this).getLocationAddress(), content, "2");
			break;

		default:
			break;
		}
	}

	@Override
	public void OnResize() {
		llComment.setVisibility(View.GONE);
		if (inputManager != null && inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessage(MessageEvent event) {
		// Delivered on the main thread. Codes 1024, 10231 and 1032 each reset to page 1 and
		// reload, and any other code is ignored.
		if (event != null) {
			if (event.getCode() == 1024) {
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
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops events from reaching the activity while it is
		// being destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void stopRefresh() {
		isRefreshing = false;
		lvContent.stop();
	}

}
