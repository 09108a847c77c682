/*
 * Shows one web page in a WebView and links it to native features: the URL, title, description and
 * icon come from the launching intent's extras. Setup runs in a fixed order: initView finds the
 * views and registers for EventBus and the context menu, then dealLogicAfterInits reads the extras
 * and configures and loads the WebView. The extras step sets toolbar visibility, so toolbarTop
 * must already be found. Page scripts call native code through JsStoneInterface, and login results
 * come back over EventBus and are pushed into the page as a goLogin script call. The imageUrl
 * field is shared by the image-save entry points and the permission callback, and
 * mUploadCallbackAboveL carries the page's file-chooser callback across the album picker's
 * activity result.
 */
package com.brameria.haiwainet.ui.nearbyNew;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.base.AbstractTitleActivity;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.SDcardUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends AbstractTitleActivity<TestModel, TestView, TestPresenter> {

    /**
     * Page URL from the "outLinkUrl" extra; it is loaded once and also used as the share link in
     * the title-bar share dialog, even after the user has navigated elsewhere.
     */
    private String outLinkUrl;
    private WebView mWebView;
    private String icon;
    private String describe;
    private ContentServiceBusiness business;
    private String title;
    private ProgressBar progressBar;
    private Toolbar toolbarTop;
    /**
     * Identifies the album picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE = 1001;
    /**
     * Pending file-chooser callback from the page, held from onShowFileChooser until the picker
     * returns; chooseAbove answers it and then clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL = null;
    /**
     * Passed to PermissionUtils.checkPermissionImage; onRequestPermissionsResult acts only on this
     * code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1024;
    /**
     * Last image URL the user asked to save, kept so that onRequestPermissionsResult can start the
     * download after permission is granted; it starts empty.
     */
    private String imageUrl = "";
    /**
     * Volatile because onPageStarted writes it on the UI thread while getUserInfo reads it on the
     * WebView's JavaScript bridge thread; true only while the current page URL starts with
     * SoftApplication.BASE_URL.
     */
    private volatile boolean isServerPage;

    @Override
    public void onCreate() {
        // Sets the layout that the findViewById lookups in initView and setView rely on.
        setContentView(R.layout.activity_act_detail_webview);
        showMusicControl();
    }

    /**
     * Copies the extras into fields and sets the title and toolbar visibility; it must run after
     * initView because it uses toolbarTop.
     */
    private void initPre() {

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            outLinkUrl = extras.getString("outLinkUrl");
            title = extras.getString("title");
            describe = extras.getString("describe");
            icon = extras.getString("icon");
            if (!StringUtil.isNullOrEmpty(title)) {
                setTitle(title);
            } else {
                // Fallback title when the extra is empty; onReceivedTitle later replaces it with
                // the page's own title.
                setTitle("详情");
            }
            // An empty URL only shows a toast here; initWebView then returns without loading
            // anything.
            if (StringUtil.isNotNull(outLinkUrl)) {
                if (outLinkUrl.contains("hideHaikeAppNav")) {
                    // Removing '#' moves a parameter placed after a fragment into the query, e.g.
                    // "…/page#/?hideHaikeAppNav=1" becomes "…/page/?hideHaikeAppNav=1", so
                    // getQueryParameter finds it instead of returning null.
                    String url = outLinkUrl.replaceAll("#", "");
                    Uri uri = Uri.parse(url);
                    String flage = uri.getQueryParameter("hideHaikeAppNav");
                    // Only the exact value "1" hides the toolbar; any other value, or a missing
                    // one, leaves it visible.
                    if ("1".equals(flage)) {
                        toolbarTop.setVisibility(View.GONE);
                    } else {
                        toolbarTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    toolbarTop.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showShort("url为空");
            }
        }
    }

    @Override
    public void initView() {
        // The toolbar id comes from the picture library's R class, so the layout must use that id.
        toolbarTop = findViewById(com.luck.picture.lib.R.id.toolbar);
        super.initTitle(toolbarTop);
        setLeftIcon(R.mipmap.titlebar_back);
        setRightIcon(R.mipmap.more_top_bar);
        showLine();
        setView();
        // The business object is handed to the title-bar share dialog; the page-triggered share
        // passes null instead.
        business = new ContentServiceBusiness(this, this);
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Makes a long press on the WebView call onCreateContextMenu.
        registerForContextMenu(mWebView);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The hit test describes the element under the long press; for images getExtra returns the
        // image URL.
        WebView.HitTestResult webViewHitTestResult = mWebView.getHitTestResult();

        // Only plain images and images inside links get the save item; other long-press targets
        // produce no added menu entry.
        if (webViewHitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                webViewHitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.add(0, 1, 0, "保存图片")
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            String url = webViewHitTestResult.getExtra();
                            if (URLUtil.isValidUrl(url)) {
                                // Stored before the permission check so that, if the check asks
                                // for permission, onRequestPermissionsResult can still save this
                                // URL.
                                imageUrl = url;
                                Log.d("test", "===image===" + url);
                                if (PermissionUtils.checkPermissionImage(WebViewActivity.this, PERMISSION_REQUEST_CODE)) {
                                    // The extension is chosen by substring, e.g. "a.gif?x=1" gives
                                    // ".gif" and "a.png" gives ".jpg".
                                    String type = url.contains(".gif") ? ".gif" : ".jpg";
                                    SDcardUtil.url2bitmap(WebViewActivity.this, url, type);
                                }
                            } else {
                                ToastUtil.showShort("下载失败");
                            }
                            return false;
                        }
                    });
        }

    }


    /**
     * The right title-bar icon opens a share dialog; the title comes from the loaded page, while
     * the link is the original outLinkUrl.
     */
    @Override
    protected void titleRightClick(View view) {
        MoreShareDialog moreShareDialog = new MoreShareDialog(this, R.style.dialog_style);
        BaseSearchBean bean = new BaseSearchBean();
        bean.setTitle(mWebView.getTitle());
        bean.setShareUrl(outLinkUrl);
        List<String> list = new ArrayList<>();
        // The single cover entry is the intent's icon, passed through StringUtil.setStrText.
        list.add(StringUtil.setStrText(icon));
        bean.setCover(list);
        bean.setSummary(describe);
        moreShareDialog.setShareContent(bean, business);
        moreShareDialog.show();
    }

    private void setView() {
        mWebView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void dealLogicAfterInits() {
        // initPre must come first because initWebView loads the outLinkUrl that it reads.
        initPre();
        initWebView();
    }

    /**
     * Both WebViewClient variants track isServerPage the same way; the Lollipop one also sets the
     * mixed-content mode, an API that exists only from API level 21. setWebView then adds the
     * settings and the chrome client before the page loads.
     */
    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWebView1();
        } else {
            setWebView2();
        }

        setWebView();

        if (TextUtils.isEmpty(outLinkUrl)) {
            return;
        }
        mWebView.loadUrl(outLinkUrl);
    }

    private void setWebView() {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        // Appends a marker to the default user agent, so every request from this WebView carries
        // it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";hkAndroid");
        webSettings.setLoadWithOverviewMode(true);//以概览模式加载页面
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);//启用地理定位
        //设置webview自适应手机屏幕的宽度
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Exposes JsStoneInterface to page scripts as the global "webkit", so a page can call e.g.
        // webkit.getUserInfo(); only methods marked @JavascriptInterface are reachable.
        mWebView.addJavascriptInterface(new JsStoneInterface(), "webkit");

        mWebView.setWebChromeClient(new WebChromeClient() {

                                        @Override
                                        public void onProgressChanged(WebView view, int newProgress) {
                                            // The bar is hidden at 100 and shows the current
                                            // percentage below that.
                                            if (newProgress == 100) {
                                                progressBar.setVisibility(View.GONE);
                                            } else {
                                                progressBar.setVisibility(View.VISIBLE);
                                                progressBar.setProgress(newProgress);
                                            }
                                        }

                                        @Override
                                        public void onReceivedTitle(WebView view, String title) {
                                            super.onReceivedTitle(view, title);
                                            // The page's own title overrides the title taken from
                                            // the intent.
                                            setTitle(title);
                                        }

                                        @Override
                                        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                                            return super.onJsAlert(view, url, message, result);
                                        }

                                        @Override
                                        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                                            // Returning true tells the WebView that this activity
                                            // will answer the callback; chooseAbove does so after
                                            // the picker returns. An image picker opens whatever
                                            // the page's file input asks for.
                                            mUploadCallbackAboveL = filePathCallback;
                                            fromAlbum();
                                            return true;
                                        }
                                    }
        );
    }

    private void fromAlbum() {
        // Picks from external image storage; the chooser result arrives in onActivityResult under
        // REQUEST_CODE.
        Intent chooserIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        chooserIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        chooserIntent = Intent.createChooser(chooserIntent, "capture");
        startActivityForResult(chooserIntent, REQUEST_CODE);
    }

    private void setWebView2() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                // Re-evaluated on every navigation start, so getUserInfo reflects the page now
                // loading rather than the first URL.
                isServerPage = url != null && url.startsWith(SoftApplication.BASE_URL);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                StringUtil.setSSL(handler, WebViewActivity.this);
            }
        });
    }

    private void setWebView1() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                // Same origin check as the pre-Lollipop client, so getUserInfo behaves the same on
                // every API level.
                isServerPage = url != null && url.startsWith(SoftApplication.BASE_URL);
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                StringUtil.setSSL(handler, WebViewActivity.this);
            }
        });
        // An HTTPS page will not load HTTP sub-resources such as images or scripts.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Bridge methods run on the WebView's JavaScript thread rather than the main thread, which is
     * why those that build dialogs or start activities post their work with runOnUiThread.
     */
    public class JsStoneInterface {
        @JavascriptInterface
        public void goBack() {
            finish();
        }

        /**
         * Opens the login screen; the outcome reaches the page later through onMessage as a
         * goLogin script call.
         */
        @JavascriptInterface
        public void goLogin() {
            LogUtils.d("startActivity4");
            Log.d("test", "====goLogin====");
            runOnUiThread(() -> {
                TransitIntent.intentLoginActivity(WebViewActivity.this, null);
            });
        }

        /**
         * All share fields come from the page's arguments; the dialog is limited to its top
         * section and gets no business object, unlike titleRightClick.
         */
        @JavascriptInterface
        public void share(String title, String text, String url, String icon) {
            runOnUiThread(() -> {
            MoreShareDialog moreShareDialog = new MoreShareDialog(WebViewActivity.this);
            moreShareDialog.setOnlyTop(true);
            BaseSearchBean bean = new BaseSearchBean();
            bean.setTitle(title);
            bean.setSummary(text);
            bean.setShareUrl(url);
            List<String> list = new ArrayList<>();
            list.add(icon);
            bean.setCover(list);
            moreShareDialog.setShareContent(bean, null);
            moreShareDialog.show();
            });
        }

        /**
         * Returns JSON to the page synchronously. A logged-in user on a BASE_URL page gets e.g.
         * {"code":200,"mediaId":…,"token":"…"}; any other case gets {"token":""} with no code key.
         */
        @JavascriptInterface
        public String getUserInfo() {
            Log.d("test", "====getuserinfo====");
            Map<String, Object> userInfo = new HashMap<>();

            UserBean userBean = UserData.getUserInfo();
            // The token is given only to pages whose URL starts with BASE_URL, and only when both
            // the user record and the current token exist.
            if (isServerPage && userBean != null && UserData.getNowToken() != null) {
                userInfo.put("code", 200);
                userInfo.put("mediaId", userBean.getMediaId());
                userInfo.put("mediaType", userBean.getMediaType());
                userInfo.put("mediaIcon", userBean.getIcon());
                userInfo.put("mediaName", userBean.getName());
                userInfo.put("token", UserData.getNowToken().getToken());
            } else {
                userInfo.put("token", "");
            }
            return new Gson().toJson(userInfo);
        }

        /**
         * Asks for confirmation first; confirming follows the same store, check and download path
         * as the context-menu save.
         */
        @JavascriptInterface
        public void saveImageFromUrl(String imageUrl) {
            runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            builder.setTitle("提示")
                    .setMessage("保存图片到本地")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Qualified with the outer class because the parameter shadows the
                            // field; the field is what onRequestPermissionsResult reads.
                            WebViewActivity.this.imageUrl = imageUrl;
                            if (PermissionUtils.checkPermissionImage(WebViewActivity.this, PERMISSION_REQUEST_CODE)) {
                                String type = imageUrl.contains(".gif") ? ".gif" : ".jpg";
                                SDcardUtil.url2bitmap(WebViewActivity.this, imageUrl, type);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .create().show();
            });
        }
    }

    /**
     * Delivered on the main thread, which evaluateJavascript requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {

        if (event == null) {
            return;
        }

        int code = event.getCode();

        // Every event code other than these two is ignored.
        if (code != 1035 && code != 1036) {
            return;
        }
        String status = "";
        // LOGIN_SUCC_ maps to "200" and the other accepted code to "401"; the code is sent as a
        // string here, while getUserInfo sends a number.
        if (event.getCode() == MessageEvent.LOGIN_SUCC_) {
            status = "200";
        } else {
            status = "401";
        }
        Map<String, Object> login = new HashMap<>();
        login.put("code", status);
        Gson gson = new Gson();
        // For a successful login this gives {"code":"200"}, and the page receives
        // goLogin('{"code":"200"}').
        String json = gson.toJson(login);

        Log.d("test", "====json====" + json);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The script's return value is not used, so the callback body is empty.
            this.mWebView.evaluateJavascript("javascript:goLogin('" + json + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    //s即是JS返回值 特殊的字符串哈 （即使只返回了数字也还是字符串） 如果只是回调不需要传递函数 这个函数为null
                }
            });
        } else {
            // Before KitKat a javascript: URL is the way to run script in the page.
            this.mWebView.loadUrl("javascript:goLogin('" + json + "')");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Releases the shared permission dialog instance before handling the result.
        PermissonDialog.releaseInstance();

        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean allGranted = true;
            // An empty grantResults array leaves allGranted true, so the save is attempted.
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                // Saves the URL stored before the permission request, using the same extension
                // rule as the other save paths.
                String type = imageUrl.contains(".gif") ? ".gif" : ".jpg";
                SDcardUtil.url2bitmap(this, imageUrl, type);
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Builds the message from the app name plus the explanation; the positive button opens this
     * app's system settings page.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder permissionDialog = new AlertDialog.Builder(this);
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.app_name));
        builder.append("需要访问 \"外部存储器读写权限\",否则会影响保存图片的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        permissionDialog.setMessage(builder.toString());
        permissionDialog.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" scheme URI selects this app's details screen.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // Not cancelable, so the dialog closes only through one of its two buttons; the negative
        // button simply dismisses it.
        permissionDialog.setCancelable(false);
        permissionDialog.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        permissionDialog.create().show();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before super.onPause, and onResume resumes it only after
        // super.onResume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        //释放资源
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public TestModel createModel() {
        // Model and presenter factories required by the generic base activity.
        return new TestImpl();
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the album picker result is handled; a result with no pending callback shows an
        // error toast.
        if (requestCode == REQUEST_CODE) {
            if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, intent);
            } else {
                ToastUtil.showShort("发生错误");
            }
        }

    }

    /**
     * Answers the page's chooser: RESULT_OK with a URI gives a one-element array, and a cancelled
     * or failed result gives null.
     */
    private void chooseAbove(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared so that the next onShowFileChooser starts with no leftover callback.
        mUploadCallbackAboveL = null;
    }
}
