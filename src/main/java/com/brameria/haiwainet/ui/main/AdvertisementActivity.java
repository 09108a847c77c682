/*
 * Builds a WebView in code as the whole screen, turns on JavaScript and DOM storage, and installs
 * a plain WebViewClient so followed links load inside the view. It then loads the URL from the
 * "outLink" extra. If the extra is null or empty, the screen closes at once. Back steps through
 * the page history before leaving, and onDestroy tears the view down.
 */
package com.brameria.haiwainet.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens an advert's landing page (the "outLink" extra) in a web view; back steps back through the page history.
 */
public class AdvertisementActivity extends AppCompatActivity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("outLink");
        // On this early exit webView stays null, which is why onBackPressed and onDestroy check
        // for null.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a client, links would leave the view for another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroying the view releases its resources when the screen closes.
            webView.destroy();
        }
        super.onDestroy();
    }
}
