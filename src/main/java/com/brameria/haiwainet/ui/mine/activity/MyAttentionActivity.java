/*
 * Shows the users the signed-in user follows, with paging and in-row follow and unfollow actions.
 * request loads a page using the user id and location, and getAtt merges it into mList. Following
 * disables the tapped state view and calls saveConcern at once, while unfollowing first asks for
 * confirmation in a ContentDialog. The success callbacks dismiss the progress dialog, post
 * EventBus codes, update the row and re-enable the last stored state view. canattr, read from the
 * launching intent in onCreate, decides whether an unfollowed user stays in the list or is
 * removed, and codes 1019 and 1022 reload from page 1.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.ListViewActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.dialog.ContentDialog;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.activity.PersonageActivity;
import com.brameria.haiwainet.ui.mine.adapter.AttentionUserListAdapter;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;
import com.brameria.haiwainet.ui.mine.model.AttentionModel;
import com.brameria.haiwainet.ui.mine.modelimpl.AttentionImpl;
import com.brameria.haiwainet.ui.mine.presenter.AttentionPresenter;
import com.brameria.haiwainet.ui.mine.view.AttentionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注页面
 *
 */
public class MyAttentionActivity extends ListViewActivity<AttentionModel, AttentionView, AttentionPresenter> implements
		AttentionView {
	private TitleBarView titlebarView;
	private XListView lvContent;
	private AttentionUserListAdapter adapter;
	private List<AttentionUserBean> mList;
	/**
	 * Last state view handed over by a follow or unfollow callback. The click callbacks and the
	 * success callbacks share it, so only the most recent view is re-enabled.
	 */
	private TextView mytvstate;
	/**
	 * False when the launching intent has no "canattr" extra.
	 */
	private boolean canattr;
    @Override
	public void onCreate() {
		setContentView(R.layout.act_mime_attention);
		canattr = getIntent().getBooleanExtra("canattr", false);
	}
	@Override
	public AttentionModel createModel() {
		return new AttentionImpl();
	}
	@Override
	public AttentionPresenter createPresenter() {
		return new AttentionPresenter();
	}
	@Override
	public void initView() {
		EventBus.getDefault().register(this);
		titlebarView = (TitleBarView) findViewById(R.id.titlebar_view);
		lvContent = (XListView) findViewById(R.id.lv_content);
	}
	@Override
	public void dealLogicAfterInits() {
		inidAdapter();
		// The progress dialog is shown before the list is initialised for the first load.
		showProgressDialog();
		initListView(lvContent);
	}
	public void inidAdapter() {
		mList = new ArrayList<AttentionUserBean>();
		adapter = new AttentionUserListAdapter(this,2);
		adapter.setItemList(mList);
		lvContent.setAdapter(adapter);
		adapter.setMyCallBack(new AttentionUserListAdapter.MyCallBack() {
			@Override
			public void att(String id,int position,TextView tvstate) {
					showProgressDialog();
					// The button stays disabled until attSucc re-enables it, which blocks repeated
					// follow taps while a request is pending.
					tvstate.setEnabled(false);
					mytvstate=tvstate;
					getPresenter().saveConcern(SharedPrefHelper.getInstance(MyAttentionActivity.this).getUserid(), id,position);
			}
			@Override
			public void cancel(String id,int position,TextView tvstate) {
					// Unlike att, the view is stored but not disabled, and deleteConcern is sent
					// only if the dialog is confirmed.
					mytvstate=tvstate;
					new ContentDialog(MyAttentionActivity.this, getResources().getString(R.string.confirm_no_in), new ContentDialog.MyCallBack() {
						@Override
						public void onCommit() {
							showProgressDialog();
					        getPresenter().deleteConcern(SharedPrefHelper.getInstance(MyAttentionActivity.this).getUserid(), id,position);
						}
					}).show();
			}
			@Override
			public void avatarClick(String id) {
				Bundle bundle = new Bundle();
				bundle.putString("memberId", id);
				UIManager.turnToAct(MyAttentionActivity.this, PersonageActivity.class, bundle);
			}
		});
	}
	@Override
	public void getAtt(List<AttentionUserBean> list) {
		// Ten or more items enables pull-load and advances currentPage, for example from 1 to 2;
		// fewer disables pull-load.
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
	@Override
	public void attSucc(String concernType,int position) {
		dismissProgressDialog();
		EventBus.getDefault().post(new MessageEvent<Object>(1010));
		EventBus.getDefault().post(new MessageEvent<Object>(1012));
		// The concern type returned for the follow is written into the row at the position the
		// adapter reported.
		mList.get(position).setConcernType(concernType);
		adapter.notifyDataSetChanged();
		if(mytvstate!=null){
			mytvstate.setEnabled(true);
		}
	}
	@Override
	public void cancelSucc(int position) {
		dismissProgressDialog();
		EventBus.getDefault().post(new MessageEvent<Object>(1003));
		EventBus.getDefault().post(new MessageEvent<Object>(1007));
		EventBus.getDefault().post(new MessageEvent<Object>(1010));
		EventBus.getDefault().post(new MessageEvent<Object>(1012));
		// When canattr is true, the row stays and its concern type becomes "0". Otherwise it is
		// removed, and later rows shift up: removing position 2 of 5 leaves 4 rows, and the old
		// row 3 is now row 2.
		if(canattr){//是自己
			mList.get(position).setConcernType("0");
			adapter.notifyDataSetChanged();
		}else{
			mList.remove(position);
		}
		adapter.notifyDataSetChanged();
		if(mytvstate!=null){
			mytvstate.setEnabled(true);
		}
	}
	@Override
	public void request() {
		isRefreshing = true;
		getPresenter().getAttention(SharedPrefHelper.getInstance(this).getUserid(),
				SharedPrefHelper.getInstance(this).getLongitude() + "",
				SharedPrefHelper.getInstance(this).getLatitude() + "", currentPage);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessage(MessageEvent event) {
		if (event != null) {
			// Codes 1019 and 1022 both reload from page 1, and any other code is ignored.
			if (event.getCode() == 1019) {
				currentPage = 1;
				request();
			} else if (event.getCode() == 1022) {
				currentPage = 1;
				request();
			}
		}
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	public void stopRefresh() {
		isRefreshing = false;
		lvContent.stop();
		
	}
}
