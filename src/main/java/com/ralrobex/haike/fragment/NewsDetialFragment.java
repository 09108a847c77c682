/*
 * Shows one news article in a WebView by loading a local HTML template and injecting the article
 * JSON into it, with a comment toolbar, like counts, image saving and font size choice around it.
 * onAttach reads the article and its source from the arguments. onCreateView builds the comment
 * toolbar, which also starts the like-count request. It then calls loadNewsContent, which fetches
 * the detail JSON online or from the local database. renderDetailJson loads the template, and when
 * the page finishes it pushes the JSON and then the comments into it. Page scripts call back
 * through HaiKeJSInterface, and every one of its methods does nothing unless the current page
 * started under the template directory.
 */
package com.ralrobex.haike.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.NewsActivity;
import com.ralrobex.haike.activity.ShowImageAct;
import com.ralrobex.haike.activity.VideoViewActivity;
import com.ralrobex.haike.bean.BaseNews;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.engin.Comment;
import com.ralrobex.haike.engin.NewDetails;
import com.ralrobex.haike.engin.NewsDBHelp;
import com.ralrobex.haike.event.EventBus;
import com.ralrobex.haike.event.EventListener;
import com.ralrobex.haike.event.EventType;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.HttpBot;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.ralrobex.haike.utility.Md5Utils;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.NetworkUtil;
import com.ralrobex.haike.utility.SharedPref;
import com.sohu.cyan.android.sdk.activity.CyanPostCommentActivity;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taobe.tec.jcc.JChineseConvertor;

public class NewsDetialFragment extends BaseWebViewFragment {

    private static final String TAG = "NewsDetialFragment";
    public static final String EXTRA_NEWS_LINK = "extra_newsLink";
    /**
     * Prefix that onPageStarted checks to set isTemplatePage; the index.html loaded by
     * renderDetailJson lies under it.
     */
    private static final String DETAIL_TEMPLATE_DIR = "file:///android_asset/haike/";

    /**
     * Article from the fragment arguments; almost every method reads it, so it must be set in
     * onAttach before onCreateView runs.
     */
    private BaseNews mNews;
    private WebView mWebView;
    private View rootView;
    /**
     * Filled by getBottomHeigth and used as the y offset of the font-size dialog.
     */
    private int bottomH;
    /**
     * WebView text zoom read before any scaling; every font choice multiplies this base, so
     * choices never compound. With a base of 100, small gives 80, large 120 and x-large 140.
     */
    private int defalutZoom;


    /**
     * Last JSON handed to renderDetailJson; paraseRelationsNews reads its "relations" array and
     * returns null while it is still empty.
     */
    private String detailContent = "";
    /**
     * Written on the UI thread in onPageStarted and read by the JavascriptInterface methods, which
     * WebView calls on its own thread, hence volatile.
     */
    private volatile boolean isTemplatePage;

    /**
     * Source screen from the arguments, compared with FROM_DUBAO to decide whether the page gets
     * addStyle().
     */
    private int from = -1;
    /**
     * Set by the first onPageFinished and stays true afterwards; the image-download event is
     * refused until then.
     */
    private boolean isReady;
    /**
     * Topic id taken from the like-count response; dianZanSupport sends it as a string, so a like
     * sent before that response arrives sends "-1".
     */
    private int newsTopicId = -1;
    private JChineseConvertor jChineseConvertor;
    /**
     * Position of the checked radio button in the font dialog: 0 small, 1 normal, 2 large, 3
     * x-large, with 1 as the default.
     */
    private int index = 1;
    private Dialog dlg;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The serialized BaseNews must be present under EXTRA_NEWSINFO; getInstance is the place
        // that attaches these arguments.
        mNews = (BaseNews) getArguments().getSerializable(NewsActivity.EXTRA_NEWSINFO);
        // Bundle.getInt yields 0 when the key is missing, which replaces the -1 default.
        from = getArguments().getInt(NewsActivity.EXTRA_FROM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView must be set before refreshToolbar, which does nothing but show an error toast
        // while rootView is null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        String sid = null;
        if (mNews.topicCount != null) {
            sid = mNews.topicCount.sid;
        }

        // Adds the comment toolbar and then loads its like count.
        refreshToolbar(mNews);


        // Routes the toolbar's like button to dianZanSupport and its font button to
        // showSelectFontSize.
        CyanSdk.getInstance(getActivity()).setListener(new CyanSdk.ZanAndFont() {
            @Override
            public void dianZan() {
                dianZanSupport();
            }

            @Override
            public void font() {
                showSelectFontSize();
            }
        });

        mWebView = getWebView();
        MyLog.i("wmm", "content ====  onActivityCreated");
        // Starts loading the article; the download-image listener is registered after this.
        loadNewsContent();
        registEvent();
        return rootView;
    }


