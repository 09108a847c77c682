/*
 * A title bar that inflates its own layout and switches between six fixed arrangements of its
 * child views. Children are looked up in onFinishInflate. setTitleBarType hides every child
 * through resetTitle, shows only the ones its type uses, then records the type. The other setters
 * change one child's image, text, listener or visibility without touching the recorded type.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.utility.MyLog;

public class HKTitleBar extends RelativeLayout {

	/**
	 * Layout whose background setTitleBarColor changes, rather than the background of the title
	 * bar view itself.
	 */
	private RelativeLayout header_layout;

	public int getTitleBarType() {
		return mTitleType;
	}

	/**
	 * Type codes accepted by setTitleBarType; any other value throws.
	 */
	public static final int HOME_EXPAND = 0;// 首页（大标题）
	public static final int HOME_COLLAPSE = 1;// 首页（小标题）
	public static final int NEWS_DETIALS = 2;// 新闻详情页
	public static final int COMMON_CHANNEL = 3;// 普通频道页面
	public static final int HOME_DEFAULT = 4;// 默认页面
	public static final int ZHUANTI_TITLE = 5;//专题频道页面

	public ImageView mImgMenu;
	private ImageView mImgBack;
	private ImageView mImgTitle;
	private TextView mTextTitle;
	private ImageView mImgDuBaoCenter;
	private ImageView mImgDuBaoRight;
	private ImageView mImgRight;
	private ImageView mImgDownLoad;
	private Button mDingYueBtn;
	/**
	 * Last type applied successfully; it reads 0 (HOME_EXPAND) until setTitleBarType first
	 * succeeds, even though no children have been switched by then.
	 */
	private int mTitleType;
	
	private String TAG = getClass().getSimpleName();

	public HKTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public HKTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HKTitleBar(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Inflates the layout with this view as parent, so the children become descendants that
		// onFinishInflate can find by id.
		inflate(context, R.layout.main_title_bar_layout, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Every setter below dereferences these fields, so they depend on this lookup having run
		// first.
		mImgMenu = (ImageView) findViewById(R.id.iv_menu);
		mImgBack = (ImageView) findViewById(R.id.iv_back);
		mImgTitle = (ImageView) findViewById(R.id.iv_title);
		mTextTitle = (TextView) findViewById(R.id.tv_title);
		mImgDuBaoCenter = (ImageView) findViewById(R.id.iv_dubao_center);
		mImgDuBaoRight = (ImageView) findViewById(R.id.iv_dubao_right);
		mImgRight = (ImageView) findViewById(R.id.iv_right);
		mImgDownLoad = (ImageView) findViewById(R.id.iv_download);
		mDingYueBtn = (Button) findViewById(R.id.btn_dy);
		header_layout = (RelativeLayout) findViewById(R.id.header_layout);
	}

	public void setTitleBarType(int type) {
		// Hiding everything first means each case only lists what to show; e.g. going from
		// NEWS_DETIALS to COMMON_CHANNEL leaves the download icon hidden because the reset hid it.
		resetTitle();
		switch (type) {
		case HOME_DEFAULT:
			mImgMenu.setVisibility(VISIBLE);
			mImgRight.setVisibility(VISIBLE);
			mImgTitle.setVisibility(VISIBLE);
			break;
		case HOME_EXPAND:
			mImgMenu.setVisibility(VISIBLE);
			mImgDuBaoCenter.setVisibility(VISIBLE);
			mImgRight.setVisibility(VISIBLE);
			break;

		case HOME_COLLAPSE:
			mImgMenu.setVisibility(VISIBLE);
			mImgTitle.setVisibility(VISIBLE);
			mImgDuBaoRight.setVisibility(VISIBLE);
			mImgRight.setVisibility(VISIBLE);
			break;

		case NEWS_DETIALS:
			mImgBack.setVisibility(VISIBLE);
			mImgRight.setVisibility(VISIBLE);
			mImgDownLoad.setVisibility(VISIBLE);
			break;

		case COMMON_CHANNEL:
			mImgBack.setVisibility(VISIBLE);
			mTextTitle.setVisibility(VISIBLE);
			break;
		case ZHUANTI_TITLE:
			mImgBack.setVisibility(VISIBLE);
			mTextTitle.setVisibility(VISIBLE);
			mDingYueBtn.setVisibility(VISIBLE);
			break;

		default:
			// Thrown after resetTitle has already hidden every child, so a bad type leaves the bar
			// empty while mTitleType keeps its earlier value.
			throw new IllegalArgumentException("unknow type: " + type);
		}
		mTitleType = type;
	}

	private void resetTitle() {
		mImgMenu.setVisibility(GONE);
		mImgBack.setVisibility(GONE);
		mImgTitle.setVisibility(GONE);
		mTextTitle.setVisibility(GONE);
		mImgDuBaoCenter.setVisibility(GONE);
		mImgDuBaoRight.setVisibility(GONE);
		mImgRight.setVisibility(GONE);
		mImgTitle.setVisibility(GONE);
		mImgDownLoad.setVisibility(GONE);
		mDingYueBtn.setVisibility(GONE);
	}

	/**
	 * Overrides what the current type chose for the right icon; the next setTitleBarType call
	 * resets it again.
	 */
	public void setRightImageVisibility(int visibility) {
		mImgRight.setVisibility(visibility);
	}
	
	public void setDownLoadBtnVisibility(int visibility) {
		mImgDownLoad.setVisibility(visibility);
	}

	public void setDownLoadBtnClickListener(View.OnClickListener l) {
		mImgDownLoad.setOnClickListener(l);
	}
	
	public void setTitle(String title) {
		mTextTitle.setText(title);
	}

	public void setRightImageResource(int resId, View.OnClickListener listener) {
		mImgRight.setImageResource(resId);
		mImgRight.setOnClickListener(listener);
		// The resource id is kept as the view's tag, so the current icon can be read back through
		// getmImgRight().
		mImgRight.setTag(resId);
	}

	public void setLeftImageResource(int resId) {
		mImgBack.setImageResource(resId);
	}

	public void setDingYueListener(boolean isDy, View.OnClickListener listener) {
		// The subscribed flag is stored as the button's tag, and the text, text colour and
		// background are all picked from that same flag.
		mDingYueBtn.setTag(isDy);
		mDingYueBtn.setText( isDy ? "已订阅" : "订阅");
		mDingYueBtn.setTextColor(isDy ? 0xff196891 : 0xccffffff);
		mDingYueBtn.setBackgroundResource(isDy ? R.drawable.dingyuekuang : R.drawable.dingyuekuang_pressed);
		mDingYueBtn.setOnClickListener(listener);
	}

	public void setTitleBarColor(int color) {
		header_layout.setBackgroundColor(color);
	}

	public ImageView getmImgRight() {
		return mImgRight;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Logs the raw action code of each touch that reaches this view, then keeps the default
		// handling.
		MyLog.d(TAG, ""+event.getAction());
		return super.onTouchEvent(event);
	}
}
