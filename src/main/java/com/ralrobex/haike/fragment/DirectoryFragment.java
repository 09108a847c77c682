/*
 * Shows a directory of editions as a pull-to-refresh list in which each edition row holds a nested
 * list of news items. bindData asks Api.newGetDirectory for the directory, parses the JSON with
 * Gson and fills the outer adapter, while a flag keeps requests from overlapping. Each row's
 * convert builds a child adapter and a click listener. A click turns the chosen news item into a
 * NewsInfo with a signed detail URL and hands it to the hosting MainActivity.
 */
package com.ralrobex.haike.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.MainActivity;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.DirectoryItem;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.Md5Utils;
import com.ralrobex.haike.utility.MyLog;
import com.squareup.picasso.Picasso;

import org.apache.http.Header;
import org.json.JSONObject;

public class DirectoryFragment extends BaseListFragment {

    /**
     * Outer adapter with one row per edition; it is also stored in the base class's mAdapter so
     * the base list logic sees it.
     */
    private QuickAdapter<DirectoryItem.Edition> directoryItemQuickAdapter;
    /**
     * Cast in onCreate, so the host activity must be a MainActivity or the cast throws; clicks use
     * it to open the detail screen.
     */
    private MainActivity parent;
    /**
     * Passed to Api.newGetDirectory on every request; nothing in this class changes it after it is
     * set here.
     */
    private String date = "";
    private static final int PAGE_LENGTH = 4;
    private int page_start = 0;
    /**
     * Set when a request starts and cleared by both response paths and onJsonHttpResponseFailure,
     * so later bindData calls are ignored while a request runs.
     */
    private boolean isRefreshing;
    /**
     * Kept so the title header can be removed before it is replaced, which stops headers from
     * stacking up.
     */
    private TextView headerTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (MainActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.i("wmm", "onResume");
    }

    /**
     * Nothing happens if a request is still running, because bindData checks isRefreshing first.
     */
    public void refresh() {
        page_start = 0;
        bindData(true);
    }

    @Override
    protected void initView() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        directoryItemQuickAdapter = new QuickAdapter<DirectoryItem.Edition>(getActivity(),

                new int[]{R.layout.item_directory}) {
            @Override
            protected void convert(BaseAdapterHelper helper, final DirectoryItem.Edition item) {
                helper.setText(R.id.tv_dir_title, item.title);

                // A new child adapter is built each time a row is bound, filled from that
                // edition's data list only.
                QuickAdapter<DirectoryItem.NewsItem> childQuickADapter = new QuickAdapter<DirectoryItem.NewsItem>(getActivity(),
                        new int[]{R.layout.item_driectory_child}) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, DirectoryItem.NewsItem item) {
                        // Only the first image of the item is shown, with a placeholder while it
                        // loads; with no images the icon is hidden.
                        if (item.image_list.size() > 0) {
                            helper.setVisible(R.id.iv_dir_icon, true);
                            helper.setImageBuilder(R.id.iv_dir_icon, Picasso.with(getActivity()).load(item.image_list.get(0).url)
                                    .placeholder(R.drawable.zhanweitu_134));
                        } else {
                            helper.setVisible(R.id.iv_dir_icon, false);
                        }
                        helper.setText(R.id.tv_dir_child_tiele, item.title);

                    }
                };
                childQuickADapter.addAll(item.data);
                helper.setAdapter(R.id.lv_directory, childQuickADapter);


