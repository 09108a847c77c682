/*
 * Shows an anchored popup where the user toggles two fixed reason codes and any adapter-supplied
 * keywords, then confirms to send both to a callback. The constructor inflates the layout into an
 * inner PopupWindow and wires the views. Each toggle edits the shared ids or keywords list,
 * recolors the tapped view and calls uploadConfrim to refresh the header and button. showPop dims
 * the host Activity until the popup is dismissed.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.PopupWindowUtil;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.ui.home.adapter.MoreCauseAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsMoreWindow extends PopupWindow implements View.OnClickListener {
	private Context context;
	private MyCallBack callBack;
	private View popupWindowView;
	/**
	 * The inner window is what showPop displays and onClick dismisses; the layout is attached to
	 * it, not to this PopupWindow itself.
	 */
	private PopupWindow popupWindow;
	private List<String> list;
	
	private ImageView ivTop;
	private TextView tvType;
	private Button btConfirm;
	private TextView bCause1;
	private TextView bCause2;
	private ShowGridView gvContent;
	private ImageView ivBottom;
	
	/**
	 * Selected reason codes in tap order; a second tap removes a code, so no code repeats.
	 */
	private List<String> ids;
	private List<String> keywords;

	public NewsMoreWindow(Context context, List<String> list, MyCallBack callBack) {
		super(context);
		this.context = context;
		this.list = list;
		this.callBack = callBack;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupWindowView = inflater.inflate(R.layout.dialog_news_more, null);
		popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		// 要为popWindow设置一个背景才有效
		popupWindow.setOutsideTouchable(true);
		initData();
	}

	private void initData() {
		ivTop = (ImageView) popupWindowView.findViewById(R.id.iv_top);
		tvType = (TextView) popupWindowView.findViewById(R.id.tv_type);
		btConfirm = (Button) popupWindowView.findViewById(R.id.bt_confirm);
		bCause1 = (TextView) popupWindowView.findViewById(R.id.bt_cause1);
		bCause2 = (TextView) popupWindowView.findViewById(R.id.bt_cause2);
		gvContent = (ShowGridView) popupWindowView.findViewById(R.id.gv_content);
		ivBottom = (ImageView) popupWindowView.findViewById(R.id.iv_bottom);
		
		btConfirm.setOnClickListener(this);
		bCause1.setOnClickListener(this);
		bCause2.setOnClickListener(this);
		
		ids = new ArrayList<String>();
		keywords = new ArrayList<String>();
		// With a null or empty list no adapter is set, leaving only the two cause buttons to
		// toggle.
		if (list != null && list.size() > 0) {
			MoreCauseAdapter adapter = new MoreCauseAdapter(context);
			adapter.setItemList(list);
			adapter.setOnClickListener(new MoreCauseAdapter.OnClickListener() {
				
				@Override
				public void onClick(String keyword, TextView tv) {
					// A second tap on the same keyword unselects it and restores the unselected
					// color.
					if (keywords.contains(keyword)) {
						keywords.remove(keyword);
						tv.setTextColor(Color.parseColor("#999999"));
					} else {
						keywords.add(keyword);
						tv.setTextColor(Color.parseColor("#1296DB"));
					}
					uploadConfrim();
				}
			});
			gvContent.setAdapter(adapter);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_confirm:
			StringBuffer myIds = new StringBuffer();
			StringBuffer myKeywords = new StringBuffer();
			// When no code is selected the fixed code 3 is sent; keywords have no default, so none
			// selected yields an empty string.
			if (ids.size() == 0) {
				myIds.append("3");
			} else {
				// Comma-joined with no trailing separator, e.g. ids [4, 5] gives 4,5.
				for (int i = 0; i < ids.size(); i++) {
					if (i == 0) {
						myIds.append(ids.get(i));
					} else {
						myIds.append("," + ids.get(i));
					}
				}
			}
			for (int i = 0; i < keywords.size(); i++) {
				if (i == 0) {
					myKeywords.append(keywords.get(i));
				} else {
					myKeywords.append("," + keywords.get(i));
				}
			}

			if (callBack != null) {
				callBack.indifferent(myIds.toString(),myKeywords.toString());
			}
			popupWindow.dismiss();
			break;
		case R.id.bt_cause1:
			// These buttons only toggle when a callback exists; with a null callback taps do
			// nothing.
			if (callBack != null) {
				if (ids.contains("4")) {
					ids.remove("4");
					bCause1.setTextColor(Color.parseColor("#999999"));
				} else {
					ids.add("4");
					bCause1.setTextColor(Color.parseColor("#1296DB"));
				}
				uploadConfrim();
			}
			break;
		case R.id.bt_cause2:
			if (callBack != null) {
				if (ids.contains("5")) {
					ids.remove("5");
					bCause2.setTextColor(Color.parseColor("#999999"));
				} else {
					ids.add("5");
					bCause2.setTextColor(Color.parseColor("#1296DB"));
				}
				uploadConfrim();
			}
			break;

		default:
			break;
		}
	}

	public void uploadConfrim() {
		// count totals both lists, e.g. one code plus two keywords shows 3 in the highlight color;
		// at zero the default texts return.
		int count = ids.size() + keywords.size();
		if (count == 0) {
			btConfirm.setText("不感兴趣");
			tvType.setText("精准屏蔽");
		} else {
			btConfirm.setText("确定");
			tvType.setText(Html.fromHtml("<font color='#999999'>已选</font><font color='#1296DB'>" + count
					+ "</font><font color='#999999'>理由</font>"));
		}
	}

	public void showPop(View iv_more) {
		popupWindow.setFocusable(true);
		int[] windowPos = PopupWindowUtil.calculatePopWindowPos(iv_more, popupWindowView,ivBottom ,ivBottom, 2);
		// The computed x is moved 20 pixels left, then both values serve as absolute coordinates
		// for START|TOP gravity.
		windowPos[0] = windowPos[0] - 20;
		popupWindow.showAtLocation(iv_more, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
		backgroundAlpha(0.5f);
		// Restores full opacity however the window closes, including an outside touch.
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	public void backgroundAlpha(float bgAlpha) {
		// context must be an Activity or this cast throws ClassCastException; alpha dims the whole
		// host window.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * Receives the comma-joined codes and keywords when confirm is tapped.
	 */
	public interface MyCallBack {
		void indifferent(String ids,String keywords);
	}
}
