/*
 * A FrameLayout title bar, inflated from its own layout, with left and middle image buttons, a
 * title text and a right text button. Children are looked up in onFinishInflate. The setters then
 * update images, listeners, text and the bar's own background, where a zero resource id or a null
 * listener means leave that part unchanged.
 */
package com.ralrobex.haike.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;

/**
 * 公共的头部Title
 * 
 */
public class TitleBar extends FrameLayout {
	private RelativeLayout left_menu;
	private RelativeLayout middle_menu;
	private LinearLayout right_menu;

	private TextView tv_title;
	private ImageView iv_left_btn;
	private ImageView iv_middle_icon;
	private TextView iv_right_btn;

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TitleBar(Context context) {
		super(context);
		init();
	}

	private void init() {
		// Inflates with this view as parent, so onFinishInflate can find the children by id.
		inflate(getContext(), R.layout.lay_title_bar, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		left_menu = (RelativeLayout) findViewById(R.id.lay_left_menu);
		middle_menu = (RelativeLayout) findViewById(R.id.lay_middle_menu);
		right_menu = (LinearLayout) findViewById(R.id.lay_right_menu);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_middle_icon = (ImageView) findViewById(R.id.iv_middle_icon);

		iv_left_btn = (ImageView) findViewById(R.id.iv_left_btn);
		iv_left_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Cast to TextView, so the right-hand setters here change only its visibility and
		// listener, not an image.
		iv_right_btn = (TextView) findViewById(R.id.iv_right_icon);
	}

	public void addRightMenu(View view, OnClickListener listener) {

	}

	public void setRightIconVisibility(int visibility, OnClickListener l) {
		iv_right_btn.setVisibility(visibility);
		// A null listener keeps whatever listener was set before, so callers can change visibility
		// alone.
		if (l != null)
			iv_right_btn.setOnClickListener(l);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setMiddleImageResource(int resId, OnClickListener listener) {
		setImageViewResource(iv_middle_icon, resId, listener);
	}

	public void setMiddleImageResource(int resId) {
		setImageViewResource(iv_middle_icon, resId, null);
	}

	public void setLeftImageResource(int resId, OnClickListener listener) {
		setImageViewResource(iv_left_btn, resId, listener);
	}

	public void setLeftImageResource(int resId) {
		setImageViewResource(iv_left_btn, resId, null);
	}

	public void setLeftViewListener(OnClickListener listener) {
		// Passing 0 skips the image change, so only the listener is replaced.
		setImageViewResource(iv_left_btn, 0, listener);
	}

	private void setImageViewResource(ImageView imageView, int resId,
			OnClickListener listener) {
		// Both checks make 0 and null mean no change; e.g. setMiddleImageResource(id) updates the
		// image but keeps the middle icon's existing listener.
		if (resId != 0)
			imageView.setImageResource(resId);
		if (listener != null)
			imageView.setOnClickListener(listener);
	}

	/**
	 * These three background setters act on the whole frame, not on any inner layout.
	 */
	public void setTitleBarBackground(int resId) {
		this.setBackgroundResource(resId);
	}

	public void setTitleBarBackgroundColor(int color) {
		this.setBackgroundColor(color);
	}

	public void setTitleBarBackground(Drawable drawable) {
		this.setBackgroundDrawable(drawable);
	}
}
