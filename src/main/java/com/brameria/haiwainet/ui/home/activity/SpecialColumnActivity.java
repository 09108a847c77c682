/*
 * Shows a row of special-column tabs above a ViewPager, with one SpecialFragment for each entry of
 * the list passed in the Intent, and a share button in the title bar. initView reads the extras
 * and finds the views. dealLogicAfterInits then sizes the tabs, builds the titles and fragments,
 * and only after that attaches the tab listener. Tabs and pages stay in step through two
 * listeners: checking a radio button animates the cursor and moves the pager, and selecting a page
 * checks the matching button. Rotating to landscape hides the title bar, the tabs and the status
 * bar.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.adapter.MyFragmentStatePagerAdapter;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.dialog.SharePopup;
import com.brameria.haiwainet.ui.home.bean.ChildSpecialVoCBean;
import com.brameria.haiwainet.ui.home.fragment.SpecialFragment;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏文章内容页
 */
public class SpecialColumnActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView,
		View.OnClickListener {

	/**
	 * Index of the last tab the cursor moved to. initTitls also checks the button at this index,
	 * which is 0 on the first build.
	 */
	private int currentPage;
	private int index;
	private String name;
	private String shareLink;
	private String shareContent;
	private String shareImg;
	private String[] titles;
	/** 选中的栏目 **/
	private ImageView iv_lines;
	private RadioGroup radioGroup;
	private List<ChildSpecialVoCBean.ChildSpecialVoBean> list;
	/**
	 * Width in pixels of one tab. setShowTitle sets it, and initTitls gives this width to every
	 * radio button.
	 */
	private float initWidth;
	/** 默认摆放在界面中的栏目个数 **/
	private int showTitleNum = 3;
	private TitleBarView titlebarView;
	/** fragment页面 **/
	private ViewPager viewpage;
	private MyFragmentStatePagerAdapter mAdapter;
	private List<Fragment> fragments;
	private HorizontalScrollView scrollView;
	private RelativeLayout layout_top;
	private LinearLayout layouttab;
	private float lineWidth;
	/**
	 * Cursor x offset where the previous animation ended, so the next animation starts from that
	 * point.
	 */
	private int tageDistance = 0;
	private SharePopup sharePopup;

	@Override
	public void onCreate() {
		setContentView(R.layout.act_home_special_column);
	}

	@Override
	public TestPresenter createPresenter() {
		return new TestPresenter();
	}

	@Override
	public TestModel createModel() {
		return new TestImpl();
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		index = intent.getIntExtra("index", 0);
		shareLink = intent.getStringExtra("shareLink");
		shareContent = intent.getStringExtra("shareContent");
		shareImg = intent.getStringExtra("shareImg");
		// Unchecked cast: the extra must hold a serializable list of these beans. If the extra is
		// missing, list is null, and the later steps treat that as having no tabs.
		list = (List<ChildSpecialVoCBean.ChildSpecialVoBean>) intent.getSerializableExtra("list");
		scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		layout_top = (RelativeLayout) findViewById(R.id.layout_top);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		iv_lines = (ImageView) findViewById(R.id.iv_lines);
		viewpage = (ViewPager) findViewById(R.id.viewpage);
		titlebarView = (TitleBarView) findViewById(R.id.titlebar_view);
		layouttab = (LinearLayout) findViewById(R.id.layout_tab);
	}

	@Override
	public void dealLogicAfterInits() {
		titlebarView.setTitleName(name);
		titlebarView.setRightListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is built once, on the first tap. Its content is set again on every tap
				// from the Intent extras.
				if (sharePopup == null) {
					sharePopup = new SharePopup(SpecialColumnActivity.this);
				}
				sharePopup.setShareContent(name, shareLink, shareContent, shareImg);
				sharePopup.show(titlebarView);
			}
		});
		// setShowTitle must run before initData because initTitls reads initWidth for the button
		// widths. The check listener is attached last, so the initial setChecked in initTitls
		// neither starts an animation nor moves the pager.
		setShowTitle();
		initData();
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				animation(checkedId);
			}
		});
	}

	/**
	 * Sizes the tabs. At most 5 fit across the screen, and with a null or empty list the default
	 * of 3 stays. The cursor is then centred under the first tab.
	 */
	private void setShowTitle() {
		if (list != null && !list.isEmpty()) {
			if (list.size() > 5) {
				showTitleNum = 5;
			} else {
				showTitleNum = list.size();
			}
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The integer division happens before lineWidth is subtracted. For example, a 1080 px
		// screen with 4 tabs gives 270, with lineWidth at its default of 0.
		initWidth = dm.widthPixels / showTitleNum - lineWidth;
		RelativeLayout.LayoutParams cursor_Params = (RelativeLayout.LayoutParams) iv_lines.getLayoutParams();
		int width = DensityUtils.dip2px(this, 16);
		// Centres the 16 dp cursor under the first tab. At density 3 the cursor is 48 px wide, so
		// the margin is (270 - 48) / 2 = 111.
		float margin = (initWidth - width) / 2;
		cursor_Params.width = width;
		cursor_Params.leftMargin = (int) margin;
		cursor_Params.rightMargin = (int) margin;
		iv_lines.setLayoutParams(cursor_Params);
	}

	/**滑动的动画   位移动画 **/
	public void animation(int checkedId) {
		// initTitls sets each radio id to its position, so checkedId works as both the child index
		// and the page index. An id with no matching child does nothing.
		if (radioGroup.getChildAt(checkedId) != null) {
			TranslateAnimation animation = new TranslateAnimation(tageDistance, /* fromXDelta */
			((RadioButton) radioGroup.getChildAt(checkedId)).getLeft(), /* toXDelta */
			0f, /* fromYDelta */
			0f/* toYDelta */
			);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(400);
			// fillAfter keeps the cursor drawn at the end point. That is why the next animation
			// starts from tageDistance and not from 0.
			animation.setFillAfter(true);
			iv_lines.startAnimation(animation);
			// 从偏移量distance 开始,滑动到控件leftMargin
			viewpage.setCurrentItem(checkedId);
			tageDistance = ((RadioButton) radioGroup.getChildAt(checkedId)).getLeft();
			// Scrolls so the checked tab sits one tab in from the left edge. With 270 px tabs,
			// checking tab 3 gives 810 - 270 = 540. For tabs 0 and 1 the target is -270, and the
			// scroll view clamps that to its left edge.
			int x = 0;
			if (checkedId > 1) {
				x = ((RadioButton) radioGroup.getChildAt(checkedId)).getLeft();
			}
			x = x - ((RadioButton) radioGroup.getChildAt(1)).getLeft();
			scrollView.smoothScrollTo(x, 0);
			currentPage = checkedId;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/*** 加载各个栏目的标题 **/
	public void initData() {
		// With a null or empty list no tabs are added and the pager gets no adapter.
		if (list != null && !list.isEmpty()) {
			titles = new String[list.size()];
			fragments = new ArrayList<Fragment>();
			
			for (int i = 0; i < list.size(); i++) {
				titles[i] = list.get(i).getSpecialName();
				Bundle bundle = new Bundle();
				bundle.putString("id", list.get(i).getSpecialId());
				fragments.add(SpecialFragment.getInstance(bundle));
			}
			initTitls(titles);
			initViewpage();
		}
	}

	/*** 初始化viewpage **/
	public void initViewpage() {
		mAdapter = new MyFragmentStatePagerAdapter(this, fragments, getSupportFragmentManager());
		viewpage.setAdapter(mAdapter);
		// Selecting a page checks the matching button, which fires onCheckedChanged and animates
		// the cursor. A tab tap in turn calls setCurrentItem, which leads back here.
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Checks only the button whose index equals the page, and unchecks all the others.
				for (int i = 0; i < radioGroup.getChildCount(); i++) {
					if (i == position) {
						((RadioButton) radioGroup.getChildAt(i)).setChecked(true);
					} else {
						((RadioButton) radioGroup.getChildAt(i)).setChecked(false);
					}
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		mAdapter.refreshData(fragments);
	}

	// 添加带RadioButton的标题
	private void initTitls(String[] titles) {
		// Clears earlier buttons so that a rebuild does not add the titles a second time.
		radioGroup.removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			RadioButton rb = (RadioButton) (LayoutInflater.from(this).inflate(R.layout.widget_radio_item, null));
			rb.setId(i);
			rb.setText(titles[i]);
			// Every button gets the same width, initWidth, and no margins, so all tabs share one
			// size.
			rb.setLayoutParams(new RelativeLayout.LayoutParams((int) initWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
			radioGroup.addView(rb);
		}
		((RadioButton) radioGroup.getChildAt(currentPage)).setChecked(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Pressing back in landscape while Constants.isfullscreen is set rotates the screen to
		// portrait and consumes the key, so the activity does not close.
		if (keyCode == KeyEvent.KEYCODE_BACK && Constants.isfullscreen && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait restores the status bar, the tabs and the title bar. Any other orientation
		// hides all three to go full screen.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 显示状态栏
			layouttab.setVisibility(View.VISIBLE);
			titlebarView.setVisibility(View.VISIBLE);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
			layouttab.setVisibility(View.GONE);
			titlebarView.setVisibility(View.GONE);
		}
	}
}
