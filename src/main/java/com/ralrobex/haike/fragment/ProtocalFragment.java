/*
 * Its whole view is a WebView loading the agreement page under the base URL, and each resume
 * retitles the host when it is a UserActivity.
 */
package com.ralrobex.haike.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brameria.haiwainet.framework.application.SoftApplication;
import com.ralrobex.haike.activity.UserActivity;

/** The user agreement page, shown from registration. */
public class ProtocalFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(SoftApplication.BASE_URL + "haike/protocol.html");
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof UserActivity) {
            ((UserActivity) getActivity()).setTitle("用户协议");
        }
    }
}