    /**
     * Writes the like count into the toolbar view with id 9005, if the toolbar and that view
     * exist.
     */
    private void refreshZanNumber(int number) {
        LinearLayout ll = CyanSdk.getInstance(App.getInstance()).getToolbar();
        if (ll != null) {
            TextView tv = (TextView) ll.findViewById(9005);
            if (tv != null) {
                // Appending "" makes this setText(CharSequence); setText(int) would treat the
                // number as a resource id.
                tv.setText(number + "");
            }
        }

    }

    private void dianZanLoad() {
        MyLog.i("wmm", "dianzanload ======  1111111111111");
        // Sends title, link and id; the response is read as {"tid": ..., "list": [{"id": ...,
        // "number": ...}]}.
        Api.dianZanLoad(mNews.newsTitle, mNews.newsLink, mNews.newsID + "", new DefaultResponsehandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                MyLog.i("wmm", "dianzanload ======  " + jsonObject.toString());

                int number = 0;
                try {
                    // optInt gives 0 when "tid" is missing, so newsTopicId becomes 0 rather than
                    // staying -1.
                    newsTopicId = jsonObject.optInt("tid");
                    // getJSONArray throws when "list" is missing; the catch leaves number at 0 and
                    // the count is still refreshed.
                    JSONArray array = jsonObject.getJSONArray("list");
                    for (int y = 0; y < array.length(); y++) {
                        JSONObject obj = array.getJSONObject(y);
                        // Only the entry whose id is 42 counts; a later match overwrites an
                        // earlier one, and if none matches the count stays 0.
                        if (obj.optInt("id") == 42) {
                            number = obj.optInt("number");
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                refreshZanNumber(number);

            }
        });

    }


    private void dianZanSupport() {
        // On success shows a toast and displays the response's "count"; the three onFailure
        // overloads cover object, array and string error bodies, so each shows the same failure
        // toast.
        Api.dianZanSupport(newsTopicId + "", new DefaultResponsehandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                shortToast("点赞成功");
                int number = jsonObject.optInt("count");
                refreshZanNumber(number);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                super.onFailure(statusCode, headers, throwable, jsonObject);
                shortToast("网络错误,点赞失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray jsonArray) {
                super.onFailure(statusCode, headers, throwable, jsonArray);
                shortToast("网络错误,点赞失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                shortToast("网络错误,点赞失败");
            }
        });

    }


    private void registEvent() {
        // When TYPE_DOWN_IMG fires, asks the page to run its returnImgIndex() function, but only
        // once the template has finished loading; before that a "please wait" toast is shown.
        EventBus.regist(EventType.TYPE_DOWN_IMG, new EventListener() {

            @Override
            public void onEvent(int eventType) {
                if (eventType == EventType.TYPE_DOWN_IMG) {
                    try {
                        if (mWebView != null && isReady) {
                            mWebView.loadUrl("javascript:returnImgIndex()");
                        } else {
                            shortToast("请稍后");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }


    /**
     * Checks the URL and starts the download on a new thread, keeping both off the UI thread.
     */
    private void downloadImg(final String imgUrl) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                if (TextUtils.isEmpty(imgUrl) || !imgUrl.startsWith("http://")) {
                    shortToast("图片地址错误");
                    return;
                }

                File dir = Environment.getExternalStoragePublicDirectory("/haike/images");
                String suffix = imgUrl.substring(imgUrl.lastIndexOf("."));

                MyLog.i("wmm", "download url is " + suffix);


                // The file name is the MD5 of the URL plus the suffix, so the same URL always maps
                // to the same file.
                final File target = new File(dir, Md5Utils.encode(imgUrl) + suffix);

                HttpBot bot = new HttpBot();

                bot.download(imgUrl, target, new HttpBot.FileDownloadListener() {

                    @Override
                    public void succeed() {
                        MyLog.d(TAG, "succeed =  ");
                        // The listener may run off the UI thread, so toasts are posted to the
                        // activity; when the fragment is detached, getActivity() is null and
                        // nothing is shown.
                        FragmentActivity act = NewsDetialFragment.this.getActivity();
                        if (act != null) {
                            act.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(App.getInstance(), "已保存到本地", Toast.LENGTH_SHORT).show();
                                    // Asks the media scanner to index the saved file so gallery
                                    // apps can see it.
                                    scanFileAsync(target.getAbsolutePath());
                                }
                            });

                        }
                    }

                    @Override
                    public void failed(Exception e) {
                        e.printStackTrace();

                        FragmentActivity act = NewsDetialFragment.this.getActivity();
                        if (act != null) {
                            act.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(App.getInstance(), "下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }

                    @Override
                    public void fileSize(long fileSize) {
                        MyLog.d(TAG, "fileSize =  " + fileSize);
                    }

                    @Override
                    public void downloadTotalof(float totalof) {
                        MyLog.d(TAG, "downloadTotalof =  " + totalof);
                    }
                });

            }
        }.start();

    }


    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file: URI for the given path.
     */
    public void scanFileAsync(String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(path)));
        App.getInstance().sendBroadcast(scanIntent);
    }

    private void refreshToolbar(BaseNews news) {
        if (rootView != null && news != null) {

            // Sets the SDK flag to true only for newsType 1 or 3, and to false otherwise.
            if (news.newsType == 1 || news.newsType == 3) {
                CyanSdk.getInstance(getActivity()).flag = true;
            } else {
                CyanSdk.getInstance(getActivity()).flag = false;
            }


            if (news instanceof NewsInfo) {
                NewsInfo info = (NewsInfo) news;
                // For NewsInfo the shared link is shareUrl when it is non-empty, otherwise
                // newsLink, and the summary is passed along.
                CyanSdk.getInstance(getActivity()).addCommentToolbar((ViewGroup) rootView, null, info.newsTitle, TextUtils.isEmpty(info.shareUrl) ? info.newsLink : info.shareUrl, info.thumbUrl, info.summary);

            } else {

                // Any other BaseNews passes its own link and an empty summary.
                CyanSdk.getInstance(getActivity()).addCommentToolbar((ViewGroup) rootView, null, news.newsTitle, news.newsLink, news.thumbUrl, "");
            }
            MyLog.i("wmm", "dianzanload ======  ");
            // Runs after the toolbar is added, so refreshZanNumber can find the count view in it.
            dianZanLoad();

        } else {

            shortToast("新闻内容出现错误");
        }

    }

    /**
     * Loads comments for the given link, online with the configured latest and hot sizes and
     * offline from the cache; it does nothing while the WebView is unavailable.
     */
    private void loadTopic(String url) {
        if (!mIsWebViewAvailable) return;

        if (NetworkUtil.isNetWorking(App.getInstance())) {
            Api.loadTopic(url, null, CyanSdk.config.comment.latestsize, CyanSdk.config.comment.hotssize, null, 0, 0, new DefaultResponsehandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    super.onSuccess(statusCode, headers, jsonObject);

                    MyLog.i("wmm", "comments is ======" + jsonObject.toString());
                    if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
                        String json = jsonObject.toString();
                        renderCommentJson(json);

                        Comment comment = new Comment();
                        comment.newsId = String.valueOf(mNews.newsID);
                        comment.comment = json;
                        // Stores the raw comment JSON under the news id so the offline branch can
                        // render it later.
                        NewsDBHelp.getInstance().saveComment(comment);
                    }

                }
            });

        } else {
            String commentJson = NewsDBHelp.getInstance().findCommentByNewsId(String.valueOf(mNews.newsID));
            renderCommentJson(commentJson);
        }
    }


    /**
     * The JSON is inlined as the JavaScript argument, e.g. getComment({"comments":[]}); null or
     * empty JSON renders nothing.
     */
    private void renderCommentJson(String commentJson) {
        if (!TextUtils.isEmpty(commentJson)) {
            if (mIsWebViewAvailable) {
                mWebView.loadUrl("javascript:getComment(" + commentJson + ")");
            }
        }

    }

    private void loadNewsContent() {
        MyLog.i("wmm", "content ====  loadNewsContent");
        if (mWebView == null) {
            mWebView = getWebView();
        }

        if (mIsWebViewAvailable) {

            // 开启javascript设置
            mWebView.getSettings().setJavaScriptEnabled(true);
            // Exposes HaiKeJSInterface to page scripts as window.haike.
            mWebView.addJavascriptInterface(new HaiKeJSInterface(), "haike");

            // Only logs alerts; the default handling still runs.
            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onJsAlert(WebView view, String url, String message,
                                         JsResult result) {
                    MyLog.i("onJsAlert ==== " + message);
                    return super.onJsAlert(view, url, message, result);
                }

            });

            String url = mNews.newsLinkJson;


            // Uses newsLinkJson unless it is empty or ends in "html"; then both "phone" and "html"
            // in newsLink become "json", so ".../phone/12.html" becomes ".../json/12.json".
            if (TextUtils.isEmpty(mNews.newsLinkJson) || url.endsWith("html")) {
                url = mNews.newsLink.replace("phone", "json").replace("html", "json");
            }

            MyLog.i("wmm", "detail url is " + url);

            loadNewsDetail(url);


            // Base zoom, read before the stored font size scales it.
            defalutZoom = getWebView().getSettings().getTextZoom();

            // Defaults to the middle size when nothing is stored.
            int textFontSize = SharedPref.getInt(App.getInstance(), SharedPref.DETAIL_TXT_SIZE, SettingFragment.TXT_SIZE_MIDDLE);

            //1----------小 ， 2----------正常，3------------大。

            if (textFontSize == SettingFragment.TXT_SIZE_SMALL) {
                // Small maps to index 0 and 80% of the base, big to index 2 and 120%; middle keeps
                // the base zoom and index 1.
                index = 0;
                //小
                getWebView().getSettings().setTextZoom(defalutZoom * 8 / 10);

            } else if (textFontSize == SettingFragment.TXT_SIZE_BIG) {
                index = 2;

                //大
                getWebView().getSettings().setTextZoom(defalutZoom * 12 / 10);

            }

        }
    }

    private void loadNewsDetail(String url) {
        try {
            // Decodes escapes such as "%2F" into "/"; UTF-8 is always supported, so the empty
            // catch is never reached.
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e1) {
        }
        MyLog.i("wmm", "content ====  url" + url);
        try {
            // getInstance can throw IOException; it is only logged, leaving the field null.
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e1) {
            e1.printStackTrace();
        }


        // Online, the fetched JSON is rendered and cached as NewDetails under the news id;
        // offline, the cached JSON for that id is rendered.
        if (NetworkUtil.isNetWorking(App.getInstance())) {
            Api.loadNewsContent(url, new DefaultResponsehandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    super.onSuccess(statusCode, headers, jsonObject);
                    MyLog.i("wmm", "content ====  " + jsonObject.toString());

                    String content = jsonObject.toString();


                    renderDetailJson(content);

                    NewDetails entity = new NewDetails();
                    entity.setContent(content);
                    entity.setContentId(mNews.newsID + "");
                    NewsDBHelp.getInstance().addBean(entity);

                }
            });

        } else {
            String content = NewsDBHelp.getInstance().findById(mNews.newsID + "");
            MyLog.i("wmm", "detailJson =========  " + content);
            renderDetailJson(content);
        }


    }


    /**
     * Saves the content for related-news lookups, loads the template and installs the client that
     * fills it; loadUrl is asynchronous, so the client set just after still gets this load's
     * callbacks.
     */
    private void renderDetailJson(final String content) {

        if (mWebView == null) {
            mWebView = getWebView();
        }


        if (mIsWebViewAvailable) {

            detailContent = content;
            // 载入详情页模板
            mWebView.loadUrl("file:///android_asset/haike/index.html");


            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                    // Any navigation away from the template directory turns isTemplatePage off,
                    // which disables every page callback.
                    isTemplatePage = url != null && url.startsWith(DETAIL_TEMPLATE_DIR);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    MyLog.i("wmm", "onPageFinished");
                    isReady = true;

                    // The article JSON is inlined as a JavaScript object literal, the same way as
                    // the comments.
                    mWebView.loadUrl("javascript:getData(" + content + ")");
                    mWebView.loadUrl("javascript:changeFontSize(18)");

                    // Derives the JSON URL by the same rule as loadNewsContent.
                    String jsonUrl = mNews.newsLinkJson;
                    if (TextUtils.isEmpty(mNews.newsLinkJson) || jsonUrl.endsWith("html")) {
                        jsonUrl = mNews.newsLink.replace("phone", "json").replace("html", "json");
                    }


                    boolean isJSON = false;
                    // addStyle() runs only when that URL ends in ".json" or ".JSON" and the
                    // article was not opened from FROM_DUBAO.
                    if (jsonUrl.endsWith(".json") || jsonUrl.endsWith(".JSON")) {
                        isJSON = true;
                    }

                    if (from != NewsActivity.FROM_DUBAO && isJSON) {
                        mWebView.loadUrl("javascript:addStyle()");

                    }

                    boolean imagesOnlyOnWifi = SharedPref.getBoolean(App.getInstance(),
                            SharedPref.IMG_ONLY_WIFI, false);

                    boolean smartMode = SharedPref.getBoolean(App.getInstance(),
                            SharedPref.SMART_SWITCH, false);

                    // When either the Wi-Fi-only image setting or smart mode is on and Wi-Fi is
                    // not connected, the page hides pictures.
                    if (imagesOnlyOnWifi || smartMode) {
                        if (!CommonUtils.isWifiConnected()) {
                            mWebView.loadUrl("javascript:showPic(false)");
                        }
                    }

                    // Comments load only now, because getComment lives in the template page.
                    loadTopic(mNews.newsLink);

                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {


                    // Image links open in ShowImageAct, and returning true keeps the WebView from
                    // navigating to them; other links get the default handling.
                    if (ImageUtils.isImage(url)) {
                        showImage(url);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            });
        }
    }

    private void showImage(String url) {

        Intent intent = new Intent();
        intent.putExtra("imgurl", url);
        intent.setClass(getActivity(), ShowImageAct.class);
        startActivity(intent);
    }

    /**
     * Builds a new bottom dialog each time, pre-checks the button at index, and scales the zoom
     * from defalutZoom.
     */
    private void showSelectFontSize() {
        dlg = new Dialog(getActivity(), R.style.dialog);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.news_detail_select_font_size, null);
        RadioGroup group = (RadioGroup) layout.findViewById(R.id.font_size);

        // Assumes the group's children are ordered small, normal, large, x-large, matching the
        // index values set below.
        RadioButton btn = (RadioButton) group.getChildAt(index);
        btn.setChecked(true);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {

                    case R.id.normal:
                        getWebView().getSettings().setTextZoom(defalutZoom);
                        index = 1;
                        break;
                    case R.id.small:
                        getWebView().getSettings().setTextZoom(defalutZoom * 8 / 10);
                        index = 0;
                        break;
                    case R.id.large:
                        getWebView().getSettings().setTextZoom(defalutZoom * 12 / 10);

                        index = 2;
                        break;
                    case R.id.x_large:
                        getWebView().getSettings().setTextZoom(defalutZoom * 14 / 10);
                        index = 3;


                        break;

                    default:
                        break;
                }

                MyLog.d("zoom", "zoom = " + getWebView().getSettings().getTextZoom() + " defalutZoom = " + defalutZoom);
            }
        });
        // A huge minimum width makes the layout fill the dialog's width.
        layout.setMinimumWidth(10000);
        layout.setMinimumHeight(300);
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        // Recomputes bottomH from the fragment's view just before it is used as the y offset from
        // the bottom.
        getBottomHeigth(getView());
        lp.y = bottomH;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        dlg.setContentView(layout);
        dlg.show();
    }

    /**
     * Depth-first search; each LinearLayout with exactly four children sets bottomH to bottom +
     * top, e.g. top 1000 and bottom 1100 give 2100, and its children are not searched. A later
     * match overwrites an earlier one, and with no match bottomH keeps its old value.
     */
    private void getBottomHeigth(View v) {
        if (v instanceof ViewGroup) {
            if (v instanceof LinearLayout && ((ViewGroup) v).getChildCount() == 4) {
                bottomH = v.getBottom() + v.getTop();
            } else {
                for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
                    getBottomHeigth(((ViewGroup) v).getChildAt(j));
                }

            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 reloads comments only when the result is RESULT_OK.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                loadTopic(mNews.newsLink);
            }
        } else if (requestCode == 10001) {

            if (mWebView != null && curImgIndex != -1 && !mIsWebViewAvailable) {
                mWebView.loadUrl("javascript:showImgs(" + curImgIndex + ")");
            }
        }
    }

    /**
     * Methods called by page scripts; each one returns early unless isTemplatePage is true, and UI
     * work is posted to the activity's UI thread.
     */
    class HaiKeJSInterface {

        @JavascriptInterface
        public void showVideo(String videoUrl, String videoTitle) {
            if (!isTemplatePage) return;
            showVideoActivity(videoUrl, videoTitle);
        }

        @JavascriptInterface
        public void setCurImgIndex(String index) {
            if (!isTemplatePage) return;
            // The string must be a decimal integer, because Integer.valueOf parses it.
            setHTMLCurImgIndex(index);
        }

        @JavascriptInterface
        public void downloadImgJs(final String url) {
            if (!isTemplatePage) return;
            MyLog.i("wmm", "图片index " + url);
            // JavaScript函数。
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloadImg(url);
                }
            });
        }

        @JavascriptInterface
        public void showLargePic(final String url) {
            if (!isTemplatePage) return;
            // JavaScript函数。
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBigPic(url);
                }
            });
            MyLog.i("wmm", "图片url " + url);

        }

        @JavascriptInterface
        public void comment(String reply_id, String nickName) {
            if (!isTemplatePage) return;
            editComment(reply_id, nickName);
            MyLog.i("wmm", "commentAction" + "  评论回复");
        }


        @JavascriptInterface
        public void commentAction(String comment_id) {
            if (!isTemplatePage) return;
            // JavaScript函数。
            MyLog.i("wmm", "commentAction" + "  点赞");

            // The news id is used as the topic id, and comment_id must parse as a long; a failure
            // shows the "too many" toast.
            CyanSdk.getInstance(App.getInstance()).commentAction(Long.valueOf(mNews.newsID), Long.valueOf(comment_id), CyanSdk.CommentActionType.DING,
                    new CyanRequestListener<CommentActionResp>() {

                        @Override
                        public void onRequestSucceeded(CommentActionResp data) {
                            shortToast("点赞成功");
                        }

                        @Override
                        public void onRequestFailed(CyanException e) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shortToast("不要顶太多次哟~ ");
                                }
                            });

                        }
                    });
        }

        @JavascriptInterface
        public void refreshNews(final String newsLinkJson, final String newsLink, final String type, final String index) {
            if (!isTemplatePage) return;
            // JavaScript函数。
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    BaseNews news = null;

                    String content = paraseRelationsNews(Integer.valueOf(index));
                    if (content != null) {
                        news = new Gson().fromJson(content, NewsInfo.class);
                    }

                    App.getInstance();
                    App.newsType = Integer.valueOf(type);

                    MyLog.i("wmm", "parase news ===========  " + news.toString());


                    MyLog.i("wmm", "json  " + type);

                    Intent intent = new Intent(getActivity(), NewsActivity.class);
                    intent.putExtra(NewsActivity.EXTRA_NEWSINFO, news);
                    startActivity(intent);

                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    /**
     * Uses request code 10001 so onActivityResult can restore the page's image index.
     */
    private void showBigPic(String url) {
        Intent intent = new Intent(App.getInstance(), ShowImageAct.class);
        intent.putExtra("imgurl", url);
        startActivityForResult(intent, 10001);
    }


    public void showVideoActivity(String videoUrl, String videoTitle) {
        Intent intent = new Intent(App.getInstance(), VideoViewActivity.class);
        intent.putExtra("video_title", videoTitle);
        intent.putExtra("video_url", videoUrl);

        startActivity(intent);
    }

    /**
     * -1 means the page has not reported an image index.
     */
    private int curImgIndex = -1;

    public void setHTMLCurImgIndex(String index) {
        curImgIndex = Integer.valueOf(index);
    }


    /**
     * Opens the comment editor as a reply; the news id is the topic id, and reply_id must parse as
     * a long.
     */
    public void editComment(String reply_id, String nickName) {
        Intent postCommentIntent = new Intent(App.getInstance(),
                CyanPostCommentActivity.class);
        postCommentIntent.putExtra("topic_id", mNews.newsID);
        postCommentIntent.putExtra("reply_id", Long.valueOf(reply_id));
        postCommentIntent.putExtra("reply_nick", nickName);
        startActivity(postCommentIntent);
    }

    /**
     * Returns the relations entry at the given index as a JSON string, e.g. index 2 gives the
     * third entry; it returns null when there is no content, no "relations" key, or the index is
     * out of range.
     */
    private String paraseRelationsNews(int index) {
        if (TextUtils.isEmpty(detailContent)) {
            return null;
        }

        JSONArray jsonArray;

        try {
            JSONObject object = new JSONObject(detailContent);
            jsonArray = object.getJSONArray("relations");
            return jsonArray.getJSONObject(index).toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * The arguments must hold EXTRA_NEWSINFO and EXTRA_FROM, which onAttach reads.
     */
    public static NewsDetialFragment getInstance(Bundle args) {
        NewsDetialFragment fragment = new NewsDetialFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
