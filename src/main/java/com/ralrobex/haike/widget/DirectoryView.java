/*
 * List view showing a directory of editions, each a titled group with its own nested list of news
 * items. The data comes from Api.newGetDirectory for the date given by an optional GetDate.
 * Attaching to a window or onRefresh calls bindData, which drops calls while a request is pending
 * and shows a progress dialog through DefaultResponsehandler. It parses the JSON with Gson into a
 * DirectoryItem and, on refresh, clears the old groups and header first. Tapping a news item
 * builds a NewsInfo with a signed detail URL and opens NewsActivity.
 */
package com.ralrobex.haike.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.NewsActivity;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.DirectoryItem;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.Md5Utils;
import com.ralrobex.haike.utility.MyLog;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class DirectoryView extends XListView implements XListView.IXListViewListener {
	/**
	 * Outer adapter with one row per edition; each row creates its own child adapter in convert.
	 */
	private QuickAdapter<DirectoryItem.Edition> directoryItemQuickAdapter;
	/**
	 * Header currently added for the directory title, or null; kept so it can be removed before a
	 * new one goes in.
	 */
	private TextView headerTitle;
	/**
	 * Set by bindData before a request and cleared by its success and failure callbacks.
	 */
	private boolean isRefreshing;

	public DirectoryView(Context context) {
		super(context);
		initView(context);
	}

	public DirectoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DirectoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Stops both pull indicators and stamps the refresh time as minutes:seconds.
	 */
	private void onLoad() {
		stopRefresh();
		stopLoadMore();
		setRefreshTime(new SimpleDateFormat("mm:ss").format(new Date()));
	}

	@Override
	public void onRefresh() {
		page_start = 0;
		bindData(true);
	}

	@Override
	public void onLoadMore() {
		MyLog.i("wmm", "onLoadMore");
		bindData(false);
		// onLoad runs right after the request is sent, not when it returns, so the load-more
		// indicator stops before the data arrives.
		onLoad();
	}

	private static final int PAGE_LENGTH = 4;
	private int page_start = 0;

	/**
	 * Shared failure path for every onFailure overload of DefaultResponsehandler: clears the
	 * in-flight flag so the next bindData can run, shows a network error toast and stops the
	 * indicators.
	 */
	protected void onJsonHttpResponseFailure(int statusCode, Header[] headers, Throwable throwable) {
		isRefreshing = false;
		throwable.printStackTrace();
		shortToast("网络错误");
		onLoad();
	}

	private void initView(Context context) {
		directoryItemQuickAdapter = new QuickAdapter<DirectoryItem.Edition>(getContext(),
				new int[] { R.layout.item_directory }) {
			@Override
			protected void convert(BaseAdapterHelper helper, final DirectoryItem.Edition item) {
				// A fresh child adapter is built for each outer row, so a recycled row never keeps
				// the previous edition's items.
				helper.setText(R.id.tv_dir_title, item.title);

				QuickAdapter<DirectoryItem.NewsItem> childQuickADapter = new QuickAdapter<DirectoryItem.NewsItem>(
						DirectoryView.this.getContext(), new int[] { R.layout.item_driectory_child }) {
					@Override
					protected void convert(BaseAdapterHelper helper, DirectoryItem.NewsItem item) {
						// Only the first image of a news item is shown; with none the icon is
						// hidden and the row holds only the title.
						if (item.image_list.size() > 0) {
							helper.setVisible(R.id.iv_dir_icon, true);
							helper.setImageBuilder(
									R.id.iv_dir_icon,
									Picasso.with(DirectoryView.this.getContext()).load(item.image_list.get(0).url)
											.placeholder(R.drawable.zhanweitu_134));
						} else {
							helper.setVisible(R.id.iv_dir_icon, false);
						}
						helper.setText(R.id.tv_dir_child_tiele, item.title);
					}

				};
				childQuickADapter.addAll(item.data);
				helper.setAdapter(R.id.lv_directory, childQuickADapter);

				helper.setOnItemClickListener(R.id.lv_directory, new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
						if (position == -1 || position <= item.data.size() - 1) {
							DirectoryItem.NewsItem newsItem = item.data.get(position);
							NewsInfo newsInfo = new NewsInfo();
							try {
								// item_id and time arrive as strings; if one does not parse as a
								// long, the stack trace is printed and that field keeps NewsInfo's
								// initial value.
								newsInfo.newsID = Long.valueOf(newsItem.item_id);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
							newsInfo.newsTitle = newsItem.title;
							newsInfo.newsLink = newsItem.detail_url;
							newsInfo.shareUrl = newsItem.share_url;
							newsInfo.thumbUrl = newsItem.image_list.size() > 0 ? newsItem.image_list.get(0).url
									: "";

							String time = String.valueOf(System.currentTimeMillis());
							String udid = CommonUtils.getIMEI(App.getInstance());
							String pjcode = "YOUR_PJCODE";
							String devicetype = "2";
							// The signature is the MD5 of udid, pjcode, time and devicetype
							// concatenated in that order, and the same values are also sent in the
							// query string next to it.
							String securitykey = Md5Utils.encode(udid + pjcode + time + devicetype);

							newsInfo.newsLinkJson = com.brameria.haiwainet.framework.application.SoftApplication.BASE_URL + "i/haiwai/getdetail.json?" + "udid="
									+ udid + "&devicetype=" + devicetype + "&version="
									+ CommonUtils.getCurrentVersionCode() + "&itemid=" + newsItem.item_id
									+ "&device_size=" + CommonUtils.getScreenSize(App.getInstance()) + "&pjcode="
									+ pjcode + "&time=" + time + "&securitykey=" + securitykey;

							MyLog.i("wmm", "Directory newsLinkJson is " + newsInfo.newsLinkJson);
							try {
								newsInfo.newsTime = Long.valueOf(newsItem.time);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
							// show_type "2" maps to newsType 1; any other value, null included,
							// maps to 2.
							if ("2".equals(newsItem.show_type)) {
								newsInfo.newsType = 1;
							} else {
								newsInfo.newsType = 2;
							}

							toDetailActivity(newsInfo);
						}

					}
				});

			}
		};
		setAdapter(directoryItemQuickAdapter);

		// Both pull gestures are off, so loads come from attaching and from direct bindData calls.
		setPullLoadEnable(false);
		setPullRefreshEnable(false);
	}

	public void toDetailActivity(NewsInfo newsInfo) {
		Intent intent = new Intent(getContext(), NewsActivity.class);
		intent.putExtra(NewsActivity.EXTRA_NEWSINFO, newsInfo);
		intent.putExtra(NewsActivity.EXTRA_FROM, NewsActivity.FROM_DUBAO);
		getContext().startActivity(intent);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach reloads from scratch, so a view that is detached and reattached fetches its
		// directory again.
		page_start = 0;
		bindData(true);
	}

	public void bindData(final boolean isRefresh) {
		MyLog.i("wmm", "bindData");
		// While a request is in flight, further calls are dropped. The success path and the
		// failure paths clear the flag.
		if (!isRefreshing) {
			isRefreshing = true;

			if (isRefresh) {
				page_start = 0;
			}

			MyLog.i("wmm", "getDirectory");
			// A null date is sent when no GetDate is set.
			String date = null;
			if (getDateL != null) {
				date = getDateL.getDate();
			}
			Api.newGetDirectory(date, new DefaultResponsehandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					isRefreshing = false;

					MyLog.i("wmm", "onSuccess : " + response);
					Gson gson = new Gson();
					DirectoryItem directoryItem = gson.fromJson(response.toString(),
							new TypeToken<DirectoryItem>() {
							}.getType());
					if (directoryItem != null && directoryItem.data != null) {
						// An empty result on refresh keeps the current list and header and only
						// shows a toast.
						if (isRefresh && !(directoryItem.data.size() > 0)) {
							shortToast("加载失败");
						} else {
							// On refresh the old header and rows are removed first, so the new
							// results replace the previous ones instead of being appended.
							if (isRefresh) {
								removeHeaderView(headerTitle);
								headerTitle = null;

								directoryItemQuickAdapter.clear();
								MyLog.i("wmm", "isRef" + isRefresh);
							}
							// The String overload removes any header still present before adding
							// the new one, so a non-refresh load replaces the title rather than
							// doubling it; an empty title changes nothing.
							addHeaderView(directoryItem.title);
							if (directoryItem.data.size() > 0) {
								directoryItemQuickAdapter.addAll(directoryItem.data);
							} else {
								DirectoryView.this.shortToast("已到达最后一页");
							}
							MyLog.i("wmm", "directoryItem    " + directoryItem.data.size());
							stopRefresh();
							stopLoadMore();
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					// super routes to onJsonHttpResponseFailure, which already clears the flag,
					// shows the toast and stops the indicators.
					super.onFailure(statusCode, headers, responseString, throwable);
					isRefreshing = false;
					stopRefresh();
					stopLoadMore();
				}
			});

		}
	}

	/**
	 * This overload takes the title text; the addHeaderView call inside it passes a TextView and
	 * so reaches the list's own header method.
	 */
	private void addHeaderView(String title) {
		if (!TextUtils.isEmpty(title)) {
			if (headerTitle != null) {
				removeHeaderView(headerTitle);
			}
			// Built with the application context rather than the view's own context.
			headerTitle = new TextView(App.getInstance());
			headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			headerTitle.setTextColor(0xff444444);
			headerTitle.setGravity(Gravity.CENTER_VERTICAL);
			// The height of 64 is in pixels, not dp.
			headerTitle.setHeight(64);
			addHeaderView(headerTitle);
			headerTitle.setText(title);
		}
	}

	private void shortToast(String msg) {
		Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Brackets each request with the progress dialog, shown in onStart and dismissed in onFinish;
	 * all three failure overloads funnel into onJsonHttpResponseFailure.
	 */
	class DefaultResponsehandler extends JsonHttpResponseHandler {

		@Override
		public void onStart() {
			super.onStart();
			showDefaultDialog("加载中");
		}

		@Override
		public void onFinish() {
			super.onFinish();
			dismissDefaultDialog();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			onJsonHttpResponseFailure(statusCode, headers, throwable);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			onJsonHttpResponseFailure(statusCode, headers, throwable);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
			onJsonHttpResponseFailure(statusCode, headers, throwable);
		}
	}

	// dialog用的

	ProgressDialog progressDialog;

	/**
	 * Each call creates a new dialog and overwrites the field, so only the latest one can be
	 * dismissed; exceptions while creating or showing it are swallowed.
	 */
	public void showDefaultDialog(String res) {
		try {
			progressDialog = new ProgressDialog(getContext());
			progressDialog.setMessage(res);
			progressDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Exceptions are swallowed, including the case where no dialog was ever created.
	 */
	public void dismissDefaultDialog() {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

	public GetDate getGetDateL() {
		return getDateL;
	}

	public void setGetDateL(GetDate getDateL) {
		this.getDateL = getDateL;
	}

	public GetDate getDateL;

	/**
	 * Supplies the date sent with each directory request; this view calls getDate only, never
	 * setDate.
	 */
	public interface GetDate {
		public String getDate();

		public void setDate(String date);
	}

	/**
	 * Only empties the outer adapter; a request already sent still runs its callbacks.
	 */
	public void onDestory() {
		if (directoryItemQuickAdapter != null) {
			directoryItemQuickAdapter.clear();
		}
	}
}
