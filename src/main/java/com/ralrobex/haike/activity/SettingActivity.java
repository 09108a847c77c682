/*
 * Shows the settings screen under a title bar whose back arrow runs the normal back handling, and
 * swaps the about screen into the same content container when asked, while feedback opens its own
 * activity. Each resume reports to AppsFlyer and reapplies the shadow state from BaseActivity;
 * pause reports to AppsFlyer and destroy switches the shadow off.
 */
package com.ralrobex.haike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.mine.activity.FeedbackActivity;
import com.ralrobex.haike.fragment.AboutFragment;
import com.ralrobex.haike.fragment.SettingFragment;
import com.ralrobex.haike.widget.TitleBar;

/** Hosts the settings screen and the about screen pushed over it, under one title bar. */
public class SettingActivity extends BaseActivity {

    public TitleBar titleBar;
    /** 0 while the settings screen is in front. */
    public int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        titleBar = (TitleBar) findViewById(R.id.lay_title_bar);
        titleBar.setLeftImageResource(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The settings screen is the first content and is added with false, while the about screen
        // later goes into the same container with true.
        replaceFragment(R.id.lay_content_container, new SettingFragment(), false);
    }

    /**
     * Overloads Activity.setTitle(CharSequence): a call with a String argument lands here and
     * changes the TitleBar text, not the window title.
     */
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void showAboutFragment() {
        type = 1;
        replaceFragment(R.id.lay_content_container, new AboutFragment(), true);
    }

    public void showFeedbackFragment() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);
        setShadow(isShadow());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setShadow(false);
    }
}
