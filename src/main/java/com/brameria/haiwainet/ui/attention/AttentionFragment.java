/*
 * Runs the followed-feed tab: a paged list of posts from followed members, a header that opens
 * search, a horizontal strip of nearby people and an inline comment bar. initView looks up the
 * views, wires the listeners and registers for EventBus messages. dealLogicAfterInits adds the
 * header, builds both adapters through initData and sends the first feed request. The presenter
 * answers through the AttentionView callbacks, which update the shared mList, the paging counter
 * currentPage and the refresh guard isRefreshing. Matching EventBus messages and a posted comment
 * reload the feed from page one.
 */
package com.brameria.haiwainet.ui.attention;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.widget.HorizontialListView;
import com.brameria.haiwainet.framework.widget.MyLinearLayout;
import com.brameria.haiwainet.framework.widget.ReportDialog;
import com.brameria.haiwainet.framework.widget.dialog.MyPopWindow;
import com.brameria.haiwainet.framework.widget.newspapers.MyListView;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.activity.DynamicDetailsActivity;
import com.brameria.haiwainet.ui.attention.activity.NearbyPersonActivity;
import com.brameria.haiwainet.ui.attention.activity.PersonageActivity;
import com.brameria.haiwainet.ui.attention.adapter.DynamicListAdapter;
import com.brameria.haiwainet.ui.attention.adapter.HlistviewAdapter;
import com.brameria.haiwainet.ui.attention.model.AttentionModel;
import com.brameria.haiwainet.ui.attention.modelimpl.AttentionImpl;
import com.brameria.haiwainet.ui.attention.presenter.AttentionPresenter;
import com.brameria.haiwainet.ui.attention.view.AttentionView;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.home.activity.SearchActivity;
import com.brameria.haiwainet.ui.login.LoginActivity;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.main.activity.SignInActivity;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AttentionView to receive presenter results, OnClickListener for the send, sign-in,
 * add, manager and change controls, and OnSizeChangedListener so the feed can be scrolled again
 * when the keyboard resizes the list.
 */
public class AttentionFragment extends BaseFragment<AttentionModel,AttentionView,AttentionPresenter> implements AttentionView, View.OnClickListener,MyListView.OnSizeChangedListener{
	private View view;
	/**
	 * Set in onAttach by casting the host to MainActivity, so attaching to any other activity
	 * throws ClassCastException; the add button and news clicks use it.
	 */
	private MainActivity activity;
	private MyListView lvContent;
	private View viewHeard;
	private LinearLayout search_header;
	private LinearLayout ll_noattention;
	private TextView tv_add,tv_sign;
	public MyPopWindow popWindow;
	private LinearLayout ll_pop;
	private ImageView ivCriIm;

	private TextView tv_more,tvSearch,tvAttNum;
	private HorizontialListView ho_li_vi;

	private RelativeLayout rlManager;

	private LinearLayout llChange,llAttention;

	private MyLinearLayout llComment;
	private EditText etComment;
	private TextView tvSend;
	private ReportDialog reportDialog;

	private TextView etSearch;

	/**
	 * Type and id of the post the comment bar is open for; the adapter's post callback sets them
	 * and the send button reads them.
	 */
	private int myTopicType;
	private String myTopicId;

