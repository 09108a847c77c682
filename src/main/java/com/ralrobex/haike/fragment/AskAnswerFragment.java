/*
 * Shows a list of question threads in one of four modes: view asks, view answers, my asks and my
 * answers. getInstanc stores the mode in the arguments, and onAttach reads it into mType. bindData
 * fetches the threads for mType with Api.viewPostForum, parses the JSON list with Gson and appends
 * it to the adapter. The adapter shows each row in traditional characters when the isSimpleChinese
 * preference is false. Tapping a row opens AskReplyActivity with that thread.
 */
package com.ralrobex.haike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.AskReplyActivity;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.ThreadInfo;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.DensityUtil;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.SharedPref;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import taobe.tec.jcc.JChineseConvertor;

/**
 * 提问箱解答,提问列表
 */
public class AskAnswerFragment extends BaseListFragment<ThreadInfo> implements AdapterView.OnItemClickListener {
	private static final String TYPE_VIEW = "view_type";
	public static final int TYPE_VIEW_ASK = 0;//查看提问
	public static final int TYPE_VIEW_ANSWER = 1;//查看回答
	public static final int TYPE_MY_ASK = 2;//我的提问
	public static final int TYPE_MY_ANSWER = 3;//我的回答
	
	private static final String TAG = "AskAnswerFragment";
	/**
	 * Read from the arguments in onAttach, so getInstanc must be used to create this fragment, or
	 * getArguments() returns null.
	 */
	private int mType;
	private int type;

	/**
	 * A shared simplified-to-traditional converter taken from App when the fragment is
	 * constructed.
	 */
	private JChineseConvertor jChineseConvertor = App.getInstance().getjChineseConvertor();

	/**
	 * 获取提问列表
	 * @param type 列表类型，取值为 TYPE_VIEW_ASK、TYPE_VIEW_ANSWER、TYPE_MY_ASK、TYPE_MY_ANSWER
	 */
	public static AskAnswerFragment getInstanc(int type) {
		AskAnswerFragment ask = new AskAnswerFragment();
		Bundle bundle = new Bundle(); 
		bundle.putInt(TYPE_VIEW, type);
		ask.setArguments(bundle);
		return ask;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mType = getArguments().getInt(TYPE_VIEW);
	}

	@Override
	protected void initView() {
		// 0xffffff has a zero alpha byte, so the divider is transparent. The 12dp divider height
		// therefore works only as spacing between cards.
		mListView.setDivider(new ColorDrawable(0xffffff));
		mListView.setDividerHeight(DensityUtil.dip2px(getActivity(), 12.0F));
		
		/**不需要上拉加载和下拉刷新**/
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
	}

	@Override
	protected QuickAdapter<ThreadInfo> getAdapter() {
		mAdapter = new QuickAdapter<ThreadInfo>(getActivity(), R.layout.item_thread_view) {
			@Override
			protected void convert(BaseAdapterHelper helper, ThreadInfo item) {
				helper.setText(R.id.title, item.subject);
				helper.setText(R.id.desc, item.message);
				// The suffix starts with four spaces, then adds the author, last poster or
				// location according to mType. For example, lastpost "X" and author "Y" in
				// view-ask mode give "X    Y".
				String suffix = "    ";
				if (mType == TYPE_VIEW_ASK) {
					suffix += item.author;
				}
				if (mType == TYPE_VIEW_ANSWER) {
					suffix += item.lastposter;
				}
				if (mType == TYPE_MY_ANSWER) {
					suffix += item.user_location;
				}
				if (mType == TYPE_MY_ASK) {
					suffix += item.user_location;
				}
				
				helper.setText(R.id.location, item.lastpost + suffix);
				// When simplified Chinese is turned off, all three texts are set again in
				// converted form, overwriting the plain ones set above.
				if (!SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)) {
					helper.setText(R.id.title, jChineseConvertor.s2t(item.subject));
					helper.setText(R.id.desc, jChineseConvertor.s2t(item.message));
					helper.setText(R.id.location,  jChineseConvertor.s2t(item.lastpost + suffix));
				}
			}
		};
		return mAdapter;
	}

	@Override
	protected void bindData(boolean isRefresh) {
		// The mode is passed straight to the API along with 0. The isRefresh argument is not used,
		// and each call appends to the adapter.
		Api.viewPostForum(mType, 0, new BaseFragment.DefaultResponsehandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					MyLog.i(TAG, response.toString());
					// Rows are parsed only when errorCode is 0. The two view modes read
					// result.post_list, and the two "my" modes read result.list. Any exception is
					// logged and leaves the list unchanged.
					if (response.getInt("errorCode") == 0) {
						String listData = null;
						if(mType == TYPE_VIEW_ANSWER || mType == TYPE_VIEW_ASK){
							listData = response.getJSONObject("result").getString("post_list");
						} else {
							listData = response.getJSONObject("result").getString("list");
						}
						
						
						
						 Gson gson = new Gson(); 
						 List<ThreadInfo> list = gson.fromJson(listData, new TypeToken<List<ThreadInfo>>() {}.getType());
						 
						mAdapter.addAll(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void setListener() {
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int headerCount = mListView.getHeaderViewsCount();// 获取头布局的数量
		int footerCount = mListView.getFooterViewsCount();// 获取底部的数量
		int count = mListView.getCount();

		// position counts header rows, so headers and footers are skipped. For example, with 1
		// header, 1 footer and a count of 12, only positions 1 to 10 open a thread.
		if (position < headerCount) {
			return;
		} else if (position >= count - footerCount) {
			return;
		} else {
			ThreadInfo bean = (ThreadInfo) mListView.getItemAtPosition(position);
			MyLog.i(TAG, bean.toString());
			
			Intent intent = new Intent(getActivity(), AskReplyActivity.class);
			intent.putExtra(AskReplyActivity.EXTRA_THREADINFO, bean);
			startActivity(intent);
		}
	}
}
