/*
 * Shows a pageable list of news for one channel, with a rotating picture header and, for channels
 * whose channelType is 9, an extra subject header. onAttach reads the ChannelInfo argument and
 * picks the mode. getAdapter runs next, builds the headers and seeds the adapter from cached JSON.
 * bindData fetches pages of 20 from Api.getChannelNews, using the last shown newsID as the anchor
 * for loading more. Each response refreshes the headers, caches the data object under a
 * per-channel key and appends the rows. It then asks CyanSdk for comment counts, which are stored
 * on the rows before a redraw. Taps open NewsActivity, or ZhuanTiAct for subject items.
 */
package com.ralrobex.haike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.Constants;
import com.ralrobex.haike.activity.AskQuestionsActivity;
import com.ralrobex.haike.activity.NewsActivity;
import com.ralrobex.haike.activity.ZhuanTiAct;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.bean.DingYueInfo;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.bean.NewsItem;
import com.ralrobex.haike.bean.TopInfo;
import com.ralrobex.haike.engin.DingYueEngin;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.ScreenUtils;
import com.ralrobex.haike.utility.SharedPref;
import com.ralrobex.haike.widget.AdTitleView;
import com.ralrobex.haike.widget.AdZhuanTiView;
import com.ralrobex.haike.widget.MyViewFlipper;
import com.ralrobex.haike.widget.HKTitleBar;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.TopicCount;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicsCountResp;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the base class for mListView, mAdapter, mTitleView, readJson and writeJson, and fills
 * its hooks: getAdapter, setListener, bindData and initView.
 */
public class NewsListFragment extends BaseListFragment<NewsInfo> {

	/**
	 * These values are returned by getItemViewType and index the layout array passed to the
	 * adapter, so 0 through 3 map in order to item_home_layout, item_common_news_layout,
	 * item_duotu and item_visual.
	 */
	public static final int ITEM_HOME = 0;
	public static final int ITEM_CHANNEL = 1;
	public static final int ITEM_DUOTU = 2;
	public static final int ITEM_VISUAL = 3;
	private static final String TAG = "HomeFragment";
	/**
	 * Sent as the paging anchor. It is 0 on refresh and the newsID of the last loaded row when
	 * loading more.
	 */
	private long anchorNewsID;

	private AdZhuanTiView mAdZhuanTiView;

	/**
	 * Formats newsTime, treated as epoch milliseconds, for the label of channel-type rows.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final String KEY_CHANNEL_INFO = "key_channel_info";
	/**
	 * Set to true in onAttach for every instance, so the home header branch in getAdapter runs
	 * whenever the channel is not a subject channel.
	 */
	private boolean isHomePage;
	private boolean mTitleViewHasCollapse;
	private FrameLayout mHaiKeView;
	/**
	 * Rotating header whose child views each carry their TopInfo as a tag; the click handlers read
	 * the tag of the current child.
	 */
	private MyViewFlipper mAdGallery;
	private boolean isZhuanTi;
	private DingYueEngin mDyEngin;
	private ChannelInfo mChannelInfo;

	public static final boolean SHOW_DUOTU = false;

