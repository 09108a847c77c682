/*
 * Shows one web page, whose URL comes from the launching intent's extras under "outLinkUrl", in a
 * MyWebView with a back button, a fixed title and a share button. onCreate first wires the views
 * and registers with EventBus. It then sets up the WebView clients according to the API level and
 * loads the URL if it is non-empty. MyWebView's page listener calls back here to share a poster,
 * open an article's detail page or go to login, and login is reached through a delayed Handler
 * message. EventBus login and logout events reload the same URL, and onDestroy unregisters the
 * subscriber that onCreate registered.
 */
package com.brameria.haiwainet.ui.nearbyNew;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.svideo.common.utils.NotchScreenUtil;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.WebViewH5Utils;
import com.brameria.haiwainet.ui.home.bean.SharePageBean;
import com.brameria.haiwainet.ui.home.bean.ShowDetailPageBean;
import com.brameria.haiwainet.ui.home.view.MyWebView;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsulWebViewActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView, View.OnClickListener, MyWebView.OnPageWebListener {
    /**
     * URL read from the intent extras. It is both the page loaded and the link the more button
     * shares, and it stays null when the intent has no extras.
     */
    private String shareUrl;

    private ImageView img_back;
    private TextView tv_title;
    /**
     * Created lazily by whichever of onClick or sharePage runs first, then reused by both.
     */
    private MoreShareDialog moreShareDialog;

    private ImageView img_more;

    private MyWebView webView;


    @Override
    public void setStatusBar(int color) {
        if (NotchScreenUtil.checkNotchScreen(this)) {
            mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        } else {
            mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        }
    }


    @Override
    public void initView() {
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_act_consul_detail_webview);
        //注册EventBus事件监听
        EventBus.getDefault().register(this);

        webView = findViewById(R.id.web_view);

        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(com.aliyun.svideo.base.R.id.tv_title);
        img_more = findViewById(R.id.img_more);

        img_back.setOnClickListener(this);
        img_more.setOnClickListener(this);
        webView.setOnPageWebListener(this);

        tv_title.setText("安全提醒");
        StringUtil.setTypeFaceBold(tv_title, this);

        // Without extras shareUrl stays null, and then neither the first load nor the EventBus
        // reload runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shareUrl = bundle.getString("outLinkUrl");
        }

        // An SSL-error client is installed before setWebView runs, and from API 21 the
        // mixed-content setting is applied as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWebView1();
        } else {
            setWebView2();
        }
        setWebView();
        showMusicControl();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //上状态栏高度
            int statusBarHeight = getStatusBarHeight(this) / 4;
        }

        // Loading comes last so that the clients and settings are already in place for the first
        // request.
        if (!TextUtils.isEmpty(shareUrl)) {
            webView.loadUrl(shareUrl);
        }
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public void dealLogicAfterInits() {
    }

    /**
     * Installs the chrome and view clients used for page loads. Below API 17 it returns before
     * setting either, so only the client set by setWebView1 or setWebView2 applies.
     */
    private void setWebView() {
        int currentapiVersion = Build.VERSION.SDK_INT;

        if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            LogUtils.d("For applications targeted to API level JELLY_BEAN or below, this feature NOT SUPPORTED");
            return;
        }
        webView.setWebChromeClient(new WebChromeClient() {
            // 处理javascript中的alert
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, final JsResult result) {
                Log.d("test", "====alert====" + message);
                // Confirming at once answers the page's alert without showing a dialog, and
                // returning true tells the WebView the alert was handled.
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
                // Every navigation, including one to another site, loads in this same WebView
                // instead of going to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Makes the WebView visible after each page finishes loading.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The default response and the URL go to WebViewH5Utils, and whatever that helper
                // returns is what the page receives.
                WebResourceResponse response = super.shouldInterceptRequest(view, url);
                return WebViewH5Utils.getWebViewFontsResponse(ConsulWebViewActivity.this, response,url);
            }
        });
    }



    private void setWebView2() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // StringUtil.setSSL is given the handler and decides how the certificate error is
                // resolved.
                StringUtil.setSSL(handler, ConsulWebViewActivity.this);
            }
        });
    }

    private void setWebView1() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                StringUtil.setSSL(handler, ConsulWebViewActivity.this);
            }
        });
        //5.0 以下不需要做处理，5.0以上WebView不加载Https和Http混合模式内容。
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Built without an explicit Looper, so it binds to the thread constructing the activity, and
     * handleMessage runs there. Any message, whatever its what value, opens the login screen.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TransitIntent.intentLoginActivity(ConsulWebViewActivity.this,"CT001");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;

            case R.id.img_more:
                if (moreShareDialog == null) {
                    moreShareDialog = new MoreShareDialog(this);
                }
                // The more button shares the loaded URL with a fixed title and summary and an
                // empty cover list.
                moreShareDialog.setOnlyTop(true);
                BaseSearchBean baseSearchBean = new BaseSearchBean();
                baseSearchBean.setCover(new ArrayList<String>());
                baseSearchBean.setShareUrl(shareUrl);
                baseSearchBean.setTitle("安全提醒");
                baseSearchBean.setSummary("海客新闻  因你更精彩");
                moreShareDialog.setShareContent(baseSearchBean, null);
                moreShareDialog.show();
                break;

            default:
                break;
        }
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Looks up the system status_bar_height dimension id by reflection on the internal
            // resource class, then converts it to pixels. Any exception along the way is printed
            // and leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void sharePage(SharePageBean webBean) {
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(this);
        }
        // Passes an empty list to setShareVisible before the poster is shown.
        ArrayList<String> list = new ArrayList<>();
        moreShareDialog.setShareVisible(list);
        moreShareDialog.setOnlyTop(true);
        BaseSearchBean baseSearchBean = new BaseSearchBean();

        baseSearchBean.setPosterUrl(webBean.getPosterUrl());
        baseSearchBean.setTitle("安全提醒");
        baseSearchBean.setSummary("海客新闻  因你更精彩");

        baseSearchBean.isShareContent(true);
        baseSearchBean.setShareUrl(webBean.getLinkUrl());

        // The dialog is shown through runOnUiThread, so this works even when the page callback
        // arrives on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moreShareDialog.showHaibao(baseSearchBean);
            }
        });
    }

    @Override
    public void showDetailPage(ShowDetailPageBean detailPageBean) {
        // 跳转到图文详情
        Bundle bundle = new Bundle();
        // Only the content id is forwarded, under the "id" key, to the detail screen.
        bundle.putString("id", detailPageBean.getContentId());
        TransitIntent.intentNewsDetailsActivity(bundle);
    }

    /**
     * Posts an empty message delayed by 100 ms, so mHandle opens login on its own thread rather
     * than directly from this callback.
     */
    @Override
    public void goLogin() {
        // 跳转到登录页面
        mHandle.sendEmptyMessageDelayed(0,100);
    }

    /**
     * EventBus发送消息处理事件
     * 在主线程中重新加载页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // Both a login success and a logout reload the page so it reflects the new login state. A
        // null event or any other code is ignored.
        if (event != null && (event.getCode() == MessageEvent.LOGIN_SUCC_ || event.getCode() == MessageEvent.LOGIN_LOGOUT)) {
            if(!TextUtils.isEmpty(shareUrl)){
                webView.loadUrl(shareUrl);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate. Without it, EventBus would keep a reference to
        // this activity after it is destroyed.
        super.onDestroy();
        //解除注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
