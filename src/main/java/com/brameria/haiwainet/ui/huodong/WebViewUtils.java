package com.brameria.haiwainet.ui.huodong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {

    /**
     * Common web view setup: pages fit the screen, DOM storage on, JavaScript as asked, and links
     * open inside the view (through the given client, or a plain one when it is null).
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void WebViewSetting(Context context, WebView webView, boolean javaScriptEnabled, WebViewClient client) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(client != null ? client : new WebViewClient());
    }
}
