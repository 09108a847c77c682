/*
 * Hosts any BaseFragment chosen by the caller. startActivity puts the fragment class and an
 * argument Bundle in the intent. onCreate creates that class by reflection, passes the Bundle as
 * its arguments and places it in R.id.container. Back presses go to the fragment first.
 */
package com.ralrobex.haike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.fragment.BaseFragment;
import com.ralrobex.haike.widget.HKTitleBar;

public class CommonActivity extends BaseActivity {
    public static final String EXTRA_FRAG_CLAZZ = "fragClazz";
    public static final String EXTRA_ARGS = "args";

    private BaseFragment mFragment;
    public View shadow_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        shadow_view = findViewById(R.id.shadow_view);
        try {
            Intent intent = getIntent();
            Bundle args = intent.getBundleExtra(EXTRA_ARGS);
            if (args != null){
                // An args int named from with value 1 shows the title bar in ZHUANTI_TITLE mode. A
                // missing key reads as 0 and leaves the bar as the layout sets it.
                int from = args.getInt("from");
                if (1 == from) {
                    HKTitleBar hkTitleBar = (HKTitleBar) findViewById(R.id.title_layout);
                    hkTitleBar.setVisibility(View.VISIBLE);
                    hkTitleBar.setTitleBarType(HKTitleBar.ZHUANTI_TITLE);
                }

            }
            Class<Fragment> fragClazz = (Class<Fragment>) intent.getSerializableExtra(EXTRA_FRAG_CLAZZ);


            // newInstance needs a public no-argument constructor. A missing class extra, a failing
            // constructor or a class that is not a BaseFragment throws, and the catch then closes
            // the activity.
            mFragment = (BaseFragment) fragClazz.newInstance();
            mFragment.setArguments(args);

            replaceFragment(R.id.container, mFragment, false);
        }  catch (Exception e) {
            finish();
        }
    }

    public static void startActivity(Context context , Class<? extends BaseFragment> fragClazz,Bundle args){
        Intent intent = new Intent(context,CommonActivity.class);
        intent.putExtra(EXTRA_FRAG_CLAZZ, fragClazz);
        intent.putExtra(CommonActivity.EXTRA_ARGS, args);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The fragment's onBackPressed returns true when it has handled the press; only false
        // falls through to the default back behavior.
        if(!mFragment.onBackPressed()){
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);

        if (isShadow()) {
            shadow_view.setVisibility(View.VISIBLE);
        } else {
            shadow_view.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        AppsFlyerLib.onActivityPause(this);
    }
}
