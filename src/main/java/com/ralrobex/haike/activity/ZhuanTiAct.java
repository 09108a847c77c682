/*
 * Shows a NewsListFragment for the ChannelInfo passed in the "extra_basenews" intent extra. On
 * each resume it shows or hides a shadow overlay according to isShadow().
 */
package com.ralrobex.haike.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.fragment.NewsListFragment;

public class ZhuanTiAct extends BaseActivity
{
    private View shadow_view;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanti);
        shadow_view = findViewById(R.id.shadow_view);

        ChannelInfo info = (ChannelInfo) getIntent().getSerializableExtra("extra_basenews");
        // After the activity is recreated, the FragmentManager restores the existing fragment, so
        // adding it only on first creation avoids stacking a second copy.
        if (savedInstanceState == null)
        {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content, NewsListFragment.getInstance(info));
            ft.commit();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);
        // The shadow is rechecked on every resume, so a change to isShadow() made while this
        // screen was hidden takes effect when it returns.
        if (isShadow())
        {
            shadow_view.setVisibility(View.VISIBLE);
        }
        else
        {
            shadow_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppsFlyerLib.onActivityPause(this);
    }
}
