/*
 * Two-choice popup for the offline mode. A tap on the left area marks the left icon, reports false
 * through MyCallBack and closes; a tap on the right marks the right icon and reports true. It
 * spans the full width and is a quarter of DensityUtils.getHeight tall, and the callback passed in
 * must be non-null.
 */
package com.brameria.haiwainet.framework.widget.newspapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;

/**
 * <p>
 * 离线模式选择
 * 
 */
public class SystemPopupWindow extends PopupWindow implements View.OnClickListener {
	private View mView;
	private RelativeLayout mLeftRelative, mRightRelative;
	private ImageView mLeftIv, mRightIv;
	private MyCallBack callback;

	public SystemPopupWindow(Activity context, MyCallBack callback) {
		super(context);
		this.mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_newspaper_system, null);
		mLeftRelative = (RelativeLayout) mView.findViewById(R.id.newspaper_system_left);
		mLeftRelative.setOnClickListener(this);
		mRightRelative = (RelativeLayout) mView.findViewById(R.id.newspaper_system_right);
		mRightRelative.setOnClickListener(this);
		mLeftIv = (ImageView) mView.findViewById(R.id.newspaper_system_iv_left);
		mRightIv = (ImageView) mView.findViewById(R.id.newspaper_system_iv_right);
		this.callback = callback;
		this.setContentView(mView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// A quarter of the returned height; for 1920 that gives 480.
		this.setHeight(DensityUtils.getHeight(context) / 4);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	public interface MyCallBack {
		public void callback(boolean isSystem);
	}

	public void showPopWindow(View view) {
		this.showAsDropDown(view, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newspaper_system_left:
			// INVISIBLE rather than GONE keeps the hidden icon's space, so the layout does not
			// shift between choices.
			mLeftIv.setVisibility(View.VISIBLE);
			mRightIv.setVisibility(View.INVISIBLE);
			callback.callback(false);
			dismiss();
			break;
		case R.id.newspaper_system_right:
			mLeftIv.setVisibility(View.INVISIBLE);
			mRightIv.setVisibility(View.VISIBLE);
			callback.callback(true);
			dismiss();
			break;
		}
	}

}
