/*
 * Sets up a WebView that exposes a Bridge object to page scripts as "android". Each bridge method
 * parses its arguments on the calling thread, then posts a call to OnWebListener or
 * OnPageWebListener on the view's UI thread. Load progress comes from the WebChromeClient.
 * setAudio goes the other way and calls a page function.
 */
package com.brameria.haiwainet.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brameria.haiwainet.ui.home.bean.AppAudioBean;
import com.brameria.haiwainet.ui.home.bean.SharePageBean;
import com.brameria.haiwainet.ui.home.bean.ShowDetailPageBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * WebView of the article and service pages. The page talks to the app through the "android"
 * JavaScript object; each call is handed to the listener on the main thread (bean arguments
 * arrive as JSON text). Load progress goes to OnWebListener.onProgressChanged.
 */
public class MyWebView extends WebView {
    private OnWebListener onWebListener;
    private OnPageWebListener onPageWebListener;

    public interface OnWebListener {
        void intentPersonalActivity(String url);

        void onProgressChanged(int newProgress);

        void noticeApp(String eventType, String isAttention);

        void scaleImg(ArrayList<String> urls, int position);

        void saveImageFromUrl(String url);

        void goLogin();

        void appAudioPlayer(AppAudioBean appAudioBean);
    }

    public interface OnPageWebListener {
        void sharePage(SharePageBean bean);

        void showDetailPage(ShowDetailPageBean bean);

        void goLogin();
    }

    public MyWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bridge and setAudio both need JavaScript; DOM storage lets the page keep data in
        // localStorage.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "android");
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100 as the page loads.
                if (onWebListener != null) onWebListener.onProgressChanged(newProgress);
            }
        });
    }

    public void setOnWebListener(OnWebListener listener) {
        this.onWebListener = listener;
    }

    public void setOnPageWebListener(OnPageWebListener listener) {
        this.onPageWebListener = listener;
    }

    /** Tells the page which content it shows, so its audio player can ask for that content. */
    public void setAudio(String id, String contentType) {
        // The check makes the call do nothing on pages that define no window.setAudio.
        evaluateJavascript("window.setAudio && window.setAudio(" + quote(id) + "," + quote(contentType) + ")", null);
    }

    private static String quote(String s) {
        // JSONObject.quote escapes the value and wraps it in quotes, so a"b becomes "a\"b"; null
        // becomes the JS null.
        return s == null ? "null" : JSONObject.quote(s);
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread, so every method here
     * hands its result to post() for the UI thread.
     */
    private class Bridge {
        private final Gson gson = new Gson();

        @JavascriptInterface
        public void intentPersonalActivity(String url) {
            // The listener is read when the posted task runs, not when the page calls.
            post(() -> { if (onWebListener != null) onWebListener.intentPersonalActivity(url); });
        }

        @JavascriptInterface
        public void noticeApp(String eventType, String isAttention) {
            post(() -> { if (onWebListener != null) onWebListener.noticeApp(eventType, isAttention); });
        }

        @JavascriptInterface
        public void scaleImg(String urls, int position) {
            ArrayList<String> list = new ArrayList<>();
            try {
                // Expects JSON array text: ["a.jpg","b.jpg"] gives two entries; text that does not
                // parse becomes a one-entry list with the raw string.
                JSONArray array = new JSONArray(urls);
                for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
            } catch (Exception e) {
                list.add(urls);
            }
            post(() -> { if (onWebListener != null) onWebListener.scaleImg(list, position); });
        }

        @JavascriptInterface
        public void saveImageFromUrl(String url) {
            post(() -> { if (onWebListener != null) onWebListener.saveImageFromUrl(url); });
        }

        @JavascriptInterface
        public void goLogin() {
            // Both listeners are told, as either screen may need to open login.
            post(() -> {
                if (onWebListener != null) onWebListener.goLogin();
                if (onPageWebListener != null) onPageWebListener.goLogin();
            });
        }

        @JavascriptInterface
        public void appAudioPlayer(String json) {
            // Parsed on the bridge thread; if Gson throws on this text, nothing is posted.
            AppAudioBean bean = gson.fromJson(json, AppAudioBean.class);
            post(() -> { if (onWebListener != null) onWebListener.appAudioPlayer(bean); });
        }

        @JavascriptInterface
        public void sharePage(String json) {
            // Only the page listener receives share requests.
            SharePageBean bean = gson.fromJson(json, SharePageBean.class);
            post(() -> { if (onPageWebListener != null) onPageWebListener.sharePage(bean); });
        }

        @JavascriptInterface
        public void showDetailPage(String json) {
            ShowDetailPageBean bean = gson.fromJson(json, ShowDetailPageBean.class);
            post(() -> { if (onPageWebListener != null) onPageWebListener.showDetailPage(bean); });
        }
    }
}
