package com.brameria.haiwainet.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.ui.main.SplashActivity;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.Iterator;
import java.util.Set;

public class URLReceiveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_url_receive);
        // ARouter is initialized here, before the fallback branch below builds a route from the
        // raw URI.
        ARouter.init(SoftApplication.softApplication);
        try {
            Uri uri = getIntent().getData();
            if (uri != null) {
                Set<String> paraNames = uri.getQueryParameterNames();
                // getQueryParameterNames gives each name once; a URI with no query goes to the
                // splash screen in the else branch.
                if (paraNames != null && paraNames.size() > 0) {
                    String id = null;
                    String contentType = null;
                    String mediaId = null;
                    String pgcId = null;
                    String mediaType = null;
                    Bundle bundle = new Bundle();
                    Iterator<String> iterator = paraNames.iterator();
                    // Only the five recognized names are captured and any other parameter is
                    // ignored; a name that never appears leaves its variable null.
                    while (iterator.hasNext()) {
                        String paraName = iterator.next();
                        if (paraName.equals("contentType")) {
                            contentType = uri.getQueryParameter(paraName);
                        }
                        if (paraName.equals("id")) {
                            id = uri.getQueryParameter(paraName);
                        }
                        if (paraName.equals("mediaId")) {
                            mediaId = uri.getQueryParameter(paraName);
                        }
                        if (paraName.equals("pgcId")) {
                            pgcId = uri.getQueryParameter(paraName);
                        }
                        if (paraName.equals("mediaType")) {
                            mediaType = uri.getQueryParameter(paraName);
                        }
                    }
                    // Content type CT016 opens the personal page with pgcId, mediaId and
                    // mediaType; every other type puts id into the bundle for the details screen.
                    if ("CT016".equals(contentType)) {
                        TransitIntent.intentPersonalActivity(false, pgcId, mediaId, mediaType);
                    } else {
                        bundle.putString("id", id);
                    }
                    // The null-type test must come first: if the order were swapped, a haikenews
                    // link without contentType would reach intentDetails with a null type.
                    if (contentType == null && uri.toString().contains("haiwainet://haikenews?")) {
                        // A news link without a type names nothing to open, so the app starts.
                        UIManager.turnToAct(this, SplashActivity.class);
                        finish();
                    } else if (uri.toString().contains("haiwainet://haikenews?")) {
                        bundle.putString("mediaId", mediaId);
                        bundle.putString("pgcId", pgcId);
                        bundle.putString("mediaType", mediaType);
                        TransitIntent.intentDetails(contentType, bundle);
                        finish();
                    } else {
                        // Any URI that is not a haikenews link is resolved as an ARouter route,
                        // and the activity closes only in onArrival.
                        ARouter.getInstance().build(uri).navigation(URLReceiveActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                finish();
                            }
                        });
                    }
                } else {
                    UIManager.turnToAct(this, SplashActivity.class);
                    finish();
                }
            } else {
                UIManager.turnToAct(this, SplashActivity.class);
                finish();
            }
        } catch (Exception e) {
            UIManager.turnToAct(this, SplashActivity.class);
            finish();
            e.printStackTrace();
        }
    }
}
