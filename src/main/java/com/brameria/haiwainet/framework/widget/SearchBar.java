/*
 * A search bar that inflates its own layout and reports user actions through one SerchListener.
 * The text field calls search() on an IME search or enter action, and calls afterTextChange()
 * after every edit while also toggling the clear icon. The clear icon empties the text, the
 * right-hand text view calls share(), and the left icon calls cancle(). Every callback is skipped
 * while no listener is set.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;

/**
 * 导航栏搜索
 */
public class SearchBar extends LinearLayout {

	public Context mContext;
	public EditText etSearch;
	public ImageView ivClear;
	private ImageView iv_left;
	public TextView tvCancle;
	private SerchListener serchListener;

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		inflate(context, R.layout.layout_search, this);
		etSearch = (EditText) findViewById(R.id.et_search);
		tvCancle =  (TextView) findViewById(R.id.tv_cancel);
		ivClear = (ImageView) findViewById(R.id.iv_clear);
		iv_left = (ImageView)findViewById(R.id.iv_left);
		initview();
	}
	/**
	 * Switches the bar to its icon variant: it shows the left icon and turns the right text view
	 * into an image-only button by clearing its text.
	 */
	public void setMoreBg(){
		iv_left.setVisibility(VISIBLE);
		tvCancle.setText("");
		tvCancle.setBackground(mContext.getResources().getDrawable(R.mipmap.more_top_bar));
	}

	private void initview() {
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// 3 and 0 are EditorInfo.IME_ACTION_SEARCH and IME_ACTION_UNSPECIFIED. Actions
				// without a KeyEvent trigger a search; for key events only ACTION_DOWN does, so
				// a hardware Enter searches once.
				if ((actionId == 3 || actionId == 0)
						&& (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
					if (serchListener != null) {
						serchListener.search();
					}
				}
				// Returning false lets the EditText continue its default editor-action handling
				// after the listener has run.
				return false;
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon is visible only while the field holds at least one character.
				if (TextUtils.isEmpty(etSearch.getText())) {
					ivClear.setVisibility(View.GONE);
				} else {
					ivClear.setVisibility(View.VISIBLE);
				}
				if (serchListener != null) {
					serchListener.afterTextChange();
				}

			}
		});

		ivClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the Editable fires afterTextChanged, which hides this icon and notifies
				// the listener, so nothing more is needed here.
				etSearch.getText().clear();
			}
		});
		tvCancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (serchListener != null) {
					serchListener.share();
				}
			}
		});
		iv_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (serchListener != null) {
					serchListener.cancle();
				}
			}
		});
	}

	
	public static interface SerchListener {
		public void share();
		public void search();
		public void afterTextChange();
		public void cancle();
	    
	}
	
	/**
	 * Only one listener is held: a new call replaces the previous one, and passing null turns all
	 * callbacks off.
	 */
	public void setSerchListener(SerchListener serchListenner) {
		this.serchListener = serchListenner;
	}

	
}
