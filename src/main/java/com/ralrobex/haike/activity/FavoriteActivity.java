/*
 * Shows the signed-in user's favorite news as a paged, pull-to-refresh list whose rows swipe left
 * to reveal a delete action. getData asks the server for one page at a time and appends it to
 * infos and to the adapter. The list's onRefresh and onLoadMore callbacks choose between
 * restarting at page one and fetching the next page. Tapping a row's front opens NewsActivity, and
 * tapping its revealed back removes the favorite on the server and then locally. A delete-favorite
 * event from elsewhere sets needRefresh, which makes onResume reload from page one.
 */
package com.ralrobex.haike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralrobex.haike.App;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.event.EventBus;
import com.ralrobex.haike.event.EventListener;
import com.ralrobex.haike.event.EventType;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.manager.DefaultResponsehandler;
import com.ralrobex.haike.utility.DateTimeUtils;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.widget.BaseSwipeListViewListener;
import com.ralrobex.haike.widget.SwipeListView;
import com.ralrobex.haike.widget.TitleBar;
import com.ralrobex.haike.widget.XListView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteActivity extends BaseActivity
  implements XListView.IXListViewListener
{
  private TitleBar titleBar;
  private SwipeListView lv_favorite;
  private QuickAdapter<NewsInfo> mFavoriteQueickAdater;
  private LinearLayout lay_no_favorite;
  /**
   * Next page to request. It starts at 1, is reset to 1 on refresh and advances only after a
   * non-empty page arrives. Example: a refresh fetches page 1 and sets this to 2, so the next
   * load-more asks for page 2.
   */
  private int pageNum = 1;
  private static final int pagesize = 10;
  /**
   * Rows in list order. After header views are subtracted, indexes here match the positions
   * FavoriteListener receives, and delFavorite relies on that.
   */
  private List<NewsInfo> infos = new ArrayList();

  /**
   * Set when another screen removes a favorite; onResume reloads while it is true and onStop
   * clears it. Clearing in onStop rather than onResume lets an event fired while NewsActivity
   * covers this screen survive until the user returns.
   */
  private boolean needRefresh = false;
  private EventListener eventListener = new EventListener()
  {
    public void onEvent(int code)
    {
      if (code == EventType.TYPE_DEL_FAVORITE)
      {
        FavoriteActivity.this.needRefresh = true;
      }
    }
  };

  public View shadow_view ;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_favorite);
    initView();
    getData(true);
    registEvent();
  }

  private void initView()
  {
	  shadow_view=findViewById(R.id.shadow_view);
    this.titleBar = ((TitleBar)findViewById(R.id.lay_sbuscibe_title_bar));
    this.titleBar.setLeftImageResource(R.drawable.icon_back, new View.OnClickListener()
    {
      public void onClick(View v)
      {
        FavoriteActivity.this.finish();
      }
    });
    this.titleBar.setTitle("收藏");

    this.lay_no_favorite = ((LinearLayout)findViewById(R.id.lay_no_favorite));

    this.lv_favorite = ((SwipeListView)findViewById(R.id.lv_favorite));
    this.lv_favorite.setSwipeListViewListener(new FavoriteListener());
    this.lv_favorite.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT);
    this.lv_favorite.setSwipeActionLeft(SwipeListView.SWIPE_ACTION_REVEAL);
    // The front view slides left by the screen width minus this offset, so a swipe uncovers a
    // strip as wide as the delete button. Example: a 1080-pixel screen and a 200-pixel button give
    // an offset of 880, revealing 200 pixels.
    this.lv_favorite.setOffsetLeft(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.btn_delete_width));
    this.lv_favorite.setAnimationTime(0L);
    this.lv_favorite.setSwipeOpenOnLongPress(false);
    this.lv_favorite.setPullRefreshEnable(true);
    this.lv_favorite.setPullLoadEnable(true);
    this.lv_favorite.setXListViewListener(this);
    this.lv_favorite.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
       
        // Only shows the raw list position; opening an article goes through
        // FavoriteListener.onClickFrontView.
        FavoriteActivity.this.shortToast("pos:" + position);
      }
    });
    this.mFavoriteQueickAdater = new QuickAdapter<NewsInfo>(getApplicationContext(), new int[] { R.layout.item_favorite })
    {
      protected void convert(BaseAdapterHelper helper, NewsInfo item)
      {
        // Rows without a thumbnail URL show the placeholder directly instead of handing Picasso an
        // empty path.
        if (!TextUtils.isEmpty(item.thumbUrl))
          helper.setImageBuilder(R.id.iv_news_icon, Picasso.with(this.context).load(item.thumbUrl).placeholder(R.drawable.zhanweitu_134));
        else {
          helper.setImageResource(R.id.iv_news_icon, R.drawable.zhanweitu_134);
        }
        helper.setText(R.id.tv_news_title, item.newsTitle);
        helper.setText(R.id.tv_news_desc, item.summary);
        String time = DateTimeUtils.formatDateTimeNoSecond(item.newsTime);
        // A formatted value ending in 00:00 loses that suffix, so a time of exactly midnight shows
        // only the part before it.
        if (time.endsWith("00:00"))
          time = time.substring(0, time.lastIndexOf("00:00"));
        helper.setText(R.id.tv_news_time, time);
      }
    };
    this.lv_favorite.setAdapter(this.mFavoriteQueickAdater);
  }

  private void getData(final boolean isRefresh)
  {
    if (isRefresh) {
      this.pageNum = 1;
    }
    // With no signed-in user the request goes out with an empty uid.
    UserInfo user = App.getInstance().getUserInfo();
    String uid = "";
    if (user != null)
      uid = user.uid;
    Api.getFavoriteNews(uid, pagesize, this.pageNum, new JsonHttpResponseHandler()
    {
      public void onSuccess(int statusCode, Header[] headers, JSONObject response)
      {
        super.onSuccess(statusCode, headers, response);
        MyLog.i("wmm", "response:" + response);
        try {
          Gson gson = new Gson();
          String data = response.getJSONObject("data").getString("newsList");

          List tempInfos = (List)gson.fromJson(data, new TypeToken<List<NewsInfo>>()
         {
          }
          .getType());

          // Stops the refresh and load-more indicators before the list is touched.
          FavoriteActivity.this.onLoad();
          // A refresh discards earlier pages before the new first page is appended.
          if (isRefresh) {
            FavoriteActivity.this.infos.clear();
          }
          FavoriteActivity.this.infos.addAll(tempInfos);
          // An empty page on refresh means there are no favorites at all, so the empty layout
          // replaces the list. On load-more it means every page has already been fetched.
          if (tempInfos.size() <= 0) {
            if (isRefresh)
              FavoriteActivity.this.showNoResult();
            else
              FavoriteActivity.this.shortToast("已全部加载完毕");
          }
          else {
            FavoriteActivity.this.lay_no_favorite.setVisibility(View.GONE);
            FavoriteActivity.this.lv_favorite.setVisibility(View.VISIBLE);
            FavoriteActivity.this.pageNum = (FavoriteActivity.this.pageNum + 1);
            // Refresh swaps the adapter's whole content for infos, while load-more appends only
            // the new page, so no page is shown twice.
            if (isRefresh)
              FavoriteActivity.this.mFavoriteQueickAdater.replaceAll(FavoriteActivity.this.infos);
            else
              FavoriteActivity.this.mFavoriteQueickAdater.addAll(tempInfos);
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }

      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
      {
        super.onFailure(statusCode, headers, responseString, throwable);
        // Failures still stop the indicators, so the list does not stay in a loading state.
        FavoriteActivity.this.onLoad();
      }
    });
  }

  private void showNoResult()
  {
    this.lv_favorite.setVisibility(View.GONE);
    this.lay_no_favorite.setVisibility(View.VISIBLE);
  }

  /**
   * pos is an index into infos, already corrected for header views by the caller.
   */
  private void delFavorite(final int pos)
  {
    NewsInfo newsInfo = this.infos.get(pos);
    // Type 2 is the same value NewsActivity sends when a favorite is cancelled.
    Api.getUserFavorite(null, newsInfo, 2, new DefaultResponsehandler(this)
    {
      public void onSuccess(int statusCode, Header[] headers, JSONObject response)
      {
        super.onSuccess(statusCode, headers, response);
        MyLog.i("wmm", response.toString());
        try {
          String status = response.getString("status");
          // Only a status of 2 counts as removed. The same index is then taken out of infos and
          // the adapter so their positions stay aligned, and the opened row is closed on either
          // outcome.
          if ("2".equals(status)) {
            FavoriteActivity.this.infos.remove(pos);
            FavoriteActivity.this.mFavoriteQueickAdater.remove(pos);
            if (FavoriteActivity.this.infos.size() <= 0) {
              FavoriteActivity.this.showNoResult();
            }
            FavoriteActivity.this.mFavoriteQueickAdater.notifyDataSetChanged();
          } else {
            FavoriteActivity.this.shortToast("取消收藏失败");
          }
          FavoriteActivity.this.lv_favorite.closeOpenedItems();
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    });
  }

  public void onRefresh()
  {
    getData(true);
  }

  public void onLoadMore()
  {
    getData(false);
  }

  /**
   * Shared end-of-request step: stops both indicators and stamps the refresh time as minutes and
   * seconds.
   */
  private void onLoad() {
    this.lv_favorite.stopRefresh();
    this.lv_favorite.stopLoadMore();
    this.lv_favorite.setRefreshTime(new SimpleDateFormat("mm:ss").format(new Date()));
  }

  class FavoriteListener extends BaseSwipeListViewListener
  {
    FavoriteListener()
    {
    }

    public void onClickFrontView(int position)
    {
      super.onClickFrontView(position);
      // Positions from the list include header views, so they are shifted back. Example: with one
      // header, list position 3 is infos index 2; results outside infos are ignored.
      int realPos = position - FavoriteActivity.this.lv_favorite.getHeaderViewsCount();
      if ((realPos >= 0) && (realPos < FavoriteActivity.this.infos.size())) {
        NewsInfo item = FavoriteActivity.this.infos.get(realPos);

        Intent intent = new Intent(FavoriteActivity.this.getApplicationContext(), NewsActivity.class);
        intent.putExtra(NewsActivity.EXTRA_NEWSINFO, item);
        FavoriteActivity.this.startActivity(intent);
      }
    }

    public void onClickBackView(int position) {
      super.onClickBackView(position);
      // Applies the same header shift and range check as a front click before deleting.
      int realPos = position - FavoriteActivity.this.lv_favorite.getHeaderViewsCount();
      if ((realPos >= 0) && (realPos < FavoriteActivity.this.infos.size()))
        FavoriteActivity.this.delFavorite(realPos);
    }

    public void onDismiss(int[] reverseSortedPositions)
    {
      for (int position : reverseSortedPositions);
      FavoriteActivity.this.mFavoriteQueickAdater.notifyDataSetChanged();
    }
  }

  protected void onResume()
  {
    super.onResume();
    AppsFlyerLib.onActivityResume(this);
    if(this.isShadow())
    {
        shadow_view.setVisibility(View.VISIBLE);
    }
    else
    {
        shadow_view.setVisibility(View.GONE);
    }
    // Reloads from page one after a favorite was removed elsewhere while this screen was stopped.
    if (this.needRefresh)
      getData(true);
  }

  protected void onPause()
  {
    super.onPause();
    AppsFlyerLib.onActivityPause(this);
  }

  private void registEvent()
  {
    // Paired with the unregistration in onDestroy, so the listener lives only as long as the
    // activity.
    EventBus.regist(EventType.TYPE_DEL_FAVORITE, this.eventListener);
  }

  protected void onStop()
  {
    super.onStop();
    this.needRefresh = false;
  }

  protected void onDestroy()
  {
    super.onDestroy();
    EventBus.unRegist(EventType.TYPE_DEL_FAVORITE, this.eventListener);
  }
}
