/*
 * Bottom popup offering two choices, sign-in and novelty, that reports clicks and dismissal to a
 * MyCallBack. The constructor inflates the layout and makes the popup full width, wrap-content
 * high and focusable, with a white background and a slide animation. show() places it at the
 * bottom of the activity's decor view, raised by the anchor view's height and sometimes by the
 * navigation bar height as well. Picking a choice calls the callback and then closes the popup,
 * which also fires the callback's dismiss().
 */
package com.brameria.haiwainet.ui.main.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;

public class MainPopupWindow extends PopupWindow implements View.OnClickListener {
	private LinearLayout llNovelty, llSignIn;
	private MyCallBack callBack;
	private Activity context;

	public MainPopupWindow(Activity context, MyCallBack callBack) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_main,null);
		// Measuring with zero specs (MeasureSpec.UNSPECIFIED) gives the content its natural size
		// before it is attached.
		view.measure(0, 0);
		setContentView(view);
		initView(view);
		this.callBack = callBack;
		this.context = context;
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.main_anim_dialog);
		// A non-null background lets the focusable popup close on an outside touch or the back
		// key.
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		this.setBackgroundDrawable(dw);
	}

	private void initView(View view) {
		llNovelty = (LinearLayout) view.findViewById(R.id.ll_novelty);
		llNovelty.setOnClickListener(this);
		llSignIn = (LinearLayout) view.findViewById(R.id.ll_signIn);
		llSignIn.setOnClickListener(this);
		// The listener reads callBack only when the popup closes, and by then the constructor has
		// assigned it, even though initView runs first.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				callBack.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_signIn:
			callBack.signIn();
			dismiss();
			break;
		case R.id.ll_novelty:
			callBack.novelty();
			dismiss();
			break;
		}
	}
	/**
	 * 底边弹出
	 * 
	 * @param view
	 */
	public void show(View view) {
		// A call while the popup is already showing does nothing.
		if (!isShowing()) {
			// 进行判断,屏幕底部可能会有虚拟按键
			// 1.获取手机屏幕的高度
			int[] location = AppUtils.getScreenWH(context);
			// 2.获取anchor 的底部位置
			int visibleBottom = view.getBottom();

			// The navigation bar is considered only when the anchor's bottom equals the screen
			// height from getScreenWH. Example: if the screen height is 1920, the anchor bottom is
			// 1920 and getDpi gives 2040, the y offset becomes the bar height plus the anchor
			// height. If getDpi gives 1920, the method falls through to the plain offset.
			if (visibleBottom == location[1]) {
				// 虚拟按键的高度
				int softButtonsBarHeight = AppUtils.getNavigationBarHeight(context);
				int realDpi = AppUtils.getDpi(context);
				// 小于真实高度时加上虚拟按键的高度
				if (visibleBottom < realDpi) {
					showAtLocation(context.getWindow().getDecorView(),
							Gravity.BOTTOM, 0, softButtonsBarHeight + view.getHeight());
					return;
				}
			}

			// By default the popup sits just above the anchor, offset from the bottom by the
			// anchor's height.
			showAtLocation(context.getWindow().getDecorView(),
					Gravity.BOTTOM, 0, view.getHeight());
		}
	}
	public interface MyCallBack {
		public void dismiss();

		public void signIn();

		public void novelty();
	}
}
