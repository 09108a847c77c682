/*
 * Hosts one news-list fragment under a common channel title bar titled 读者服务. The ChannelInfo in
 * the launching intent decides which list is shown; without it nothing is placed in the content
 * container. The overlay view is toggled on every resume, and AppsFlyer is told of each resume and
 * pause.
 */
package com.ralrobex.haike.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.fragment.NewsListFragment;
import com.ralrobex.haike.widget.HKTitleBar;

//    通用fragment页面
public class DuZheActivity extends BaseActivity {
	private HKTitleBar mHKTitleBar;
	private FragmentTransaction mTransaction;
        /**
         * Public so other code can reach the overlay; its visibility follows isShadow() in
         * onResume.
         */
        public View shadow_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duzhe);
                shadow_view=findViewById(R.id.shadow_view);
		
		mHKTitleBar = (HKTitleBar) findViewById(R.id.title_layout);
		mHKTitleBar.setTitleBarType(HKTitleBar.COMMON_CHANNEL);
		mHKTitleBar.setTitle("读者服务");
		
		// get data.
		mTransaction = getSupportFragmentManager().beginTransaction();
		Intent intent = getIntent();
		if(intent!=null)
		{
			ChannelInfo info = (ChannelInfo) intent.getSerializableExtra("ChannelInfo");		
			if(info!=null)
			{
				mTransaction = getSupportFragmentManager().beginTransaction();
				// Tagged duzhe so the fragment can be looked up by tag. It is added to the back
				// stack, which onBackPressed below bypasses.
				mTransaction.replace(R.id.content,
						NewsListFragment.getInstance(info), "duzhe");
				mTransaction.addToBackStack(null);
				mTransaction.commit();
			}
		}
	}

    @Override
    public void onBackPressed()
    {
    	// Finishes outright, so one Back press closes the screen rather than first popping the
    	// fragment that onCreate put on the back stack.
    	finish();
    }
    @Override
    protected void onResume() {
    super.onResume();
    AppsFlyerLib.onActivityResume(this);
     if(this.isShadow())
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
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    }
}
