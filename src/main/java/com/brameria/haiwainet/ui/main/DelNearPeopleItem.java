/*
 * Activity shown as a popup anchored to a screen point taken from the launching intent's extras,
 * closing at once when there are none. onCreate reads the extras, then initData measures the
 * screen, binds the views and shows either the upper or the lower panel, offset by margins so it
 * lines up with the point. Tapping the visible panel's content posts a MessageEvent with code 1040
 * on the default EventBus and closes the activity, while tapping the outer layout only closes it.
 */
package com.brameria.haiwainet.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.receiver.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Popup shown next to the tapped position; picking the content posts a delete event.
 */
public class DelNearPeopleItem extends Activity implements View.OnClickListener {
	private List<String> list;
	private ImageView ivTop;
	private TextView tvTopBlue;
	private LinearLayout llTopContent;
	private RelativeLayout llTop;
	private TextView tvBottomBlue;
	private LinearLayout llBottomContent;
	private ImageView ivBottom;
	private RelativeLayout llBottom;
	private RelativeLayout llAll;
	private int statusHeight;
	private int height;
	private int whith;
	private int type;
	private String id;
	private int x;
	private int y;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_indifferent);
		// A bundle that lacks a key yields 0 for getInt and null for getString, so a partial
		// bundle still reaches initData with zeroed coordinates.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getInt("type");
			id = extras.getString("id");
			x = extras.getInt("x");
			y = extras.getInt("y");
			initData();
		} else {
			finish();
		}
	}

	private void initData() {
		statusHeight = AppUtils.getStatusBarHeight(this);
		height = AppUtils.getScreenHeight(this);
		whith = AppUtils.getScreenWidth(this);
		ivTop = (ImageView) findViewById(R.id.iv_top);
		tvTopBlue = (TextView) findViewById(R.id.tv_top_blue);
		llTopContent = (LinearLayout) findViewById(R.id.ll_top_content);
		llTopContent.setOnClickListener(this);
		llTop = (RelativeLayout) findViewById(R.id.ll_top);
		tvBottomBlue = (TextView) findViewById(R.id.tv_bottom_blue);
		llBottomContent = (LinearLayout) findViewById(R.id.ll_bottom_content);
		llBottomContent.setOnClickListener(this);
		ivBottom = (ImageView) findViewById(R.id.iv_bottom);
		llBottom = (RelativeLayout) findViewById(R.id.ll_bottom);
		llAll = (RelativeLayout) findViewById(R.id.ll_all);
		llAll.setOnClickListener(this);
		llAll.setOnClickListener(this);
		
		// circlePx is 17 dp converted to pixels by DensityUtils, and is used as the arrow image's
		// right margin in either panel.
		int circlePx = 0;
		if (type == 1) {
			circlePx = DensityUtils.dip2px(this, 17);
		} else {
			circlePx = DensityUtils.dip2px(this, 17);
		}
		
		// Lower half of the screen: show the popup above the tap; otherwise below it
		if (y > height / 2) {
			llBottom.setVisibility(View.VISIBLE);
			llTop.setVisibility(View.GONE);
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
			// The bottom margin height - y puts the panel's bottom edge at the tap row; for
			// example, height 1920 and y 1500 give a 420 px margin.
			rlp.setMargins(0, 0, 0, height - y);
			llBottom.setLayoutParams(rlp);
			
			RelativeLayout.LayoutParams rlp2 = (RelativeLayout.LayoutParams) ivBottom.getLayoutParams();
			// The arrow image keeps circlePx of right margin inside the lower panel.
			rlp2.setMargins(0, 0, circlePx, 0);
			ivBottom.setLayoutParams(rlp2);
		} else {
			llBottom.setVisibility(View.GONE);
			llTop.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
			// The top margin y + 4 puts the upper panel 4 px below the tap row; for example, y 300
			// gives a 304 px margin.
			rlp.setMargins(0, y + 4, 0, 0);
			llTop.setLayoutParams(rlp);
			
			RelativeLayout.LayoutParams rlp2 = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
			// The same right margin is used for the arrow image in the upper panel.
			rlp2.setMargins(0, 0, circlePx, 0);
			ivTop.setLayoutParams(rlp2);
		}
	}

	@Override
	public void onClick(View v) {
		// ll_all closes without posting. Either content area posts and then closes through
		// postMessage, and only the panel that initData made visible can receive the tap, since a
		// GONE view gets no clicks.
		switch (v.getId()) {
		case R.id.ll_all:
			finish();
			break;
		case R.id.ll_top_content:
			postMessage();
			break;
		case R.id.ll_bottom_content:
			postMessage();
			break;
		}
	}
	
	/**
	 * The event is posted before finish(), so subscribers on the default EventBus receive code
	 * 1040 while this popup is still closing.
	 */
	private void postMessage() {
		EventBus.getDefault().post(new MessageEvent(1040));
		finish();
	}
}