	private DynamicListAdapter aDynamicdapter;
	private HlistviewAdapter mPeoplesAdapter;
	private List<AttentionUserBean> mPeoples;
	private List<DynamicBean> mList;
	private LinearLayout llPeople,l_search;
	private LinearLayout llAll,llSearch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.fra_attention, container, false);
		return mView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (MainActivity) activity;
	}

	@Override
	public AttentionPresenter createPresenter() {
		return new AttentionPresenter();
	}

	@Override
	public AttentionModel createModel() {
		return new AttentionImpl();
	}

	@Override
	public void initView(View view) {
		// Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
		// registers twice, so this must run once per view lifecycle.
		EventBus.getDefault().register(this);
		llAttention = (LinearLayout) view.findViewById(R.id.ll_attention);
		tvAttNum = (TextView) view.findViewById(R.id.tv_attNum);
		rlManager = (RelativeLayout) view.findViewById(R.id.rl_manager);
		rlManager.setOnClickListener(this);
		etSearch = (TextView) view.findViewById(R.id.et_search);
		llSearch = (LinearLayout) view.findViewById(R.id.ll_search);
		// 设置view高度,全面屏处理
		View viewBar = view.findViewById(R.id.view_bar);
		// From KitKat on, the placeholder bar takes the status bar's height so the layout leaves
		// room for it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			viewBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(mActivity)));
		}
		l_search=(LinearLayout) view.findViewById(R.id.l_search);
		l_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIManager.turnToActForresult(mActivity, SearchActivity.class, 1001);
			}
		});

		lvContent = (MyListView) view.findViewById(R.id.lv_content);
		// Lets onSizeChanged restore the scroll position after the keyboard shrinks the list.
		lvContent.setOnSizeChangedListener(this);
		llAll = (LinearLayout) view.findViewById(R.id.ll_all);
		ll_noattention= (LinearLayout) view.findViewById(R.id.ll_noattention);
		tv_add = (TextView) view.findViewById(R.id.tv_add);
		tv_add.setOnClickListener(this);
		ivCriIm = (ImageView) view.findViewById(R.id.iv_cri_im);

		tv_sign = (TextView) view.findViewById(R.id.tv_sign);
		tv_sign.setOnClickListener(this);
		ll_pop = (LinearLayout) view.findViewById(R.id.ll_pop);
		ll_pop.setVisibility(View.GONE);
		ho_li_vi = (HorizontialListView) view.findViewById(R.id.ho_li_vi);

		llComment = (MyLinearLayout) view.findViewById(R.id.ll_comment);
		tvSend = (TextView) view.findViewById(R.id.tv_send);
		tvSend.setOnClickListener(this);
		etComment = (EditText) view.findViewById(R.id.et_comment);

		llChange = (LinearLayout) view.findViewById(R.id.ll_change);
		llChange.setOnClickListener(this);
		llPeople = (LinearLayout)view.findViewById(R.id.ll_people);
		//监听软键盘动态
		llComment.setOnResizeListener(new MyLinearLayout.OnResizeListener() {
			@Override
			public void OnResize() {
				setEdit();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Hides the comment bar, and dismisses the keyboard from etComment's window only if the post
	 * callback has already fetched inputManager and input is active; before any post tap, only the
	 * bar is hidden.
	 */
	public void setEdit(){
		llComment.setVisibility(View.GONE);
		if(inputManager != null && inputManager.isActive()){
			inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0 );//关闭软键盘
		}
	}

	@Override
	public void dealLogicAfterInits() {
		// The header is added before initData calls setAdapter; before KitKat, ListView rejects
		// addHeaderView once an adapter is set.
		viewHeard = View.inflate(mActivity,R.layout.fra_attention_header, null);
		search_header = (LinearLayout) viewHeard.findViewById(R.id.ll_search);
		search_header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIManager.turnToActForresult(mActivity, SearchActivity.class, 1001);
			}
		});
		lvContent.addHeaderView(viewHeard);
		initData();
		// Pull-to-refresh starts on, and load-more stays off until setData receives a full page of
		// 10.
		lvContent.setPullRefreshEnable(true);
		lvContent.setPullLoadEnable(false);
		lvContent.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh resets to page 1, while load-more keeps currentPage, which setData has
				// already moved to the next page; both are skipped while a request is in flight.
				if(!isRefreshing) {
					currentPage = 1;
					doRefresh();
				}
			}

			@Override
			public void onLoadMore() {
				if(!isRefreshing) {
					doRefresh();
				}
			}
		});
		showProgressDialog();
		doRefresh();
	}

	/**
	 * Set by request and cleared only by stopRefresh; onMessage and commentSucc call request
	 * directly and do not check it.
	 */
	private boolean isRefreshing = false;
	private void doRefresh(){
		request();
	}

	/**
	 * Page number sent with the next feed request, where 1 means the list is replaced. After a
	 * 10-item page 1, setData raises it to 2, so the next load-more asks for page 2.
	 */
	public int currentPage = 1;
	public void initData(){
		ll_noattention.setVisibility(View.GONE);
		llComment.setVisibility(View.GONE);
		// setData and the like callbacks change mList in place and then call notifyDataSetChanged,
		// so they depend on the adapter reading from this same list.
		mList = new ArrayList<>();
		aDynamicdapter=new DynamicListAdapter(mActivity,1);
		aDynamicdapter.setItemList(mList);
		lvContent.setAdapter(aDynamicdapter);
		aDynamicdapter.setMyCallback(new DynamicListAdapter.MyCallback() {
			@Override
			public void itemClick(String memberId, String topicId, int topicType) {
				Bundle bundle = new Bundle();
				bundle.putString("topicId",topicId);
				bundle.putString("memberId",memberId);
				bundle.putInt("topicType",topicType);
				UIManager.turnToAct(mActivity,DynamicDetailsActivity.class,bundle);
			}

			@Override
			public void newsClick(NewsBean bean) {
				Bundle bundle = new Bundle();
				bundle.putString("contentId", bean.getContentId());
				bundle.putString("categoryId", bean.getCategoryId());
				// contentTypeId goes into the bundle only when the bean has one; otherwise the key
				// is absent.
				if(bean.getContenttypeId()!=null) {
					bundle.putString("contentTypeId", bean.getContenttypeId());
				}
				UIManager.turnToAct(activity, NewsDetailsActivity.class, bundle);
			}

			@Override
			public void avatarClick(String tomemberId, String topicId) {
				Bundle bundle = new Bundle();
				bundle.putString("memberId",tomemberId);
				UIManager.turnToAct(mActivity,PersonageActivity.class,bundle);
			}

			@Override
			public void like(String tomemberId, String topicId, String up,int position) {
				// pos tells canLikeSucc and liketSucc which item to update. An up value of "y"
				// sends an unlike request, and anything else sends a like.
				pos = position;
				showProgressDialog();
				if("y".equals(up)){
					getPresenter().deleteUpTopic(SharedPrefHelper.getInstance(mActivity).getUserid(),
							topicId);
				}else{
					getPresenter().upTopic(SharedPrefHelper.getInstance(mActivity).getUserid(),topicId);
				}
			}

			@Override
			public void post(String topicid,int topicType, int index, View con) {

				myTopicType = topicType;
				myTopicId = topicid;
				llComment.setVisibility(View.VISIBLE);
				positi = index;
				// Stores the height of the tapped control's parent and the item index;
				// onSizeChanged uses both once the keyboard has resized the list.
				viewHeight=(((View) (con.getParent())).getHeight());
				etComment.requestFocus();
				// inputManager is first assigned here, which is why setEdit checks it for null.
				inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(etComment, 0);

			}

			@Override
			public void toMore(Bundle bundle) {
				// Started with TO_MORE; a result code of 10 from that screen opens the report
				// dialog in onActivityResult.
				UIManager.turnToActForresult_Fragment(AttentionFragment.this,mActivity,
						com.brameria.haiwainet.ui.main.MyTopicMoreActivity.class,TO_MORE,bundle);
			}
		});
		initPeoples();
	}

	private InputMethodManager inputManager;
	private int viewHeight,positi;
	public void initPeoples() {
		mPeoples = new ArrayList<>();
		mPeoplesAdapter=new HlistviewAdapter(mActivity);
		mPeoplesAdapter.setItemList(mPeoples);
		ho_li_vi.setAdapter(mPeoplesAdapter);
		mPeoplesAdapter.notifyDataSetChanged();

		mPeoplesAdapter.setMyCallback(new HlistviewAdapter.MyCallback() {
			@Override
			public void more() {
				// more opens the nearby-people screen; details opens a member's page by id.
				UIManager.turnToAct(mActivity, NearbyPersonActivity.class);
			}

			@Override
			public void details(String id) {
				Bundle bundle=new Bundle();
				bundle.putString("memberId",id);
				UIManager.turnToAct(mActivity, PersonageActivity.class,bundle);
			}
		});
	}

	@Override
	public void onSizeChanged() {
		// From Lollipop on, scrolls item positi to a top offset of the list's bottom minus
		// viewHeight, so its lower edge meets the shrunken list's bottom. For example, a bottom of
		// 1200 and a height of 300 place the item's top at 900.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			lvContent.setSelectionFromTop(positi,lvContent.getBottom()-viewHeight);
	}

	/**
	 * Sets the guard before asking the presenter. Coordinates are turned into strings by
	 * concatenation, with longitude before latitude for this call.
	 */
	public void request(){
		isRefreshing = true;
		getPresenter().concernTopics(SharedPrefHelper.getInstance(mActivity).getUserid(),
				SharedPrefHelper.getInstance(mActivity).getLongitude()+"",
				SharedPrefHelper.getInstance(mActivity).getLatitude()+"",
				currentPage);

	}

	public void switchLanguage() {
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_send:
				// The text is trimmed, so input of only spaces gets the empty-content toast and is
				// not sent.
				String content = etComment.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					showToast(getResources().getString(R.string.input_comment_content));
				} else {
					// Here latitude comes before longitude, the reverse of concernTopics and
					// nearPeoples; null and "2" are passed through as they stand.
					getPresenter().save(SharedPrefHelper.getInstance(mActivity).getUserid(), myTopicType, myTopicId, null, SharedPrefHelper.getInstance(mActivity).getLatitude() + "",
							SharedPrefHelper.getInstance(mActivity).getLongitude() + "",
							SharedPrefHelper.getInstance(mActivity).getLocationAddress(), content, "2");
				}
				break;
			case R.id.tv_sign:
				// Logged-in users go to sign-in, and everyone else goes to login.
				if (SharedPrefHelper.getInstance(mActivity).getIsLogin()) {
					UIManager.turnToAct(mActivity, SignInActivity.class);
				} else {
					UIManager.turnToAct(mActivity, LoginActivity.class);
				}
				break;
			case R.id.tv_add:
				// Switches the host to page 1, passing index 1 and the stored location and
				// address.
				Bundle bundle = new Bundle();
				bundle.putInt("index", 1);
				bundle.putDouble("longitude", SharedPrefHelper.getInstance(mActivity).getLongitude());
				bundle.putDouble("latitude", SharedPrefHelper.getInstance(mActivity).getLatitude());
				bundle.putString("address", SharedPrefHelper.getInstance(mActivity).getLocationAddress());
				activity.setCurrentPage(1,bundle);
				break;
			case R.id.rl_manager:
				UIManager.turnToAct(mActivity, com.brameria.haiwainet.ui.mine.activity.MyAttentionActivity.class,"canattr",true);
				break;
			case R.id.ll_change:
				getNearPeople();
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessage(MessageEvent event) {
		// Runs on the main thread. Each listed code resets to page 1 and reloads the feed, and any
		// other code is ignored.
		if (event != null) {
			if (event.getCode() == 1003) {
				currentPage = 1;
				request();
			} else if (event.getCode() == 1022) {
				currentPage = 1;
				request();
			} else if (event.getCode() == 1024) {
				currentPage = 1;
				request();
			} else if (event.getCode() == 10231) {
				currentPage = 1;
				request();
			} else if (event.getCode() == 1032) {
				currentPage = 1;
				request();
			} else if (event.getCode() == 1024) {
				currentPage = 1;
				request();
			}
		}
	}

	public static final int TO_MORE = 1;

	@Override
	public void setData(List<DynamicBean> list,List<AttentionUserBean> peoples,String concernCount,String concern) {
		lvContent.stop();
		LogUtils.d("关注","concernCount:"+concernCount);
		LogUtils.d("关注","concern:"+concern);
		// A count of exactly "0" shows the empty state and fetches nearby people. Any other value,
		// null included, counts as following, and a null count leaves the counter text empty.
		if("0".equals(concernCount)) {
			ll_noattention.setVisibility(View.VISIBLE);
			llAttention.setVisibility(View.GONE);
			getNearPeople();
		} else{
			ll_noattention.setVisibility(View.GONE);
			llAttention.setVisibility(View.VISIBLE);
			tvAttNum.setText(concernCount);
			// On page 1 the list is cleared first, so a refresh replaces the old items; later
			// pages append to them.
			if(currentPage == 1){
				mList.clear();
			}
			// Only exactly 10 items count as a full page. With 10, load-more turns on and the page
			// advances; with 7, it turns off and currentPage stays the same.
			if(list!=null&&list.size()==10){
				lvContent.setPullLoadEnable(true);
				currentPage ++;
			}else{
				lvContent.setPullLoadEnable(false);
			}
			if(list != null) {
				mList.addAll(list);
			}
			aDynamicdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError() {
		lvContent.stop();
		// An error shows the empty state and also hides the nearby-people strip.
		ll_noattention.setVisibility(View.VISIBLE);
		llAttention.setVisibility(View.GONE);
		llPeople.setVisibility(View.GONE);
	}

	@Override
	public void commentSucc() {
		etComment.getText().clear();
		llComment.setVisibility(View.GONE);
		currentPage = 1;
		request();
	}

	@Override
	public void canLikeSucc() {
		etComment.getText().clear();
		llComment.setVisibility(View.GONE);
		// Marks the item at pos as not liked and lowers its count, so "5" becomes "4". A count
		// that is not a number throws NumberFormatException.
		mList.get(pos).setUp("n");
		mList.get(pos).setUpNum((Integer.parseInt(mList.get(pos).getUpNum())-1)+"");
		aDynamicdapter.notifyDataSetChanged();
	}

	@Override
	public void liketSucc() {
		etComment.getText().clear();
		llComment.setVisibility(View.GONE);
		// Mirror of canLikeSucc: "y" plus an increment, so "5" becomes "6".
		mList.get(pos).setUp("y");
		mList.get(pos).setUpNum((Integer.parseInt(mList.get(pos).getUpNum())+1)+"");
		aDynamicdapter.notifyDataSetChanged();
	}

	private int pos ;

	@Override
	public void onDestroyView() {
		// Unregisters before the base teardown so no EventBus message reaches views that are going
		// away.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void stopRefresh() { isRefreshing = false;lvContent.stop();}

	/**
	 * Starts at 0 and is raised before each request, so the first call asks for page 1. Each
	 * change tap asks for the next page, and nothing here resets it.
	 */
	private int peoplePage = 0;
	private void getNearPeople() { //附近的人
		showProgressDialog();
		peoplePage++;
		getPresenter().nearPeoples(SharedPrefHelper.getInstance(mActivity).getUserid(),
				SharedPrefHelper.getInstance(mActivity).getLongitude()+"",
				SharedPrefHelper.getInstance(mActivity).getLatitude()+"",
				SharedPrefHelper.getInstance(mActivity).getLocationAddress(),peoplePage);
	}

	@Override
	public void setData(List<AttentionUserBean> list) {
		// A null or empty result leaves the people already shown; otherwise the adapter gets the
		// new list in place of mPeoples.
		if(list != null && list.size() > 0)
			mPeoplesAdapter.setItemList(list);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only TO_MORE with result code 10 is handled, and the topic id is read from the returned
		// intent. The report dialog is created on first use and reused afterwards.
		if(requestCode == TO_MORE && resultCode == 10){
			String topicId = data.getStringExtra("topicId");
			if(reportDialog == null){
				reportDialog = new ReportDialog(mActivity);
			}
			reportDialog.show(0,topicId);
		}
	}

}