	/**
	 * The ChannelInfo travels as a Serializable in the arguments bundle so that onAttach can read
	 * it back after the fragment is recreated.
	 */
	public static NewsListFragment getInstance(ChannelInfo info) {
		NewsListFragment frag = new NewsListFragment();
		Bundle args = new Bundle();
		args.putSerializable(KEY_CHANNEL_INFO, info);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * Builds a ChannelInfo whose channelID is 0 and whose other fields keep their defaults.
	 */
	public static NewsListFragment getInstance() {
		ChannelInfo info = new ChannelInfo();
		info.channelID = 0;
		return getInstance(info);
	}

	@Override
	protected QuickAdapter<NewsInfo> getAdapter() {
		// Uses the same key that bindData passes to writeJson, so this is the data object of the
		// last non-empty page for this channel, or null when nothing has been cached. mChannelInfo
		// must already be set by onAttach.
		NewsItem chinnelItem = readJson("news_list_channelid_" + mChannelInfo.channelID, NewsItem.class);

		initHaiKeView();

		// In subject mode the flipper is added first and the AdZhuanTiView second, so the subject
		// header sits below the rotating pictures.
		if (isZhuanTi) {
			mAdGallery = new MyViewFlipper(getActivity());
			mAdGallery.setBackgroundResource(R.drawable.zhanweitu_600);
			mAdGallery.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelOffset(R.dimen.ad_height)));
			mAdGallery.setOnClickListener(new View.OnClickListener() {
				// 广告条 点击进入详情
				@Override
				public void onClick(View v) {
					View currentView = mAdGallery.getCurrentView();
					if (currentView != null) {
						// The tag is the TopInfo that addListHeader attached when it built this
						// page.
						TopInfo info = (TopInfo) currentView.getTag();
						Intent intent = new Intent(getActivity(), NewsActivity.class);
						intent.putExtra(NewsActivity.EXTRA_NEWSINFO, info);
						startActivity(intent);
					}
				}
			});
			mListView.addHeaderView(mAdGallery, null, true);
			// A null or empty cached list leaves the flipper showing only its placeholder
			// background until bindData supplies pictures.
			addListHeader(chinnelItem == null ? null : chinnelItem.topPic);
			
			mAdZhuanTiView = new AdZhuanTiView(App.getInstance());
			mAdZhuanTiView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			mListView.addHeaderView(mAdZhuanTiView, null, true);
			// When there is no cache, or its topPic list is empty, the exception is swallowed and
			// channelName and channelLogo keep the values passed in. These fields feed the title
			// and the subscribe action.
			try {
				String title = chinnelItem.topPic.get(0).newsTitle;
				String picUrl = chinnelItem.topPic.get(0).picUrl;
				mChannelInfo.channelName = title;
				mChannelInfo.channelLogo = picUrl;
			} catch (Exception e) {
			}
		} else if (isHomePage) {

			mAdGallery = new MyViewFlipper(getActivity());
			mAdGallery.setBackgroundResource(R.drawable.zhanweitu_600);
			mAdGallery.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelOffset(R.dimen.ad_height)));
			mAdGallery.setOnClickListener(new View.OnClickListener() {
				// 广告条 点击进入详情
				@Override
				public void onClick(View v) {
					View currentView = mAdGallery.getCurrentView();
					if (currentView != null) {
						TopInfo info = (TopInfo) currentView.getTag();
						Intent intent = new Intent(getActivity(), NewsActivity.class);
						intent.putExtra(NewsActivity.EXTRA_NEWSINFO, info);
						startActivity(intent);
					}
				}

			});
			mListView.addHeaderView(mAdGallery, null, true);
			addListHeader(chinnelItem == null ? null : chinnelItem.topPic);

		}

		return new QuickAdapter<NewsInfo>(getActivity(), (chinnelItem == null ? null : chinnelItem.newsList),
				new int[] { R.layout.item_home_layout, R.layout.item_common_news_layout, R.layout.item_duotu,
						R.layout.item_visual }) {

			// Checks run in priority order: a picture channel makes every row visual, then a home
			// row with a second thumbnail becomes multi-image, then home. For example, picchannel
			// 0 with a non-empty thumbUrl2 gives ITEM_DUOTU.
			@Override
			public int getItemViewType(int position) {
				NewsInfo info = getItem(position);

				if (mChannelInfo.picchannel == 1) {
					return ITEM_VISUAL;
				}

				if (isHomePage && !TextUtils.isEmpty(info.thumbUrl2)) {
					return ITEM_DUOTU;
				}
				
				if (isHomePage) {
					return ITEM_HOME;
				}
				return ITEM_CHANNEL;
			}

			// Recomputes the type from the row position so that it agrees with the layout the
			// adapter inflated for that row.
			@Override
			protected void convert(BaseAdapterHelper helper, NewsInfo item) {
				// 网络状态
				boolean imgOnlyWifi = SharedPref.getBoolean(App.getInstance(), SharedPref.IMG_ONLY_WIFI, false);
				boolean smartMode = SharedPref.getBoolean(App.getInstance(), SharedPref.SMART_SWITCH, false);
				boolean noImg = false;
				// Remote images are replaced by placeholders only when the wifi-only or smart
				// preference is on and wifi is not connected. With both preferences off, images
				// always load.
				if (imgOnlyWifi || smartMode) {
					noImg = !CommonUtils.isWifiConnected();
				}

				int type = getItemViewType(helper.getPosition());

				switch (type) {
				case ITEM_DUOTU:

					if (noImg) {
						helper.setImageResource(R.id.icon2, R.drawable.zhanweitu_134);
						helper.setImageResource(R.id.icon3, R.drawable.zhanweitu_134);
					} else {
						helper.setImageBuilder(R.id.icon2, Picasso.with(context).load(item.thumbUrl2)
								.placeholder(R.drawable.zhanweitu_134));
						helper.setImageBuilder(R.id.icon3, Picasso.with(context).load(item.thumbUrl3)
								.placeholder(R.drawable.zhanweitu_134));
					}
					break;
				case ITEM_VISUAL:
					// Video items show the video icon and use flagMask as the time text, hiding it
					// when flagMask is empty. Other items show imgcount in place of the time.
					if (item.newsType == 3) {
						// 可视频道 特殊处理
						helper.setVisible(R.id.iv_video_icon, true);
						helper.setVisible(R.id.tv_pic_count, false);

						helper.setVisible(R.id.tv_video_time, !TextUtils.isEmpty(item.flagMask));
						if (SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)) {
							helper.setText(R.id.tv_video_time, item.flagMask);
						} else {
							if (item != null) {
								helper.setText(R.id.tv_video_time,
										jChineseConvertor.s2t(item.flagMask));
							}
						}

					} else {
						helper.setVisible(R.id.iv_video_icon, false);
						helper.setVisible(R.id.tv_pic_count, true);
						helper.setVisible(R.id.tv_video_time, false);
						helper.setText(R.id.tv_pic_count, "" + item.imgcount);
					}

					if (noImg) {
						helper.setImageResource(R.id.iv_pic, R.drawable.zhanweitu_134);
					} else {
						helper.setImageBuilder(R.id.iv_pic,
								Picasso.with(context).load(item.thumbUrl).placeholder(R.drawable.zhanweitu_188));
					}
					if (SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)) {
						helper.setText(R.id.tv_pic_desc, item.newsTitle);
					} else {
						helper.setText(R.id.tv_pic_desc, jChineseConvertor.s2t(item.newsTitle));
					}

					break;
				case ITEM_CHANNEL:
					if (SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)) {
						// When the isSimpleChinese preference is false, text here and elsewhere
						// goes through jChineseConvertor.s2t before it is shown.
						helper.setText(R.id.label, dateFormat.format(new Date(item.newsTime)));
					} else {
						if (item != null) {
							helper.setText(R.id.label,
									jChineseConvertor.s2t(dateFormat.format(new Date(item.newsTime))));
						}
					}
					break;
				case ITEM_HOME:
					// 首页ITEM
					if (item.newsType == 3) {
						helper.setVisible(R.id.tv_tag, false);
						// 视频  根据字段决定显示状态
						helper.setVisible(R.id.tv_video_tag, !TextUtils.isEmpty(item.flagMask));
						if (SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)) {
							helper.setText(R.id.tv_video_tag, item.flagMask);
						} else {
							helper.setText(R.id.tv_video_tag, jChineseConvertor.s2t(item.flagMask));
						}
					} else if (item.newsType == 9) {
						helper.setVisible(R.id.tv_tag, true);
						if(SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)){
							helper.setText(R.id.tv_tag, "专题");
						}else{
							helper.setText(R.id.tv_tag, jChineseConvertor.s2t("专题"));
						}
					} else {
						helper.setVisible(R.id.tv_tag, true);
						if (isZhuanTi) {
							helper.setVisible(R.id.tv_tag, false);
						}
						
						if(item != null && item.flagMask != null){
							if(SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)){
								helper.setText(R.id.tv_tag, item.flagMask);
							}else{
								if(item != null && item.flagMask != null){
									helper.setText(R.id.tv_tag, jChineseConvertor.s2t(item.flagMask));
								}
							}
						}
						
						
						// 分类标签 是否显示由字段决定
						helper.setVisible(R.id.tv_tag, !TextUtils.isEmpty(item.flagMask));
					}

					
					// Cached once per fragment as the width of one summary line: screen width
					// minus 105 dp. If dip2px gives 315 px on a 1080 px screen, textW is 765.
					if(textW == 0){
						textW = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 105.0f);
					}
					// Strips all whitespace; a null summary becomes an empty string, which hides
					// the summary view below.
					String summary = replaceBlank(item.summary);
				
					
					TextView tv = (TextView)helper.getView().findViewById(R.id.tv_summary);
					// tw is the full summary width. pw reserves room for the comment count plus
					// four extra characters, and only when the count is above zero.
					float tw = tv.getPaint().measureText(summary);
					float pw = 0;
					if(item.topicCount != null && item.topicCount.comments > 0){
						TextView pinglun = (TextView)helper.getView().findViewById(R.id.pinglun);
						String t = String.valueOf(item.topicCount.comments) + "不不不不";
						pw = pinglun.getPaint().measureText(t);
					}
					
					if(!TextUtils.isEmpty(summary)){
					helper.setVisible(R.id.tv_summary, true);
					MyLog.d(getClass().getSimpleName(), "textW = " + textW * 2 + "  tw = " + tw + " pw = " + pw + " summary = " + summary);
					
					// Truncates when the summary needs more than two lines minus the reserved
					// width. For example, with textW 765, pw 0 and a 100-character summary
					// measuring 3000 px, the first guess is 1530 × 100 / 3000 = 51 characters.
					if(textW * 2 - pw < tw){
						 // 文本宽度超出两行可用宽度时 截断摘要
						int subSrring = (int) ((textW*2 - pw) * summary.length() / tw ) ;
						int curLength = (int)tv.getPaint().measureText(summary.substring(0, subSrring));
					
						// The shrink loop and then the grow loop settle on the first length that
						// reaches the limit. Subtracting one leaves the longest prefix that fits.
						// Because the whole string is over the limit, growing stops at or before
						// its length.
						while (curLength >= textW * 2 - pw) {
							subSrring--;
							curLength = (int)tv.getPaint().measureText(summary.substring(0, subSrring));
						}
						
						while (curLength < textW * 2 - pw) {
							subSrring++;
							curLength = (int)tv.getPaint().measureText(summary.substring(0, subSrring));
						}
						subSrring -= 1;
						
						MyLog.d(getClass().getSimpleName(), "textW = " + textW + "  tw = " + tw + " pw = " + pw + summary.substring(0, subSrring));
						
						if(SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)){
							helper.setText(R.id.tv_summary, summary.substring(0, subSrring));
						}else{
							helper.setText(R.id.tv_summary, jChineseConvertor.s2t(summary.substring(0, subSrring)));
						}
						// Leaves the switch so the untruncated text below is not set; the common
						// title and icon binding still runs.
						break;
					}
					
					if(SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)){
						helper.setText(R.id.tv_summary, summary);
					}else{
						helper.setText(R.id.tv_summary, jChineseConvertor.s2t(summary));
					}
					
					}else{
						helper.setVisible(R.id.tv_summary, false);
					}
					
					break;
				default:
					break;
				}

				// Visual rows end here, skipping the shared icon, title and comment count binding,
				// because their layout uses other view ids.
				if (mChannelInfo.picchannel == 1) {
					return;
				} else {

					if (noImg) {
						helper.setImageResource(R.id.icon, R.drawable.zhanweitu_134);
					} else {
						helper.setImageBuilder(R.id.icon,
								Picasso.with(context).load(item.thumbUrl).placeholder(R.drawable.zhanweitu_134));
					}

					if (SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)) {
						helper.setText(R.id.tv_title, item.newsTitle);
					} else {
						helper.setText(R.id.tv_title, jChineseConvertor.s2t(item.newsTitle));
					}
				}

				// 设置评论数
				try {
					helper.setVisible(R.id.tv_time, false);
					int comments = item.topicCount == null ? 0 : item.topicCount.comments;
					if (comments > 0 && type != ITEM_DUOTU) {
						helper.setText(R.id.pinglun, String.valueOf(comments)).setVisible(R.id.pinglun, true);
					} else {
						View view = helper.getView(R.id.tv_time);
						helper.setVisible(R.id.pinglun, false);
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
						layoutParams.alignWithParent = true;
						layoutParams.addRule(Gravity.END, R.id.tv_summary);
						layoutParams.addRule(Gravity.BOTTOM, R.id.tv_summary);
						view.setLayoutParams(layoutParams);
					}

				} catch (Exception e) {
				}
			}
		};
	}

	/**
	 * Returns true when every character passes isChinese, so an empty string gives true.
	 */
	private boolean isAllChinese(String strName)  
    {  
        char[] ch = strName.toCharArray();  
        for (int i = 0; i < ch.length; i++)  
        {  
            char c = ch[i];  
            if (!isChinese(c))  
                return false;  
        }  
        return true;  
    }
	
	
	/**
	 * Classifies one char by its Unicode block: the CJK ideograph blocks, CJK symbols and
	 * punctuation, halfwidth and fullwidth forms, and general punctuation.
	 */
	private boolean isChinese(char c)   
    {  
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);  
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS  
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS  
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A  
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B  
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION  
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS  
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION)   
        {  
            return true;  
        }  
        return false;  
    }

	private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			// Runs once: once the first visible position reaches 2, the view is removed and
			// nulled, the list jumps to position 1 and the collapse flag is set.
			if (firstVisibleItem == 2 && mHaiKeView != null) {
				mListView.removeHeaderView(mHaiKeView);
				mHaiKeView = null;
				mListView.setSelection(1);
				mTitleViewHasCollapse = true;
				mListView.setHeaderViewBackgroundBlue(false);
			}
		}

	};
	boolean isAdgallery;
	private int textW;

	@Override
	protected void setListener() {

		mListView.setOnScrollListener(mScrollListener);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyLog.d(TAG, "position is :" + position);
				
				int headerViewsCount = mListView.getHeaderViewsCount();
				int footerCount = mListView.getFooterViewsCount();
				int count = mListView.getCount();
				// Positions include headers and footers. With 2 headers, 20 rows and 1 footer,
				// count is 23 and only positions 2 to 21 open an item.
				if (position < headerViewsCount || position >= count - footerCount) {
					return;
				}
				NewsInfo item = (NewsInfo) mListView.getItemAtPosition(position);
				MyLog.i(TAG, item.toString());

				// Subject items open ZhuanTiAct with a ChannelInfo built from the row. newsLink
				// must parse as an integer here, or Integer.parseInt throws.
				if(item.newsType == 9){
					ChannelInfo info = new ChannelInfo();
					info.channelID = Integer.parseInt(item.newsLink);
					info.channelType = 9;
					info.channelName = item.newsTitle;
					info.channelLogo = item.thumbUrl;
					Intent intent = new Intent(getActivity(), ZhuanTiAct.class);
					intent.putExtra("extra_basenews", info);
					startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(), NewsActivity.class);
					intent.putExtra(NewsActivity.EXTRA_NEWSINFO, item);
					startActivity(intent);
				}

			}

		});
	}

	@Override
	public void bindData(final boolean isRefresh) {

		// A refresh restarts from anchor 0; loading more continues after the last row, or from 0
		// if the adapter is empty.
		if (isRefresh) {
			anchorNewsID = 0;
		} else {
			NewsInfo lastData = mAdapter.getLastData();
			if (lastData != null) {
				anchorNewsID = lastData.newsID;
			} else {
				anchorNewsID = 0;
			}
		}

		Api.getChannelNews(mChannelInfo.channelID, 20, anchorNewsID, isZhuanTi, new DefaultResponsehandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					MyLog.i(TAG, "channel  news  ========= " + response.toString());
					// errorCode is compared as the string "0"; any other value shows the server's
					// msg as a toast and leaves the list unchanged.
					if ("0".equals(response.getString("errorCode"))) {
						JSONObject jsonObject = response.getJSONObject("data");
						Gson gson = new Gson();
						NewsItem item = new NewsItem();
						item.newsList = gson.fromJson(jsonObject.getString("newsList"),
								Constants.TYPE_OF_NEWS_INFO_LIST);
						// Subject pages carry their pictures under topPicNews, other pages under
						// topPic. A missing key yields an empty string, which Gson turns into
						// null.
						item.topPic = gson.fromJson(jsonObject.optString(isZhuanTi ? "topPicNews" : "topPic"),
								Constants.TYPE_OF_TOP_INFO_LIST);

						// Clearing happens only after a successful response, so a failed refresh
						// keeps the old rows.
						if (isRefresh) {
							mAdapter.clear();
						}

						if (isZhuanTi) {
							// Takes the subject name and description from subjectInfo and the logo
							// from the first picture. A missing subjectInfo or an empty picture
							// list throws, and the catch then skips the header update too.
							try {
								String title = jsonObject.optJSONObject("subjectInfo").optString("subjectName");
								String picUrl = item.topPic.get(0).picUrl;
								String summary = jsonObject.optJSONObject("subjectInfo").optString("subjectDes");
								mChannelInfo.channelName = title;
								mChannelInfo.channelLogo = picUrl;
								mAdZhuanTiView.bindData(title, summary, picUrl);
								addListHeader(item.topPic);
							} catch (Exception e) {
							}

						} else if (isHomePage) {
							addListHeader(item.topPic);
						}
						// A refresh with no pictures detaches the flipper from the list, but the
						// field keeps its reference for onDestroy and onDetach.
						if (isRefresh && (item.topPic == null || item.topPic.size() <= 0)) {
							if (mAdGallery != null)
								mListView.removeHeaderView(mAdGallery);
						}
						List<NewsInfo> newsList = item.newsList;
						// Only non-empty pages are cached, so the cache always holds rows. An
						// empty page disables pull-to-load, which ends paging.
						if (newsList.size() > 0) {
							writeJson(jsonObject.toString(), "news_list_channelid_" + mChannelInfo.channelID);
							mAdapter.addAll(newsList);
							getCommentCount(newsList);
							mListView.setPullLoadEnable(true);
						} else {
							mListView.setPullLoadEnable(false);
						}

					} else {
						Toast.makeText(getActivity(), response.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});

	}

	/**
	 * Collects each row's newsLink as a topic URL and sends them all in one CyanSdk request.
	 */
	private void getCommentCount(final List<NewsInfo> newsList) {

		// 请求评论数
		List<String> topicUrl = new ArrayList<String>();

		for (NewsInfo info : newsList) {
			topicUrl.add(info.newsLink);
		}

		CyanSdk.getInstance(getActivity()).getCommentCount(null, topicUrl, null, new CyanRequestListener<TopicsCountResp>() {

			@Override
			public void onRequestSucceeded(TopicsCountResp topicsCountResp) {

				if (topicsCountResp != null) {
					Map<String, TopicCount> result = topicsCountResp.result;
					if (result != null) {
						MyLog.i(TAG, result.toString());
						
						// The result map is keyed by newsLink, so rows without an entry get a null
						// topicCount, which convert treats as zero comments.
						for (NewsInfo info : newsList) {
							info.topicCount = result.get(info.newsLink);
						}
						MyLog.i(TAG, "getCommentCount: " + result);
						// Redraws so that convert picks up the new counts for both the pinglun
						// view and the summary width.
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			}

			@Override
			public void onRequestFailed(CyanException e) {
				MyLog.i(TAG, e.error_msg); // 失败原因
			}

		});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_right:
			startActivity(new Intent(getActivity(), AskQuestionsActivity.class));
			break;
		case R.id.btn_dy:
			// Expects the view tag to hold the current subscribed state as a Boolean. The request
			// asks for the opposite state and the title bar is then redrawn with it.
			Boolean checked = (Boolean) v.getTag();
			// Subject channels subscribe with channelLogo and kind 2; other channels use
			// channelLogoEditPage and kind 1. The ID is sent as a string.
			mDyEngin.changeDyStatus(new DingYueInfo(String.valueOf(mChannelInfo.channelID), mChannelInfo.channelName,
					(isZhuanTi ? mChannelInfo.channelLogo : mChannelInfo.channelLogoEditPage), isZhuanTi ? 2 : 1), !checked);
			mTitleView.setDingYueListener(!checked, this);
			break;

		default:
			break;
		}

	}

	@Override
	public void initView() {
		mDyEngin = new DingYueEngin(getActivity());

		if (mTitleView != null) {
			// The fixed subject title is used only when the fragment is hosted by ZhuanTiAct;
			// otherwise the channel name is shown.
			if (isZhuanTi && getActivity() instanceof ZhuanTiAct) {
				mTitleView.setTitleBarType(HKTitleBar.ZHUANTI_TITLE);
				if(SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)){
					mTitleView.setTitle("海客专题");
				}else{
					mTitleView.setTitle(jChineseConvertor.s2t("海客专题"));
				}
			} else {
				if(SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)){
					mTitleView.setTitle(mChannelInfo.channelName);
				}else{
					mTitleView.setTitle(jChineseConvertor.s2t(mChannelInfo.channelName));
				}
			}
			
			// Channel 1001 gets no subscribe control; every other channel shows it with the stored
			// subscription state.
			if (mChannelInfo.channelID != 1001) {
				mTitleView.setDingYueListener(
						mDyEngin.isThisInfoHasDyed(String.valueOf(mChannelInfo.channelID)), this);
			}
			mTitleView.setRightImageResource(R.drawable.home_question, this);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Must run before getAdapter and bindData, which both read mChannelInfo and the mode flags
		// set here.
		mChannelInfo = (ChannelInfo) getArguments().getSerializable(KEY_CHANNEL_INFO);
		if (mChannelInfo == null) {
			getActivity().onBackPressed();
		}
		isHomePage = true;
		// A channelType of 9 selects subject mode, which changes the headers, the picture key in
		// responses and the subscribe kind.
		isZhuanTi = mChannelInfo.channelType == 9;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Stops the rotation timer when the fragment leaves its activity.
		if (mAdGallery != null) {
			mAdGallery.stopFlipping();
		}
	}

	private void initHaiKeView() {
	}

	/**
	 * Rebuilds the flipper's pages from the list, removing old pages first so repeated refreshes
	 * do not stack them. mAdGallery must already exist whenever the list is non-empty.
	 */
	private void addListHeader(List<TopInfo> topPic) {

		if (topPic != null && topPic.size() > 0) {

			int count = topPic.size();
			// 轮播图
			mAdGallery.removeAllViews();
			mAdGallery.setFlipInterval(4 * 1000);
			// Each page gets its position and the total count, and is tagged with its TopInfo for
			// the click handler.
			for (int i = 0; i < count; i++) {
				TopInfo topInfo = topPic.get(i);
				AdTitleView atv = null; 
				if(SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)){
					atv = new AdTitleView(App.getInstance(), topInfo.newsTitle, topInfo.picUrl, i, count);
				}else{
					atv = new AdTitleView(App.getInstance(), jChineseConvertor.s2t(topInfo.newsTitle), topInfo.picUrl, i, count);
				}
				atv.setTag(topInfo);
				mAdGallery.addView(atv, AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			}
			// A single picture stays still; rotation every 4000 ms starts only with two or more.
			if (count > 1) {
				mAdGallery.startFlipping();// 开始轮播
			}
		}
	}

	@Override
	public void onDestroy() {
		// Headers are detached and emptied before super.onDestroy, and the fields are nulled so
		// later callbacks find nothing to touch.
		mHaiKeView = null;
		if (mAdGallery != null) {
			mListView.removeHeaderView(mAdGallery);
			mAdGallery.removeAllViews();
			mAdGallery.onDestroy();
			mAdGallery = null;
		}
		
		if(mAdZhuanTiView != null){
			mListView.removeHeaderView(mAdZhuanTiView);
			mAdZhuanTiView.removeAllViews();
			mAdZhuanTiView = null;
		}
		super.onDestroy();
	}

	 /**
	  * Removes every whitespace character. The pattern also matches empty strings, which are
	  * replaced with nothing, so " a b\n" becomes "ab" and null becomes "".
	  */
	 public String replaceBlank(String str) { 
		String dest = ""; 
		if (str!=null) { 
		        Pattern p = Pattern.compile("\\s*|\t|\r|\n"); 
		        Matcher m = p.matcher(str); 
		        dest = m.replaceAll(""); 
		} 
		    return dest; 
	} 
}
