/*
 * Shows one web page whose address comes from the fragment arguments under the "linkUrl" key.
 * initView first installs a WebViewClient that sends certificate errors to StringUtil.setSSL. On
 * Lollipop and later it also blocks mixed content. It then applies the settings and a chrome
 * client, and only then loads the URL, so the first load already runs with these clients in place.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.net.http.SslError;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

/**
 * Desc 专门用户WebView的fragment
 */

public class WebFragment extends BaseFragment<TestModel, TestView, TestPresenter> implements TestView {


    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_home_web, container, false);
        return mView;
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(View view) {
        webView = mView.findViewById(R.id.web_view);
        // The mixed-content setting exists only from API 21, so older devices get the
        // certificate-error client alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSslClientAndMixedContent();
        } else {
            setSslClient();
        }
        setWebView();
        // With no arguments, or no "linkUrl" entry, linkUrl is null and is passed to loadUrl as it
        // is.
        String linkUrl = getArguments() != null ? getArguments().getString("linkUrl") : null;
        webView.loadUrl(linkUrl);

    }

    @Override
    public void dealLogicAfterInits() {

    }

    /**
     * Enables DOM storage, file access and JavaScript, and sets a chrome client; it runs after the
     * WebViewClient is installed and before the page loads.
     */
    private void setWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        mActivity.getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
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
    }

    /**
     * Used below API 21: each certificate error is passed with its handler and the host activity
     * to StringUtil.setSSL, which decides how the load goes on.
     */
    private void setSslClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                StringUtil.setSSL(handler, mActivity);
            }
        });
    }

    private void setSslClientAndMixedContent() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                StringUtil.setSSL(handler, mActivity);
            }
        });
        // MIXED_CONTENT_NEVER_ALLOW stops a secure page from loading any sub-resource over plain
        // HTTP.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

}