                // The listener captures the final item of this binding, so positions map into that
                // edition's data list.
                helper.setOnItemClickListener(R.id.lv_directory, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        // The click is handled only when position falls inside item.data, for
                        // example positions 0 to 2 for three items.
                        if(position == (-1) || position<=item.data.size()-1){


                            DirectoryItem.NewsItem newsItem = item.data.get(position);
                            NewsInfo newsInfo = new NewsInfo();
                            newsInfo.newsTitle = newsItem.title;
                            newsInfo.newsLink = newsItem.detail_url;
                            newsInfo.shareUrl = newsItem.share_url;
                            // An empty string stands in when the item has no images.
                            newsInfo.thumbUrl = newsItem.image_list.size() > 0 ? newsItem.image_list.get(0).url : "";
                            // The same time string goes into the signature and into the time query
                            // parameter, so both carry one value.
                            String time = String.valueOf(System.currentTimeMillis());
                            String udid = CommonUtils.getIMEI(App.getInstance());
                            String pjcode = "PJCODE_PLACEHOLDER";
                            String devicetype = "2";
                            // request signature sent along with the detail query
                            String securitykey = Md5Utils.encode(udid + pjcode + time + devicetype);
                            // Builds the detail request URL from the base URL, the device data,
                            // the item id and the signature computed above.
                            newsInfo.newsLinkJson = com.brameria.haiwainet.framework.application.SoftApplication.BASE_URL + "i/haiwai/getdetail.json?udid=" + udid + "&devicetype=" + devicetype + "&version=" + CommonUtils.getCurrentVersionCode() +
                                    "&itemid=" + newsItem.item_id + "&device_size=" + CommonUtils.getScreenSize(App.getInstance()) + "&pjcode=" + pjcode + "&time=" + time
                                    + "&securitykey=" + securitykey;
                            MyLog.i("wmm", "Directory newsLinkJson is " + newsInfo.newsLinkJson);
                            // If time is not a number, the stack trace is printed and newsTime
                            // keeps its default value.
                            try {
                                newsInfo.newsTime = Long.valueOf(newsItem.time);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // "2".equals also handles a null show_type: "2" maps to type 1, and
                            // anything else, null included, maps to type 2.
                            if ("2".equals(newsItem.show_type)) {
                                newsInfo.newsType = 1;
                            } else {
                                newsInfo.newsType = 2;
                            }

                            parent.toDetailActivity(newsInfo);
                        }


                    }
                });
            }
        };
        mListView.setAdapter(directoryItemQuickAdapter);
        mAdapter = directoryItemQuickAdapter;
        // Only pull-to-refresh is enabled, and no load-more happens at the bottom.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);

        return view;
    }

    @Override
    protected QuickAdapter<NewsInfo> getAdapter() {
        // Returns null because the edition adapter is built and set in onCreateView instead.
        return null;
    }

    @Override
    protected void bindData(boolean isRefresh) {
        MyLog.i("wmm", "bindData");
        // Without this guard, repeated pulls would start parallel requests whose results could
        // each clear or append to the list.
        if (!isRefreshing) {
            isRefreshing = true;
            if (isRefresh)
                page_start = 0;
            MyLog.i("wmm", "getDirectory");
            Api.newGetDirectory(date, new DefaultResponsehandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    isRefreshing = false;
                    MyLog.i("wmm", "onSuccess : " + response);
                    // The whole response object is parsed into one DirectoryItem. If data is
                    // missing, nothing in the list changes.
                    DirectoryItem directoryItem = new Gson().fromJson(response.toString(), new TypeToken<DirectoryItem>() {
                    }.getType());
                    if (directoryItem != null && directoryItem.data != null) {
                        // On a refresh that returns no editions, the old list and header stay and
                        // only a toast is shown.
                        if(isRefresh && directoryItem.data.size()<=0){
                            shortToast("加载失败");
                        }else{
                            // A refresh first drops the header and all editions, so the new page
                            // replaces the old one instead of adding to it.
                            if(isRefresh){
                                mListView.removeHeaderView(headerTitle);
                                headerTitle = null;
                                directoryItemQuickAdapter.clear();
                                MyLog.i("wmm","isRef" + isRefresh);
                            }
                            // An empty title adds no header, so after a refresh the list then has
                            // no header.
                            addHeaderView(directoryItem.title);
                            if(directoryItem.data.size()>0){
                                directoryItemQuickAdapter.addAll(directoryItem.data);
                            }else{
                                // Reached only when data is empty on a call with isRefresh false,
                                // and it shows an end-of-list toast.
                                shortToast("已到达最后一页");
                            }
                            MyLog.i("wmm", "directoryItem    " + directoryItem.data.size());
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    isRefreshing = false;
                }
            });
        }

    }

    @Override
    protected void onJsonHttpResponseFailure(int statusCode, Header[] headers, Throwable throwable) {
        // The flag is cleared before the base class handles the failure, so a later refresh can
        // run.
        isRefreshing = false;
        super.onJsonHttpResponseFailure(statusCode, headers, throwable);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Replaces any current title header with a new TextView. An empty or null title leaves the
     * list as it is.
     */
    private void addHeaderView(String title) {

        if (!TextUtils.isEmpty(title)) {
            if(headerTitle!=null){
                mListView.removeHeaderView(headerTitle);
            }
            // Built from the application context, not the activity, so it is styled by hand below.
            headerTitle = new TextView(App.getInstance());
            headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            headerTitle.setTextColor(Color.DKGRAY);
            headerTitle.setGravity(Gravity.CENTER_VERTICAL);
            // setHeight takes pixels, so the header is 64 px tall on any screen density.
            headerTitle.setHeight(16 * 4);
            mListView.addHeaderView(headerTitle);
            headerTitle.setText(title);
        }

    }

}
