/*
 * Offers follow, unfollow or delete actions for a member in a small popup that dims the screen.
 * Although it extends PopupWindow, it builds and shows a separate inner popupWindow from
 * dialog_more. initData picks which actions are visible. For the user's own member id it shows
 * only delete; for anyone else, isAtt "0" shows follow and any other value shows unfollow. With no
 * stored user id it opens the login screen instead. Each action passes menberId to MyCallBack and
 * closes the inner popup.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.PopupWindowUtil;
import com.brameria.haiwainet.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class MyMoreWindow extends PopupWindow implements OnClickListener {

	private Context context;
	private ImageView ivTop;
	private TextView tvCancel;
	private TextView tvDelecte;
	private ImageView ivBottom;
	private TextView tvAtt;
	private View popupWindowView;
	private List<Integer> ta = new ArrayList<Integer>();
	private PopupWindow popupWindow;
	private int position;
	private MyCallBack callBack;
	private String menberId;
    private String isAtt ;

	public MyMoreWindow(Context context, String menberId,String isAtt, MyCallBack callBack) {
		super(context);
		this.context = context;
		this.menberId = menberId;
		this.isAtt=isAtt;
		this.callBack = callBack;
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupWindowView = mLayoutInflater.inflate(R.layout.dialog_more, null);
		popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A background drawable is set on the inner popup so that touches outside it can dismiss
		// it.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);

		initData();
	}

	private void initData() {
		ivTop = (ImageView) popupWindowView.findViewById(R.id.iv_top);
		tvCancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
		tvDelecte = (TextView) popupWindowView.findViewById(R.id.tv_delecte);
		tvAtt = (TextView) popupWindowView.findViewById(R.id.tv_att);
		ivBottom = (ImageView) popupWindowView.findViewById(R.id.iv_bottom);
		tvCancel.setOnClickListener(this);
		tvDelecte.setOnClickListener(this);
		tvAtt.setOnClickListener(this);
		String userId = SharedPrefHelper.getInstance(context).getUserid();
		if (TextUtils.isEmpty(userId)) {
			UIManager.turnToAct(context, LoginActivity.class);
			// This dismisses the outer window object, which is separate from the inner popupWindow
			// that showPop displays.
			this.dismiss();
		} else {
			if (userId.equals(menberId)) {
				tvAtt.setVisibility(View.GONE);
				tvCancel.setVisibility(View.GONE);
				tvDelecte.setVisibility(View.VISIBLE);

			} else {
				tvDelecte.setVisibility(View.GONE);
				// isAtt must be non-null whenever the member is someone else, or equals throws.
				if (isAtt.equals("0")) {
					tvAtt.setVisibility(View.VISIBLE);
					tvCancel.setVisibility(View.GONE);
				} else {
					tvAtt.setVisibility(View.GONE);
					tvCancel.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Each case notifies the callback before dismissing, so the callback runs while the popup
		// is still shown.
		switch (v.getId()) {
		case R.id.tv_cancel:
			if (callBack != null) {
				callBack.cancelAtt(menberId);
			}
			popupWindow.dismiss();
			break;
		case R.id.tv_delecte:
			if (callBack != null) {
				callBack.delete(menberId);
			}
			popupWindow.dismiss();
			break;
		case R.id.tv_att:
			if (callBack != null) {
				callBack.addAtt(menberId);
			}
			popupWindow.dismiss();
			break;

		default:
			break;
		}

	}

	public void showPop(ImageView iv_more) {
		popupWindow.setFocusable(true);
		int[] windowPos = PopupWindowUtil.calculatePopWindowPos(iv_more, popupWindowView,ivBottom,ivBottom, 2);
		// Shifts the computed x 20 pixels further left; windowPos holds x, then y.
		windowPos[0] -= 20;
		popupWindow.showAtLocation(iv_more, Gravity.TOP | Gravity.START, windowPos[0], windowPos[1]);
		// Dims the host activity to half opacity; the dismiss listener below restores full opacity
		// however the popup closes, including by an outside touch.
		backgroundAlpha(0.5f);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

	}

	/**
	 * 此方法用于改变背景的透明度，从而达到“变暗”的效果
	 */
	public void backgroundAlpha(float bgAlpha) {
		// The context must be an Activity, or these casts throw ClassCastException; alpha ranges
		// from 0.0, fully transparent, to 1.0, opaque.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) context).getWindow().setAttributes(lp);
	}

	public interface MyCallBack {
		public void addAtt(String memberId);

		public void cancelAtt(String memberId);

		public void delete(String memberId);
	}
}
