/*
 * Shows one news article, passed in the launching intent as a BaseNews, inside a
 * NewsDetialFragment, and lets the user favorite it from the title bar. onCreate derives the
 * article's JSON link, styles the title bar by news type and mounts the fragment. The styling step
 * ends in loadDetail, which fills in a missing ID or title from the JSON link before asking the
 * server for the favorite state. doShouCan is the single path to the favorite endpoint, where type
 * 0 queries, 1 adds and 2 removes, and its reply sets favoriteStatus and the heart icon. The news
 * type is also written to the shared App.newsType, including after recreation.
 */
package com.ralrobex.haike.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.appsflyer.AppsFlyerLib;
import com.brameria.haiwainet.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralrobex.haike.App;
import com.ralrobex.haike.bean.BaseNews;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.event.EventBus;
import com.ralrobex.haike.event.EventType;
import com.ralrobex.haike.fragment.NewsDetialFragment;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.manager.DefaultResponsehandler;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.widget.HKTitleBar;
import com.ralrobex.haike.widget.ZitiSeekBar;

import org.apache.http.Header;
import org.json.JSONObject;

public class NewsActivity extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Key for the BaseNews being shown, used both in the intent and in the fragment arguments;
   * FavoriteActivity uses it to open an article.
   */
  public static final String EXTRA_NEWSINFO = "extra_basenews";
  public static final String EXTRA_FROM = "extra_from";
  public static final int FROM_DUBAO = 1;
  private HKTitleBar mTitleView;
  private NewsDetialFragment mWebViewFragment;
  public BaseNews mNews;
  /**
   * Value of EXTRA_FROM, or -1 when the intent lacks it; it is only forwarded to the fragment.
   */
  private int from;
  /**
   * Last status from the favorite endpoint, where 1 means favorited, which onClick turns into a
   * removal. It stays 0 until a reply arrives, so an early tap adds.
   */
  private int favoriteStatus;

  public boolean shouldUpRecreateTask(Intent targetIntent)
  {
    return super.shouldUpRecreateTask(targetIntent);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null)
    {
      // On recreation the saved news type is copied into the global App.newsType before anything
      // else runs.
      int newsType = savedInstanceState.getInt("newsType", -1);
      if (newsType != -1) {
        App.getInstance(); App.newsType = newsType;
      }
    }
    Intent intent = getIntent();
    // Without an intent or a BaseNews extra there is nothing to show, so the screen closes before
    // any layout is set.
    if (intent == null) {
      finish();
      return;
    }
    this.mNews = ((BaseNews)intent.getSerializableExtra(EXTRA_NEWSINFO));
    this.from = intent.getIntExtra(EXTRA_FROM, -1);

    if (this.mNews == null) {
      finish();
      return;
    }

    MyLog.i("wmm", "news " + this.mNews.toString());

    setContentView(R.layout.activity_news_detail);
    // derive the JSON link from the page link when none is usable
    String url = this.mNews.newsLinkJson;
    // A missing link, or one still ending in html, is rebuilt from newsLink by replacing phone and
    // then html with json. Example: a link ending in /phone/a.html becomes /json/a.json.
    if ((TextUtils.isEmpty(this.mNews.newsLinkJson)) || (url.endsWith("html")))
      url = this.mNews.newsLink.replace("phone", "json").replace("html", "json");
    this.mNews.newsLinkJson = url;
    this.mTitleView = ((HKTitleBar)findViewById(R.id.title_layout));

    this.mTitleView.setTitleBarType(HKTitleBar.NEWS_DETIALS);

    // Must come after mTitleView is found, since styling uses it; this call also starts
    // loadDetail.
    refreshStyleByNewsType(this.mNews.newsType);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    Bundle args = new Bundle();
    args.putSerializable(EXTRA_NEWSINFO, this.mNews);
    args.putInt(EXTRA_FROM, this.from);
    // The fragment receives the same news object and origin through its arguments rather than by
    // reading the intent.
    this.mWebViewFragment = NewsDetialFragment.getInstance(args);
    transaction.replace(R.id.content, this.mWebViewFragment);
    transaction.commit();
  }

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
  }

  public void refreshStyleByNewsType(int newsType) {
    // Type 2 gets the pic_news_bg bar color, a download button and hidden divider lines. Types 1
    // and 3 and any other value share the white bar, and App.newsType becomes 1 for all of them.
    if (newsType == 2) {
      App.getInstance(); App.newsType = newsType;

      this.mTitleView.setTitleBarColor(getResources().getColor(R.color.pic_news_bg));
      this.mTitleView.setDownLoadBtnVisibility(View.VISIBLE);
      this.mTitleView.setDownLoadBtnClickListener(this);
      findViewById(R.id.view_line).setVisibility(View.GONE);
      findViewById(R.id.view_line2).setVisibility(View.GONE);

      this.mTitleView.setLeftImageResource(R.drawable.icon_back);
      this.mTitleView.setRightImageResource(R.drawable.icon_shoucang_white_xin_uns, this);
    } else if ((newsType == 1) || (newsType == 3)) {
      App.getInstance(); App.newsType = 1;

      this.mTitleView.setDownLoadBtnVisibility(View.GONE);
      this.mTitleView.setRightImageResource(R.drawable.icon_shoucang_xin_unselect, this);
      this.mTitleView.setTitleBarColor(Color.WHITE);
      this.mTitleView.setLeftImageResource(R.drawable.back);
    } else {
      App.getInstance(); App.newsType = 1;

      this.mTitleView.setDownLoadBtnVisibility(View.GONE);
      this.mTitleView.setRightImageResource(R.drawable.icon_shoucang_xin_unselect, this);
      this.mTitleView.setTitleBarColor(Color.WHITE);
      this.mTitleView.setLeftImageResource(R.drawable.back);
    }

    loadDetail();
  }

  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Saves the news type so that both onCreate and onRestoreInstanceState can restore
    // App.newsType after recreation.
    outState.putInt("newsType", this.mNews.newsType);
  }

  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    // Runs after onCreate on recreation, so this value is written to App.newsType after
    // refreshStyleByNewsType has set it.
    super.onRestoreInstanceState(savedInstanceState);
    int newsType = savedInstanceState.getInt("newsType", -1);
    if (newsType != -1) {
      App.getInstance(); App.newsType = newsType;
    }
  }

  public void pinglun(View view)
  {
  }

  public void share(View view)
  {
  }

  public void onClick(View v)
  {
    switch (v.getId()) {
    case R.id.iv_right:
      int newsType = this.mNews.newsType;
      // Toggles the favorite: a favorited article (status 1) is removed with type 2, and anything
      // else is added with type 1. Other news types do nothing.
      if ((newsType == 1) || (newsType == 3)) {
        if (this.favoriteStatus == 1)
          doShouCan(null, 2);
        else
          doShouCan(null, 1); break;
      }if (newsType == 2) {
        if (this.favoriteStatus == 1)
          doShouCan(null, 2);
        else {
          doShouCan(null, 1);
        }
      }
      break;
    case R.id.iv_download:
      // Only broadcasts TYPE_DOWN_IMG; no image work happens here.
      EventBus.fire(EventType.TYPE_DOWN_IMG);
      break;
    }
  }

  void showXuanXiangDialog() {
    Dialog mDialog = new Dialog(this, R.style.CommonDialog_Theme);
    mDialog.setContentView(R.layout.dialog_xuanxiang);

    View view = mDialog.getWindow().getDecorView();
    CheckBox shoucanCheckBox = (CheckBox)view.findViewById(R.id.cb_shoucan);
    // Type 0 queries the current favorite state when the dialog opens.
    doShouCan(shoucanCheckBox, 0);
    shoucanCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        if (isChecked)
          NewsActivity.this.doShouCan(buttonView, 1);
        else {
          NewsActivity.this.doShouCan(buttonView, 2);
        }
      }
    });
    ZitiSeekBar zitiSeekBar = (ZitiSeekBar)view.findViewById(R.id.zs_seekbar);
    // Seeds the seek bar with the web view's current text size.
    zitiSeekBar.setTextSize(this.mWebViewFragment.getWebView().getSettings().getTextSize());
    zitiSeekBar.setCallback(new ZitiSeekBar.Callback()
    {
      public void onTextSizeChange(int size)
      {
        // Positions 0, 1 and 2 map to smaller, normal and larger text; any other value leaves the
        // size unchanged.
        switch (size) {
        case 0:
          NewsActivity.this.mWebViewFragment.getWebView().getSettings().setTextSize(WebSettings.TextSize.SMALLER);
          break;
        case 1:
          NewsActivity.this.mWebViewFragment.getWebView().getSettings().setTextSize(WebSettings.TextSize.NORMAL);
          break;
        case 2:
          NewsActivity.this.mWebViewFragment.getWebView().getSettings().setTextSize(WebSettings.TextSize.LARGER);
        }
      }
    });
    mDialog.show();
  }

  private void loadDetail()
  {
    MyLog.e("wmm", "newsID : " + this.mNews.newsID + "    newsTitle : " + this.mNews.newsTitle);
    // An article with no ID or no title first has both fetched from its JSON link. The favorite
    // query waits for that reply, so it sends the filled-in values.
    if ((this.mNews.newsID == 0L) || (TextUtils.isEmpty(this.mNews.newsTitle)))
    {
      String url = this.mNews.newsLinkJson;
      if ((TextUtils.isEmpty(this.mNews.newsLinkJson)) || (url.endsWith("html")))
        url = this.mNews.newsLink.replace("phone", "json").replace("html", "json");
      this.mNews.newsLinkJson = url;
      Api.loadNewsContent(this.mNews.newsLinkJson, new DefaultResponsehandler(this)
      {
        public void onSuccess(int statusCode, Header[] headers, JSONObject response)
        {
          super.onSuccess(statusCode, headers, response);
          MyLog.i("wmm", "content ====  " + response.toString());
          // optString and optLong give an empty string and 0 when a key is missing, instead of
          // throwing.
          NewsActivity.this.mNews.newsTitle = response.optString("newsTitle");
          NewsActivity.this.mNews.newsID = response.optLong("contentId");
          NewsActivity.this.doShouCan(null, 0);
        }
      });
    }
    else
    {
      doShouCan(null, 0);
    }
  }

  private void changStatus(int type)
  {
    if (type == 1) {
      if ((this.mNews.newsType == 1) || (this.mNews.newsType == 3))
        this.mTitleView.setRightImageResource(R.drawable.icon_shouchang_xin_selected, this);
      else if (this.mNews.newsType == 2)
        this.mTitleView.setRightImageResource(R.drawable.icon_shouchang_white_xin_se, this);
    }
    else if ((this.mNews.newsType == 1) || (this.mNews.newsType == 3))
      this.mTitleView.setRightImageResource(R.drawable.icon_shoucang_xin_unselect, this);
    else if (this.mNews.newsType == 2)
      this.mTitleView.setRightImageResource(R.drawable.icon_shoucang_white_xin_uns, this);
  }

  public void doShouCan(final CompoundButton shoucanCheckBox, final int type)
  {
    // With no signed-in user an empty uid is sent.
    UserInfo user = App.getInstance().getUserInfo();
    String uid = "";
    if (user != null) {
      uid = user.uid;
    }
    Api.getUserFavorite(uid, this.mNews, type, new JsonHttpResponseHandler()
    {
      public void onSuccess(int statusCode, Header[] headers, JSONObject response)
      {
        MyLog.i("wmm", "response:" + response);
        // A nonzero errorCode shows a toast and leaves favoriteStatus and the icon unchanged.
        if (response.optInt("errorCode") != 0) {
          NewsActivity.this.shortToast("参数错误,请稍后重试");
        } else {
          int status = response.optInt("status");
          response.optString("msg");
          NewsActivity.this.favoriteStatus = status;
          // Every type updates the icon from the reply. Only adding and removing show a toast, and
          // only removal fires TYPE_DEL_FAVORITE, which makes FavoriteActivity reload when it is
          // shown again.
          switch (type) {
          case 0:
            NewsActivity.this.changStatus(status);
            break;
          case 1:
            NewsActivity.this.shortToast("收藏成功");
            NewsActivity.this.changStatus(status);
            break;
          case 2:
            NewsActivity.this.shortToast("取消收藏");
            NewsActivity.this.changStatus(status);
            EventBus.fire(EventType.TYPE_DEL_FAVORITE);
          }
        }
      }
    });
  }

  protected void onResume()
  {
    super.onResume();
    AppsFlyerLib.onActivityResume(this);
    // Re-applies the base class's shadow setting each time the screen resumes; onDestroy turns it
    // off.
    setShadow(isShadow());
  }

  protected void onPause()
  {
    super.onPause();
    AppsFlyerLib.onActivityPause(this);
  }

  protected void onDestroy()
  {
    super.onDestroy();
    setShadow(false);
  }
}
