/*
 * Shows a web page in a WebView, using the address passed in the launching intent's extras, with
 * an animated loading image until the page finishes. onCreate reads the extras and installs an
 * SSL-error client. setWebView then applies the settings, registers JsStoneInterface for page
 * scripts and sets its own page client, and the URL is loaded with platform and status-bar height
 * parameters appended. Pages call back through JsStoneInterface to close the screen, open an
 * external link or a news detail, or open the share dialog, which is created once and reused.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.aliyun.svideo.common.utils.NotchScreenUtil;
import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.ui.WebViewH5Utils;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.nearbyNew.WebViewActivity;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class H5SpecialActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView {


    private WebView webView;
    /**
     * Holds the address read from the "outLinkUrl" extra; onCreate loads it with two query
     * parameters appended.
     */
    private String shareUrl;
    private String title;
    private String describe;
    private String icon;

    @Override
    public void setStatusBar(int statusBarColor) {
        if (NotchScreenUtil.checkNotchScreen(this)) {
            mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        } else {
            mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        }
    }
    private ImageView imgLoading;
    @Override
    public void initView() {

    }

    @Override
    public void onCreate() {
        setContentView(R.layout.act_special_h5);
        webView = findViewById(R.id.web_view);
        imgLoading = findViewById(R.id.img_loading);
        // The loading GIF stays visible until onPageFinished hides it and shows the WebView.
        Glide.with(this)
                .asGif()
                .load(R.drawable.loading)
                .into(imgLoading);
        // These extra keys are the same ones pushNewsDetail puts when it opens WebViewActivity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shareUrl = bundle.getString("outLinkUrl");
            title = bundle.getString("title");
            describe = bundle.getString("describe");
            icon = bundle.getString("icon");
        }
        // Both branches install the same SSL-error handling; Lollipop and later also block mixed
        // content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWebView1();
        } else {
            setWebView2();
        }
        // Runs after setWebView1/2, so its setWebViewClient call takes the place of the client
        // they set. Below JELLY_BEAN_MR1 it returns before that call.
        setWebView();
        showMusicControl();
        // realH is a quarter of the status bar height in pixels, or 0 before KitKat or when the
        // lookup fails; for example, 96 px gives 24.
        int realH = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            realH = getStatusBarHeight(H5SpecialActivity.this) / 4;
        }
        // The parameters are joined with '&' directly after shareUrl; with realH 24 the suffix is
        // &haike_news_platform=android&haike_news_statusHeight=24.
        webView.loadUrl(shareUrl + "&haike_news_platform=android" + "&haike_news_statusHeight=" + realH);


    }


    @Override
    public void dealLogicAfterInits() {

    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    /**
     * Created on the first shareSc call and reused by later calls.
     */
    private MoreShareDialog moreShareDialog;

    private void setWebView() {

        final WebSettings settings = webView.getSettings();

        // 开启 DOM storage API 功能  /使用localStorage则必须打开
        settings.setDomStorageEnabled(true);
        // 具体缓存位置
        getApplicationContext().getCacheDir().getAbsolutePath();
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 设置是否支持js
        settings.setJavaScriptEnabled(true);
        //开启阻止网络图片，进入时默认图片一律不显示
        settings.setBlockNetworkImage(true);

        //注入Js接口
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Below API 17 the method stops here, so neither the script bridge nor the chrome and
            // page clients below are installed.
            LogUtils.d("For applications targeted to API level JELLY_BEAN or below, this feature NOT SUPPORTED");
            return;
        } else {
            // Page scripts reach JsStoneInterface through the global name "webkit"; on API 17 and
            // later only methods annotated @JavascriptInterface are exposed.
            webView.addJavascriptInterface(new JsStoneInterface(), "webkit");
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d("test", "====alert====" + message);
                // The alert is confirmed and true is returned, so no native dialog appears and the
                // message is only logged.
                if (result != null) {
                    result.confirm();
                }
                return true;

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView and returns true, so it is not
                // passed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every page that finishes, including later navigations, and network
                // images are unblocked at that point.
                imgLoading.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                /**
                 * 进入时默认图片一律不显示,当页面完全加载完成之后，在开启图片的加载
                 */
                settings.setBlockNetworkImage(false);

            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The default response and the URL go through
                // WebViewH5Utils.getWebViewFontsResponse, and its return value is what the WebView
                // uses for this request.
                WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
                return WebViewH5Utils.getWebViewFontsResponse(H5SpecialActivity.this,webResourceResponse,url);
            }
        });


    }

    private void setWebView2() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The handler is passed to StringUtil.setSSL; this client does not call proceed or
                // cancel itself.
                StringUtil.setSSL(handler, H5SpecialActivity.this);
            }
        });
    }

    private void setWebView1() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                StringUtil.setSSL(handler, H5SpecialActivity.this);
            }
        });
        WebSettings settings = webView.getSettings();
        // https 页面不加载 http 资源
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }


    /**
     * 与JS交互的类
     */
    public class JsStoneInterface {
        // webView1 接口 goBack
        @JavascriptInterface
        public void goBack() {

            // Bridge methods are called on a WebView background thread; finish() closes this
            // screen.
            finish();
        }
        //webView1 点击推荐列表的新闻
        @JavascriptInterface
        public void pushNewsDetail(
                String newsId, //新闻id
                String contentType,//新闻类型
                String sourceType,//数据来源
                String outLink,//outLink 为外链地址路径
                String title, //新闻标题
                String describe , //新闻描述
                String icon//图片
        ) {
            // An empty or null contentType makes the call do nothing.
            if (TextUtils.isEmpty(contentType)) {

            } else {
                // An outLink containing "http" opens WebViewActivity with the link and text
                // extras; otherwise TransitIntent opens a detail screen chosen by contentType and
                // newsId.
                if (outLink != null && outLink.contains("http")) {  //是外链

                    Bundle bundle = new Bundle();
                    bundle.putString("outLinkUrl", outLink);
                    // A title containing "undefined" anywhere is sent as an empty string.
                    if (title.contains("undefined")){
                        bundle.putString("title", "");
                    }else {
                        bundle.putString("title", StringUtil.setStrText(title));
                    }
                    bundle.putString("describe", StringUtil.setStrText(describe));
                    bundle.putString("icon", StringUtil.setStrText(icon));

                    UIManager.turnToAct(H5SpecialActivity.this, WebViewActivity.class, bundle);

                } else {
                    TransitIntent.intentDetailsActivity(contentType, newsId, null);
                }
            }
        }


        //topic 分享出去
        @JavascriptInterface
        public void shareSc(
                String title,  //分享标题
                String describe,//分享描述
                String shareUrl,//分享链接
                String icon,//分享图标
                String contentId,//内容id
                String sensorType,
                String[] contentChannel,//频道
                String contentTag,//标签
                String publishTime,//发布时间
                String contentType//内容类型
        ) {
            // The dialog work is posted to the UI thread because bridge calls arrive on a
            // background thread.
            runOnUiThread(() -> {
            if (moreShareDialog==null){
                moreShareDialog = new MoreShareDialog(H5SpecialActivity.this);
            }
            LogUtils.d("title=" + title + "  " + describe + "  " + shareUrl + "  " + icon + "  " + contentId + "  " + contentTag + "  ");
            moreShareDialog.setOnlyTop(true);
            // The share content is built from the script's arguments; icon becomes a one-element
            // cover list.
            BaseSearchBean baseSearchBean = new BaseSearchBean();
            baseSearchBean.setId(contentId);
            baseSearchBean.setTitle(title);
            List<String> cover = new ArrayList<>();
            cover.add(icon);
            baseSearchBean.setCover(cover);
            baseSearchBean.setSummary(describe);
            baseSearchBean.setShareUrl(shareUrl);
            // Channels are copied only from a non-empty array; a null or empty array leaves the
            // channel title unset.
            if (contentChannel != null && contentChannel.length > 0) {
                int length = contentChannel.length;
                List<String> channelList = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    channelList.add(contentChannel[i]);
                }
                baseSearchBean.setChannelTitle(channelList);
            }
            baseSearchBean.setContentType(contentType);
            // Tags are comma-separated: "a,b" gives two categories titled a and b. split never
            // returns null or an empty array, so an empty string gives one category with an empty
            // title.
            String[] tags = contentTag.split(",");
            if (tags != null && tags.length > 0) {
                int length = tags.length;
                List<CategoryBean> categoryList = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    CategoryBean categoryBean = new CategoryBean();
                    categoryBean.setTitle(tags[i]);
                    categoryList.add(categoryBean);
                }
                baseSearchBean.setCategory(categoryList);
            }
            baseSearchBean.setCreateTime(publishTime);
            moreShareDialog.setShareContent(baseSearchBean, null);
            moreShareDialog.show();
            });
        }
        //topic 分享出去
        @JavascriptInterface
        public void share(
                String title,  //分享标题
                String describe,//分享描述
                String shareUrl,//分享链接
                String icon,//分享图标
                String contentId,//内容id
                String sensorType,
                String[] contentChannel,//频道
                String contentTag//标签
        ) {
        }


    }
    /**
     * Reads the framework's internal status_bar_height dimension id by reflection and converts it
     * to pixels; any exception is printed and 0 is returned.
     */
    private int getStatusBarHeight(Context activity) {
        int statusBarHeight = 0;
        try {
            Class<?> aClass = Class.forName("com.android.internal.R$dimen");
            Object object = aClass.newInstance();
            String height = aClass.getField("status_bar_height")
                    .get(object).toString();
            // The field value is the resource id as an int, read back through its string form.
            int resourceId = Integer.parseInt(height);
            statusBarHeight = activity.getResources()
                    .getDimensionPixelSize(resourceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
